// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import android.net.Uri;

import java.util.Map;

public interface IWebResourceRequest {
    Uri getUrl();
    boolean isForMainFrame();
    boolean hasGesture();
    String getMethod();
    Map<String, String> getRequestHeaders();
}
