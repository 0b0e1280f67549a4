/*
 * Holds 497 int constants, one per named color entry, and nothing else: no state, no methods, no
 * instances. Every value is a compile-time constant sharing the high half 0x7f06, so only the low
 * 16 bits tell two entries apart. In Android's resource identifier scheme each value is a key to
 * be resolved through Resources into a color or color list, not an ARGB color itself. Values rise
 * strictly from the first field to the last, so no two fields share a value, and the order of
 * fields follows the character codes of their names.
 */
package com.dorrador.bigbang.ocr.algolibs;

/**
 * Being final, with its only constructor private, the class can be neither subclassed nor
 * instantiated from other classes, so every use goes through the static fields. The dollar sign is
 * a legal Java identifier character and is simply part of this top-level class's name, so source
 * elsewhere must spell it R$color exactly.
 */
public final class R$color {
		/**
		 * Each field is static final with a constant initializer, so javac copies the number
		 * itself into every class that reads it. Changing a value here without recompiling those
		 * readers leaves them holding the old number, while renaming a field breaks them at
		 * compile time instead. The first entry takes low half 0x0000; the lowest value in the
		 * class is 0x7f060000, which is 2131099648 in decimal.
		 */
		public static final int Brand_disable_function=0x7f060000;
		 
		/**
		 * Values climb by exactly one while consecutive names follow with nothing sorted between
		 * them: 0x7f060000 here is followed by 0x7f060001, then 0x7f060002 on the next field.
		 */
		public static final int Brand_function=0x7f060001;
		 
		public static final int Brand_ten_function=0x7f060002;
		 
		public static final int Brand_transparency_function=0x7f060003;
		 
		public static final int Error_function=0x7f060004;
		 
		public static final int Fifth_White=0x7f060005;
		 
		public static final int Fifth_gray=0x7f060006;
		 
		public static final int Fifth_info=0x7f060007;
		 
		/**
		 * Names starting with Primary_ run from 0x7f060008 up to 0x7f060017, sixteen consecutive
		 * values, only because no other name sorts between them. Nothing in the class groups
		 * entries by prefix apart from that sort position.
		 */
		public static final int Primary_Border=0x7f060008;
		 
		public static final int Primary_Divider=0x7f060009;
		 
		public static final int Primary_White=0x7f06000a;
		 
		public static final int Primary_background=0x7f06000b;
		 
		public static final int Primary_background_trans=0x7f06000c;
		 
		public static final int Primary_background_trans_40=0x7f06000d;
		 
		public static final int Primary_concave_Shadow=0x7f06000e;
		 
		public static final int Primary_concave_Shadow_Deep=0x7f06000f;
		 
		public static final int Primary_concave_background=0x7f060010;
		 
		public static final int Primary_concave_highlight=0x7f060011;
		 
		public static final int Primary_gray=0x7f060012;
		 
		public static final int Primary_info=0x7f060013;
		 
		public static final int Primary_raised_Shadow=0x7f060014;
		 
		public static final int Primary_raised_background=0x7f060015;
		 
		public static final int Primary_raised_highlight=0x7f060016;
		 
		public static final int Primary_raised_highlight_background=0x7f060017;
		 
		public static final int Quaternary_White=0x7f060018;
		 
		public static final int Quaternary_background=0x7f060019;
		 
		public static final int Quaternary_gray=0x7f06001a;
		 
		public static final int Quaternary_info=0x7f06001b;
		 
		public static final int Secondary_White=0x7f06001c;
		 
		public static final int Secondary_background=0x7f06001d;
		 
		public static final int Secondary_gray=0x7f06001e;
		 
		public static final int Secondary_info=0x7f06001f;
		 
		/**
		 * Secondary_raised_Shadow at 0x20 sorts just before Secondary_raised_Shadow_brand at 0x21
		 * because a name that is a prefix of another comes first. Adding a name between them would
		 * shift every later value by one at the next build.
		 */
		public static final int Secondary_raised_Shadow=0x7f060020;
		 
		public static final int Secondary_raised_Shadow_brand=0x7f060021;
		 
		public static final int Secondary_raised_background=0x7f060022;
		 
		public static final int Secondary_raised_highlight=0x7f060023;
		 
		public static final int Sixth_info=0x7f060024;
		 
		public static final int Success_function=0x7f060025;
		 
		public static final int Tertiary_Black=0x7f060026;
		 
		public static final int Tertiary_White=0x7f060027;
		 
		public static final int Tertiary_background=0x7f060028;
		 
		public static final int Tertiary_gray=0x7f060029;
		 
		public static final int Tertiary_info=0x7f06002a;
		 
		public static final int Text_black=0x7f06002b;
		 
		public static final int Text_white=0x7f06002c;
		 
		/**
		 * Warnning_function is spelled this way and every reference must match it exactly. It
		 * closes the run of names starting with an uppercase letter: 'W' is character code 0x57,
		 * below 'a' at 0x61, so all capitalised names sit before abc_ and the other lowercase
		 * names.
		 */
		public static final int Warnning_function=0x7f06002d;
		 
		/**
		 * Lowercase names begin at 0x7f06002e, directly after the uppercase run ends at
		 * 0x7f06002d, so the two runs together cover 0x00 to 0x2e with no jump.
		 */
		public static final int abc_background_cache_hint_selector_material_dark=0x7f06002e;
		 
		public static final int abc_background_cache_hint_selector_material_light=0x7f06002f;
		 
		public static final int abc_btn_colored_borderless_text_material=0x7f060030;
		 
		public static final int abc_btn_colored_text_material=0x7f060031;
		 
		public static final int abc_color_highlight_material=0x7f060032;
		 
		public static final int abc_decor_view_status_guard=0x7f060033;
		 
		public static final int abc_decor_view_status_guard_light=0x7f060034;
		 
		public static final int abc_hint_foreground_material_dark=0x7f060035;
		 
