// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the extension object a V5 web view offers the app.
package com.vivo.v5.compat.extension;

import com.vivo.v5.common.compat.annotation.WebAccess;

public interface IExtensionUser {
    @WebAccess
    IExtensionWebViewUser getWebViewEx();
}
