/*
 * Implements the LoginApi service as a singleton: it signs users in and out, keeps the local user
 * record in step with the server, and decides when to show update prompts. There are three sign-in
 * routes: SecVerify one-key verification, phone number with SMS code, and a WeChat auth code. Each
 * builds a request and sends it through ScanFileUtils.getLoginService(). Sign-in state is the
 * "user_login_status" flag in KeyValueStore, mirrored in loggedIn, plus the cached currentUser
 * that is persisted through the cloud service. After a one-key success, setLoggedIn(true) must run
 * before refreshToken, because onLoginEvent ignores profile data while loggedIn is false.
 */
package app.login;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.tools.utils.DeviceHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.dorrador.bigbang.ocr.common.base.bean.GetPosterEventBus;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.bean.CheckUpdateBean;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest;
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.xiaojinzi.component.anno.ServiceAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;
import app.person.api.PersonService;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import app.session.ActivityStack;
import app.session.DeviceIdManager;
import app.storage.KeyValueStore;
import app.thread.lite.LiteThreadManager;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@ServiceAnno(value = {LoginApi.class}, singleTon = true)
public class LoginManager implements LoginApi {
    // Resolved once in the constructor; refreshToken uses it to fetch the server profile.
    public PersonService userService;
    // Update entries matched by sub_type in runIfLoggedIn. While it is null, that method calls
    // onLogout, which sends a check-update request, and skips the prompt.
    public List<CheckUpdateBean> updateList;
    // In-memory copy of the persisted login flag, set by the constructor and setLoggedIn.
    // onLoginEvent checks this field, while isLoggedIn reads the store instead.
    public boolean loggedIn;
    // Cached signed-in user. It is replaced by onLoginEvent, saveUser and getCurrentUser, and set
    // to null by clearLoginData and setLoggedIn(false).
    public User currentUser;

    // Only one listener is held; addLoginListener overwrites any earlier one. It is called only
    // from a successful refreshToken.
    public LoginManager.LoginStateCallback listener;

    // Reads the persisted flag so that sign-in state survives a restart. It defaults to false when
    // the key was never written.
    public LoginManager() {
        userService = ServiceManager.get(PersonService.class);
        loggedIn = KeyValueStore.instance.store.getBoolean("user_login_status", false);
    }

    // 查询升级信息，有新版本时开始下载
    public static void queryUpgradeProgress(LoginManager manager) {
        // Reset before the query, so the flag becomes true again only if UpgradeQueryListener
        // reports an update and starts the download.
        KeyValueStore.instance.store.putBoolean("is_need_update_version", false);
        UpgradeConfigure configure = UpgradeConfigure.getConfigure(67108864);
        UpgrageModleHelper.getInstance().doQueryProgress(configure, new UpgradeQueryListener(manager), null);
    }

    // Does nothing when context is null. The boolean is passed to the login page as the
    // "visibility_third_login" extra.
    public void openLoginPage(boolean isVisibleThirdLogin, Context context) {
        if (context != null) {
            Router.with(context).host("Router")
                    .path("login_activity")
                    .putBoolean("visibility_third_login", isVisibleThirdLogin)
                    .forward();
        }
    }

    @Override
    public void postWechatLogin(String code) {
        ScanFileUtils.getLoginService().postWechatLogin(code);
    }

    @Override
    public void onWechatResponse(BaseResp resp) {
        WxLoginRequest request = new WxLoginRequest();
        request.setmRequestMethod("POST");

        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        int type = 3;
        request.setUrlType(type);
        request.addParamStringValue("code", authResp.code);
        request.addParamStringValue("current_device", DeviceUtils.getCurrentDevice());

        ScanFileUtils.getLoginService().loginByWechat(request);
    }

    /**
     * 获取邀请码
     */
    @Override
    public void getInvitationCode(String phone, String
            code, InvitationCodeCallback callback) {
        GetInvitationCodeRequest request = new GetInvitationCodeRequest();
        if (!FileUtils.isEmpty(phone)) {
            request.addParamStringValue("phone", phone);
        }

        if (!FileUtils.isEmpty(code)) {
            request.addParamStringValue("platform_id", code);
        }

        ScanFileUtils.getLoginService().fetchInvitationCode(request, callback);
    }

