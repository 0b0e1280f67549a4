/*
 * Chrome client with two behaviours fixed by the constructor. Mode 0 wraps a WebPageView:
 * JavaScript prompts are swallowed and can schedule an update on the UI thread, page titles go to
 * the session's title bar, and load progress shows, updates or hides the page's bar. Mode 1, from
 * the no-argument constructor, logs console and custom-view events, denies geolocation, and
 * forwards progress to a host activity reached through a ScrollViewWrapper target. Mode-0 handlers
 * that touch the PayWebSession lock it first.
 */
package app.pay.web;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.scroll.ScrollViewWrapper;
import app.log2.Logger;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import com.vivo.webviewsdk.ui.webview.WebProgressBar;
import app.update.PendingUpdate;
import websdk.WebSdkState;

public final class BaseWebChromeClient extends WebChromeClient {
    /**
     * 0 when built around a WebPageView, 1 from the no-argument constructor; any other value would
     * take the default branches.
     */
    public final int mode;
    /**
     * WebPageView in mode 0; in mode 1 it is read as a ScrollViewWrapper and stays null unless
     * assigned after construction.
     */
    public Object target;

    public BaseWebChromeClient() {
        this.mode = 1;
    }

    public BaseWebChromeClient(WebPageView webPageView) {
        this.mode = 0;
        this.target = webPageView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 1:
                Logger.log("BaseSystemWebChromeClient", "consoleMessage " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        switch (this.mode) {
            case 1:
                // Denies geolocation for the origin and asks the WebView not to retain that
                // answer, before the base call runs.
                callback.invoke(str, false, false);
                super.onGeolocationPermissionsShowPrompt(str, callback);
                Logger.log("BaseSystemWebChromeClient", "onGeolocationPermissionsShowPrompt: callback origin = " + str);
                return;
            default:
                super.onGeolocationPermissionsShowPrompt(str, callback);
                return;
        }
    }

    @Override
    public void onHideCustomView() {
        switch (this.mode) {
            case 1:
                super.onHideCustomView();
                Logger.log("BaseSystemWebChromeClient", "onHideCustomView");
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String message, String defaultValue, JsPromptResult jsPromptResult) {
        switch (this.mode) {
            case 0:
                PayWebSession session = (PayWebSession) ((WebPageView) this.target).session;
                synchronized (session) {
                    // Only a message that starts with <head> and contains sdk_result_code:
                    // schedules PendingUpdate (mode 1) on the activity's UI thread; any other
                    // prompt text schedules nothing.
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        PendingUpdate pendingUpdate = new PendingUpdate(session, 1);
                        session.activity.runOnUiThread(pendingUpdate);
                    }
                    // Every prompt is cancelled and true is returned, so the WebView shows no
                    // prompt dialog whether or not an update was scheduled.
                    jsPromptResult.cancel();
                }
                return true;
            default:
                return super.onJsPrompt(webView, str, message, defaultValue, jsPromptResult);
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                WebPageView webPageView = (WebPageView) this.target;
                // flags.second turns the bar on; when it is false the bar is set to GONE and takes
                // no layout space.
                if (webPageView.flags.second) {
                    // Above 90 the bar is hidden but keeps its space; for example 95 hides it, and
                    // a later 60 makes it visible again and sets its progress to 60.
                    if (i > 90) {
                        webPageView.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    }
                    if (webPageView.progressBar.getVisibility() == View.INVISIBLE) {
                        webPageView.progressBar.setVisibility(View.VISIBLE);
                    }
                    webPageView.progressBar.setProgress(i);
                    return;
                }
                webPageView.progressBar.setVisibility(View.GONE);
                return;
            default:
                ScrollViewWrapper wrapper = (ScrollViewWrapper) this.target;
                // In mode 1 target is null unless assigned, so the null check skips straight to
                // the base call.
                if (wrapper != null) {
                    // While the shared SDK state marks progress as hidden, nothing is forwarded,
                    // but the base call still runs.
                    if (!WebSdkState.current.progressHidden) {
                        BaseWebActivity activity = (BaseWebActivity) wrapper.host;
                        WebProgressBar bar = activity.W;
                        // The bar is updated only when it exists and the value differs from the
                        // one last stored on the activity, which is then replaced; repeating 40
                        // twice updates it once.
                        if (bar != null && activity.f0 != i) {
                            activity.f0 = i;
                            bar.a(i);
                        }
                    }
                }
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                WebPageView webPageView = (WebPageView) this.target;
                PayWebSession session = (PayWebSession) webPageView.session;
                synchronized (session) {
                    // Titles starting with http are ignored, as are titles the current URL ends
                    // with, such as pay.html for a URL ending in /pay.html; any other title
                    // replaces the title bar text.
                    if (!str.startsWith("http")) {
                        if (!webPageView.getUrl().endsWith(str)) {
                            session.titleBar.getTitle().setText(str);
                        }
                    }
                }
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        switch (this.mode) {
            case 1:
                super.onShowCustomView(view, customViewCallback);
                Logger.log("BaseSystemWebChromeClient", "onShowCustomView");
                return;
            default:
                super.onShowCustomView(view, customViewCallback);
                return;
        }
    }
}
