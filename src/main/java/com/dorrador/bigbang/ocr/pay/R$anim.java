/*
 * Holds one Android animation resource id in a class that cannot be instantiated.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$anim {
    public static int alpha_check_box_anim = 0x7f01000c;
    private R$anim() {}
}
