/*
 * Hands find-in-page results from the core unchanged to the app's WebView.FindListener, which the
 * proxy's setFindListener registers.
 */
package webview.proxy;

import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.webkit.WebView;

public final class FindListenerAdapter implements IWebView.FindListener {
    public final WebView.FindListener listener;

    public FindListenerAdapter(WebViewProxy proxy, WebView.FindListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
            boolean isDoneCounting) {
        this.listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }
}
