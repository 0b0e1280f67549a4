/*
 * Forwards new-picture events from the core to the app's PictureListener. The core's IWebView
 * argument is replaced by the proxy's app-facing WebView, so the app sees the view it registered
 * on.
 */
package webview.proxy;

import android.graphics.Picture;

import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.webkit.WebView;

public final class PictureListenerAdapter implements IWebView.PictureListener {
    public final WebViewProxy proxy;
    public final WebView.PictureListener listener;

    public PictureListenerAdapter(WebViewProxy proxy, WebView.PictureListener listener) {
        this.proxy = proxy;
        this.listener = listener;
    }

    @Override
    public final void onNewPicture(IWebView webv, Picture picture) {
        if (listener != null) {
            listener.onNewPicture(proxy.webView, picture);
        }
    }

}
