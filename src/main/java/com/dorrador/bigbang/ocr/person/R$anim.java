/*
 * Holds the int resource ID for one animation resource, read by name.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$anim {
    public static int alpha_slide_finish = 2130771983;

    private R$anim() {
    }
}
