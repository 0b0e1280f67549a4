package com.dorrador.bigbang.ocr.login.bean;

/**
 * The "result" of an email or Google sign-in (BaseData&lt;EMailLoginBean&gt;): the app's access and
 * refresh tokens, stored as app_access_token and app_refresh_token.
 */
public class EMailLoginBean {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
