package com.dorrador.bigbang.ocr.login.api;

import android.content.Context;

import androidx.annotation.MainThread;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean;
import com.dorrador.bigbang.ocr.login.bean.CheckUpdateBean;
import com.dorrador.bigbang.ocr.login.bean.EMailLoginBean;
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken;
import com.dorrador.bigbang.ocr.login.bean.InvitationCodeBean;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken;
import com.dorrador.bigbang.ocr.login.bean.User;

import java.util.HashMap;
import java.util.List;

import app.result.ResultCallback;

/**
 * The annotation covers every method below, so callers are expected to invoke all of them on the
 * main thread, and Android lint flags calls it can see coming from a worker thread.
 */
@MainThread
public interface ILoginModuleApi {

    /**
     * Registered through setUserConfigCallback. The payload is typed Object, so a receiver has to
     * check its runtime type before casting it.
     */
    interface IUserConfig {
        void onResult(Object nativeMessage);
    }

    /**
     * 跳转登录
     *
     * @param context 上下文
     * @param loginSuccessRunnable 登录成功后的回调
     */
    void toLogin(Context context, Runnable loginSuccessRunnable);

    /**
     * 跳转登录
     *
     * @param context 上下文
     * @param loginSuccessRunnable 登录成功后的回调
     * @param cancelLoginRunnable 取消登录的回调
     */
    void toLogin(Context context, Runnable loginSuccessRunnable, Runnable cancelLoginRunnable);

    /**
     * 刷新当前 token
     */
    void refreshToken(ResultCallback resultCallback);

    /**
     * 刷新当前登录用户 token
     */
    void refreshLogin(Context context);

    /**
     * 获取用户的登录状态
     *
     * @return true: 已经登录 false: 未登录
     */
    boolean hasLogin();

    void setLogin(boolean isLogin);

    /**
     * 获取用户信息，仅限于当前账户的 userInfo
     *
     * @return UserInfo
     */
    User getUserInfo();

    /**
     * 根据 uid 获取用户信息
     *
     * @param uid 用户 id
     * @return UserInfo
     */
    User getUserInfoByUid(String uid);

    void setUserInfo(User user);

    /**
     * Both the argument and the source data are untyped. A caller must pass an object the
     * implementation recognises to get a User back.
     */
    User switchAppData(Object obj);

    boolean getCheckUpdateSwitch();

    void getCheckUpdateConfig();

    /**
     * 更新版本检测
     *
     * @param context 上下文
     */
    void checkUpdate(Context context, int count, Runnable runnable);

    /**
     * 处理微信授权信息
     *
     * @param baseResp {@link BaseResp}
     */
    void dealWithWxAuth(BaseResp baseResp);

    void cancelOrDeniedAuth(String openId);

    /**
     * 发送手机号验证码
     *
     * @param phoneNumber  手机 Number
     * @param callback 回调接口
     */
    void getCode(String phoneNumber, IVerificationCodeCallback callback);

    /**
     * 绑定手机号
     *
     * @param phoneNumber 手机 Number
     * @param code 验证码
     * @param callback 回调接口
     */
    void bindPhoneNumber(String phoneNumber, String code, IBindPhoneNumberCallback callback);

    /**
     * 邮箱登录
     *
     * @param account email account
     * @param password email password
     * @param callback 回调接口
     */
    void eMailLogin(String account, String password, IEMailLoginCallback callback);

    /**
     * 邮箱注册
     *
     * @param account email account
     * @param password email password
     * @param code verification code
     * @param callback email register callback
     */
    void eMailRegister(String account, String password, String code, IEMailRegisterCallback callback);

    /**
     * 手机号登录
     *
     * @param account account
     * @param password password
     * @param code code
     * @param callback 回调接口
     */
    void phoneNumberLogin(String account, String password, String code, IPhoneNumberLoginCallback callback);

    /**
     * 一键登录
     *
     * @param params params
     * @param callback 回调接口
     */
    void oneKeyLogin(HashMap<String, String> params, IOneKeyLoginCallback callback);

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     * @param callback 回调接口
     */
    void getCodeWithPhoneNumberLogin(String phoneNumber, IVerificationCodeLoginCallback callback);

    /**
     * 发送邮箱验证码登录
     *
     * @param email email
     * @param type type
     * @param callback 回调接口
     */
    void getCodeWithEMailLogin(String email, int type, IEMailVerificationCodeLoginCallback callback);

    /**
     * Identifies the account by email alone. accountRemove below also needs userId and token. Both
     * report through IAccountRemoveCallback.
     */
    void eMailAccountRemove(String email, IAccountRemoveCallback callback);

    void accountRemove(String userId, String token, String email, IAccountRemoveCallback callback);

    /**
     * This method has no return value and takes no callback, so the caller learns nothing about
     * success or failure.
     */
    void deleteAccount();

    void getUserConfig(Context context);

    void setUserConfigCallback(IUserConfig callback);

    void cancelGoogleLogin(Context context);

    /**
     * 检测用户是否存在登录状态
     *
     * @param o 传入参数
     */
    void checkLogin(Object o);

    /**
     * 邀请
     *
     * @param content content
     */
    void invite(String content);

    void getInvitationCode(String userId, String token, IGetInvitationCodeCallback callback);

    void setOral(String oral, String userId, ISetOralCallback callback);

