package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.device.identity.Logger;

/**
 * JS object that lets a page open links in the browser.
 */
public class BrowserJsInterface {
    public Activity activity;
    
    /**
     * Class constructor.
     * @param activity owner
     */
    public BrowserJsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads JS-specified URL in the vivo browser.
     * @param URL
     */
    @JavascriptInterface
    public void gotoBrowser(String URL) {
        Logger.print("BrowserJsInterface", "gotoBrowser URL = " + URL);
        if (activity == null) {
            return;
        } else if(TextUtils.isEmpty(URL)) {
        	return;        	
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(URL));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage("com.vivo.browser");
        activity.startActivity(intent);
    }
}
