/*
 * Runs on the UI thread to pass a login flag to the page. With no callback name it calls the
 * page's onResume with the flag unquoted, e.g. javascript:onResume(1); with callback "cb" it loads
 * javascript:cb('1'). Load failures are logged, not thrown.
 */
package app.jsbridge;

import android.text.TextUtils;

import app.util3.CommonUtils2;
import vivo.util.VLog;

public class CallbackRunnable implements Runnable {
    private static final String TAG = "AccountJsInterface";

    public final AccountJsInterface owner;
    public final String callbackFunction;
    public final String loginState;

    public CallbackRunnable(AccountJsInterface owner, String callbackFunction, String loginState) {
        this.owner = owner;
        this.callbackFunction = callbackFunction;
        this.loginState = loginState;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(callbackFunction)) {
                CommonUtils2.loadWebUrl(owner.webView, "javascript:onResume(" + loginState + ")");
            } else {
                CommonUtils2.loadWebUrl(owner.webView, "javascript:"
                        + callbackFunction + "('" + loginState + "')");
            }
        } catch (Exception e) {
            VLog.i(TAG, "callback e " + e.getMessage());
        }
    }
}
