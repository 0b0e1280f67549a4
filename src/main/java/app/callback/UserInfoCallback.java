/*
 * Applies the outcome of a user-info request to a MainViewModel and to persistent settings. On
 * success, the AppData is held by the view model, posted to its live data and saved as JSON under
 * "_login_data". Its uid, its invitation code and, when set, its nation code are stored before an
 * AccountSwitchEvent is posted. On failure, specific codes either clear the current user's local
 * data or log the user out.
 */
package app.callback;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.login.LoginModule;
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import org.greenrobot.eventbus.EventBus;
import app.settings.MultiTargetHandler;
import events.AccountSwitchEvent;

public final class UserInfoCallback implements IPersonModuleApi.IUserInfoCallback {
    public final MainActivity activity;
    public final MainViewModel viewModel;

    public UserInfoCallback(MainViewModel mainViewModel, MainActivity mainActivity) {
        this.viewModel = mainViewModel;
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(int code, String message) {
        MainViewModel mainViewModel = this.viewModel;
        // Code 40011 wipes the current user's folders and scan files and resets
        // "data_update_version_no_local" to "0". It then posts events with ids 1013 and 1010 so
        // the folder and classify-folder lists refresh.
        if (code == 40011) {
            mainViewModel.clearLoginData(AppUtils2.getStringRes(R.string.person_other_device_login_tip));
            BusinessFileManager.folderManager().clearCurUserFolder();
            BusinessFileManager.pictureManager().clearCurUserScanFile();
            MultiTargetHandler.sInstance.putString("data_update_version_no_local", "0");
            EventBus eventBus = EventBus.getDefault();
            EventMessage eventMessage = new EventMessage("update_folder_list", 1013);
            eventBus.post(eventMessage);
            EventBus.getDefault().post(new EventMessage("update_classify_folder_list", 1010));
        }
        // Only 50004 and 50011 lead to a logout; 50011 first shows the login-limit dialog on the
        // activity and logs out with an empty tip. Codes other than these and 40011 are ignored.
        if (code == 50004) {
            mainViewModel.handleLoginOut(AppUtils2.getStringRes(R.string.person_account_error));
        } else if (code == 50011) {
            String loginLostTip = AppUtils2.getStringRes(R.string.person_login_lost);
            LoginModule.showLoginLimitDialog(this.activity, loginLostTip);
            mainViewModel.handleLoginOut("");
        }
    }

    @Override
    public final void onSuccess(AppData appData) {
        appData.toString();
        MainViewModel mainViewModel = this.viewModel;
        mainViewModel.appData = appData;
        mainViewModel.appDataLiveData.postValue(appData);
        MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
        // -1 marks an absent nation code, so the stored value is left unchanged in that case.
        if (appData.getNationCodeValue() != -1) {
            MultiTargetHandler.sInstance.putInt("nationCode", appData.getNationCodeValue());
        }
        DeviceIdManager deviceIdManager = DeviceIdManager.instance;
        DeviceIdManager.setUid(appData.getUid());
        MultiTargetHandler.sInstance.putString("invitation_code", appData.getInvitationCode());
        EventBus.getDefault().post(new AccountSwitchEvent(appData));
    }
}
