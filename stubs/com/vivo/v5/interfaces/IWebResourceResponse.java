// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import java.io.InputStream;

public interface IWebResourceResponse {
    InputStream getData();
    String getEncoding();
    String getMimeType();
    void setData(InputStream data);
    void setEncoding(String encoding);
    void setMimeType(String mimeType);
}
