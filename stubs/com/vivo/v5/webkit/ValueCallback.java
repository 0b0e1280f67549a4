// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.ValueCallback, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
