// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary): the settings of the upgrade dialogs.
package com.vivo.upgradelibrary;

import com.vivo.upgradelibrary.common.interfaces.NightMode;

public class UpgradeModleBuilder {
    private static NightMode nightMode = NightMode.SYSTEM_AUTO_REVERSE_NIGHT_MODE;
    private static boolean supportBigFont = true;

    public static NightMode getNightMode() {
        return nightMode;
    }

    public UpgradeModleBuilder setNightMode(NightMode mode) {
        nightMode = mode;
        return this;
    }

    public UpgradeModleBuilder setIsSupportBigFont(boolean support) {
        supportBigFont = support;
        return this;
    }
}
