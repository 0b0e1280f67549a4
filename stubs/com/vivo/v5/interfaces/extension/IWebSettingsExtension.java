// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the settings extension of the V5 core; the system path answers through a proxy.
package com.vivo.v5.interfaces.extension;

import com.vivo.v5.common.compat.annotation.WebAccess;

public interface IWebSettingsExtension {
    @WebAccess
    int getPageThemeType();

    @WebAccess
    void setPageThemeType(int type);

    @WebAccess
    void setBlockAdvertiseEnable(boolean enable);
}
