// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the core web view's extension object.
package com.vivo.v5.interfaces.extension;

public interface IExtension {
    IExtensionWebView getWebViewEx();
}
