/*
 * Declares the network operations behind login: WeChat, phone and one-key sign-in, SMS codes,
 * phone binding, login checks, profile edits, invitation codes and update checks. Each takes a
 * request object and, except for the two WeChat methods, a LoginApi callback. LoginServiceImpl
 * sends these requests through its dispatcher and reports back through those callbacks. Releasable
 * adds release(), which the implementation uses to build its working objects.
 */
package app.login.wechat;

import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest;
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;

import app.login.api.LoginApi;

import h.s.a.a.m1.net.callback.Releasable;

/**
 * 登录服务
 */
public interface LoginService extends Releasable {

    /**
     * LoginServiceImpl posts a new WechatLoginInfo on the EventBus here instead of sending a
     * request.
     */
    void postWechatLogin(String response);

    void loginByWechat(WxLoginRequest request);
    /**
     * The three phone sign-ins share one request type and differ only in how the reply is decoded
     * and what the callback receives.
     */
    void loginByPhoneNumber(PhoneNumberLoginRequest request, LoginApi.PhoneLoginCallback callback);
    void loginByPhoneToken(PhoneNumberLoginRequest request, LoginApi.PhoneLoginTokenCallback callback);
    void loginByPhoneBean(PhoneNumberLoginRequest request, LoginApi.PhoneLoginBeanCallback callback);
    void oneKeyLogin(OneKeyLoginRequest request, LoginApi.OneKeyLoginCallback callback);
    void requestPhoneCode(PhoneNumberLoginRequest request, LoginApi.SimpleCallback callback);
    void requestSmsCode(PhoneNumberLoginRequest request, LoginApi.SmsCodeCallback callback);
    void bindPhoneNumber(BindPhoneNumberRequest request, LoginApi.BindPhoneCallback callback);
    void checkLogin(CheckLoginRequest request, LoginApi.CheckLoginCallback callback);
    void updateNickname(NickNameUpdateRequest request, LoginApi.UpdateCallback callback);
    void fetchInvitationCode(GetInvitationCodeRequest request, LoginApi.InvitationCodeCallback callback);
    void updateAvatar(AvatarUpdateRequest request, LoginApi.UpdateCallback callback);
    void checkUpdate(CheckUpdateRequest request, LoginApi.CheckUpdateCallback callback);

}
