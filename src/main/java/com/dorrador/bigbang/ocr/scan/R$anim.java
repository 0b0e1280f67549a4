/*
 * Holds five int animation identifiers as static fields of a class with a private constructor, so
 * other classes cannot create instances.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$anim {
    public static int focus_anim_enter = 2130772022;
    public static int focus_anim_exit = 2130772023;
    public static int next_thumbnail_animation_place = 2130772038;
    public static int pic_num_scale_animation = 2130772088;
    public static int thumbnail_scale_animation = 2130772109;

    private R$anim() {
    }
}
