/*
 * Holds integer ids for two view id resources of this package, as static fields.
 */
package com.torviria.widget.vcoordinatorbase;

public final class R$id {

    private R$id() {
    }

    public static int torviria_vcoordinatorbase_tag_menuitemview_rom16_0 = 2131297933;
    public static int torviria_vcoordinatorbase_tag_vtoolbar_rom16_0 = 2131297934;
}
