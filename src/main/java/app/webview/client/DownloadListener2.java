/*
 * Callback that receives a download's URL, user agent, content disposition, MIME type and content
 * length.
 */
package app.webview.client;

public interface DownloadListener2 {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
