package com.dorrador.bigbang.ocr.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of an email or Google sign-in (BaseData&lt;EMailLoginBean&gt;): the app's access and
 * refresh tokens, stored as app_access_token and app_refresh_token, and the new_user flag (1 new).
 */
public class EMailLoginBean {
    private String access_token;
    private String refresh_token;
    @SerializedName("new_user")
    private int isNewUser;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
