// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary): the flags of one upgrade query.
package com.vivo.upgradelibrary;

public class UpgradeConfigure {
    private final int flag;

    private UpgradeConfigure(int flag) {
        this.flag = flag;
    }

    public static UpgradeConfigure getConfigure(int flag) {
        return new UpgradeConfigure(flag);
    }
}