    @Override
    public void sendSmsCode(String phone, String invitationCode, SmsCodeCallback callback) {

        PhoneNumberLoginRequest request = new PhoneNumberLoginRequest();
        // Url type 4 on PhoneNumberLoginRequest; loginByPhone uses 3 and refreshUserInfo uses 2 on
        // the same request class.
        int type = 4;
        request.setUrlType(type);
        if (!FileUtils.isEmpty(phone)) {
            request.addParamStringValue("phone", phone);
        }

        if (!FileUtils.isEmpty(invitationCode)) {
            request.addParamStringValue("invitation_code", invitationCode);
        }

        ScanFileUtils.getLoginService().requestSmsCode(request, callback);
    }

    @Override
    public void logoutAccount(String iCode) {
        // Works only on the cached user and does not load one from storage, so nothing happens
        // when no user is cached.
        if (currentUser == null) {
            return;
        }
        currentUser.setIcode(iCode);
        ScanFileUtils.getCloudService().update(currentUser);
    }

    @Override
    public void clearLoginData() {
        KeyValueStore.instance.store.putBoolean("user_login_status", false);
        // When no user is cached, the stored user is loaded. With no user at all, the user
        // directory is left and the rest is still cleared.
        User user = currentUser != null ? currentUser : ScanFileUtils.getCloudService().queryCurUser();
        if (user != null) {
            String uid = user.getUid();
            FileUtils.deleteDirectory(AppUtils.getServiceProvider().getSubPath(uid) + "/");
        }
        // Removes the current user's operation flow, folders and scan files, then the user record
        // itself, before the identity keys in the store are cleared.
        BusinessFileManager.operationFlowManager().clearCurUserOperationFlow();
        ScanFileUtils.getFolderDao().clearCurUserFolder();
        ScanFileUtils.getScanFileDao().clearCurUserScanFile();
        ScanFileUtils.getCloudService().deleteCurUser();
        DeviceIdManager.INSTANCE.setUid("");
        currentUser = null;
        KeyValueStore.instance.store.remove("phone");
        KeyValueStore.instance.store.remove("uid");
        KeyValueStore.instance.store.remove("openid");
        KeyValueStore.instance.store.remove("invitation_code");
        KeyValueStore.instance.store.remove("is_from_home_page_verify");
        KeyValueStore.instance.store.remove("is_oral_correction_share");
        // Sync settings go back to their defaults for the next account. Unlike setLoggedIn(false),
        // no new device_id is generated here.
        KeyValueStore.instance.store.putBoolean("settings_cloud_sync", true);
        KeyValueStore.instance.store.putBoolean("settings_wifi_auto_upload", false);
        KeyValueStore.instance.store.putBoolean("first_show_donate_cloud", true);

    }

    @Override
    public void runAfterLogin(Context context, @NotNull Runnable onFinish) {
        SecVerify.verify(new VerifyCallback() {

            @Override
            public void onComplete(VerifyResult data) {
                onFinish.run();
                // The verify result is handled on a LiteThreadManager computing task, not on the
                // callback thread.
                LiteThreadManager.getInstance().dispatchComputingTask(new VerifyResultDispatchA(LoginManager.this, data));
            }

            @Override
            public void onFailure(VerifyException e) {
                onFinish.run();
                LogUtils.b("打印 <mob onFailure> code = " + e.getCode() + "   msg = " + e.getMessage());
                // Failure code 91500 only stores -1 under "login_with_open_cloud" and opens no
                // page. Any other code opens the login page with third-party login shown.
                if (e.getCode() == 91500) {
                    KeyValueStore.instance.store.putInt("login_with_open_cloud", -1);
                } else {

                    openLoginPage(true, context);
                }

            }

            @Override
            public void onOtherLogin() {
                onFinish.run();
                // The user chose another login method, so the login page opens with third-party
                // login hidden.
                openLoginPage(false, context);

            }

            @Override
            public void onUserCanceled() {
                onFinish.run();
                LogUtils.b("打印 onUserCanceled = ");
                // Cancelling still runs onFinish, then closes the SecVerify auth page.
                SecVerify.finishOAuthPage();
            }
        });
    }

