/*
 * Parses the account JSON, takes its "openid" value and passes it to the page callback held by the
 * OpenIdCallback.
 */
package app.jsbridge;

import android.text.TextUtils;

import org.json.JSONObject;

import app.util3.CommonUtils2;
import vivo.util.VLog;

public class OpenIdRunnable implements Runnable {
    private static final String TAG = "AccountJsInterface";

    public final OpenIdCallback callback;
    public final String json;

    public OpenIdRunnable(OpenIdCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Parsing comes before the empty-name check, so bad JSON or a missing "openid" key is
            // logged even when no callback would run.
            JSONObject jsonObj = new JSONObject(this.json);
            String openId = jsonObj.getString("openid");

            if (TextUtils.isEmpty(this.callback.callbackFunction)) {
                return;
            }

            CommonUtils2.loadWebUrl(this.callback.owner.webView, "javascript:"
                    + this.callback.callbackFunction + "('" + openId + "')");
        } catch (Exception e) {
            VLog.i(TAG, "empty cache getOpenId e " + e.getMessage());
        }
    }
}
