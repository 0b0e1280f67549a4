// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.SslErrorHandler, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

public class SslErrorHandler {
    public void proceed() {
    }

    public void cancel() {
    }
}
