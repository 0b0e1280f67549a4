package app.login;

import java.util.List;

import app.login.api.LoginApi;

/**
 * The check-update callback the login service casts its LoginApi.CheckUpdateCallback to: the
 * update list on success, or the server's code and message. Both do nothing unless overridden.
 */
public abstract class CheckUpdateHolder implements LoginApi.CheckUpdateCallback {

    public void onSuccess(List checkUpdateBeans) {
    }

    public void onFailure(int code, String content) {
    }
}