		public static final int abc_hint_foreground_material_light=0x7f060036;
		 
		public static final int abc_primary_text_disable_only_material_dark=0x7f060037;
		 
		public static final int abc_primary_text_disable_only_material_light=0x7f060038;
		 
		public static final int abc_primary_text_material_dark=0x7f060039;
		 
		public static final int abc_primary_text_material_light=0x7f06003a;
		 
		public static final int abc_search_url_text=0x7f06003b;
		 
		public static final int abc_search_url_text_normal=0x7f06003c;
		 
		public static final int abc_search_url_text_pressed=0x7f06003d;
		 
		public static final int abc_search_url_text_selected=0x7f06003e;
		 
		public static final int abc_secondary_text_material_dark=0x7f06003f;
		 
		public static final int abc_secondary_text_material_light=0x7f060040;
		 
		public static final int abc_tint_btn_checkable=0x7f060041;
		 
		public static final int abc_tint_default=0x7f060042;
		 
		public static final int abc_tint_edittext=0x7f060043;
		 
		public static final int abc_tint_seek_thumb=0x7f060044;
		 
		public static final int abc_tint_spinner=0x7f060045;
		 
		public static final int abc_tint_switch_track=0x7f060046;
		 
		public static final int accent_material_dark=0x7f060047;
		 
		public static final int accent_material_light=0x7f060048;
		 
		/**
		 * Values jump from 0x48 on the previous field to 0x4c here, so ids are not contiguous. An
		 * id for one entry can never be derived by adding an offset to another's; each must be
		 * read from its own field. alpha_ sorts after accent_ because 'l' follows 'c'.
		 */
		public static final int alpha_Secondary_info=0x7f06004c;
		 
		public static final int androidx_core_ripple_material_light=0x7f06004d;
		 
		public static final int androidx_core_secondary_text_default_material_light=0x7f06004e;
		 
		/**
		 * Another jump, from 0x4e to 0x52. Any loop that walks ids by incrementing from one
		 * field's value would reach numbers that no field in this class holds.
		 */
		public static final int background_floating_material_dark=0x7f060052;
		 
		public static final int background_floating_material_light=0x7f060053;
		 
		public static final int background_material_dark=0x7f060054;
		 
		public static final int background_material_light=0x7f060055;
		 
		/**
		 * Here the low half leaps from 0x55 to 0x5c, a step of seven, the largest so far.
		 */
		public static final int bg_beta=0x7f06005c;
		 
		public static final int bg_gray=0x7f06005d;
		 
		/**
		 * The next field, black_40, holds 0x60, not 0x5f, and black_alpha_20 after it holds 0x62.
		 * Shared word stems therefore do not imply neighbouring values.
		 */
		public static final int black=0x7f06005e;
		 
		public static final int black_40=0x7f060060;
		 
		public static final int black_alpha_20=0x7f060062;
		 
		public static final int black_flash=0x7f060063;
		 
		public static final int black_transparent=0x7f060064;
		 
		/**
		 * Values jump from 0x64 to 0x68 between black_transparent and this field.
		 */
		public static final int bright_foreground_disabled_material_dark=0x7f060068;
		 
		public static final int bright_foreground_disabled_material_light=0x7f060069;
		 
		public static final int bright_foreground_inverse_material_dark=0x7f06006a;
		 
		public static final int bright_foreground_inverse_material_light=0x7f06006b;
		 
		public static final int bright_foreground_material_dark=0x7f06006c;
		 
		public static final int bright_foreground_material_light=0x7f06006d;
		 
		public static final int btn_enable=0x7f06006e;
		 
		public static final int btn_gray=0x7f06006f;
		 
		public static final int btn_unenable=0x7f060070;
		 
		public static final int button_material_dark=0x7f060071;
		 
		public static final int button_material_light=0x7f060072;
		 
		public static final int cardview_dark_background=0x7f060073;
		 
		public static final int cardview_light_background=0x7f060074;
		 
		public static final int cardview_shadow_end_color=0x7f060075;
		 
		public static final int cardview_shadow_start_color=0x7f060076;
		 
		public static final int checkbox_themeable_attribute_color=0x7f060077;
		 
		/**
		 * colorAccent, colorPrimary and colorPrimaryDark take 0x79 to 0x7b and come before
		 * color_666666 at 0x7e, because uppercase 'A' and 'P' (0x41, 0x50) sort below the
		 * underscore (0x5f), which in turn sorts below every lowercase letter.
		 */
		public static final int colorAccent=0x7f060079;
		 
		public static final int colorPrimary=0x7f06007a;
		 
		public static final int colorPrimaryDark=0x7f06007b;
		 
		/**
		 * Names such as color_666666 and, further on, color_FFECECEC are identifiers like any
		 * other; the digits in a name play no part in the stored value, which here is 0x7f06007e.
		 */
		public static final int color_666666=0x7f06007e;
		 
		public static final int color_730000=0x7f06007f;
		 
		public static final int color_777777=0x7f060080;
		 
		public static final int color_808080=0x7f060081;
		 
		/**
		 * Digits sort before uppercase letters, so color_9E9E9E at 0x82 precedes color_E6E6EC at
		 * 0x86, the value on the next field.
		 */
		public static final int color_9E9E9E=0x7f060082;
		 
		public static final int color_E6E6EC=0x7f060086;
		 
		public static final int color_F9BD02=0x7f060087;
		 
		public static final int color_FFECECEC=0x7f06008a;
		 
		/**
		 * The low half jumps from 0x8a to 0x92, a step of eight, after which a long unbroken run
		 * of design_ names begins.
		 */
		public static final int design_bottom_navigation_shadow_color=0x7f060092;
		 
		public static final int design_box_stroke_color=0x7f060093;
		 
		public static final int design_dark_default_color_background=0x7f060094;
		 
		public static final int design_dark_default_color_error=0x7f060095;
		 
		public static final int design_dark_default_color_on_background=0x7f060096;
		 
