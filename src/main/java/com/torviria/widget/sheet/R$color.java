/*
 * Holds the int ids of the sheet widget's color resources, and VBottomSheet reads the shadow color
 * id from this set when it inflates its container. Every field is public, static and not final, so
 * any code that can reach the class may reassign an id at run time.
 */
package com.torviria.widget.sheet;

public final class R$color {
    public static int torviria_pad_sheet_close_icon_color_rom15_0 = 2131100535;
    public static int torviria_sheet_close_icon_color_rom14_0 = 2131100569;
    public static int torviria_sheet_close_icon_color_rom15_0 = 2131100570;
    public static int torviria_sheet_divider_color_rom15_0 = 2131100571;
    public static int torviria_sheet_handle_bar_color_rom14_0 = 2131100572;
    public static int torviria_sheet_handle_bar_color_rom15_0 = 2131100573;
    public static int torviria_sheet_layout_card_color_rom14_0 = 2131100574;
    public static int torviria_sheet_layout_color_rom14_0 = 2131100575;
    public static int torviria_sheet_shadow_color_rom14_0 = 2131100576;
    public static int torviria_sheet_text_center_title_color_rom14_0 = 2131100577;
    public static int torviria_sheet_text_description_color_rom14_0 = 2131100578;
    public static int torviria_sheet_text_description_color_rom15_0 = 2131100579;
    public static int torviria_sheet_text_description_talkback_color_rom15_0 = 2131100580;
    public static int torviria_sheet_text_title_color_rom14_0 = 2131100581;
    public static int torviria_sheet_text_title_color_rom15_0 = 2131100582;
    public static int torviria_sheet_text_title_color_rom16_0 = 2131100583;

    /**
     * The private constructor stops the class from being instantiated, since it only carries
     * static ids.
     */
    private R$color() {
    }
}
