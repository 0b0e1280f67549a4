/*
 * Holds the int ids of the dimension resources used by the sheet widget, one public static field
 * per id. The actual sizes live in the resources these ids name, not in this class, so the numbers
 * inside some field names are only part of the names. Like the other id holders here, the fields
 * are not final and could be reassigned at run time.
 */
package com.torviria.widget.sheet;

public final class R$dimen {
    /**
     * These two ids have no torviria_sheet_ prefix, unlike the rest of this class.
     */
    public static int design_bottom_sheet_peek_height_min = 2131165335;
    public static int mtrl_min_touch_target_size = 2131166020;
    /**
     * From here on each id carries the torviria_sheet_ prefix and a suffix such as rom14_0,
     * rom15_0, rom16_0, fos14_0 or fos15_0. Variants that differ only in the suffix name separate
     * resources, and this class does not choose between them.
     */
    public static int torviria_sheet_button_center_des_margin_top_rom16_0 = 2131166544;
    public static int torviria_sheet_button_center_des_rom15_0 = 2131166545;
    public static int torviria_sheet_button_center_title_margin_start_rom15_0 = 2131166546;
    public static int torviria_sheet_button_center_title_rom15_0 = 2131166547;
    public static int torviria_sheet_button_close_margin_start_rom15_0 = 2131166548;
    public static int torviria_sheet_button_height_rom16_0 = 2131166549;
    public static int torviria_sheet_button_maxwidth_rom14_0 = 2131166550;
    public static int torviria_sheet_button_top_rom14_0 = 2131166551;
    public static int torviria_sheet_center_close_icon_left_rom16_0 = 2131166552;
    public static int torviria_sheet_center_icon_left_rom16_0 = 2131166553;
    /**
     * The corner radius ids run from leve0 to leve3, with fos15_0 variants only for leve0 and
     * leve1.
     */
    public static int torviria_sheet_corner_radius_leve0 = 2131166554;
    public static int torviria_sheet_corner_radius_leve0_fos15_0 = 2131166555;
    public static int torviria_sheet_corner_radius_leve1 = 2131166556;
    public static int torviria_sheet_corner_radius_leve1_fos15_0 = 2131166557;
    public static int torviria_sheet_corner_radius_leve2 = 2131166558;
    public static int torviria_sheet_corner_radius_leve3 = 2131166559;
    public static int torviria_sheet_handle_bar_height_rom14_0 = 2131166560;
    public static int torviria_sheet_handle_bar_margin_rom14_0 = 2131166561;
    public static int torviria_sheet_handle_bar_width_rom14_0 = 2131166562;
    public static int torviria_sheet_hotspot_height_rom14_0 = 2131166563;
    public static int torviria_sheet_hotspot_width_rom14_0 = 2131166564;
    public static int torviria_sheet_image_height_rom14_0 = 2131166565;
    public static int torviria_sheet_image_width_rom14_0 = 2131166566;
    public static int torviria_sheet_margin_top_rom14_0 = 2131166567;
    /**
     * Nine max width ids follow, split by suffix and by a pad or oversea part in the name; this
     * class only lists them and does not pick one.
     */
    public static int torviria_sheet_max_width_fos14_0 = 2131166568;
    public static int torviria_sheet_max_width_fos15_0 = 2131166569;
    public static int torviria_sheet_max_width_oversea_vos = 2131166570;
    public static int torviria_sheet_max_width_pad_fos15_0 = 2131166571;
    public static int torviria_sheet_max_width_pad_rom14_0 = 2131166572;
    public static int torviria_sheet_max_width_pad_vos = 2131166573;
    public static int torviria_sheet_max_width_rom14_0 = 2131166574;
    public static int torviria_sheet_max_width_rom16_0 = 2131166575;
    public static int torviria_sheet_max_width_vos = 2131166576;
    public static int torviria_sheet_min_height_rom14_0 = 2131166577;
    public static int torviria_sheet_title_des_margin_top_rom16_0 = 2131166578;
    public static int torviria_sheet_title_des_top_rom16_0 = 2131166579;
    public static int torviria_sheet_title_height_rom14_0 = 2131166580;
    public static int torviria_sheet_title_imagebutton_start_rom14_0 = 2131166581;
    /**
     * The numbers in these title margin names, such as 12 or 63, belong to the names only; the
     * size each id stands for is defined in its resource.
     */
    public static int torviria_sheet_title_margin_12_rom14_0 = 2131166582;
    public static int torviria_sheet_title_margin_13_rom14_0 = 2131166583;
    public static int torviria_sheet_title_margin_17_rom14_0 = 2131166584;
    public static int torviria_sheet_title_margin_3_rom14_0 = 2131166585;
    public static int torviria_sheet_title_margin_4_rom14_0 = 2131166586;
    public static int torviria_sheet_title_margin_5_rom14_0 = 2131166587;
    public static int torviria_sheet_title_margin_63_rom14_0 = 2131166588;
    public static int torviria_sheet_title_margin_6_rom14_0 = 2131166589;
    public static int torviria_sheet_title_margin_8_rom14_0 = 2131166590;
    public static int torviria_sheet_title_margin_end_rom14_0 = 2131166591;
    public static int torviria_sheet_title_margin_start_rom14_0 = 2131166592;
    public static int torviria_sheet_title_margin_top_rom14_0 = 2131166593;
    public static int torviria_sheet_title_minheight_rom16_0 = 2131166594;

    /**
     * Private so the holder cannot be instantiated.
     */
    private R$dimen() {
    }
}
