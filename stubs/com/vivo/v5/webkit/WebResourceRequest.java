// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.WebResourceRequest, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
