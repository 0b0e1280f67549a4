package app.callbacks;

import app.login.api.LoginApi;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.person.model.AppData;

// 持有 MainActivity 的登录状态回调
public final class ActivityCallbackHolder implements LoginApi.LoginStateCallback {

    /**
     * Activity reference held for as long as this callback object lives.
     */
    public final MainActivity activity;

    public ActivityCallbackHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleLoginData(AppData data) {
        // refreshToken calls back off the main thread; the activity's observer of appDataLiveData
        // (initLoginAppData) takes it from there.
        activity.viewModel.appDataLiveData.postValue(data);
    }
}
