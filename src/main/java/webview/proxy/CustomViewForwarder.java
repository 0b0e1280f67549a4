/*
 * Relays a full-screen custom view from the extension layer to the app's WebChromeClient held on
 * the proxy. The extension's hide callback is wrapped in the WebChromeClient callback type, so
 * when the app hides the view, the call is reported back to the extension.
 */
package webview.proxy;

import android.view.View;

import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.webkit.WebChromeClient;

public final class CustomViewForwarder extends ExtensionClient {
    public final WebViewProxy proxy;

    public CustomViewForwarder(WebViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation,
            final CustomViewCallback customViewCallback) {

        if (proxy.webChromeClient != null) {
            // Only a non-null view with no parent yet is forwarded. A null view, or one already
            // attached elsewhere, never reaches the client.
            if (view != null && view.getParent() == null) {
                final WebChromeClient.CustomViewCallback wrapper =
                        new WebChromeClient.CustomViewCallback() {
                            @Override
                            public final void onCustomViewHidden() {
                                CustomViewCallback cb = customViewCallback;
                                if (cb != null) {
                                    cb.onCustomViewHidden();
                                }
                            }
                        };
                proxy.webChromeClient.onShowCustomView(view, wrapper);
            }
        }
    }
}
