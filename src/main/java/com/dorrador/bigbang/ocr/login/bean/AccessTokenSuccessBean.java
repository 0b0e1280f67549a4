package com.dorrador.bigbang.ocr.login.bean;

/**
 * WeChat's access_token answer, parsed by Gson: the token, its refresh token and the user's openid.
 */
public class AccessTokenSuccessBean {
    private String access_token;
    private String refresh_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
