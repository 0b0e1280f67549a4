/*
 * Holds the integer resource id of the click_color attribute.
 */
package com.torviria.widget.vclickdrawable;

public final class R$attr {
    private R$attr() {
    }

    public static int click_color = 2130968859;
}
