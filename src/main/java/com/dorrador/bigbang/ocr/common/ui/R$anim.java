/*
 * Publishes the integer resource ids of eight animation resources as static fields, ready for
 * calls such as AnimationUtils.loadAnimation or Activity.overridePendingTransition.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$anim {
    public static int dialog_enter = 2130772018;

    public static int dialog_enter_center = 2130772019;

    public static int dialog_exit = 2130772020;

    public static int dialog_exit_alpha = 2130772021;

    public static int translate_center_to_left = 2130772110;

    public static int translate_center_to_right = 2130772111;

    public static int translate_left_to_center = 2130772112;

    public static int translate_right_to_center = 2130772113;

    /**
     * Private constructor blocks instantiation; the class only groups static ids.
     */
    private R$anim() {
    }
}