		public static final int design_dark_default_color_on_error=0x7f060097;
		 
		public static final int design_dark_default_color_on_primary=0x7f060098;
		 
		public static final int design_dark_default_color_on_secondary=0x7f060099;
		 
		public static final int design_dark_default_color_on_surface=0x7f06009a;
		 
		public static final int design_dark_default_color_primary=0x7f06009b;
		 
		public static final int design_dark_default_color_primary_dark=0x7f06009c;
		 
		public static final int design_dark_default_color_primary_variant=0x7f06009d;
		 
		public static final int design_dark_default_color_secondary=0x7f06009e;
		 
		public static final int design_dark_default_color_secondary_variant=0x7f06009f;
		 
		public static final int design_dark_default_color_shadow_dark=0x7f0600a0;
		 
		public static final int design_dark_default_color_shadow_light=0x7f0600a1;
		 
		public static final int design_dark_default_color_surface=0x7f0600a2;
		 
		/**
		 * design_dark_default_ names come before design_default_ names because 'd' of dark sorts
		 * before 'e' of efault in the first differing position after design_d; the two runs hold
		 * 0x94 to 0xa2 and 0xa3 to 0xb1.
		 */
		public static final int design_default_color_background=0x7f0600a3;
		 
		public static final int design_default_color_error=0x7f0600a4;
		 
		public static final int design_default_color_on_background=0x7f0600a5;
		 
		public static final int design_default_color_on_error=0x7f0600a6;
		 
		public static final int design_default_color_on_primary=0x7f0600a7;
		 
		public static final int design_default_color_on_secondary=0x7f0600a8;
		 
		public static final int design_default_color_on_surface=0x7f0600a9;
		 
		public static final int design_default_color_primary=0x7f0600aa;
		 
		public static final int design_default_color_primary_dark=0x7f0600ab;
		 
		public static final int design_default_color_primary_variant=0x7f0600ac;
		 
		public static final int design_default_color_secondary=0x7f0600ad;
		 
		public static final int design_default_color_secondary_variant=0x7f0600ae;
		 
		public static final int design_default_color_shadow_dark=0x7f0600af;
		 
		public static final int design_default_color_shadow_light=0x7f0600b0;
		 
		public static final int design_default_color_surface=0x7f0600b1;
		 
		public static final int design_error=0x7f0600b2;
		 
		public static final int design_fab_shadow_end_color=0x7f0600b3;
		 
		public static final int design_fab_shadow_mid_color=0x7f0600b4;
		 
		public static final int design_fab_shadow_start_color=0x7f0600b5;
		 
		public static final int design_fab_stroke_end_inner_color=0x7f0600b6;
		 
		public static final int design_fab_stroke_end_outer_color=0x7f0600b7;
		 
		public static final int design_fab_stroke_top_inner_color=0x7f0600b8;
		 
		public static final int design_fab_stroke_top_outer_color=0x7f0600b9;
		 
		public static final int design_icon_tint=0x7f0600ba;
		 
		public static final int design_snackbar_background_color=0x7f0600bb;
		 
		public static final int dialog_bg=0x7f0600bd;
		 
		public static final int dialog_content_color=0x7f0600be;
		 
		public static final int dialog_divider_color=0x7f0600bf;
		 
		public static final int dialog_pdf_cancel_confirm_color=0x7f0600c1;
		 
		public static final int dialog_pdf_cancel_soild_color=0x7f0600c2;
		 
		public static final int dialog_pdf_content_color=0x7f0600c3;
		 
		public static final int dialog_positive_color=0x7f0600c4;
		 
		public static final int dim_foreground_disabled_material_dark=0x7f0600c5;
		 
		public static final int dim_foreground_disabled_material_light=0x7f0600c6;
		 
		public static final int dim_foreground_material_dark=0x7f0600c7;
		 
		public static final int dim_foreground_material_light=0x7f0600c8;
		 
		/**
		 * Values jump from 0xc8 on dim_foreground_material_light to 0xd5 here, a step of thirteen.
		 */
		public static final int edit_dialog_divider=0x7f0600d5;
		 
		public static final int error_color_material_dark=0x7f0600d8;
		 
		public static final int error_color_material_light=0x7f0600d9;
		 
		/**
		 * From 0xd9 to 0xe1 is a step of eight between error_color_material_light and this field.
		 */
		public static final int first_title_txt=0x7f0600e1;
		 
		public static final int folder_type_unselect_btn_bound_color=0x7f0600e2;
		 
		public static final int folder_type_unselect_btn_color=0x7f0600e3;
		 
		public static final int foreground_material_dark=0x7f0600e4;
		 
		public static final int foreground_material_light=0x7f0600e5;
		 
		public static final int green=0x7f0600e9;
		 
		public static final int headers_text_color=0x7f0600ec;
		 
		public static final int highlighted_text_material_dark=0x7f0600ed;
		 
		public static final int highlighted_text_material_light=0x7f0600ee;
		 
		public static final int horizontal_line_divider=0x7f0600f1;
		 
		public static final int line_bg=0x7f0600f5;
		 
		/**
		 * Values jump from 0xf5 to 0x104, a step of fifteen; this is the first field whose low
		 * half needs three hex digits.
		 */
		public static final int main_about_color_version_has_new_false=0x7f060104;
		 
		public static final int main_about_color_version_has_new_true=0x7f060105;
		 
		public static final int main_color_about_us_version=0x7f060106;
		 
		public static final int main_color_app_bg=0x7f060107;
		 
		public static final int main_color_line_dfe0e8=0x7f060108;
		 
		public static final int main_line_color=0x7f060109;
		 
		public static final int main_meet_item_btn_color=0x7f06010a;
		 
		public static final int main_meet_item_line_color=0x7f06010b;
		 
		public static final int main_meet_item_time_color=0x7f06010c;
		 
		public static final int main_meet_item_wait_start_color=0x7f06010d;
		 
