package webview.compat.settings;

import com.vivo.v5.interfaces.IDownloadListener;

/**
 * The platform's download callback handed on to an IDownloadListener; the system web view knows no
 * file name, path, referrer or extras, so those are null.
 */
public final class DownloadListenerAdapter implements android.webkit.DownloadListener {
    private final IDownloadListener listener;

    public DownloadListenerAdapter(IDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        if (listener != null) {
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength, null, null, null,
                    null);
        }
    }
}
