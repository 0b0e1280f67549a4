/*
 * Chrome client for the vivo WebView. It logs console messages and custom-view events, refuses
 * geolocation, and mirrors page load progress onto the hosting activity's progress bar. Every
 * callback still defers to the base class.
 */
package webchrome;

import android.view.View;

import app.hybrid.AppGlobals;
import app.scroll.ToolbarController;
import app.log2.Logger;

import com.vivo.v5.webkit.ConsoleMessage;
import com.vivo.v5.webkit.GeolocationPermissions;
import com.vivo.v5.webkit.WebChromeClient;
import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import com.vivo.webviewsdk.ui.webview.WebProgressBar;

/**
 * WebView 的辅助处理类
 */
public final class BaseWebChromeClient extends WebChromeClient {
    /**
     * Owner whose target is cast to BaseWebActivity in onProgressChanged; while null, progress is
     * not shown.
     */
    public ToolbarController host;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.debug("BaseWebChromeClient", "consoleMessage " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Answers the prompt by denying access (second argument false) without remembering the
        // choice (third false), before the base handler runs.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        Logger.debug("BaseWebChromeClient", "onGeolocationPermissionsShowPrompt: callback origin = " + origin);
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        Logger.debug("BaseWebChromeClient", "onHideCustomView");
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        ToolbarController host = this.host;
        if (host != null && !AppGlobals.instance.initialized) {
            // 进度变化时才刷新进度条
            BaseWebActivity activity = (BaseWebActivity) host.target;
            WebProgressBar bar = activity.progressBar;
            // loadState holds the last progress drawn, so repeated callbacks with the same value
            // skip setProgress; for example, 40, 40, 70 updates the bar twice.
            if (bar != null && activity.loadState != newProgress) {
                activity.loadState = newProgress;
                bar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        Logger.debug("BaseWebChromeClient", "onShowCustomView");
    }
}
