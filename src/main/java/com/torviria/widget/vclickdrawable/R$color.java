/*
 * Maps the names of this widget's color resources to integer ids, one static field per color. The
 * private constructor keeps the class from being instantiated, so it serves only as a holder of
 * these fields. The fields are not final, so any code can reassign them, and readers get whatever
 * value is current at the time.
 */
package com.torviria.widget.vclickdrawable;

public final class R$color {

    private R$color() {
    }

    /**
     * The ids below run consecutively, one per color resource name.
     */
    public static int torviria_vclickdrawable_background_rom13_5 = 2131100586;
    public static int torviria_vclickdrawable_background_rom15_0 = 2131100587;
    public static int torviria_vclickdrawable_background_vos5 = 2131100588;
    public static int torviria_vclickdrawable_background_vos6 = 2131100589;
    public static int torviria_vclickdrawable_card_bg_default_dark_rom15_0 = 2131100590;
    public static int torviria_vclickdrawable_card_bg_default_light_rom15_0 = 2131100591;
    public static int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0 = 2131100592;
    public static int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0 = 2131100593;
    public static int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0 = 2131100594;
    public static int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0 = 2131100595;
    public static int torviria_vclickdrawable_card_click_background = 2131100596;
    public static int torviria_vclickdrawable_card_click_background_global_theme = 2131100597;
    public static int torviria_vclickdrawable_card_default_background = 2131100598;
    public static int torviria_vclickdrawable_item_high_light_background_rom13_5 = 2131100599;
    public static int torviria_vclickdrawable_item_high_light_background_rom15_0 = 2131100600;
}