		public static final int main_meet_type_intro_color=0x7f06010e;
		 
		public static final int main_meet_user_number_color=0x7f06010f;
		 
		/**
		 * main_meet_user_number_color holds 0x10f and this field 0x111, so 0x110 belongs to no
		 * field in the class.
		 */
		public static final int main_red_color=0x7f060111;
		 
		public static final int main_tran_color=0x7f060112;
		 
		public static final int main_user_name_color=0x7f060113;
		 
		public static final int main_username_color=0x7f060114;
		 
		public static final int main_white_color=0x7f060115;
		 
		/**
		 * From here to the md_ names the values run unbroken from 0x116 to 0x139, twenty-three
		 * steps with none skipped, because nothing else sorts inside that span.
		 */
		public static final int mask=0x7f060116;
		 
		public static final int material_blue_grey_800=0x7f060117;
		 
		public static final int material_blue_grey_900=0x7f060118;
		 
		public static final int material_blue_grey_950=0x7f060119;
		 
		public static final int material_deep_teal_200=0x7f06011a;
		 
		public static final int material_deep_teal_500=0x7f06011b;
		 
		public static final int material_grey_100=0x7f06011c;
		 
		public static final int material_grey_300=0x7f06011d;
		 
		public static final int material_grey_50=0x7f06011e;
		 
		public static final int material_grey_600=0x7f06011f;
		 
		public static final int material_grey_800=0x7f060120;
		 
		public static final int material_grey_850=0x7f060121;
		 
		public static final int material_grey_900=0x7f060122;
		 
		public static final int material_on_background_disabled=0x7f060123;
		 
		public static final int material_on_background_emphasis_high_type=0x7f060124;
		 
		public static final int material_on_background_emphasis_medium=0x7f060125;
		 
		public static final int material_on_primary_disabled=0x7f060126;
		 
		public static final int material_on_primary_emphasis_high_type=0x7f060127;
		 
		public static final int material_on_primary_emphasis_medium=0x7f060128;
		 
		public static final int material_on_surface_disabled=0x7f060129;
		 
		public static final int material_on_surface_emphasis_high_type=0x7f06012a;
		 
		public static final int material_on_surface_emphasis_medium=0x7f06012b;
		 
		public static final int material_on_surface_stroke=0x7f06012c;
		 
		public static final int material_slider_active_tick_marks_color=0x7f06012d;
		 
		public static final int material_slider_active_track_color=0x7f06012e;
		 
		public static final int material_slider_halo_color=0x7f06012f;
		 
		public static final int material_slider_inactive_tick_marks_color=0x7f060130;
		 
		public static final int material_slider_inactive_track_color=0x7f060131;
		 
		public static final int material_slider_thumb_color=0x7f060132;
		 
		public static final int md_btn_selected=0x7f060133;
		 
		public static final int md_btn_selected_dark=0x7f060134;
		 
		public static final int md_disabled_text_dark_theme=0x7f060135;
		 
		public static final int md_disabled_text_light_theme=0x7f060136;
		 
		public static final int md_divider_dark_theme=0x7f060137;
		 
		public static final int md_divider_light_theme=0x7f060138;
		 
		public static final int md_list_item_textcolor=0x7f060139;
		 
		public static final int mine_header_color=0x7f06013c;
		 
		/**
		 * mtrl_ names run unbroken from 0x143 to 0x175, fifty-one fields. mine_header_color above
		 * holds 0x13c, a step of seven before this run.
		 */
		public static final int mtrl_bottom_nav_colored_item_tint=0x7f060143;
		 
		public static final int mtrl_bottom_nav_colored_ripple_color=0x7f060144;
		 
		public static final int mtrl_bottom_nav_item_tint=0x7f060145;
		 
		public static final int mtrl_bottom_nav_ripple_color=0x7f060146;
		 
		public static final int mtrl_btn_bg_color_selector=0x7f060147;
		 
		public static final int mtrl_btn_ripple_color=0x7f060148;
		 
		public static final int mtrl_btn_stroke_color_selector=0x7f060149;
		 
		public static final int mtrl_btn_text_btn_bg_color_selector=0x7f06014a;
		 
		public static final int mtrl_btn_text_btn_ripple_color=0x7f06014b;
		 
		public static final int mtrl_btn_text_color_disabled=0x7f06014c;
		 
		public static final int mtrl_btn_text_color_selector=0x7f06014d;
		 
		public static final int mtrl_btn_transparent_bg_color=0x7f06014e;
		 
		public static final int mtrl_calendar_item_stroke_color=0x7f06014f;
		 
		public static final int mtrl_calendar_selected_range=0x7f060150;
		 
		public static final int mtrl_card_view_foreground=0x7f060151;
		 
		public static final int mtrl_card_view_ripple=0x7f060152;
		 
		public static final int mtrl_chip_background_color=0x7f060153;
		 
		public static final int mtrl_chip_close_icon_tint=0x7f060154;
		 
		public static final int mtrl_chip_ripple_color=0x7f060155;
		 
		public static final int mtrl_chip_surface_color=0x7f060156;
		 
		public static final int mtrl_chip_text_color=0x7f060157;
		 
		public static final int mtrl_choice_chip_background_color=0x7f060158;
		 
		public static final int mtrl_choice_chip_ripple_color=0x7f060159;
		 
		public static final int mtrl_choice_chip_text_color=0x7f06015a;
		 
		public static final int mtrl_error=0x7f06015b;
		 
		public static final int mtrl_fab_bg_color_selector=0x7f06015c;
		 
		public static final int mtrl_fab_icon_text_color_selector=0x7f06015d;
		 
		public static final int mtrl_fab_ripple_color=0x7f06015e;
		 
		public static final int mtrl_filled_background_color=0x7f06015f;
		 
		public static final int mtrl_filled_icon_tint=0x7f060160;
		 