    @Override
    public void onLoginEvent(Object data) {
        if (!loggedIn) {
            return;
        }
        AppData loginData = (AppData) data;
        if (loginData == null) {
            return;
        }
        String phone = loginData.getUserPhone();
        String uid = loginData.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        User user = ScanFileUtils.getCloudService().queryByUid(uid);
        if (user != null) {
            // The login time is stamped only on the change from status 0 to 1, so repeated profile
            // refreshes keep the first login time.
            if (user.getLoginStatus() == 0) {
                user.setLoginTime(System.currentTimeMillis());
                user.setLoginStatus(1);
            }
            // Space and avatar are always overwritten, but the nickname and user name change only
            // when the server sends non-empty values.
            user.setUsedCloudSpace(loginData.getUsedSpace());
            user.setTotalCloudSpace(loginData.getTotalSpace());
            user.setAvatar(loginData.getAvatar());
            if (!TextUtils.isEmpty(loginData.getUserName())) {
                user.setNick(loginData.getUserName());
            }
            if (!TextUtils.isEmpty(loginData.getUserPhone())) {
                user.setUserName(loginData.getUserPhone());
            }
            user.setUid(loginData.getUid());
            user.convertToOnlyWifiSync(loginData.getSyncType());
            currentUser = user;
            ScanFileUtils.getCloudService().update(user);
        } else {
            // A first-time user starts with sync time 0, integral 0 and autoPost 1, and the phone
            // becomes the user name.
            user = new User();
            user.setNick(loginData.getUserName());
            user.setAvatar(loginData.getAvatar());
            user.setLoginTime(System.currentTimeMillis());
            user.setLoginStatus(1);
            user.setSyncTime(0L);
            user.setIntegral(0);
            user.setUsedCloudSpace(loginData.getUsedSpace());
            user.setTotalCloudSpace(loginData.getTotalSpace());
            user.setUserName(phone);
            user.setUid(uid);
            user.setAutoPost(1);
            user.convertToOnlyWifiSync(loginData.getSyncType());
            currentUser = user;
            ScanFileUtils.getCloudService().insert(user);
        }
    }

    @Override
    public void loginByPhone(String phone, String code, PhoneLoginCallback callback) {
        PhoneNumberLoginRequest request = new PhoneNumberLoginRequest();
        int type = 3;
        request.setUrlType(type);
        if (!FileUtils.isEmpty(phone)) {
            request.addParamStringValue("phone", phone);
        }

        if (!FileUtils.isEmpty(code)) {
            request.addParamStringValue("platform_id", code);
        }
        // Cloud sync is stopped before the request is sent, whatever the login result turns out to
        // be.
        ServiceManager.get(CloudManager.class).stopSync();

        ScanFileUtils.getLoginService().loginByPhoneNumber(request, callback);
    }

    @Override
    public void runLoginOrElse(Context context, Runnable onFinish, Runnable onCancel) {
        SecVerify.verify(new VerifyCallback() {

            @Override
            public void onComplete(VerifyResult data) {
                onFinish.run();
                LiteThreadManager.getInstance().dispatchComputingTask(new VerifyResultDispatchB(LoginManager.this, data));
            }

            @Override
            public void onFailure(VerifyException e) {
                onFinish.run();
                LogUtils.b("打印 <mob onFailure> code = " + e.getCode() + "   msg = " + e.getMessage());
                if (e.getCode() == 91500) {
                    KeyValueStore.instance.store.putInt("login_with_open_cloud", -1);
                } else {
                    openLoginPage(true, context);
                }
            }

            @Override
            public void onOtherLogin() {
                onFinish.run();
                openLoginPage(false, context);
            }

            @Override
            public void onUserCanceled() {
                LogUtils.b("打印 onUserCanceled = ");
                onCancel.run();
                SecVerify.finishOAuthPage();
            }
        });
    }


    @Override
    public User findUser(String uid) {
        return ScanFileUtils.getCloudService().queryByUid(uid);
    }