    void checkOral(String oral, String userId, ICheckOralCallback callback);

    void checkSkin(String userId, String token, ICheckSkinCallback callback);

    void modifyAvatar(String token, IModifyCallback callback);

    void modifyNickName(String token, IModifyCallback callback);

    void showDeviceReachedLimitDialog(boolean isOverSea);

    void logout(ILogoutCallback callback);

    /**
     * Overloads checkLogin(Object). A call with one String argument binds to the Object version,
     * so the token check is only reached when the callback is passed too.
     */
    void checkLogin(String token, ICheckLoginCallback callback);

    void submitInvitationCode(String invitationCode, String token, ISubmitInvitationCodeCallback callback);

    /**
     * 发送验证码回调
     */
    interface IVerificationCodeCallback {
        /**
         * 发送验证码成功
         *
         * @param phoneNumberLogin 返回数据
         */
        void onSuccess(BaseData phoneNumberLogin);

        /**
         * 发送验证码失败
         *
         * @param errorCode error code
         * @param errorMsg error msg
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 绑定手机号回调
     */
    interface IBindPhoneNumberCallback {
        /**
         * 验证码绑定手机号成功回调
         *
         * @param bindPhoneNumberBean bindPhoneNumberBean
         */
        void onSuccess(BindPhoneNumberBean bindPhoneNumberBean);

        /**
         * 验证码绑定手机号失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 邮箱登录回调
     */
    interface IEMailLoginCallback {
        /**
         * 邮箱登录成功回调
         *
         * @param eMailLoginBean email login bean
         */
        void onSuccess(EMailLoginBean eMailLoginBean);

        /**
         * 邮箱登录失败回调
         *
         * @param errorCode error code
         * @param errorMsg  error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 邮箱注册回调
     */
    interface IEMailRegisterCallback {
        /**
         * 邮箱注册成功回调
         *
         * @param eMailLoginBean email login bean
         */
        void onSuccess(EMailLoginBean eMailLoginBean);

        /**
         * 邮箱注册失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 手机号登录回调
     */
    interface IPhoneNumberLoginCallback {
        /**
         * 手机号登录成功回调
         *
         * @param phoneNumberLoginBean phone number login bean
         */
        void onSuccess(PhoneNumberLoginBean phoneNumberLoginBean);

        /**
         * 手机号登录失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 一键登录回调
     */
    interface IOneKeyLoginCallback {
        /**
         * 一键登录成功回调
         *
         * @param oneKeyLoginBean oneKeyLoginBean
         */
        void onSuccess(OneKeyLoginBean oneKeyLoginBean);

        /**
         * 一键登录失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 获取验证码回调
     */
    interface IVerificationCodeLoginCallback {
        /**
         * 获取验证码成功回调
         *
         * @param phoneNumberLoginToken phone number login token
         */
        void onSuccess(PhoneNumberLoginToken phoneNumberLoginToken);

        /**
         * 获取验证码失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * 发送邮箱验证码回调
     */
    interface IEMailVerificationCodeLoginCallback {
        /**
         * 发送邮箱验证码成功回调
         *
         * @param eMailLoginToken eMailLoginToken
         */
        void onSuccess(EMailLoginToken eMailLoginToken);

        /**
         * 发送邮箱验证码失败回调
         *
         * @param errorCode error code
         * @param errorMsg error message
         */
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Every callback below pairs onSuccess with onFailure(errorCode, errorMsg). A caller waiting
     * on a result has to handle both branches.
     */
    interface IAccountRemoveCallback {
        void onSuccess(BaseData baseData);

        void onFailure(int errorCode, String errorMsg);
    }

    interface IGetInvitationCodeCallback {
        void onSuccess(InvitationCodeBean invitationCodeBean);

        void onFailure(int errorCode, String errorMsg);
    }

    interface ISetOralCallback {
        /**
         * Even on the success path this flag can be false, so callers must read it rather than
         * treat onSuccess alone as success.
         */
        void onSuccess(boolean isSuccess);

        void onFailure(int errorCode, String errorMsg);
    }

    interface ICheckOralCallback {
        /**
         * The flag keeps the name isUpdateAvatar even though this callback serves checkOral.
         */
        void onSuccess(boolean isUpdateAvatar);

        void onFailure(int errorCode, String errorMsg);
    }

    interface ICheckSkinCallback {

        /**
         * The two flags are independent and may be true or false in any combination.
         */
        void onSuccess(boolean isUpdateAvatar, boolean isUpdateNickName);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * This callback is shared by modifyAvatar and modifyNickName, so it does not say which field
     * changed. Keep one instance per request.
     */
    interface IModifyCallback {
        void onSuccess();

        void onFailure(int errorCode, String errorMsg);
    }

    interface ILogoutCallback {
        void onSuccess();

        void onFailure(int errorCode, String errorMsg);
    }

    interface ICheckUpdateCallback {
        void onSuccess(List<CheckUpdateBean> checkUpdateBeans);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * A failure here means the check did not complete. It is reported apart from onSuccess(false),
     * so it should not be read as "logged out".
     */
    interface ICheckLoginCallback {
        void onSuccess(boolean isLogin);

        void onFailure(int errorCode, String errorMsg);
    }

    interface ISubmitInvitationCodeCallback {
        void onSuccess(BaseData baseData);

        void onFailure(int errorCode, String errorMsg);
    }
}