		public static final int mtrl_filled_stroke_color=0x7f060161;
		 
		public static final int mtrl_indicator_text_color=0x7f060162;
		 
		public static final int mtrl_navigation_item_background_color=0x7f060163;
		 
		public static final int mtrl_navigation_item_icon_tint=0x7f060164;
		 
		public static final int mtrl_navigation_item_text_color=0x7f060165;
		 
		public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f060166;
		 
		public static final int mtrl_outlined_icon_tint=0x7f060167;
		 
		public static final int mtrl_outlined_stroke_color=0x7f060168;
		 
		public static final int mtrl_popupmenu_overlay_color=0x7f060169;
		 
		public static final int mtrl_scrim_color=0x7f06016a;
		 
		public static final int mtrl_tabs_colored_ripple_color=0x7f06016b;
		 
		public static final int mtrl_tabs_icon_color_selector=0x7f06016c;
		 
		public static final int mtrl_tabs_icon_color_selector_colored=0x7f06016d;
		 
		public static final int mtrl_tabs_legacy_text_color_selector=0x7f06016e;
		 
		public static final int mtrl_tabs_ripple_color=0x7f06016f;
		 
		public static final int mtrl_text_btn_text_color_selector=0x7f060170;
		 
		public static final int mtrl_textinput_default_box_stroke_color=0x7f060171;
		 
		public static final int mtrl_textinput_disabled_color=0x7f060172;
		 
		public static final int mtrl_textinput_filled_box_default_background_color=0x7f060173;
		 
		public static final int mtrl_textinput_focused_box_stroke_color=0x7f060174;
		 
		public static final int mtrl_textinput_hovered_box_stroke_color=0x7f060175;
		 
		public static final int notification_action_color_filter=0x7f060177;
		 
		public static final int notification_icon_bg_color=0x7f060178;
		 
		public static final int notification_material_background_media_default_color=0x7f060179;
		 
		/**
		 * Values leap from 0x179 on the previous field to 0x188 here, and then to 0x18e on the
		 * next, two jumps in a row.
		 */
		public static final int pop_notice_layout_background_color=0x7f060188;
		 
		public static final int primary_dark_material_dark=0x7f06018e;
		 
		public static final int primary_dark_material_light=0x7f06018f;
		 
		public static final int primary_material_dark=0x7f060190;
		 
		public static final int primary_material_light=0x7f060191;
		 
		public static final int primary_text_default_material_dark=0x7f060192;
		 
		public static final int primary_text_default_material_light=0x7f060193;
		 
		public static final int primary_text_disabled_material_dark=0x7f060194;
		 
		public static final int primary_text_disabled_material_light=0x7f060195;
		 
		public static final int radiobutton_themeable_attribute_color=0x7f060197;
		 
		public static final int recognize_edit_text_color=0x7f06019a;
		 
		/**
		 * The low half goes 0x197, 0x19a, 0x19c over these three lines, so even short runs of
		 * names do not get consecutive values.
		 */
		public static final int red_F4202E=0x7f06019c;
		 
		public static final int ripple_material_dark=0x7f06019d;
		 
		public static final int ripple_material_light=0x7f06019e;
		 
		/**
		 * scanner_blue_FF holds 0x1a5 and the next field 0x1b5, a step of sixteen, the widest in
		 * the class.
		 */
		public static final int scanner_blue_FF=0x7f0601a5;
		 
		public static final int secondary_text_default_material_dark=0x7f0601b5;
		 
		public static final int secondary_text_default_material_light=0x7f0601b6;
		 
		public static final int secondary_text_disabled_material_dark=0x7f0601b7;
		 
		public static final int secondary_text_disabled_material_light=0x7f0601b8;
		 
		public static final int selected_background=0x7f0601b9;
		 
		public static final int share_app_title_color=0x7f0601bb;
		 
		public static final int share_sdk_black_color=0x7f0601bc;
		 
		public static final int switch_thumb_disabled_material_dark=0x7f0601bd;
		 
		public static final int switch_thumb_disabled_material_light=0x7f0601be;
		 
		public static final int switch_thumb_material_dark=0x7f0601bf;
		 
		public static final int switch_thumb_material_light=0x7f0601c0;
		 
		public static final int switch_thumb_normal_material_dark=0x7f0601c1;
		 
		public static final int switch_thumb_normal_material_light=0x7f0601c2;
		 
		/**
		 * tertiary_gray (0x1c3) and Tertiary_gray (0x29) are two different fields whose names
		 * differ only in the case of the first letter. Java names are case-sensitive, so a slip in
		 * case compiles but refers to a different entry, 410 values away.
		 */
		public static final int tertiary_gray=0x7f0601c3;
		 
		public static final int test_mtrl_calendar_day=0x7f0601c4;
		 
		public static final int test_mtrl_calendar_day_selected=0x7f0601c5;
		 
		public static final int text_main_color=0x7f0601c6;
		 
		public static final int text_selector=0x7f0601c7;
		 
		/**
		 * From 0x1c7 on text_selector to 0x1d4 here is a step of thirteen.
		 */
		public static final int text_tir_color=0x7f0601d4;
		 
		/**
		 * theme_0 to theme_3 hold 0x1d5 to 0x1d8 and theme_disable_0 to theme_disable_3 hold 0x1d9
		 * to 0x1dc. They are consecutive only because nothing sorts between them ('3' is 0x33,
		 * below 'd' at 0x64); mapping an index N to one of them is stable only when done by naming
		 * the field, not by adding N to theme_0.
		 */
		public static final int theme_0=0x7f0601d5;
		 
		public static final int theme_1=0x7f0601d6;
		 
		public static final int theme_2=0x7f0601d7;
		 
		public static final int theme_3=0x7f0601d8;
		 
		public static final int theme_disable_0=0x7f0601d9;
		 
		public static final int theme_disable_1=0x7f0601da;
		 
		public static final int theme_disable_2=0x7f0601db;
		 