    @Override
    public void refreshUserInfo(SimpleCallback callback) {
        // Url type 2, sent through requestPhoneCode.
        PhoneNumberLoginRequest request = new PhoneNumberLoginRequest();
        request.setUrlType(2);

        ScanFileUtils.getLoginService().requestPhoneCode(request, callback);
    }

    @Override
    public void setLoggedIn(boolean value) {
        KeyValueStore.instance.store.putBoolean("user_login_status", value);
        if (!value) {
            DeviceIdManager.INSTANCE.setUid("");
            KeyValueStore.instance.store.remove("phone");
            KeyValueStore.instance.store.remove("uid");
            KeyValueStore.instance.store.remove("openid");
            KeyValueStore.instance.store.remove("invitation_code");
            KeyValueStore.instance.store.remove("is_from_home_page_verify");
            KeyValueStore.instance.store.remove("is_oral_correction_share");
            KeyValueStore.instance.store.putBoolean("first_show_donate_cloud", true);

            String deviceId = UUID.randomUUID().toString();
            KeyValueStore.instance.store.putString("device_id", deviceId);
            KeyValueStore.instance.store.putBoolean("settings_cloud_sync", true);
            KeyValueStore.instance.store.putBoolean("settings_wifi_auto_upload", false);
            // The stored user is read before currentUser is dropped, so its status can still be
            // marked as logged out.
            User user = ScanFileUtils.getCloudService().queryCurUser();
            KeyValueStore.instance.store.putString("uid", "");
            currentUser = null;
            if (user != null) {
                user.setLoginStatus(0);
                ScanFileUtils.getCloudService().update(user);
            }
        }
        // The field changes only after the storage updates, so onLoginEvent sees the new state
        // once this returns.
        loggedIn = value;
    }

    @Override
    public void oneKeyLoginWith(HashMap<String, String> map, OneKeyLoginCallback callback) {
        OneKeyLoginRequest request = new OneKeyLoginRequest();
        request.addParamMapValue(map);
        ScanFileUtils.getLoginService().oneKeyLogin(request, callback);
    }

    @Override
    public void onLogout() {
        // Sends a check-update request. Only the failure callback is overridden here, and it only
        // logs the code and content.
        CheckUpdateRequest request = new CheckUpdateRequest();
        ScanFileUtils.getLoginService().checkUpdate(request, new CheckUpdateHolder() {
            @Override
            public void onFailure(int code, String content) {
                LogUtils.b("getCheckUpdateConfig fail code = " + code + ", content = " + content);
            }
        });
    }

    @Override
    public void updateAvatar(String url, UpdateCallback callback) {
        AvatarUpdateRequest request = new AvatarUpdateRequest();
        request.addParamStringValue("uid", DeviceIdManager.INSTANCE.getUid());
        if (!FileUtils.isEmpty(url)) {
            request.addParamStringValue("avatar", url);
        }
        ScanFileUtils.getLoginService().updateAvatar(request, callback);
    }

    @Override
    public User getCurrentUser() {
        // The signed-in user is the login module's (ILoginModuleApi): one object for both services, so
        // what the person pages change there (nickname, ...) shows here too. Without that module the user
        // is loaded lazily from the cloud store. The result can still be null when no user is stored.
        ILoginModuleApi loginModule = ServiceManager.get(ILoginModuleApi.class);
        if (loginModule != null) {
            currentUser = loginModule.getUserInfo();
        } else if (currentUser == null) {
            currentUser = ScanFileUtils.getCloudService().queryCurUser();
        }
        return currentUser;
    }

    @Override
    public boolean isLoggedIn() {
        return KeyValueStore.instance.store.getBoolean("user_login_status", false);
    }

