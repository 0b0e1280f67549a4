/*
 * Holds int layout identifiers in a class with a private constructor; fields follow name order and
 * the values rise with it, from activity_easy_crop at 2131492913 to specification_layout at
 * 2131493537.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$layout {
    public static int activity_easy_crop = 2131492913;
    public static int activity_easy_shoot = 2131492915;
    public static int activity_interview_shoot = 2131492929;
    public static int activity_scan_main = 2131492958;
    public static int activity_specification = 2131492965;
    public static int card_scan_text_tips = 2131492990;
    /**
     * easy_shoot_horizontal_view and interview_shoot_horizontal_view have their own ids,
     * 2131493107 and 2131493216, as do activity_easy_shoot and activity_interview_shoot.
     */
    public static int easy_shoot_horizontal_view = 2131493107;
    public static int fragment_specification = 2131493138;
    public static int include_repair_old_photo_main_bottom = 2131493196;
    public static int include_scan_top = 2131493197;
    public static int interview_shoot_horizontal_view = 2131493216;
    public static int item_cards_select = 2131493226;
    public static int item_carema_pixel_select = 2131493227;
    public static int item_flashlight_select = 2131493255;
    public static int item_specification = 2131493309;
    public static int item_specification_expand = 2131493310;
    public static int item_text = 2131493317;
    public static int layout_certificate_guide = 2131493326;
    public static int layout_common_guide = 2131493327;
    public static int layout_hollo_card_view_2 = 2131493331;
    public static int pop_notice_layout = 2131493508;
    public static int popup_flashlight_select = 2131493509;
    /**
     * References must use poup_ as written; popup_flashlight_select sorts before it because p
     * precedes u.
     */
    public static int poup_scanner_config = 2131493511;
    public static int select_photo_mode_pop_notice = 2131493527;
    public static int single_photo_mode_notice_layout = 2131493535;
    public static int specification_layout = 2131493537;

    private R$layout() {
    }
}
