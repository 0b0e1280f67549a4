/*
 * Collects the login module's endpoint URLs as string constants grouped into nested interfaces by
 * flow: WeChat authorization, phone binding, phone login, email and Google login, one-key login,
 * token refresh and shared account calls. Interface fields are implicitly public, static and
 * final, so callers read them as, for example, ILoginServiceApi.EMailLogin.EMAIL_LOGIN. Except the
 * three absolute addresses in Wx and UPLOAD_WX_USER_INFO, each value is ModuleConfig.BASE_URL
 * followed by a path, so changing that base moves every backend call together.
 */
package com.dorrador.bigbang.ocr.login.api;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

/**
 * 存放所有 Login Module 对外/对内的 api 地址
 */
public interface ILoginServiceApi {

    /**
     * ACCESS_TOKEN, REFRESH_TOKEN and CHECK_TOKEN point at the WeChat OAuth service itself, while
     * GET_INFO goes to the module's own backend through BASE_URL.
     */
    interface Wx {
        /**
         * 微信获取 access_token
         */
        String ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
        /**
         * 微信刷新 access_token
         */
        String REFRESH_TOKEN = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
        /**
         * 微信检测 access_token 是否有效
         */
        String CHECK_TOKEN = "https://api.weixin.qq.com/sns/auth";

        String UPLOAD_WX_USER_INFO = "";

        String GET_INFO = ModuleConfig.BASE_URL + "/v2/wx_login";
    }

    /**
     * GET_CODE here has the same "/send_msg" path as PhoneNumberLogin.GET_CODE, so both flows
     * request codes from one endpoint.
     */
    interface BindPhoneNumber {
        /**
         * 登录模块获取验证码
         * <p>
         * 验证码获取
         */
        String GET_CODE = ModuleConfig.BASE_URL + "/send_msg";

        /**
         * 绑定手机号
         * <p>
         * 手机号绑定帐号
         */
        String BIND_PHONE_NUMBER = ModuleConfig.BASE_URL + "/bindphone";
    }

    /**
     * LOGOUT in this group and Common.LOGOUT resolve to the same "/logout" URL.
     */
    interface PhoneNumberLogin {
        /**
         * 登录模块获取验证码
         * <p>
         * 验证码获取
         */
        String GET_CODE = ModuleConfig.BASE_URL + "/send_msg";

        /**
         * 登录模块 手机号登录
         */
        String PHONE_NUMBER_LOGIN = ModuleConfig.BASE_URL + "/v2/ph_login";

        /**
         * 登录模块 登出
         */
        String LOGOUT = ModuleConfig.BASE_URL + "/logout";

        /**
         * Phone-side removal uses "/v2/accountRemove"; EMailLogin.OVERSEAS_ACCOUNT_REMOVE is a
         * separate "/overseas/accountRemove" path.
         */
        String ACCOUNT_REMOVE = ModuleConfig.BASE_URL + "/v2/accountRemove";

        String INPUT_INVITATION_CODE = ModuleConfig.BASE_URL + "/input_invitation_code";

        String GET_DEFAULT_TOKEN = ModuleConfig.BASE_URL + "/visitor_login";

        String CHECK_PHONE = ModuleConfig.BASE_URL + "/check_phone";

        String CHANGE_PHONE = ModuleConfig.BASE_URL + "/v2/change_phone";
    }

    interface EMailLogin {
        /**
         * 获取邮箱验证码
         */
        String EMAIL_GET_CODE = ModuleConfig.BASE_URL + "/send_email_code";

        /**
         * 邮箱注册
         */
        String EMAIL_REGISTER = ModuleConfig.BASE_URL + "/v2/email_register";

        /**
         * 邮箱认证
         */
        String EMAIL_VERIFY = ModuleConfig.BASE_URL + "/email_verify";

        /**
         * 邮箱验证码验证
         */
        String EMAIL_CODE_VERIFY = ModuleConfig.BASE_URL + "/email_code_verify";

        /**
         * 邮箱登录
         */
        String EMAIL_LOGIN = ModuleConfig.BASE_URL + "/v2/email_login";

        /**
         * 修改密码
         */
        String EMAIL_CHANGE_PASSWORD = ModuleConfig.BASE_URL + "/change_password";

        String OVERSEAS_ACCOUNT_REMOVE = ModuleConfig.BASE_URL + "/overseas/accountRemove";

        String GOOGLE_LOGIN = ModuleConfig.BASE_URL + "/v2/google_login";
    }

    interface OneKeyLogin {
        /**
         * 一键(快速)登录
         */
        String ONE_KEY_LOGIN = ModuleConfig.BASE_URL + "/v2/fast_login";
    }

    /**
     * Two refresh routes exist side by side, "/refresh" and "/v2/refresh_token"; they are
     * different URLs, not aliases.
     */
    interface RefreshToken {
        /**
         * 刷新 Token
         */
        String REFRESH_TOKEN = ModuleConfig.BASE_URL + "/refresh";

        /**
         * 刷新 Token v2
         */
        String REFRESH_TOKEN_v2 = ModuleConfig.BASE_URL + "/v2/refresh_token";
    }

    /**
     * Calls not tied to one sign-in method; CHECK_UPDATE and the nickname and avatar updates also
     * live here.
     */
    interface Common {
        /**
         * 检测用户是否登录
         */
        String CHECK_LOGIN = ModuleConfig.BASE_URL + "/check_login";

        String GET_INVITATION_CODE = ModuleConfig.BASE_URL + "/invitation_code";

        String CHECK_SKIN = ModuleConfig.BASE_URL + "/check_skin";

        String CHECK_ORAL = ModuleConfig.BASE_URL + "/check_oral";

        String SET_ORAL = ModuleConfig.BASE_URL + "/set_oral";

        String LOGOUT = ModuleConfig.BASE_URL + "/logout";

        String NICK_NAME_UPDATE = ModuleConfig.BASE_URL + "/nickname_update";

        String AVATAR_UPDATE = ModuleConfig.BASE_URL + "/avatar_update";

        String CHECK_UPDATE = ModuleConfig.BASE_URL + "/check_update";

    }
}
