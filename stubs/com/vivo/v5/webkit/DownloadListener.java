// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.DownloadListener, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