		public static final int theme_disable_3=0x7f0601dc;
		 
		public static final int title_divider_color=0x7f0601dd;
		 
		public static final int title_text_color=0x7f0601de;
		 
		public static final int toast_text_color=0x7f0601df;
		 
		public static final int tooltip_background_dark=0x7f0601e0;
		 
		public static final int tooltip_background_light=0x7f0601e1;
		 
		/**
		 * transparent holds 0x1e3 and unable_progress on the next field holds 0x1e5, each one
		 * value past a skipped number.
		 */
		public static final int transparent=0x7f0601e3;
		 
		public static final int unable_progress=0x7f0601e5;
		 
		/**
		 * From 0x1e7 a long unbroken run of names sharing one prefix begins, reaching 0x27a before
		 * the webview_sdk_ names take over. Within it, names made of a word and hex-like digits
		 * keep their names exactly as written.
		 */
		public static final int vivo_upgrade_00_FFF=0x7f0601e7;
		 
		public static final int vivo_upgrade_0F_000=0x7f0601e8;
		 
		public static final int vivo_upgrade_0F_FFF=0x7f0601e9;
		 
		public static final int vivo_upgrade_1A1A1A=0x7f0601ea;
		 
		public static final int vivo_upgrade_1A_000=0x7f0601eb;
		 
		public static final int vivo_upgrade_1A_579CF8=0x7f0601ec;
		 
		public static final int vivo_upgrade_1E1E1E=0x7f0601ed;
		 
		public static final int vivo_upgrade_2A72FF=0x7f0601ee;
		 
		public static final int vivo_upgrade_333=0x7f0601ef;
		 
		public static final int vivo_upgrade_3D3D3D=0x7f0601f0;
		 
		public static final int vivo_upgrade_3D_579CF8=0x7f0601f1;
		 
		public static final int vivo_upgrade_4D_456FFF=0x7f0601f2;
		 
		public static final int vivo_upgrade_4D_668BDD=0x7f0601f3;
		 
		public static final int vivo_upgrade_668BDD=0x7f0601f4;
		 
		public static final int vivo_upgrade_66_000=0x7f0601f5;
		 
		public static final int vivo_upgrade_999=0x7f0601f6;
		 
		public static final int vivo_upgrade_99_000=0x7f0601f7;
		 
		public static final int vivo_upgrade_99_FFF=0x7f0601f8;
		 
		public static final int vivo_upgrade_AAA=0x7f0601f9;
		 
		public static final int vivo_upgrade_B2B2B2=0x7f0601fa;
		 
		public static final int vivo_upgrade_BFBFBF=0x7f0601fb;
		 
		public static final int vivo_upgrade_D1D1D1=0x7f0601fc;
		 
		public static final int vivo_upgrade_DE_FFF=0x7f0601fd;
		 
		public static final int vivo_upgrade_E02020=0x7f0601fe;
		 
		public static final int vivo_upgrade_E13939=0x7f0601ff;
		 
		public static final int vivo_upgrade_E4E4E4=0x7f060200;
		 
		public static final int vivo_upgrade_E5E5E5=0x7f060201;
		 
		public static final int vivo_upgrade_EBEBEB=0x7f060202;
		 
		public static final int vivo_upgrade_F2F2F2=0x7f060203;
		 
		public static final int vivo_upgrade_F55353=0x7f060204;
		 
		public static final int vivo_upgrade_FFD45E=0x7f060205;
		 
		/**
		 * This name differs from the field at 0x7f0601e8 by one character, a letter O here against
		 * a digit zero there. Digits sort before uppercase letters, so the two sit 30 entries
		 * apart (0x206 minus 0x1e8 is 0x1e), and a slip between them compiles and resolves to
		 * another entry.
		 */
		public static final int vivo_upgrade_OF_000=0x7f060206;
		 
		public static final int vivo_upgrade_black=0x7f060207;
		 
		public static final int vivo_upgrade_blue=0x7f060208;
		 
		/**
		 * Names ending in _day, _day_night and _night appear in that order, 0x209, 0x20a and 0x20b
		 * here, because "day" is a prefix of "day_night" and 'd' sorts before 'n'. The pattern
		 * follows from sorting alone and is not a grouping rule.
		 */
		public static final int vivo_upgrade_checkbox_text_color_day=0x7f060209;
		 
		public static final int vivo_upgrade_checkbox_text_color_day_night=0x7f06020a;
		 
		public static final int vivo_upgrade_checkbox_text_color_night=0x7f06020b;
		 
		public static final int vivo_upgrade_checkbox_unselect_color_day_night=0x7f06020c;
		 
		public static final int vivo_upgrade_desc_text_color_day=0x7f06020d;
		 
		public static final int vivo_upgrade_desc_text_color_day_night=0x7f06020e;
		 
		public static final int vivo_upgrade_desc_text_color_night=0x7f06020f;
		 
		public static final int vivo_upgrade_description_color=0x7f060210;
		 
		public static final int vivo_upgrade_description_content_color=0x7f060211;
		 
		public static final int vivo_upgrade_dialog_bg_color_day=0x7f060212;
		 
		public static final int vivo_upgrade_dialog_bg_color_day_night=0x7f060213;
		 
		public static final int vivo_upgrade_dialog_bg_color_night=0x7f060214;
		 
		public static final int vivo_upgrade_download_progress_bg_color_day=0x7f060215;
		 
		public static final int vivo_upgrade_download_progress_bg_color_day_night=0x7f060216;
		 
		public static final int vivo_upgrade_download_progress_bg_color_night=0x7f060217;
		 
		/**
		 * Not every set is complete: the _day and _day_night forms of this name hold 0x218 and
		 * 0x219, and the next value, 0x21a, already belongs to a different name with no _night
		 * form. Code must not assume a _night sibling exists for every _day field.
		 */
		public static final int vivo_upgrade_download_progress_color_day=0x7f060218;
		 
