/*
 * Opens a URL passed from page JavaScript in an external browser app by sending a VIEW intent from
 * the host activity.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.log2.Logger;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public final class BrowserJsInterface {

    public final BaseWebActivity activity;

    public BrowserJsInterface(BaseWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void gotoBrowser(String url) {
        Logger.log("BrowserJsInterface", "gotoBrowser URL = " + url);
        Activity hostActivity = activity;
        // A null or empty URL returns without starting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction("android.intent.action.VIEW");
        // Setting a package sends the intent only to that one browser app. If that app is not
        // installed, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.vivo.browser");

        hostActivity.startActivity(intent);
    }
}
