// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.interfaces;

import android.os.Bundle;
import com.vivo.v5.webkit.DownloadListener;

public interface IDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, String filename, String path, String hreferrer, Bundle extras);
}
