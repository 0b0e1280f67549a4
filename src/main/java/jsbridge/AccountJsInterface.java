/*
 * Lets page JavaScript in a BaseWebActivity start a login, check login state, request account info
 * and test whether the account is a CN one. Account state is not kept here: each method goes
 * through the AccountManagerHolder singleton, and the activity is handed to the account SDK as its
 * context or login proxy.
 */
package jsbridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import account.AccountManagerHolder;
import app.tasks2.BackgroundTask;
import app.log2.Logger;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.webviewsdk.account.AccountActivityProxy;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public final class AccountJsInterface {

    public final BaseWebActivity webActivity;
    public final View view;

    public AccountJsInterface(BaseWebActivity activity, View view) {
        this.webActivity = activity;
        this.view = view;
    }

    @JavascriptInterface
    public void gotoLogin(String callBackFunc) {
        Logger.log("AccountJsInterface", "gotoLogin callBackFunc = " + callBackFunc);

        // The listener is registered on the holder before login starts, so the login result has a
        // receiver. The callback name is only logged.
        AccountManagerHolder holder = AccountManagerHolder.getInstance();
        holder.registerListener();

        AccountManagerHolder.getInstance();
        AccountManagerHolder.getInstance().login(new AccountActivityProxy(webActivity));
    }

    @JavascriptInterface
    public boolean isLogin() {
        boolean isLogin = AccountManagerHolder.getInstance().isLoggedIn();
        Logger.log("AccountJsInterface", "isLogin = " + isLogin);
        return isLogin;
    }

    @JavascriptInterface
    public void getOpenId(String callbackFunction) {
        Logger.log("AccountJsInterface", "getOpenId  callbackFunction = " + callbackFunction);

        AccountManagerHolder.getInstance();
        // The first branch turns off the SDK security mode and then asks for account info, which
        // is delivered to a new AccountInfoListener. The other branch posts a BackgroundTask with
        // the callback name to the UI thread.
        if (TextUtils.isEmpty("")) {
            BBKAccountManager.setSecuritySDKEnable(false);
            BBKAccountManager.getInstance(webActivity).
                    getAccountInfoForResult(true, webActivity,
                            new AccountInfoListener(), new String[0]);
        } else {
            webActivity.runOnUiThread(new BackgroundTask(this, callbackFunction, 4));
        }
    }

    @JavascriptInterface
    public boolean isCNAccount() {
        Logger.log("AccountJsInterface", "isCNAccount");

        AccountManagerHolder holder = AccountManagerHolder.getInstance();
        BBKAccountManager accountManager = holder.getAccountManager();
        // A holder with no account manager counts as not CN.
        if (accountManager == null) {
            return false;
        }

        int accountVersion = accountManager.getVersion();
        Logger.log("AccountJsInterface", "isCNAccount accountVersion = " + accountVersion);
        // Account versions below 5000 return true without checking the region. For example, 4999
        // gives true, while 5000 goes on to the region check.
        if (accountVersion < 5000) {
            return true;
        } else {
            String regionCode = accountManager.getAccountRegionCode();
            Logger.log("AccountJsInterface", "isCNAccount regionCode = " + regionCode);
            if (TextUtils.isEmpty(regionCode)) {
                return false;
            } else {
                // The match is exact and case-sensitive, so a region of "cn" gives false.
                return TextUtils.equals(regionCode, "CN") ? true : false;
            }
        }
    }
}
