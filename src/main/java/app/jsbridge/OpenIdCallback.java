/*
 * Holds the AccountJsInterface and the JavaScript callback name for a pending open id request;
 * OpenIdRunnable reads both fields.
 */
package app.jsbridge;

import app.sdk.account.api.AccountCallback;

public class OpenIdCallback implements AccountCallback {
    public OpenIdCallback(AccountJsInterface jsif, String callbackFun) {
        this.callbackFunction = callbackFun;
        this.owner = jsif;
    }

    public final AccountJsInterface owner;

    public final String callbackFunction;

}
