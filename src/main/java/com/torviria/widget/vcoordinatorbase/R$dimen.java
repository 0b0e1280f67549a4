/*
 * Holds integer ids for two dimension resources of this package, as static fields.
 */
package com.torviria.widget.vcoordinatorbase;

public final class R$dimen {

    private R$dimen() {
    }

    public static int torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0 = 2131166146;
    public static int torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0 = 2131166147;
}
