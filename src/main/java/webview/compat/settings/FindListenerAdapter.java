package webview.compat.settings;

import android.webkit.WebView;

import com.vivo.v5.interfaces.IWebView;

/**
 * The platform's find-in-page results handed on to an IWebView.FindListener.
 */
public final class FindListenerAdapter implements WebView.FindListener {
    private final IWebView.FindListener listener;

    public FindListenerAdapter(IWebView.FindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (listener != null) {
            listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
        }
    }
}
