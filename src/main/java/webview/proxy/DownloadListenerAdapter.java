/*
 * Adapts the app's DownloadListener to the core IDownloadListener that the proxy's
 * setDownloadListener installs.
 */
package webview.proxy;

import android.os.Bundle;

import com.vivo.v5.interfaces.IDownloadListener;
import com.vivo.v5.webkit.DownloadListener;

public final class DownloadListenerAdapter implements IDownloadListener {
    public final DownloadListener listener;

    public DownloadListenerAdapter(WebViewProxy proxy, DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength, String filename, String path, String hreferrer,
            Bundle extras) {
        if (this.listener != null) {
            // Only the five standard download arguments reach the app listener. The file name,
            // path, referrer and extras supplied by the core are not passed on.
            this.listener.onDownloadStart(url, userAgent, contentDisposition, mimetype,
                    contentLength);
        }
    }
}
