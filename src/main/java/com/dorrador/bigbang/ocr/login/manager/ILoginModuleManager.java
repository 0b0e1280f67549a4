package com.dorrador.bigbang.ocr.login.manager;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckOralRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckSkinRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest;
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.SetOralRequest;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;

import app.result.ResultCallback;

/**
 * Login module contract. Every method is void and reports its result through the callback it is
 * given; dealWithWxAuth and cancelOrDeniedAuth take no callback. Several calls reuse request
 * types: getCode takes BindPhoneNumberRequest, logout and accountRemove take
 * PhoneNumberLoginRequest, and googleLogin shares EMailLoginRequest and IEMailLoginCallback with
 * eMailLogin.
 */
public interface ILoginModuleManager extends IBaseManager {
    /**
     * Login outcome listener. Which thread calls it, and how often, is left to the implementation.
     */
    interface ILoginObserver {
        /**
         * Called when login succeeds.
         */
        void onSuccess();

        /**
         * Called when login fails. No failure detail is passed.
         */
        void onFailed();
    }

    /**
     * Register with the same instance that is later passed to removeLoginObserver.
     */
    void addLoginObserver(ILoginObserver observer);

    /**
     * Pass the instance given to addLoginObserver.
     */
    void removeLoginObserver(ILoginObserver observer);

    /**
     * 更新头像
     *
     * @param request 参数实体类
     */
    void updateAvatar(AvatarUpdateRequest request, ILoginModuleApi.IModifyCallback callback);

    /**
     * Uses the same request and callback types as updatePassword, emailCodeVerify and
     * getCodeWithEMailLogin, so a single callback implementation can serve all four.
     */
    void emailVerifyOnly(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback callback);

    /**
     * 更新密码
     */
    void updatePassword(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback callback);

    /**
     * 邮箱校验验证码
     *
     * @param request 参数实体类
     */
    void emailCodeVerify(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback callback);

    /**
     * 检查皮肤
     */
    void checkSkin(CheckSkinRequest request, ILoginModuleApi.ICheckSkinCallback callback);

    /**
     * Counterpart of checkOral below; each has its own request and callback type.
     */
    void setOral(SetOralRequest request, ILoginModuleApi.ISetOralCallback callback);

    void checkOral(CheckOralRequest request, ILoginModuleApi.ICheckOralCallback callback);

    /**
     * 更新昵称
     *
     * @param request 参数实体类
     */
    void updateNickName(NickNameUpdateRequest request, ILoginModuleApi.IModifyCallback callback);

    /***
     * 邮箱注册
     *
     * @param request  参数实体
     * @param callback 注册结果回调
     */
    void eMailRegister(EMailLoginRequest request, ILoginModuleApi.IEMailRegisterCallback callback);

    /***
     * 获取验证码
     *
     * @param request  参数实体
     * @param callback 获取验证码结果回调
     */
    void getCode(BindPhoneNumberRequest request, ILoginModuleApi.IVerificationCodeCallback callback);

    /**
     * 检查登录
     *
     * @param request  参数实体
     * @param callback 登录结果回调
     */
    void checkLogin(CheckLoginRequest request, ILoginModuleApi.ICheckLoginCallback callback);

    /**
     * 检查更新
     *
     * @param request  请求参数
     * @param callback 检查更新结果回调
     */
    void checkUpdate(CheckUpdateRequest request, ILoginModuleApi.ICheckUpdateCallback callback);

    /**
     * 账号注销接口
     *
     * @param request  请求参数
     * @param callback 注销结果回调
     */
    void accountRemove(PhoneNumberLoginRequest request, ILoginModuleApi.IAccountRemoveCallback callback);

    /**
     * 邮箱账号注销接口
     *
     * @param request  请求参数
     * @param callback 注销结果回调
     */
    void eMailAccountRemove(EMailLoginRequest request, ILoginModuleApi.IAccountRemoveCallback callback);

    /**
     * 退出登录接口
     *
     * @param request  请求参数
     * @param callback 退出登录结果回调
     */
    void logout(PhoneNumberLoginRequest request, ILoginModuleApi.ILogoutCallback callback);

    /**
     * 一键登录接口
     *
     * @param request  请求参数
     * @param callback 一键登录结果回调
     */
    void oneKeyLogin(OneKeyLoginRequest request, ILoginModuleApi.IOneKeyLoginCallback callback);

    /**
     * 获取验证码登录
     *
     * @param request  请求参数
     * @param callback 获取验证码接口回调
     */
    void getCodeWithPhoneNumberLogin(PhoneNumberLoginRequest request, ILoginModuleApi.IVerificationCodeLoginCallback callback);

    /**
     * 获取邮箱验证码登录
     *
     * @param request  请求参数
     * @param callback 获取验证码接口回调
     */
    void getCodeWithEMailLogin(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback callback);

    /**
     * 手机号码登录接口
     *
     * @param request  请求参数
     * @param callback 手机号码登录接口结果回调
     */
    void phoneNumberLogin(PhoneNumberLoginRequest request, ILoginModuleApi.IPhoneNumberLoginCallback callback);

    /**
     * 邮箱登录接口
     *
     * @param request  请求参数
     * @param callback 邮箱登录接口结果回调
     */
    void eMailLogin(EMailLoginRequest request, ILoginModuleApi.IEMailLoginCallback callback);

    /**
     * 谷歌登录接口
     *
     * @param request  请求参数
     * @param callback 登录接口结果回调
     */
    void googleLogin(EMailLoginRequest request, ILoginModuleApi.IEMailLoginCallback callback);

    /**
     * 处理微信授权
     *
     * @param request  请求参数
     */
    void dealWithWxAuth(WxLoginRequest request);

    /**
     * 提交邀请码
     *
     * @param request  请求参数
     * @param callback 邀请码提交接口结果回调
     */
    void submitInvitationCode(PhoneNumberLoginRequest request, ILoginModuleApi.ISubmitInvitationCodeCallback callback);

    /**
     * 取消或者拒绝授权
     */
    void cancelOrDeniedAuth(String type);

    /**
     * 获取邀请码
     *
     * @param request  请求参数
     */
    void getInvitationCode(GetInvitationCodeRequest request, ILoginModuleApi.IGetInvitationCodeCallback callback);

    /**
     * 绑定手机号接口
     */
    void bindPhoneNumber(BindPhoneNumberRequest request, ILoginModuleApi.IBindPhoneNumberCallback callback);

    /**
     * 刷新token
     */
    void refreshToken(ResultCallback callback);
}
