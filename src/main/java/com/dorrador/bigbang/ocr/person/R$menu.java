/*
 * Holds the int resource ID of one menu resource, used when inflating that menu.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$menu {
    public static int activity_main_drawer = 2131558400;

    private R$menu() {
    }
}
