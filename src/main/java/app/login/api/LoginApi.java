/*
 * Declares the login entry points that screens use, annotated to run on the main thread, together
 * with the callback interfaces through which results return. LoginServiceImpl fills most of these
 * callbacks. A server code of 0 leads to the success method and any other code to onFailure.
 * Whether that failure code is the server's own code or the transport status depends on the
 * operation.
 */
package app.login.api;

import android.content.Context;

import androidx.annotation.MainThread;

import com.mob.secverify.datatype.VerifyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.person.model.AppData;

import java.util.HashMap;

/**
 * 登录 Api
 */
@MainThread
public interface LoginApi {

    /**
     * Used by requestPhoneCode; success carries no data, because the reply's content is not passed
     * on.
     */
    interface SimpleCallback {
        void onSuccess();
        void onFailure(int code, String message);
    }

    /**
     * onSuccess arrives only after the bound user's profile has been fetched and stored, and a
     * failed profile fetch also ends in onFailure.
     */
    interface BindPhoneCallback {
        void onSuccess(BindPhoneNumberBean bind);
        void onFailure(int code, String message);
    }

    /**
     * A reply with a nonzero server code yields onResult(false), not onFailure; onFailure means
     * the request itself failed. For example, code 0 gives true and code 3 gives false.
     */
    interface CheckLoginCallback {
        void onResult(boolean success);
        void onFailure(int code, String message);
    }

    /**
     * Shared by the nickname and avatar updates; on a nonzero server code, onFailure gets that
     * code and the server's msg.
     */
    interface UpdateCallback {
        void onSuccess();

        void onFailure(int code, String message);
    }
    void postWechatLogin(String code);
    void onWechatResponse(BaseResp wechatCode);
    void getInvitationCode(String first, String second, InvitationCodeCallback callback);
    void loginByPhone(String phone, String code, PhoneLoginCallback callback);
    void oneKeyLoginWith(HashMap<String, String> data, OneKeyLoginCallback callback);
    void oneKeyLoginWithResult(VerifyResult data);
    void logoutAccount(String reason);
    void onLoginEvent(Object event);
    void runIfLoggedIn(Context context, int requestCode, Runnable event);
    void refreshToken();
    void runLoginOrElse(Context context, Runnable event, Runnable onLogout);
    void runAfterLogin(Context context, Runnable event);
    boolean isPhoneBound();
    void sendSmsCode(String phone,String sendType, SmsCodeCallback callback);
    void saveUser(User user);
    void clearLoginData();
    User getCurrentUser();
    boolean isLoggedIn();
    void addLoginListener(LoginStateCallback listener);
    void onLogout();
    void setLoggedIn(boolean loggedIn);

    void updateProfile(String nickname, UpdateCallback callback);
    void updateAvatar(String imageUrl, UpdateCallback callback);
    void refreshUserInfo(SimpleCallback callback);
    User findUser(String phone);
    /**
     * CheckUpdateCallback and InvitationCodeCallback declare no methods.
     * LoginServiceImpl casts the first two to CheckUpdateHolder and
     * LaunchPresenter.InvitationCallback, so other implementations throw ClassCastException.
     */
    interface CheckUpdateCallback {}

    interface InvitationCodeCallback {}

    interface LoginStateCallback {
        /** The user info fetched by refreshToken, after onLoginEvent has stored it. */
        void handleLoginData(AppData data);
    }

    /**
     * onSuccess receives the whole decoded reply rather than a result object.
     */
    interface SmsCodeCallback {
        void onSuccess(BaseData baseData);
        void onFailure(int statusCode, String msg);
    }

    interface PhoneLoginTokenCallback {
        void onSuccess(PhoneNumberLoginToken bean);
        void onFailure(int statusCode, String msg);
    }

    interface PhoneLoginCallback {
        void onSuccess(BaseData bean);
        void onFailure(int statusCode, String msg);
    }

    /**
     * Like OneKeyLoginCallback, success is held back until the user's profile is fetched and
     * saved, and a failed fetch reports the fetch's code and message.
     */
    interface PhoneLoginBeanCallback {
        void onSuccess(PhoneNumberLoginBean baseData);
        void onFailure(int statusCode, String msg);
    }

    interface OneKeyLoginCallback {
        void onSuccess(OneKeyLoginBean bean);
        void onFailure(int statusCode, String msg);
    }
}
