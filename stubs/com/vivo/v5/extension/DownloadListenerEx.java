// Stand-in for the vivo V5 web kernel SDK (no registry serves it): a download listener with the file name, path, referrer and extras the core knows.
package com.vivo.v5.extension;

import android.os.Bundle;

public interface DownloadListenerEx {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,
            String filename, String path, String hreferrer, Bundle extras);
}
