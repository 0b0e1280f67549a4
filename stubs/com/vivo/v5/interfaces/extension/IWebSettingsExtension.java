// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the settings extension of the V5 core; the system path answers through a proxy.
package com.vivo.v5.interfaces.extension;

public interface IWebSettingsExtension {
    int getPageThemeType();

    void setPageThemeType(int type);

    void setBlockAdvertiseEnable(boolean enable);
}
