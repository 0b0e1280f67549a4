/*
 * Chrome client for the imported WebView. Each custom-view show or hide callback only checks that
 * the callback field inherited from BaseChromeClient is set, and throws NullPointerException when
 * it is null.
 */
package app.webview.client;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebChromeClient;

import com.tencent.smtt.sdk.WebView;

import java.util.Objects;

public class ChromeClientWrapper extends BaseChromeClient {

    public ChromeClientWrapper(WebView webView, UserAgent useragent) {
        super(webView, useragent);
    }

    @Override
    @TargetApi(7)
    public void onHideCustomView() {
        Objects.requireNonNull(callback);
    }

    @Override
    @Deprecated
    @TargetApi(14)
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // this.callback names the inherited field, not the parameter of the same name.
        Objects.requireNonNull(this.callback);
    }

    @Override
    @TargetApi(7)
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Objects.requireNonNull(this.callback);
    }
}
