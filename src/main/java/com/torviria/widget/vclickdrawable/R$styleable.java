/*
 * Lists the ColorDrawable attribute ids and click_color's index, left at 0, into that array.
 */
package com.torviria.widget.vclickdrawable;

public final class R$styleable {

    private R$styleable() {
    }

    public static int[] ColorDrawable = {2130968859};
    public static int ColorDrawable_click_color;
}
