/*
 * Keeps the main screen's login and user state. On construction it registers itself on the default
 * EventBus and restores AppData saved as JSON under "_login_data" in the MMKV store behind
 * MultiTargetHandler. fetchUserInfo refreshes the user from a local lookup by uid when offline, or
 * through the person module with a UserInfoCallback when online, and logout runs through the login
 * module with a LogoutCallback. handleLoginOut and the "login_out" string event both end in
 * clearLoginData, which wipes stored keys, resets appData and notifies observers and the bus.
 * Because the constructor registers on EventBus, onCleared must run to unregister it.
 */
package com.dorrador.bigbang.ocr.viewModel;

import app.settings.MultiTargetHandler;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.CallbackAdapter;
import android.app.Activity;

import com.dorrador.bigbang.ocr.MainActivity;
import com.mob.secverify.datatype.VerifyResult;
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.downloader.DownloadLibraryViewModel;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import app.login.api.LoginApi;
import com.dorrador.bigbang.ocr.login.bean.LoginInfo;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.greenrobot.eventbus.EventBus;

import app.util2.AppUtils;

import app.callback.LogoutCallback;
import app.callback.UserInfoCallback;

import app.docs.DocToolHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.UUID;

import app.common.AppServices;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData;

import events.LogoutEvent;
import event.TaskResetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainViewModel extends BaseViewModel {
    /**
     * Publishes the current AppData: the restored copy at construction, an offline lookup result
     * from fetchUserInfo, and a blank AppData after clearLoginData.
     */
    public final UnPeekLiveData<AppData> appDataLiveData;
    /** The pop-up url an accepted invitation code brings. */
    public final MutableLiveData<String> donateLiveData;
    /** true asks for the storage permission dialog. */
    public final MutableLiveData<Boolean> syncCompleted;
    public final DownloadLibraryViewModel downloadLibraryViewModel = new DownloadLibraryViewModel();
    /**
     * These services are looked up once per instance, since field initializers run before the
     * constructor body.
     */
    public final IPersonModuleApi personModuleApi = ServiceManager.get(IPersonModuleApi.class);
    public final ILoginModuleApi loginModuleApi = ServiceManager.get(ILoginModuleApi.class);
    public final LoginApi loginApi = ServiceManager.get(LoginApi.class);
    /** true asks for the evaluate dialog. */
    public final MutableLiveData<Boolean> cloudSyncStatus = new MutableLiveData<>();
    /** true when a sign-in failed. */
    public final MutableLiveData<Boolean> loginFailed = new MutableLiveData<>();
    /**
     * Posted true by both handleLoginOut and clearLoginData, so one handleLoginOut posts it twice;
     * postValue may coalesce the two into one delivery.
     */
    public final MutableLiveData<Boolean> loggedOutLiveData = new MutableLiveData<>();
    /** One-key sign-in verified: the bind page opens. */
    public final MutableLiveData<Boolean> verifyStatus = new MutableLiveData<>();
    /** One-key sign-in pre-verification finished. */
    public final MutableLiveData<Boolean> preVerifyStatus = new MutableLiveData<>();
    /** The user guide type the server answered, "" when the request failed. */
    public final MutableLiveData<String> storageLiveData = new MutableLiveData<>();
    /**
     * Starts as a blank AppData so it is non-null even when nothing was saved; clearLoginData
     * swaps in a fresh blank one.
     */
    public AppData appData = new AppData();

    public MainViewModel() {
        this.appDataLiveData = new UnPeekLiveData<>();
        this.donateLiveData = new MutableLiveData<>();
        this.syncCompleted = new MutableLiveData<>();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing key decodes to "", which skips the restore and leaves appDataLiveData without
        // a value.
        String string = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("_login_data", "");
        if (!TextUtils.isEmpty(string)) {
            AppData appData = new Gson().fromJson(string, AppData.class);
            // Gson can return null, for example for the JSON text null; a blank AppData is used
            // then so appData stays non-null.
            if (appData == null) {
                this.appData = new AppData();
            } else {
                this.appData = appData;
            }
            Objects.toString(this.appData);
            // setValue must run on the main thread, so the view model has to be constructed there.
            this.appDataLiveData.setValue(this.appData);
        }
    }

    public final void openBindPage(MainActivity mainActivity, boolean fromMain) {
        // A finished new-user guide opens "bind_dialog_activity", otherwise "bind_activity"; a
        // missing key counts as not finished.
        boolean completed = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("new_user_guide_completed", false);
        Router.with(mainActivity).host("Router").path(completed ? "bind_dialog_activity" : "bind_activity").putBoolean("is_from_main_to_login", fromMain).putBoolean("visibility_third_login", true).afterAction(new AppServices()).forward();
    }

    /** A one-key login's verify result goes to the login service, which signs in with its tokens. */
    public final void submitVerifyToken(VerifyResult result) {
        loginApi.oneKeyLoginWithResult(result);
    }

    /**
     * The login page, after a one-key login failed (third-party logins shown) or the user chose
     * another way to log in.
     */
    public final void openLoginPage(Activity activity, boolean visibleThirdLogin) {
        Router.with(activity).host("Router").path("login_activity").putBoolean("is_from_main_to_login", true).putBoolean("visibility_third_login", visibleThirdLogin).forward();
    }

    /**
     * clearLoginData uses setValue, so this method must be called on the main thread; the unread
     * message request and the "loginout_success" event follow only after the local state is
     * cleared.
     */
    public final void handleLoginOut(String str) {
        this.loggedOutLiveData.postValue(true);
        clearLoginData(str);
        ServiceManager.get(ICynoDexApi.class).getMessageUnread();
        AppUtils.postEvent("loginout_success", 1022, EventBus.getDefault());
    }

    public final void fetchUserInfo(final MainActivity mainActivity) {
        // The time of each call is stored under "getUserInfo_time", even when no user is signed in
        // and nothing else happens.
        long currentTimeMillis = System.currentTimeMillis();
        MultiTargetHandler multiTargetHandler = MultiTargetHandler.sInstance;
        multiTargetHandler.putLong(currentTimeMillis, "getUserInfo_time");
        if (this.loginModuleApi.hasLogin()) {
            String decodeString = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("phone", "");
            String decodeString2 = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
            String decodeString3 = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("uid", "");
            // Offline, only a stored uid allows a lookup; with an empty uid, or no user found for
            // it, nothing is published.
            if (!AppUtils2.isNetworkConnected()) {
                if (TextUtils.isEmpty(decodeString3)) {
                    return;
                }
                User userInfoByUid = this.loginModuleApi.getUserInfoByUid(decodeString3);
                if (userInfoByUid != null) {
                    AppData appData = new AppData();
                    appData.setUserName(userInfoByUid.getNick());
                    appData.setAvatar(userInfoByUid.getAvatar());
                    appData.setUsedSpace(userInfoByUid.getUsedCloudSpace());
                    appData.setTotalSpace(userInfoByUid.getTotalCloudSpace());
                    appData.setUserPhone(userInfoByUid.getUserName());
                    // The uid comes from storage, not from the User record, and the phone field is
                    // filled from the user name.
                    appData.setUid(decodeString3);
                    appData.setSyncType(userInfoByUid.getSyncType());
                    appData.setUserType(userInfoByUid.getUserType());
                    appData.setVipStorage(userInfoByUid.getVipStorage());
                    appData.setRenewalStatus(userInfoByUid.getRenewalStatus());
                    appData.setNextPayPrice(userInfoByUid.getNextPayPrice());
                    appData.setNextPayTime(userInfoByUid.getNextPayTime());
                    appData.setEndTime(userInfoByUid.getEndTime());
                    // postValue lets this path run off the main thread.
                    this.appDataLiveData.postValue(appData);
                    return;
                }
                return;
            }
            // Online, phone and openid go to the person module even when empty; UserInfoCallback
            // handles the answer with this view model and the activity.
            this.personModuleApi.getUserInfo(decodeString, decodeString2, new UserInfoCallback(this, mainActivity));
        }
    }

    /**
     * Credential keys are removed and the login flags cleared before appData is reset and the
     * TaskResetEvent and LogoutEvent go out, so subscribers already see a signed-out state. Each
     * call stores a new random device_id, turns cloud sync on and Wi-Fi auto upload off. A null or
     * empty message shows no toast, since TextUtils.isEmpty treats null as empty.
     */
    public final void clearLoginData(String str) {
        DeviceIdManager.setUid("");
        MultiTargetHandler sharedPreference = MultiTargetHandler.sInstance;
        sharedPreference.removeKey("phone");
        sharedPreference.removeKey("nationCode");
        sharedPreference.removeKey("uid");
        sharedPreference.removeKey("openid");
        sharedPreference.removeKey("invitation_code");
        sharedPreference.removeKey("is_from_home_page_verify");
        sharedPreference.removeKey("is_oral_correction_share");
        sharedPreference.putBoolean("first_show_donate_cloud", true);
        this.loginModuleApi.setLogin(false);
        this.loginApi.setLoggedIn(false);
        sharedPreference.putString("device_id", UUID.randomUUID().toString());
        ((MMKV) sharedPreference.target).encode("settings_cloud_sync", true);
        sharedPreference.putBoolean("settings_wifi_auto_upload", false);
        this.appData = new AppData();
        this.loggedOutLiveData.postValue(true);
        // setValue means clearLoginData must run on the main thread, which onLogout's
        // ThreadMode.MAIN ensures.
        this.appDataLiveData.setValue(this.appData);
        EventBus.getDefault().post(new TaskResetEvent("", ""));
        EventBus.getDefault().post(new LogoutEvent());
        if (!TextUtils.isEmpty(str)) {
            ToastUtils.showToastCharSequence(str == null ? "null" : str, 1);
        }
    }

    /**
     * Logs out on the server; LogoutCallback then clears the login data and reports the result.
     */
    public final void logout() {
        // The loading dialog is shown with an empty message before the server call.
        getLoadingChange().getShowDialog().postValue("");
        this.loginModuleApi.logout(new LogoutCallback(this));
    }

    public final void requestUserGuide() {
        // The guide is fetched on an io thread and delivered on the main thread to a
        // CallbackAdapter built with this view model.
        DocToolHolder.docTools.getUserGuide().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(this, 4));
    }

    @Override
    public final void onCleared() {
        // Unregistering matches the constructor's registration; without it the bus would keep a
        // reference to this view model after it is cleared.
        super.onCleared();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The default thread mode delivers on the posting thread. Only code 0 is acted on: the login
     * flag is set, the user config is requested with the event's context and
     * "last_is_wechat_login" is set false; null events and other codes are ignored.
     */
    @Subscribe
    public void onLoginEvent(LoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        if (loginInfo.getCode() == 0) {
            this.loginModuleApi.setLogin(true);
            this.loginModuleApi.getUserConfig(loginInfo.getContext());
            MultiTargetHandler.sInstance.putBoolean("last_is_wechat_login", false);
        }
    }

    /**
     * Every String posted on the bus reaches this method; only "login_out" clears the login data,
     * with an empty message so no toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String str) {
        if ("login_out".equals(str)) {
            clearLoginData("");
        }
    }

    /** Receives the user guide type a guide request answers. */
    public interface MainViewModelMarker {
        void onResponse(String type);
    }
}