    @Override
    public void addLoginListener(LoginStateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void refreshToken() {
        // The fetch time is recorded even when no user is logged in. The request uses the stored
        // phone and openid.
        KeyValueStore.instance.store.putLong("getUserInfo_time", System.currentTimeMillis());
        if (isLoggedIn()) {
            String phone = KeyValueStore.instance.store.getString("phone", "");
            String openid = KeyValueStore.instance.store.getString("openid", "");
            String uid = KeyValueStore.instance.store.getString("uid", "");
            userService.getUserInfo(phone, openid, new PersonService.Callback2() {
                @Override
                public void onError(int code, @NotNull String msg) {
                    LogUtils.b("getUserInfo-->onFailure--> code :" + code);
                    // Error code 50004 wipes all local login data through clearLoginData. Any
                    // other error is only logged.
                    if (code == 50004) {
                        clearLoginData();
                    }
                }

                @Override
                public void onUserInfo(@NotNull AppData data) {

                    // The raw profile is cached as JSON under "_login_data". The uid and
                    // invitation code are stored before onLoginEvent rebuilds the local user. The
                    // "login" event and the listener come last, so they run after the user has
                    // been updated.
                    String json = new Gson().toJson(data);
                    KeyValueStore.instance.store.putString("_login_data", json);
                    DeviceIdManager.INSTANCE.setUid(data.getUid());
                    String invitationCode = data.getInvitationCode();
                    KeyValueStore.instance.store.putString("invitation_code", invitationCode);
                    LoginManager.this.onLoginEvent(data);
                    EventBus.getDefault().post("login");
                    if (listener != null) {
                        listener.handleLoginData(data);
                    }
                }
            });
        }
    }

    @Override
    public void runIfLoggedIn(Context context, int type, Runnable onDone) {
        boolean posterReady = KeyValueStore.instance.store.getBoolean("poster_ready", false);
        // Until the poster is ready, the code asks for it over EventBus, requests update data if
        // none is loaded, and continues without a prompt.
        if (!posterReady) {
            EventBus.getDefault().post(new GetPosterEventBus(true));
            if (updateList == null) {
                onLogout();
            }
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        int switchValue = KeyValueStore.instance.store.getInt("check_update_switch", 0);
        // A switch value of 0, including when the key is absent, turns prompts off. Any non-zero
        // value lets the prompt logic run.
        if (switchValue == 0) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        List<CheckUpdateBean> list = updateList;
        if (list == null) {
            onLogout();
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        CheckUpdateBean item = null;
        if (list != null) {
            // The first entry whose sub_type equals type is used; any later duplicates are
            // ignored.
            for (CheckUpdateBean bean : list) {
                if (bean.getSub_type() == type) {
                    item = bean;
                    break;
                }
            }
        }

        // Neither button in the forced dialog calls onDone. The positive button starts the upgrade
        // query, and the negative listener does nothing.
        if (item != null && item.getUpdate_type() == 1) {
            //强制更新
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // With no live top activity, nothing is shown and onDone is not called.
            if (activity != null && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String title = FileUtils.getString(R.string.force_update_title);
                        String content;
                        // Only type 9 gets its own dialog text.
                        if (type == 9) {
                            content = FileUtils.getString(R.string.force_update_content_color_ai);
                        } else {
                            content = FileUtils.getString(R.string.force_update_content);
                        }
                        String positiveStr = FileUtils.getString(R.string.force_update_ok);
                        String negativeStr = FileUtils.getString(R.string.force_update_cancel);
                        AppUtils.showDescriptionDialog(context, title, content, null, positiveStr, negativeStr, 0,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoginManager.queryUpgradeProgress(LoginManager.this);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, true);
                    }
                });
            }
        } else if (item != null && item.getUpdate_type() == 2) {
            //手动更新
            final String timeStampKey = "CheckUpdate_" + type + "_timeStamp";
            // The key is per type; for type 3 it is "CheckUpdate_3_timeStamp".
            long timeStamp = KeyValueStore.instance.getLong(timeStampKey, 0L);
            // After a dismissal today the prompt is skipped until the next day.
            if (DateUtils2.isToday(timeStamp)) {
                if (onDone != null) {
                    onDone.run();
                }
                return;
            }
            Activity activity = ActivityStack.getInstance().getTopActivity();
            final String content = item.getContent();
            // As in the forced case, a missing or destroyed activity ends the call without running
            // onDone.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = FileUtils.getString(R.string.update_title);
                    String content1 = FileUtils.getString(R.string.update_content);
                    String positiveStr = FileUtils.getString(R.string.force_update_ok);
                    String negativeStr = FileUtils.getString(R.string.update_cancel);
                    // The entry's own content is passed as the extra description under the
                    // standard text.
                    AppUtils.showDescriptionDialog(context, title, content1, content, positiveStr, negativeStr, 0,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginManager.queryUpgradeProgress(LoginManager.this);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing stores the current time, which suppresses the
                                    // prompt for the rest of the day, and then continues with
                                    // onDone.
                                    KeyValueStore.instance.store.putLong(timeStampKey, System.currentTimeMillis());
                                    if (onDone != null) {
                                        onDone.run();
                                    }
                                }
                            }, true);
                }
            });
        } else {
            // No matching entry, or any update_type other than 1 or 2, means no prompt.
            if (onDone != null) {
                onDone.run();
            }
        }

    }

    @Override
    public void updateProfile(String nickname, UpdateCallback callback) {
        // Same pattern as updateAvatar: the uid is always sent, and the nickname only when it is
        // non-empty.
        NickNameUpdateRequest request = new NickNameUpdateRequest();
        request.addParamStringValue("uid", DeviceIdManager.INSTANCE.getUid());
        if (!FileUtils.isEmpty(nickname)) {
            request.addParamStringValue("nickname", nickname);
        }
        ScanFileUtils.getLoginService().updateNickname(request, callback);
    }

    @Override
    public void saveUser(@NonNull User user) {
        // Replaces the cached user without comparing uids, then persists it.
        currentUser = user;
        LogUtils.b("打印 update " + user.getOnlyWifiSync());
        ScanFileUtils.getCloudService().update(user);
    }

    @Override
    public boolean isPhoneBound() {
        // True only when poster_ready is true and the switch is exactly 1. A switch of 2 gives
        // false here, although runIfLoggedIn treats it as on.
        boolean posterReady = KeyValueStore.instance.store.getBoolean("poster_ready", false);
        int switchValue = KeyValueStore.instance.store.getInt("check_update_switch", 0);
        return posterReady && switchValue == 1;
    }


    public void oneKeyLoginWithResult(VerifyResult data) {
        // Builds the one-key request from the SecVerify result: tokens, the operator under two
        // keys, the app signature MD5 and the current device.
        HashMap<String, String> map = new HashMap<>();
        map.put("my_token", data.getToken());
        map.put("op_token", data.getOpToken());
        map.put("operator", data.getOperator());
        map.put("phone_operator", data.getOperator());
        map.put("md5", DeviceHelper.getInstance(MobSDK.getContext()).getSignMD5());
        map.put("current_device", DeviceUtils.getCurrentDevice());
        oneKeyLoginWith(map, new OneKeyLoginCallback() {
            @Override
            public void onSuccess(OneKeyLoginBean bean) {
                CommonProgressDialog.dismissProgressDialog();
                // The flag is set first because refreshToken does nothing while isLoggedIn is
                // false, and onLoginEvent needs the field to be true. The phone and uid are stored
                // before refreshToken, which reads the phone.
                setLoggedIn(true);
                KeyValueStore.instance.store.putString("phone", bean.getPhone());
                KeyValueStore.instance.store.putString("uid", bean.getUid());
                KeyValueStore.instance.store.putBoolean("last_is_wechat_login", false);
                // Only isNewUser equal to 1 counts as a new user; any other value is reported as a
                // returning user.
                if (bean.getIsNewUser() == 1) {
                    //新用户
                    EventReporter.instance.reportLoginEvent("1", true);
                    KeyValueStore.instance.store.putBoolean("new_user", true);
                } else {
                    //老用户
                    EventReporter.instance.reportLoginEvent("1", false);
                    KeyValueStore.instance.store.putBoolean("new_user", false);
                }
                // The auth page is closed before the profile fetch starts.
                SecVerify.finishOAuthPage();
                refreshToken();
                ToastUtils.showToastResId(com.dorrador.bigbang.ocr.person.R.string.login_success);
            }

            @Override
            public void onFailure(int code, String content) {
                CommonProgressDialog.dismissProgressDialog();
                LogUtils.e("onFailure: code = " + code + "   content = " + content);
                // A failure with empty content dismisses the progress dialog silently.
                if (!FileUtils.isEmpty(content)) {
                    ToastUtils.showToast(content);
                }

            }
        });
    }

}
