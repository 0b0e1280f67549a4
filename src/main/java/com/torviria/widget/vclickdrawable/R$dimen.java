/*
 * Holds integer ids of the widget's two dimension resources, as static fields.
 */
package com.torviria.widget.vclickdrawable;

public final class R$dimen {

    private R$dimen() {
    }

    public static int torviria_vclickdrawable_bluetooth_radius = 2131166642;
    public static int torviria_vclickdrawable_radius = 2131166643;
}
