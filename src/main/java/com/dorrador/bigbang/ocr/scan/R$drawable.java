/*
 * Holds int identifiers for drawables as public static fields of a holder class that cannot be
 * instantiated. Fields are listed in name order, and their values rise strictly from top to
 * bottom, from a4_photo_notice_arrow at 2131230909 to word_transform at 2131232835. The fields are
 * not final, so each reference reads the field at run time, and an assignment to one changes what
 * every later reader gets.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$drawable {
    public static int a4_photo_notice_arrow = 2131230909;
    /**
     * Names that differ only by a suffix still hold distinct values, here 2131231024 for
     * bank_card_demo and 2131231025 for bank_card_demo_frame.
     */
    public static int bank_card_demo = 2131231024;
    public static int bank_card_demo_frame = 2131231025;
    public static int bg_card_guide_r16 = 2131231060;
    public static int bg_card_guide_top_r16 = 2131231061;
    public static int bg_card_guide_whit = 2131231062;
    public static int bg_card_menu_line = 2131231063;
    public static int bg_card_step = 2131231064;
    public static int bg_card_type_tips = 2131231065;
    public static int bg_guide_card_1_top_r16 = 2131231104;
    public static int bg_guide_oral_top_r16 = 2131231105;
    public static int bg_guide_translate_top_r16 = 2131231106;
    public static int bg_id_photo_guide = 2131231113;
    public static int bg_preview_annular = 2131231151;
    public static int bg_round_blue = 2131231173;
    public static int bg_shoot_tips = 2131231197;
    public static int bg_specification_gray_r8 = 2131231200;
    public static int bg_specification_white_r8 = 2131231201;
    public static int bg_start_repair_old_photo = 2131231202;
    public static int bg_toast_tips = 2131231224;
    public static int btn_camera_selector = 2131231248;
    public static int btn_round_blue = 2131231260;
    public static int camera_hd_popup_shape = 2131231268;
    public static int card_menu_selector = 2131231279;
    /**
     * The four circle_ fields, 2131231293, 2131231294, 2131231296 and 2131231300, rise but are not
     * evenly spaced, so no value can be computed from a neighbour.
     */
    public static int circle_blue = 2131231293;
    public static int circle_gray = 2131231294;
    public static int circle_red = 2131231296;
    public static int circle_white = 2131231300;
    public static int draw_card_guide_line = 2131231394;
    /**
     * The ic_a4_ group pairs a card variant with a _demo variant, for example ic_a4_multi_card at
     * 2131231532 and ic_a4_multi_card_demo at 2131231533.
     */
    public static int ic_a4_many_card = 2131231531;
    public static int ic_a4_multi_card = 2131231532;
    public static int ic_a4_multi_card_demo = 2131231533;
    public static int ic_a4_single_card = 2131231534;
    public static int ic_a4_single_card_demo = 2131231535;
    public static int ic_arrow_back_white_24dp = 2131231543;
    public static int ic_bank_card = 2131231553;
    public static int ic_bank_card_front_guide = 2131231554;
    public static int ic_bank_card_front_tips = 2131231555;
    public static int ic_bank_card_guide = 2131231556;
    /**
     * Select and unselect variants are separate fields, 2131231557 and 2131231558 here; the id
     * card pair below follows the same pattern.
     */
    public static int ic_bank_card_select = 2131231557;
    public static int ic_bank_card_unselect = 2131231558;
    public static int ic_business_card = 2131231563;
    public static int ic_business_demo = 2131231564;
    public static int ic_counter_default = 2131231615;
    public static int ic_counter_selected = 2131231616;
    public static int ic_counter_selected_3 = 2131231617;
    public static int ic_driving_licence = 2131231639;
    public static int ic_driving_licence_demo = 2131231640;
    /**
     * The three flashlight icons named auto, off and on sit at 2131231669 to 2131231671; this
     * class holds no mapping from a state to one of them, so code must name the field directly.
     */
    public static int ic_flashlight_auto_white = 2131231669;
    public static int ic_flashlight_off_white = 2131231670;
    public static int ic_flashlight_on_white = 2131231671;
    public static int ic_focus_camera = 2131231672;
    /**
     * These ic_grid_black fields differ from svg_grid_black_off and svg_grid_black_on further
     * down; the prefixes select distinct identifiers, not aliases.
     */
    public static int ic_grid_black = 2131231679;
    public static int ic_grid_black_off = 2131231680;
    public static int ic_grid_black_on = 2131231681;
    public static int ic_guid_id_photo = 2131231682;
    public static int ic_guide_business = 2131231683;
    public static int ic_guide_driving_licence = 2131231684;
    /**
     * ic_guide_driving_licence1 comes right after ic_guide_driving_licence, because a name that is
     * a prefix of another sorts first.
     */
    public static int ic_guide_driving_licence1 = 2131231685;
    public static int ic_guide_household = 2131231686;
    public static int ic_guide_household_multi = 2131231687;
    public static int ic_guide_only_card = 2131231688;
    public static int ic_guide_passport = 2131231689;
    public static int ic_hd = 2131231691;
    public static int ic_household_register = 2131231696;
    public static int ic_household_register_demo = 2131231697;
    public static int ic_household_register_joint = 2131231698;
    public static int ic_household_register_joint_demo = 2131231699;
    public static int ic_household_register_multi = 2131231700;
    public static int ic_icon_select_white = 2131231701;
    public static int ic_id = 2131231702;
    public static int ic_id_bank_guide = 2131231703;
    public static int ic_id_card = 2131231704;
    public static int ic_id_card_back_tips = 2131231705;
    public static int ic_id_card_front_tips = 2131231706;
    public static int ic_id_card_guide1 = 2131231707;
    public static int ic_id_card_guide2 = 2131231708;
    public static int ic_id_card_select = 2131231709;
    public static int ic_id_card_unselect = 2131231710;
    public static int ic_img_correction = 2131231713;
    public static int ic_lock = 2131231722;
    /**
     * The orientation pair and the two ic_other_card fields form one run of consecutive values,
     * 2131231760 to 2131231763, only because their names sort next to each other.
     */
    public static int ic_orientation_horizontal_white = 2131231760;
    public static int ic_orientation_vertical_white = 2131231761;
    public static int ic_other_card = 2131231762;
    public static int ic_other_card_guide = 2131231763;
    public static int ic_passport = 2131231768;
    public static int ic_passport_demo = 2131231769;
    public static int ic_photo_mode_checked = 2131231800;
    public static int ic_photo_mode_not_checked = 2131231801;
    public static int ic_photograph_close = 2131231802;
    public static int ic_photograph_no_select = 2131231803;
    public static int ic_photograph_picture = 2131231804;
    public static int ic_photograph_select = 2131231805;
    public static int ic_photograph_theme_select = 2131231806;
    public static int ic_replay = 2131231825;
    public static int ic_scan_enter = 2131231827;
    public static int ic_scan_file_white = 2131231828;
    public static int ic_scan_grid_white = 2131231829;
    public static int ic_scan_no_file_white = 2131231830;
    /**
     * ic_scan_off and ic_scan_on have svg_scan_off and svg_scan_on counterparts near the end with
     * other values, so swapping the prefix changes the identifier.
     */
    public static int ic_scan_off = 2131231831;
    public static int ic_scan_on = 2131231832;
    public static int ic_single_card = 2131231859;
    public static int ic_svg_flashlight_on = 2131231873;
    public static int ic_switch = 2131231882;
    public static int ic_thumbnail_next_light = 2131231908;
    /**
     * ic_vehicle_licence1 and ic_vehicle_licence2 are spelled licence while ic_vehicle_license is
     * spelled license; each is its own field and must be referenced exactly as written.
     */
    public static int ic_vehicle_licence1 = 2131231929;
    public static int ic_vehicle_licence2 = 2131231930;
    public static int ic_vehicle_license = 2131231931;
    public static int ic_vehicle_license_demo = 2131231932;
    public static int id_card_demo = 2131231967;
    public static int id_card_demo_frame = 2131231968;
    public static int oral_arrow = 2131232100;
    public static int oral_bg = 2131232101;
    public static int oral_correction = 2131232103;
    public static int oral_tip = 2131232104;
    public static int paper_erasure = 2131232232;
    public static int photo_translate = 2131232276;
    public static int pic_detail_rv_item_bg_border = 2131232277;
    public static int pop_notice_layout_background = 2131232294;
    public static int pop_up = 2131232300;
    public static int rb_shoot_bg = 2131232318;
    /**
     * A reference must match the spelling rb_shoot_defaul_ exactly, or it names no field and does
     * not compile.
     */
    public static int rb_shoot_defaul_select = 2131232319;
    public static int rb_shoot_defaul_unselect = 2131232320;
    public static int scan_next_thumbnail_bg = 2131232340;
    public static int selector_photo_mode_checkbox = 2131232354;
    /**
     * svg_black_hd and svg_black_hd_gray, 2131232425 and 2131232426, are distinct from ic_hd
     * above.
     */
    public static int svg_black_hd = 2131232425;
    public static int svg_black_hd_gray = 2131232426;
    public static int svg_grid_black_off = 2131232505;
    public static int svg_grid_black_on = 2131232506;
    public static int svg_next_step = 2131232558;
    public static int svg_oral_correction_tip = 2131232563;
    public static int svg_pop_triangle_dark = 2131232572;
    public static int svg_scan_album = 2131232603;
    public static int svg_scan_bottom_back = 2131232604;
    public static int svg_scan_off = 2131232606;
    public static int svg_scan_on = 2131232607;
    public static int svg_scan_pdf = 2131232608;
    public static int svg_scan_setting = 2131232609;
    public static int svg_yellow_car = 2131232666;
    /**
     * The last and largest value; a field added after it in name order keeps the rising order only
     * if its value is larger than 2131232835.
     */
    public static int word_transform = 2131232835;

    private R$drawable() {
    }
}
