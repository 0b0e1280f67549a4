// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the core web view's extension object.
package com.vivo.v5.interfaces.extension;

import com.vivo.v5.common.compat.annotation.WebAccess;

public interface IExtension {
    @WebAccess
    IExtensionWebView getWebViewEx();
}
