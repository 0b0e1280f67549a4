/*
 * Exposes account queries and login to page JavaScript through @JavascriptInterface methods,
 * answering by loading "javascript:callback('value')" URLs into the web view on the activity's UI
 * thread. getOpenId answers from AccountController's cached id or, when that is empty, asks the
 * account-info presenter and replies through an OpenIdCallback. gotoLogin installs
 * AccountController's listeners and starts login, and notifyLoginState later relays the result
 * through CallbackRunnable. isLogin and isCNAccount answer synchronously.
 */
package app.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.account.AccountActivityProxy;

import account.http.AccountHelper;
import account.http.AccountSdk;
import h.d.a.a.account.AccountInfoResultPresenter;
import h.d.a.a.account.AccountsUpdatePresenter;
import account.util.AccountUtils;
import account.util.SecuritySdk;
import app.util3.CommonUtils2;
import app.account.AccountController;
import app.device.identity.Logger;
import vivo.util.VLog;

public class AccountJsInterface {
    private static final String TAG = "AccountJsInterface";

    public Activity activity;
    public View webView;

    public AccountJsInterface(Activity activity, View webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Encodes the flag as "1" or "0". A destroyed SDK WebView gets nothing, and a paused one is
     * resumed along with its timers first so the injected script can run; other view types skip
     * these checks. Nothing is posted when webView is null.
     */
    public static void notifyLoginState(AccountJsInterface accountJs, boolean isLogin,
            String callbackFun) {
        String isLoginString = isLogin ? "1" : "0";

        if (null != accountJs.webView) {
            if (accountJs.webView instanceof WebView) {
                WebView vivoWebView = (WebView) accountJs.webView;
                if (vivoWebView.isDestroyed()) {
                    return;
                }
                if (vivoWebView.isPaused()) {
                    vivoWebView.onResume();
                    vivoWebView.resumeTimers();
                }
            }
            accountJs.activity.runOnUiThread(new CallbackRunnable(accountJs, callbackFun, isLoginString));
        }
    }

    /**
     * The cached id is read into a local before posting, so the page receives the value seen at
     * call time, and an empty callback name loads nothing. Example: callback "cb" with id "abc"
     * loads javascript:cb('abc').
     */
    @JavascriptInterface
    public void getOpenId(final String callbackFunction) {
        Logger.print(TAG, "getOpenId  callbackFunction = " + callbackFunction);
        String openId = AccountController.getInstance().openId;
        if (TextUtils.isEmpty(openId)) {
            // No cached open id: request the account info and answer from the callback.
            SecuritySdk.enableSecuritySdk = false;
            AccountSdk.getInstance(activity);
            ((AccountInfoResultPresenter) CommonUtils2.getAccountInfoResultPresenter()).updateAccountInfoForResult(
                    true, activity, true, new OpenIdCallback(this, callbackFunction));

            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(callbackFunction)) {
                    return;
                }

                try {
                    CommonUtils2.loadWebUrl(webView, "javascript:"
                            + callbackFunction + "('" + openId + "')");
                } catch (Exception e) {
                    VLog.i(TAG, "getOpenId e " + e.getMessage());
                }
            }
        });
    }

    /**
     * Registers accountListener and replaces AccountController's single loginListener before
     * starting login, so the state change from this login reaches this page's callback. The
     * listener is unregistered only after a successful login; a false result leaves it registered
     * for later updates.
     */
    @JavascriptInterface
    public void gotoLogin(String callBackFunc) {
        Logger.print(TAG, "gotoLogin callBackFunc = " + callBackFunc);
        AccountsUpdatePresenter.getInstance().registerListener(
                AccountController.getInstance().accountListener, true);
        AccountController.getInstance().loginListener = new AccountController.LoginListener() {
            @Override
            public void onLoginStateChange(boolean isLogin) {
                notifyLoginState(AccountJsInterface.this, isLogin, callBackFunc);
                if (isLogin) {
                    AccountsUpdatePresenter.getInstance().unregisterListener(
                            AccountController.getInstance().accountListener);
                }
            }
        };
        Activity activityproxy = new AccountActivityProxy(activity);
        AccountHelper.getInstance().login(activityproxy.getPackageName(), "mirafen_homepage", "1", activityproxy);
    }

    /**
     * Account apps below version code 5000 count as CN without a region lookup; otherwise the
     * region code must equal "CN" exactly. For example, 4999 gives true, 5000 with "CN" gives
     * true, and 5000 with an empty code gives false.
     */
    @JavascriptInterface
    public boolean isCNAccount() {
        Logger.print(TAG, "isCNAccount");

        if (AccountController.getInstance().accountSdk == null) {
            return false;
        }

        int accountVersion = AccountUtils.getAccountApkVersionCode();

        Logger.print(TAG, "isCNAccount accountVersion = " + accountVersion);

        if (accountVersion < 5000) {
            return true;
        }

        String regionCode = AccountHelper.getInstance().getRegionCode();
        Logger.print(TAG, "isCNAccount regionCode = " + regionCode);

        if (TextUtils.isEmpty(regionCode)) {
            return false;
        }
        return TextUtils.equals(regionCode, "CN");
    }

    /**
     * Returns false instead of calling the SDK when its handle is null.
     */
    @JavascriptInterface
    public boolean isLogin() {
        if (AccountController.getInstance().accountSdk == null) {
            return false;
        }
        boolean result = AccountController.getInstance().accountSdk.isLogin();
        Logger.print(TAG, "isLogin = " + result);
        return result;
    }
}
