// Stand-in for vivo's ROM theme-icon service (com.vivo.framework.themeicon.ThemeIconManager), present only on vivo
// ROMs: answers no system colour, wheel or fillet, and never reports a change.
package com.vivo.framework.themeicon;

import vivo.app.themeicon.SystemColorListener;
import vivo.app.themeicon.SystemColorWheelListener;
import vivo.app.themeicon.SystemFilletListener;

public class ThemeIconManager {
    private static final ThemeIconManager INSTANCE = new ThemeIconManager();

    public static ThemeIconManager getInstance() {
        return INSTANCE;
    }

    public int getSystemColorMode() {
        return 0;
    }

    public int[] getSystemColorWheelIntArray() {
        return null;
    }

    public int getSystemPrimaryColor() {
        return 0;
    }

    public int getSystemSecondaryColor() {
        return 0;
    }

    public int getSystemFilletLevel() {
        return 0;
    }

    public int getSystemFillet() {
        return 0;
    }

    public void registerSystemColorWheelChangeListener(SystemColorWheelListener listener) {
    }

    public void registerSystemColorChangeListener(SystemColorListener listener) {
    }

    public void registerSystemFilletChangeListener(SystemFilletListener listener) {
    }
}
