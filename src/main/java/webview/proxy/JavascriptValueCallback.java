/*
 * Bridges the platform ValueCallback that the core calls with an evaluateJavascript result to the
 * app's ValueCallback type. The result string passes unchanged, and it is discarded when no app
 * callback was given.
 */
package webview.proxy;

import android.webkit.ValueCallback;

public final class JavascriptValueCallback implements ValueCallback<String> {
    public final com.vivo.v5.webkit.ValueCallback<String> callback;

    public JavascriptValueCallback(WebViewProxy proxy,
            com.vivo.v5.webkit.ValueCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (callback != null) {
            callback.onReceiveValue(value);
        }
    }
}
