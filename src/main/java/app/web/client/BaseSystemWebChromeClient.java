/*
 * Subclasses the platform WebChromeClient; each override calls super and adds logging or a hook.
 * The owner sets progressListener, which receives every progress value before the default handling
 * runs. The geolocation decision depends on the origin passing the shared domain allow-list.
 */
package app.web.client;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.device.identity.Logger;
import app.util3.CommonUtils2;

/**
 * Logs chrome events of the system WebView, grants geolocation prompts of allowed domains and forwards load progress.
 */
public class BaseSystemWebChromeClient extends WebChromeClient {
    private static final String TAG = "BaseSystemWebChromeClient";
    public ProgressListener progressListener;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.print(TAG, "consoleMessage " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        // The callback is answered before super. A null or non-allowed origin is denied, and
        // retain false means the decision is not remembered, so the prompt repeats on the next
        // request.
        callback.invoke(s, s != null && CommonUtils2.isAllowedDomain(s), false);
        super.onGeolocationPermissionsShowPrompt(s, callback);
        Logger.print(TAG, "onGeolocationPermissionsShowPrompt: callback origin = " + s);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Logger.print(TAG, "onHideCustomView");
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (progressListener != null) {
            // Progress is the platform's 0 to 100 value.
            progressListener.onProgress(i);
        }
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        Logger.print(TAG, "onShowCustomView");
    }
}