		public static final int vivo_upgrade_download_progress_color_day_night=0x7f060219;
		 
		public static final int vivo_upgrade_download_progress_text_color_day=0x7f06021a;
		 
		public static final int vivo_upgrade_download_progress_text_color_day_night=0x7f06021b;
		 
		public static final int vivo_upgrade_error_message_text_color_day=0x7f06021c;
		 
		public static final int vivo_upgrade_error_message_text_color_day_night=0x7f06021d;
		 
		public static final int vivo_upgrade_install_message_text_color_day=0x7f06021e;
		 
		public static final int vivo_upgrade_install_message_text_color_day_night=0x7f06021f;
		 
		public static final int vivo_upgrade_line_color_day=0x7f060220;
		 
		public static final int vivo_upgrade_line_color_day_night=0x7f060221;
		 
		public static final int vivo_upgrade_line_color_gdpr=0x7f060222;
		 
		public static final int vivo_upgrade_line_color_night=0x7f060223;
		 
		public static final int vivo_upgrade_monster_ui_blue_day=0x7f060224;
		 
		public static final int vivo_upgrade_monster_ui_blue_day_night=0x7f060225;
		 
		public static final int vivo_upgrade_monster_ui_blue_night=0x7f060226;
		 
		public static final int vivo_upgrade_okbtn_color_gdpr=0x7f060227;
		 
		/**
		 * os11 names follow okbtn because 'k' sorts before 's'. Some sets here are full, such as
		 * the negative button background colors at 0x228 to 0x22a, while the negative button text
		 * colors have only _day and _day_night.
		 */
		public static final int vivo_upgrade_os11_negative_btn_bg_color_day=0x7f060228;
		 
		public static final int vivo_upgrade_os11_negative_btn_bg_color_day_night=0x7f060229;
		 
		public static final int vivo_upgrade_os11_negative_btn_bg_color_night=0x7f06022a;
		 
		public static final int vivo_upgrade_os11_negative_btn_text_color_day=0x7f06022b;
		 
		public static final int vivo_upgrade_os11_negative_btn_text_color_day_night=0x7f06022c;
		 
		public static final int vivo_upgrade_os11_positive_btn_bg_color_day=0x7f06022d;
		 
		public static final int vivo_upgrade_os11_positive_btn_bg_color_day_night=0x7f06022e;
		 
		public static final int vivo_upgrade_os11_positive_btn_text_color_day=0x7f06022f;
		 
		public static final int vivo_upgrade_os11_positive_btn_text_color_day_night=0x7f060230;
		 
		public static final int vivo_upgrade_os11_positive_btn_text_color_night=0x7f060231;
		 
		/**
		 * os20 names at 0x232 to 0x23e sit apart from the pad_os20 names at 0x23f to 0x247 and the
		 * vos20 names from 0x256 on, since 'o', 'p' and 'v' separate them. Related suffixes under
		 * different stems therefore fall into separate blocks of values.
		 */
		public static final int vivo_upgrade_os20_checkbox_text_color_day=0x7f060232;
		 
		public static final int vivo_upgrade_os20_checkbox_text_color_day_night=0x7f060233;
		 
		public static final int vivo_upgrade_os20_checkbox_text_color_night=0x7f060234;
		 
		public static final int vivo_upgrade_os20_download_progress_bg_color_day=0x7f060235;
		 
		public static final int vivo_upgrade_os20_download_progress_bg_color_day_night=0x7f060236;
		 
		public static final int vivo_upgrade_os20_download_progress_bg_color_night=0x7f060237;
		 
		public static final int vivo_upgrade_os20_download_progress_text_color_day=0x7f060238;
		 
		public static final int vivo_upgrade_os20_download_progress_text_color_day_night=0x7f060239;
		 
		public static final int vivo_upgrade_os20_download_progress_text_color_night=0x7f06023a;
		 
		public static final int vivo_upgrade_os20_negative_btn_text_color_day=0x7f06023b;
		 
		public static final int vivo_upgrade_os20_negative_btn_text_color_day_night=0x7f06023c;
		 
		public static final int vivo_upgrade_os20_negative_btn_text_color_night=0x7f06023d;
		 
		public static final int vivo_upgrade_os20_title_text_color=0x7f06023e;
		 
		public static final int vivo_upgrade_pad_os20_checkbox_text_color_day=0x7f06023f;
		 
		public static final int vivo_upgrade_pad_os20_checkbox_text_color_day_night=0x7f060240;
		 
		public static final int vivo_upgrade_pad_os20_checkbox_text_color_night=0x7f060241;
		 
		public static final int vivo_upgrade_pad_os20_subtitle_text_color_day=0x7f060242;
		 
		public static final int vivo_upgrade_pad_os20_subtitle_text_color_day_night=0x7f060243;
		 
		public static final int vivo_upgrade_pad_os20_subtitle_text_color_night=0x7f060244;
		 
		public static final int vivo_upgrade_pad_os20_title_text_color_day=0x7f060245;
		 
		public static final int vivo_upgrade_pad_os20_title_text_color_day_night=0x7f060246;
		 
		public static final int vivo_upgrade_pad_os20_title_text_color_night=0x7f060247;
		 
		public static final int vivo_upgrade_single_btn_bg_color_day=0x7f060248;
		 
		public static final int vivo_upgrade_single_btn_bg_color_day_night=0x7f060249;
		 
		public static final int vivo_upgrade_single_btn_bg_color_night=0x7f06024a;
		 
		public static final int vivo_upgrade_slash1_color=0x7f06024b;
		 
		public static final int vivo_upgrade_subtitle_text_color_day=0x7f06024c;
		 
		public static final int vivo_upgrade_subtitle_text_color_day_night=0x7f06024d;
		 
		public static final int vivo_upgrade_subtitle_text_color_night=0x7f06024e;
		 
		public static final int vivo_upgrade_text_content_color_gdpr=0x7f06024f;
		 
