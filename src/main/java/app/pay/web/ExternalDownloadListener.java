/*
 * Hands every WebView download to another app by starting a VIEW intent for the download URL in a
 * new task; the user agent, disposition, MIME type and length are ignored.
 */
package app.pay.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ExternalDownloadListener implements DownloadListener {
    public final Activity activity;

    public ExternalDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Any failure, such as a malformed URL or no app able to view it, is swallowed, so the
        // page is left as it was.
        try {
            Uri parse = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