		public static final int vivo_upgrade_text_title_color_gdpr=0x7f060250;
		 
		public static final int vivo_upgrade_theme_color=0x7f060251;
		 
		public static final int vivo_upgrade_theme_color_gdpr=0x7f060252;
		 
		public static final int vivo_upgrade_title_text_color_day=0x7f060253;
		 
		public static final int vivo_upgrade_title_text_color_day_night=0x7f060254;
		 
		public static final int vivo_upgrade_title_text_color_night=0x7f060255;
		 
		/**
		 * From here to 0x279 every vos20 name comes as a full _day, _day_night, _night set of
		 * three consecutive values, eight sets in all from 0x256 to 0x26d and four more up to
		 * 0x279.
		 */
		public static final int vivo_upgrade_vos20_checkbox_text_color_day=0x7f060256;
		 
		public static final int vivo_upgrade_vos20_checkbox_text_color_day_night=0x7f060257;
		 
		public static final int vivo_upgrade_vos20_checkbox_text_color_night=0x7f060258;
		 
		public static final int vivo_upgrade_vos20_desc_text_color_day=0x7f060259;
		 
		public static final int vivo_upgrade_vos20_desc_text_color_day_night=0x7f06025a;
		 
		public static final int vivo_upgrade_vos20_desc_text_color_night=0x7f06025b;
		 
		public static final int vivo_upgrade_vos20_dialog_bg_day=0x7f06025c;
		 
		public static final int vivo_upgrade_vos20_dialog_bg_day_night=0x7f06025d;
		 
		public static final int vivo_upgrade_vos20_dialog_bg_night=0x7f06025e;
		 
		public static final int vivo_upgrade_vos20_download_progress_bg_color_day=0x7f06025f;
		 
		public static final int vivo_upgrade_vos20_download_progress_bg_color_day_night=0x7f060260;
		 
		public static final int vivo_upgrade_vos20_download_progress_bg_color_night=0x7f060261;
		 
		public static final int vivo_upgrade_vos20_download_progress_color_day=0x7f060262;
		 
		public static final int vivo_upgrade_vos20_download_progress_color_day_night=0x7f060263;
		 
		public static final int vivo_upgrade_vos20_download_progress_color_night=0x7f060264;
		 
		public static final int vivo_upgrade_vos20_download_progress_text_color_day=0x7f060265;
		 
		public static final int vivo_upgrade_vos20_download_progress_text_color_day_night=0x7f060266;
		 
		public static final int vivo_upgrade_vos20_download_progress_text_color_night=0x7f060267;
		 
		public static final int vivo_upgrade_vos20_error_message_text_color_day=0x7f060268;
		 
		public static final int vivo_upgrade_vos20_error_message_text_color_day_night=0x7f060269;
		 
		public static final int vivo_upgrade_vos20_error_message_text_color_night=0x7f06026a;
		 
		public static final int vivo_upgrade_vos20_install_message_text_color_day=0x7f06026b;
		 
		public static final int vivo_upgrade_vos20_install_message_text_color_day_night=0x7f06026c;
		 
		public static final int vivo_upgrade_vos20_install_message_text_color_night=0x7f06026d;
		 
		public static final int vivo_upgrade_vos20_line_color_day=0x7f06026e;
		 
		public static final int vivo_upgrade_vos20_line_color_day_night=0x7f06026f;
		 
		public static final int vivo_upgrade_vos20_line_color_night=0x7f060270;
		 
		public static final int vivo_upgrade_vos20_subtitle_text_color_day=0x7f060271;
		 
		public static final int vivo_upgrade_vos20_subtitle_text_color_day_night=0x7f060272;
		 
		public static final int vivo_upgrade_vos20_subtitle_text_color_night=0x7f060273;
		 
		public static final int vivo_upgrade_vos20_theme_color_day=0x7f060274;
		 
		public static final int vivo_upgrade_vos20_theme_color_day_night=0x7f060275;
		 
		public static final int vivo_upgrade_vos20_theme_color_night=0x7f060276;
		 
		public static final int vivo_upgrade_vos20_title_text_color_day=0x7f060277;
		 
		public static final int vivo_upgrade_vos20_title_text_color_day_night=0x7f060278;
		 
		public static final int vivo_upgrade_vos20_title_text_color_night=0x7f060279;
		 
		public static final int vivo_upgrade_white=0x7f06027a;
		 
		/**
		 * webview_sdk_ names run unbroken from 0x27b to 0x283, so the run of names sharing the
		 * earlier prefix ends at 0x27a just above.
		 */
		public static final int webview_sdk_black_color=0x7f06027b;
		 
		public static final int webview_sdk_divider_color_fos9=0x7f06027c;
		 
		public static final int webview_sdk_invalide_url_layout_close_bg=0x7f06027d;
		 
		public static final int webview_sdk_network_error_text_color=0x7f06027e;
		 
		public static final int webview_sdk_network_setting_text_color=0x7f06027f;
		 
		public static final int webview_sdk_red_color=0x7f060280;
		 
		public static final int webview_sdk_refresh_top_text=0x7f060281;
		 
		public static final int webview_sdk_refresh_top_text_pressed=0x7f060282;
		 
		public static final int webview_sdk_white_color=0x7f060283;
		 
		/**
		 * white holds 0x284 and white_background, the last field, holds 0x287.
		 */
		public static final int white=0x7f060284;
		 
		/**
		 * This is the largest value in the class, 0x7f060287 or 2131100295 in decimal. Across the
		 * class 497 fields occupy low halves 0x000 to 0x287, a span of 648 numbers, and all values
		 * stay positive and below Integer.MAX_VALUE.
		 */
		public static final int white_background=0x7f060287;
		
		/**
		 * The empty private constructor exists only so no instance can be made from outside;
		 * nothing in the class needs an object, and the fields are all read statically.
		 */
		private R$color() {}
	}
