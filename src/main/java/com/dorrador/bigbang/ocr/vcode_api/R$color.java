/*
 * Holds the integer handles for color resources as public static final int fields, in a final
 * class that cannot be instantiated. Code elsewhere passes these handles to Android resource
 * lookups such as Context.getColor or Resources.getColorStateList, which return the actual color.
 * No color value itself is stored here. Every constant shares the upper half 0x7f05, the names are
 * sorted in ASCII order so capitalized names come first, and each value is larger than the one
 * above it, so no two names share a handle. Because every field is a compile-time constant,
 * classes that read one embed its value when they are compiled.
 */
package com.dorrador.bigbang.ocr.vcode_api;

/**
 * Declared final with only a private constructor, so it is neither subclassed nor instantiated;
 * its only use is static field access such as R$color.Text_black. The dollar sign is an ordinary
 * legal identifier character in Java.
 */
public final class R$color {
    /**
     * This is the smallest handle in the listing. Its low 16 bits are 0, and its decimal value is
     * 127 * 16777216 + 5 * 65536 = 2130706432 + 327680 = 2131034112, the form that appears when
     * such an ID is printed with a plain int formatter.
     */
    public static final int Brand_disable_function=0x7f050000;
    public static final int Brand_function=0x7f050001;
    public static final int Brand_ten_function=0x7f050002;
    public static final int Brand_transparency_function=0x7f050003;
    public static final int Error_function=0x7f050004;
    /**
     * The capitalized names run from here through Warnning_function. They sort ahead of every
     * lowercase name because uppercase letters have lower ASCII codes. For a name not found in one
     * place, look in the other block.
     */
    public static final int Fifth_White=0x7f050005;
    public static final int Fifth_gray=0x7f050006;
    public static final int Fifth_info=0x7f050007;
    /**
     * Each handle is an opaque key, not an ARGB color. Passing Primary_Border straight to a method
     * that expects a color int, such as View.setBackgroundColor, draws whatever color its raw bits
     * happen to encode. The value must first be resolved through Resources or
     * ContextCompat.getColor with a Context.
     */
    public static final int Primary_Border=0x7f050008;
    public static final int Primary_Divider=0x7f050009;
    public static final int Primary_White=0x7f05000a;
    public static final int Primary_background=0x7f05000b;
    public static final int Primary_background_trans=0x7f05000c;
    public static final int Primary_background_trans_40=0x7f05000d;
    /**
     * These two names differ only by the _Deep suffix and have distinct handles, 0x7f05000e and
     * 0x7f05000f. Code that picks one by building a name string must match the exact spelling,
     * because lookups through Resources.getIdentifier are case-sensitive.
     */
    public static final int Primary_concave_Shadow=0x7f05000e;
    public static final int Primary_concave_Shadow_Deep=0x7f05000f;
    public static final int Primary_concave_background=0x7f050010;
    public static final int Primary_concave_highlight=0x7f050011;
    public static final int Primary_gray=0x7f050012;
    public static final int Primary_info=0x7f050013;
    public static final int Primary_raised_Shadow=0x7f050014;
    public static final int Primary_raised_background=0x7f050015;
    public static final int Primary_raised_highlight=0x7f050016;
    public static final int Primary_raised_highlight_background=0x7f050017;
    /**
     * The Quaternary, Secondary and Tertiary groups that follow keep the same name order as
     * Primary. None of these values is derived from another, so code should refer to each constant
     * by name rather than add offsets to a base handle.
     */
    public static final int Quaternary_White=0x7f050018;
    public static final int Quaternary_background=0x7f050019;
    public static final int Quaternary_gray=0x7f05001a;
    public static final int Quaternary_info=0x7f05001b;
    public static final int Secondary_White=0x7f05001c;
    public static final int Secondary_background=0x7f05001d;
    public static final int Secondary_gray=0x7f05001e;
    public static final int Secondary_info=0x7f05001f;
    public static final int Secondary_raised_Shadow=0x7f050020;
    public static final int Secondary_raised_Shadow_brand=0x7f050021;
    public static final int Secondary_raised_background=0x7f050022;
    public static final int Secondary_raised_highlight=0x7f050023;
    /**
     * Sixth_info, 0x7f050024, sits between Secondary and Success only because of alphabetical
     * order. It is placed by its name alone, and the position carries no meaning about the color
     * it refers to.
     */
    public static final int Sixth_info=0x7f050024;
    public static final int Success_function=0x7f050025;
    /**
     * Tertiary_Black comes before Tertiary_White because 'B' (0x42) sorts before 'W' (0x57). Both
     * sort ahead of the lowercase tertiary_gray near the end of the listing, which is a separate
     * constant with its own handle, 0x7f0501c3.
     */
    public static final int Tertiary_Black=0x7f050026;
    public static final int Tertiary_White=0x7f050027;
    public static final int Tertiary_background=0x7f050028;
    public static final int Tertiary_gray=0x7f050029;
    public static final int Tertiary_info=0x7f05002a;
    /**
     * Text_black is 0x7f05002b. Masking with 0xFFFF leaves 0x2b, which is 43, and shifting right
     * by 16 leaves 0x7f05. Every field here gives 0x7f05 for that shift, so a check such as (id
     * >>> 16) == 0x7f05 separates these handles from ones outside this listing.
     */
    public static final int Text_black=0x7f05002b;
    public static final int Text_white=0x7f05002c;
    /**
     * The name is spelled Warnning_function, with the double n. Code that looks the field up by
     * its name, for example through reflection or getIdentifier, must use this exact spelling or
     * the lookup fails.
     */
    public static final int Warnning_function=0x7f05002d;
    /**
     * The lowercase block starts here at 0x7f05002e, one above the last capitalized entry. From
     * this line to the end of the listing, each value remains larger than the value above it.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f05002e;
    public static final int abc_background_cache_hint_selector_material_light=0x7f05002f;
    public static final int abc_btn_colored_borderless_text_material=0x7f050030;
    public static final int abc_btn_colored_text_material=0x7f050031;
    public static final int abc_color_highlight_material=0x7f050032;
    public static final int abc_decor_view_status_guard=0x7f050033;
    public static final int abc_decor_view_status_guard_light=0x7f050034;
    public static final int abc_hint_foreground_material_dark=0x7f050035;
    public static final int abc_hint_foreground_material_light=0x7f050036;
    /**
     * The _dark and _light pairs through this stretch are separate handles, one apart, such as
     * 0x7f050037 and 0x7f050038. Picking between them is left to the calling code or the theme,
     * since nothing in this class links the two.
     */
    public static final int abc_primary_text_disable_only_material_dark=0x7f050037;
    public static final int abc_primary_text_disable_only_material_light=0x7f050038;
    public static final int abc_primary_text_material_dark=0x7f050039;
    public static final int abc_primary_text_material_light=0x7f05003a;
    public static final int abc_search_url_text=0x7f05003b;
    public static final int abc_search_url_text_normal=0x7f05003c;
    public static final int abc_search_url_text_pressed=0x7f05003d;
    public static final int abc_search_url_text_selected=0x7f05003e;
    public static final int abc_secondary_text_material_dark=0x7f05003f;
    public static final int abc_secondary_text_material_light=0x7f050040;
    public static final int abc_tint_btn_checkable=0x7f050041;
    public static final int abc_tint_default=0x7f050042;
    public static final int abc_tint_edittext=0x7f050043;
    public static final int abc_tint_seek_thumb=0x7f050044;
    public static final int abc_tint_spinner=0x7f050045;
    public static final int abc_tint_switch_track=0x7f050046;
    public static final int accent_material_dark=0x7f050047;
    public static final int accent_material_light=0x7f050048;
    /**
     * alpha_Secondary_info mixes a lowercase prefix with a capitalized word. It therefore sorts
     * among the lowercase names, after accent_material_light, and not beside Secondary_info, whose
     * handle is 0x7f05001f.
     */
    public static final int alpha_Secondary_info=0x7f05004c;
    public static final int androidx_core_ripple_material_light=0x7f05004d;
    public static final int androidx_core_secondary_text_default_material_light=0x7f05004e;
    public static final int background_floating_material_dark=0x7f050052;
    public static final int background_floating_material_light=0x7f050053;
    public static final int background_material_dark=0x7f050054;
    public static final int background_material_light=0x7f050055;
    /**
     * The values from here are still increasing but no longer one apart; bg_beta, for instance, is
     * 0x7f05005c right after 0x7f050055. Code must not assume the handle of the next name is the
     * previous handle plus one.
     */
    public static final int bg_beta=0x7f05005c;
    public static final int bg_gray=0x7f05005d;
    /**
     * black is 0x7f05005e and black_40 is 0x7f050060. The suffix is part of the name only; the
     * handle carries no alpha or brightness, and any transparency comes from the color resolved at
     * runtime.
     */
    public static final int black=0x7f05005e;
    public static final int black_40=0x7f050060;
    public static final int black_alpha_20=0x7f050062;
    public static final int black_flash=0x7f050063;
    public static final int black_transparent=0x7f050064;
    public static final int bright_foreground_disabled_material_dark=0x7f050068;
    public static final int bright_foreground_disabled_material_light=0x7f050069;
    public static final int bright_foreground_inverse_material_dark=0x7f05006a;
    public static final int bright_foreground_inverse_material_light=0x7f05006b;
    public static final int bright_foreground_material_dark=0x7f05006c;
    public static final int bright_foreground_material_light=0x7f05006d;
    public static final int btn_enable=0x7f05006e;
    public static final int btn_gray=0x7f05006f;
    public static final int btn_unenable=0x7f050070;
    public static final int button_material_dark=0x7f050071;
    public static final int button_material_light=0x7f050072;
    public static final int cardview_dark_background=0x7f050073;
    public static final int cardview_light_background=0x7f050074;
    public static final int cardview_shadow_end_color=0x7f050075;
    public static final int cardview_shadow_start_color=0x7f050076;
    public static final int checkbox_themeable_attribute_color=0x7f050077;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark sort before color_666666 because 'A' (0x41)
     * and 'P' (0x50) come before '_' (0x5f) in ASCII. This is why the two naming styles appear in
     * that order.
     */
    public static final int colorAccent=0x7f050079;
    public static final int colorPrimary=0x7f05007a;
    public static final int colorPrimaryDark=0x7f05007b;
    /**
     * Names such as color_666666 or red_F4202E are identifiers only. The handle 0x7f05007e is what
     * the code carries, and the color returned at runtime comes from the resource table, not from
     * the digits in the name.
     */
    public static final int color_666666=0x7f05007e;
    public static final int color_730000=0x7f05007f;
    public static final int color_777777=0x7f050080;
    public static final int color_808080=0x7f050081;
    public static final int color_9E9E9E=0x7f050082;
    public static final int color_E6E6EC=0x7f050086;
    public static final int color_F9BD02=0x7f050087;
    public static final int color_FFECECEC=0x7f05008a;
    /**
     * The design_ block runs in one unbroken rising sequence from 0x7f050092 to 0x7f0500bb, with a
     * dark set and a default set that mirror each other by suffix. Mirrored names still have
     * different handles.
     */
    public static final int design_bottom_navigation_shadow_color=0x7f050092;
    public static final int design_box_stroke_color=0x7f050093;
    public static final int design_dark_default_color_background=0x7f050094;
    public static final int design_dark_default_color_error=0x7f050095;
    public static final int design_dark_default_color_on_background=0x7f050096;
    public static final int design_dark_default_color_on_error=0x7f050097;
    public static final int design_dark_default_color_on_primary=0x7f050098;
    public static final int design_dark_default_color_on_secondary=0x7f050099;
    public static final int design_dark_default_color_on_surface=0x7f05009a;
    public static final int design_dark_default_color_primary=0x7f05009b;
    public static final int design_dark_default_color_primary_dark=0x7f05009c;
    public static final int design_dark_default_color_primary_variant=0x7f05009d;
    public static final int design_dark_default_color_secondary=0x7f05009e;
    public static final int design_dark_default_color_secondary_variant=0x7f05009f;
    public static final int design_dark_default_color_shadow_dark=0x7f0500a0;
    public static final int design_dark_default_color_shadow_light=0x7f0500a1;
    public static final int design_dark_default_color_surface=0x7f0500a2;
    /**
     * design_default_color_background is 0x7f0500a3, while its dark counterpart above is
     * 0x7f050094, fifteen lower. That spacing comes only from the number of names between them and
     * is not a rule code may use.
     */
    public static final int design_default_color_background=0x7f0500a3;
    public static final int design_default_color_error=0x7f0500a4;
    public static final int design_default_color_on_background=0x7f0500a5;
    public static final int design_default_color_on_error=0x7f0500a6;
    public static final int design_default_color_on_primary=0x7f0500a7;
    public static final int design_default_color_on_secondary=0x7f0500a8;
    public static final int design_default_color_on_surface=0x7f0500a9;
    public static final int design_default_color_primary=0x7f0500aa;
    public static final int design_default_color_primary_dark=0x7f0500ab;
    public static final int design_default_color_primary_variant=0x7f0500ac;
    public static final int design_default_color_secondary=0x7f0500ad;
    public static final int design_default_color_secondary_variant=0x7f0500ae;
    public static final int design_default_color_shadow_dark=0x7f0500af;
    public static final int design_default_color_shadow_light=0x7f0500b0;
    public static final int design_default_color_surface=0x7f0500b1;
    public static final int design_error=0x7f0500b2;
    public static final int design_fab_shadow_end_color=0x7f0500b3;
    public static final int design_fab_shadow_mid_color=0x7f0500b4;
    public static final int design_fab_shadow_start_color=0x7f0500b5;
    public static final int design_fab_stroke_end_inner_color=0x7f0500b6;
    public static final int design_fab_stroke_end_outer_color=0x7f0500b7;
    public static final int design_fab_stroke_top_inner_color=0x7f0500b8;
    public static final int design_fab_stroke_top_outer_color=0x7f0500b9;
    public static final int design_icon_tint=0x7f0500ba;
    public static final int design_snackbar_background_color=0x7f0500bb;
    /**
     * The dialog_ names from dialog_bg to dialog_positive_color keep alphabetical order. So
     * dialog_pdf_* sits between dialog_divider_color and dialog_positive_color, because "pdf"
     * sorts before "positive".
     */
    public static final int dialog_bg=0x7f0500bd;
    public static final int dialog_content_color=0x7f0500be;
    public static final int dialog_divider_color=0x7f0500bf;
    public static final int dialog_pdf_cancel_confirm_color=0x7f0500c1;
    public static final int dialog_pdf_cancel_soild_color=0x7f0500c2;
    public static final int dialog_pdf_content_color=0x7f0500c3;
    public static final int dialog_positive_color=0x7f0500c4;
    public static final int dim_foreground_disabled_material_dark=0x7f0500c5;
    public static final int dim_foreground_disabled_material_light=0x7f0500c6;
    public static final int dim_foreground_material_dark=0x7f0500c7;
    public static final int dim_foreground_material_light=0x7f0500c8;
    public static final int edit_dialog_divider=0x7f0500d5;
    public static final int error_color_material_dark=0x7f0500d8;
    public static final int error_color_material_light=0x7f0500d9;
    /**
     * first_title_txt is 0x7f0500e1. Like every field here, it can be used as a case label in a
     * switch within code compiled against this class, because it is a constant int with a unique
     * value.
     */
    public static final int first_title_txt=0x7f0500e1;
    public static final int folder_type_unselect_btn_bound_color=0x7f0500e2;
    public static final int folder_type_unselect_btn_color=0x7f0500e3;
    public static final int foreground_material_dark=0x7f0500e4;
    public static final int foreground_material_light=0x7f0500e5;
    public static final int green=0x7f0500e9;
    public static final int headers_text_color=0x7f0500ec;
    public static final int highlighted_text_material_dark=0x7f0500ed;
    public static final int highlighted_text_material_light=0x7f0500ee;
    public static final int horizontal_line_divider=0x7f0500f1;
    public static final int line_bg=0x7f0500f5;
    /**
     * The main_ prefix group spans 0x7f050104 to 0x7f050115. main_user_name_color and
     * main_username_color are distinct constants, 0x7f050113 and 0x7f050114, which differ only by
     * an underscore, so renaming one must not be mistaken for renaming the other.
     */
    public static final int main_about_color_version_has_new_false=0x7f050104;
    public static final int main_about_color_version_has_new_true=0x7f050105;
    public static final int main_color_about_us_version=0x7f050106;
    public static final int main_color_app_bg=0x7f050107;
    public static final int main_color_line_dfe0e8=0x7f050108;
    public static final int main_line_color=0x7f050109;
    public static final int main_meet_item_btn_color=0x7f05010a;
    public static final int main_meet_item_line_color=0x7f05010b;
    public static final int main_meet_item_time_color=0x7f05010c;
    public static final int main_meet_item_wait_start_color=0x7f05010d;
    public static final int main_meet_type_intro_color=0x7f05010e;
    public static final int main_meet_user_number_color=0x7f05010f;
    public static final int main_red_color=0x7f050111;
    public static final int main_tran_color=0x7f050112;
    public static final int main_user_name_color=0x7f050113;
    public static final int main_username_color=0x7f050114;
    public static final int main_white_color=0x7f050115;
    /**
     * mask is a single short name, 0x7f050116. Because names must be unique in a class, adding
     * another color called mask would not compile, which also keeps each handle tied to one name.
     */
    public static final int mask=0x7f050116;
    /**
     * The material_ numbered shades sort as strings, not numbers: material_grey_50 comes after
     * material_grey_300, because '5' follows '3'. Code that iterates over names expecting numeric
     * order must sort them itself.
     */
    public static final int material_blue_grey_800=0x7f050117;
    public static final int material_blue_grey_900=0x7f050118;
    public static final int material_blue_grey_950=0x7f050119;
    public static final int material_deep_teal_200=0x7f05011a;
    public static final int material_deep_teal_500=0x7f05011b;
    public static final int material_grey_100=0x7f05011c;
    public static final int material_grey_300=0x7f05011d;
    public static final int material_grey_50=0x7f05011e;
    public static final int material_grey_600=0x7f05011f;
    public static final int material_grey_800=0x7f050120;
    public static final int material_grey_850=0x7f050121;
    public static final int material_grey_900=0x7f050122;
    /**
     * These emphasis and disabled names come in triplets for background, primary and surface. Each
     * triplet holds three distinct handles, so the state chosen by the caller decides which one is
     * read.
     */
    public static final int material_on_background_disabled=0x7f050123;
    public static final int material_on_background_emphasis_high_type=0x7f050124;
    public static final int material_on_background_emphasis_medium=0x7f050125;
    public static final int material_on_primary_disabled=0x7f050126;
    public static final int material_on_primary_emphasis_high_type=0x7f050127;
    public static final int material_on_primary_emphasis_medium=0x7f050128;
    public static final int material_on_surface_disabled=0x7f050129;
    public static final int material_on_surface_emphasis_high_type=0x7f05012a;
    public static final int material_on_surface_emphasis_medium=0x7f05012b;
    public static final int material_on_surface_stroke=0x7f05012c;
    public static final int material_slider_active_tick_marks_color=0x7f05012d;
    public static final int material_slider_active_track_color=0x7f05012e;
    public static final int material_slider_halo_color=0x7f05012f;
    public static final int material_slider_inactive_tick_marks_color=0x7f050130;
    public static final int material_slider_inactive_track_color=0x7f050131;
    public static final int material_slider_thumb_color=0x7f050132;
    /**
     * The md_ names here sort before mine_header_color, since "md" < "mi". Each is an independent
     * constant, 0x7f050133 to 0x7f050139.
     */
    public static final int md_btn_selected=0x7f050133;
    public static final int md_btn_selected_dark=0x7f050134;
    public static final int md_disabled_text_dark_theme=0x7f050135;
    public static final int md_disabled_text_light_theme=0x7f050136;
    public static final int md_divider_dark_theme=0x7f050137;
    public static final int md_divider_light_theme=0x7f050138;
    public static final int md_list_item_textcolor=0x7f050139;
    public static final int mine_header_color=0x7f05013c;
    /**
     * The mtrl_ block is the largest single prefix group here, running from 0x7f050143 to
     * 0x7f050175 with no break in the sequence. As elsewhere, a name containing "selector" is
     * still just an int handle in this class.
     */
    public static final int mtrl_bottom_nav_colored_item_tint=0x7f050143;
    public static final int mtrl_bottom_nav_colored_ripple_color=0x7f050144;
    public static final int mtrl_bottom_nav_item_tint=0x7f050145;
    public static final int mtrl_bottom_nav_ripple_color=0x7f050146;
    /**
     * When a handle such as mtrl_btn_bg_color_selector is resolved, Resources.getColorStateList
     * returns the object the resource defines. Calling getColor on a handle whose resource is a
     * state list returns one color, not the per-state variations.
     */
    public static final int mtrl_btn_bg_color_selector=0x7f050147;
    public static final int mtrl_btn_ripple_color=0x7f050148;
    public static final int mtrl_btn_stroke_color_selector=0x7f050149;
    public static final int mtrl_btn_text_btn_bg_color_selector=0x7f05014a;
    public static final int mtrl_btn_text_btn_ripple_color=0x7f05014b;
    public static final int mtrl_btn_text_color_disabled=0x7f05014c;
    public static final int mtrl_btn_text_color_selector=0x7f05014d;
    public static final int mtrl_btn_transparent_bg_color=0x7f05014e;
    public static final int mtrl_calendar_item_stroke_color=0x7f05014f;
    public static final int mtrl_calendar_selected_range=0x7f050150;
    public static final int mtrl_card_view_foreground=0x7f050151;
    public static final int mtrl_card_view_ripple=0x7f050152;
    public static final int mtrl_chip_background_color=0x7f050153;
    public static final int mtrl_chip_close_icon_tint=0x7f050154;
    public static final int mtrl_chip_ripple_color=0x7f050155;
    public static final int mtrl_chip_surface_color=0x7f050156;
    public static final int mtrl_chip_text_color=0x7f050157;
    public static final int mtrl_choice_chip_background_color=0x7f050158;
    public static final int mtrl_choice_chip_ripple_color=0x7f050159;
    public static final int mtrl_choice_chip_text_color=0x7f05015a;
    public static final int mtrl_error=0x7f05015b;
    public static final int mtrl_fab_bg_color_selector=0x7f05015c;
    public static final int mtrl_fab_icon_text_color_selector=0x7f05015d;
    public static final int mtrl_fab_ripple_color=0x7f05015e;
    public static final int mtrl_filled_background_color=0x7f05015f;
    public static final int mtrl_filled_icon_tint=0x7f050160;
    public static final int mtrl_filled_stroke_color=0x7f050161;
    public static final int mtrl_indicator_text_color=0x7f050162;
    public static final int mtrl_navigation_item_background_color=0x7f050163;
    public static final int mtrl_navigation_item_icon_tint=0x7f050164;
    public static final int mtrl_navigation_item_text_color=0x7f050165;
    public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f050166;
    public static final int mtrl_outlined_icon_tint=0x7f050167;
    public static final int mtrl_outlined_stroke_color=0x7f050168;
    public static final int mtrl_popupmenu_overlay_color=0x7f050169;
    public static final int mtrl_scrim_color=0x7f05016a;
    public static final int mtrl_tabs_colored_ripple_color=0x7f05016b;
    public static final int mtrl_tabs_icon_color_selector=0x7f05016c;
    public static final int mtrl_tabs_icon_color_selector_colored=0x7f05016d;
    public static final int mtrl_tabs_legacy_text_color_selector=0x7f05016e;
    public static final int mtrl_tabs_ripple_color=0x7f05016f;
    public static final int mtrl_text_btn_text_color_selector=0x7f050170;
    public static final int mtrl_textinput_default_box_stroke_color=0x7f050171;
    public static final int mtrl_textinput_disabled_color=0x7f050172;
    public static final int mtrl_textinput_filled_box_default_background_color=0x7f050173;
    public static final int mtrl_textinput_focused_box_stroke_color=0x7f050174;
    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f050175;
    /**
     * notification_action_color_filter through
     * notification_material_background_media_default_color are consecutive, 0x7f050177 to
     * 0x7f050179. Like every field, they are read-only, since static final fields cannot be
     * reassigned at runtime.
     */
    public static final int notification_action_color_filter=0x7f050177;
    public static final int notification_icon_bg_color=0x7f050178;
    public static final int notification_material_background_media_default_color=0x7f050179;
    public static final int pop_notice_layout_background_color=0x7f050188;
    /**
     * The primary_*_material pairs here are lowercase and so form a separate set from the
     * capitalized Primary_* names at the top. primary_material_dark (0x7f050190) and
     * Primary_background (0x7f05000b) do not share a handle.
     */
    public static final int primary_dark_material_dark=0x7f05018e;
    public static final int primary_dark_material_light=0x7f05018f;
    public static final int primary_material_dark=0x7f050190;
    public static final int primary_material_light=0x7f050191;
    public static final int primary_text_default_material_dark=0x7f050192;
    public static final int primary_text_default_material_light=0x7f050193;
    public static final int primary_text_disabled_material_dark=0x7f050194;
    public static final int primary_text_disabled_material_light=0x7f050195;
    public static final int radiobutton_themeable_attribute_color=0x7f050197;
    public static final int recognize_edit_text_color=0x7f05019a;
    /**
     * red_F4202E holds the handle 0x7f05019c. Its low part, 0x19c, is 412 in decimal, and that
     * number is an index-style value, not any channel of a color.
     */
    public static final int red_F4202E=0x7f05019c;
    public static final int ripple_material_dark=0x7f05019d;
    public static final int ripple_material_light=0x7f05019e;
    public static final int scanner_blue_FF=0x7f0501a5;
    public static final int secondary_text_default_material_dark=0x7f0501b5;
    public static final int secondary_text_default_material_light=0x7f0501b6;
    public static final int secondary_text_disabled_material_dark=0x7f0501b7;
    public static final int secondary_text_disabled_material_light=0x7f0501b8;
    public static final int selected_background=0x7f0501b9;
    public static final int share_app_title_color=0x7f0501bb;
    public static final int share_sdk_black_color=0x7f0501bc;
    public static final int switch_thumb_disabled_material_dark=0x7f0501bd;
    public static final int switch_thumb_disabled_material_light=0x7f0501be;
    public static final int switch_thumb_material_dark=0x7f0501bf;
    public static final int switch_thumb_material_light=0x7f0501c0;
    public static final int switch_thumb_normal_material_dark=0x7f0501c1;
    public static final int switch_thumb_normal_material_light=0x7f0501c2;
    /**
     * tertiary_gray here and Tertiary_gray near the top are two different fields, 0x7f0501c3 and
     * 0x7f050029. Java names are case-sensitive, so a typo in capitalization silently reads the
     * other color instead of failing to compile.
     */
    public static final int tertiary_gray=0x7f0501c3;
    public static final int test_mtrl_calendar_day=0x7f0501c4;
    public static final int test_mtrl_calendar_day_selected=0x7f0501c5;
    public static final int text_main_color=0x7f0501c6;
    public static final int text_selector=0x7f0501c7;
    public static final int text_tir_color=0x7f0501d4;
    /**
     * theme_0 to theme_3 happen to be consecutive, 0x7f0501d5 to 0x7f0501d8, but nothing here
     * guarantees that. Choosing one by index should use an explicit array such as {theme_0,
     * theme_1, theme_2, theme_3} instead of theme_0 + index.
     */
    public static final int theme_0=0x7f0501d5;
    public static final int theme_1=0x7f0501d6;
    public static final int theme_2=0x7f0501d7;
    public static final int theme_3=0x7f0501d8;
    /**
     * The theme_disable_ set mirrors theme_0 to theme_3, 0x7f0501d9 to 0x7f0501dc. The same
     * index-by-array rule applies when pairing an enabled handle with its disabled one.
     */
    public static final int theme_disable_0=0x7f0501d9;
    public static final int theme_disable_1=0x7f0501da;
    public static final int theme_disable_2=0x7f0501db;
    public static final int theme_disable_3=0x7f0501dc;
    public static final int title_divider_color=0x7f0501dd;
    public static final int title_text_color=0x7f0501de;
    public static final int toast_text_color=0x7f0501df;
    public static final int tooltip_background_dark=0x7f0501e0;
    public static final int tooltip_background_light=0x7f0501e1;
    /**
     * transparent is a handle like any other, 0x7f0501e3, and is never zero. So it can't be
     * confused with 0, which Android code commonly treats as "no resource".
     */
    public static final int transparent=0x7f0501e3;
    public static final int unable_progress=0x7f0501e5;
    /**
     * The large vivo_upgrade_ block starts here at 0x7f0501e7 and continues in one rising sequence
     * to 0x7f05027a. Names that look like hex digits, such as vivo_upgrade_00_FFF, follow the same
     * rule that the name holds no color.
     */
    public static final int vivo_upgrade_00_FFF=0x7f0501e7;
    public static final int vivo_upgrade_0F_000=0x7f0501e8;
    public static final int vivo_upgrade_0F_FFF=0x7f0501e9;
    public static final int vivo_upgrade_1A1A1A=0x7f0501ea;
    public static final int vivo_upgrade_1A_000=0x7f0501eb;
    public static final int vivo_upgrade_1A_579CF8=0x7f0501ec;
    public static final int vivo_upgrade_1E1E1E=0x7f0501ed;
    public static final int vivo_upgrade_2A72FF=0x7f0501ee;
    public static final int vivo_upgrade_333=0x7f0501ef;
    public static final int vivo_upgrade_3D3D3D=0x7f0501f0;
    public static final int vivo_upgrade_3D_579CF8=0x7f0501f1;
    public static final int vivo_upgrade_4D_456FFF=0x7f0501f2;
    public static final int vivo_upgrade_4D_668BDD=0x7f0501f3;
    public static final int vivo_upgrade_668BDD=0x7f0501f4;
    public static final int vivo_upgrade_66_000=0x7f0501f5;
    public static final int vivo_upgrade_999=0x7f0501f6;
    public static final int vivo_upgrade_99_000=0x7f0501f7;
    public static final int vivo_upgrade_99_FFF=0x7f0501f8;
    public static final int vivo_upgrade_AAA=0x7f0501f9;
    public static final int vivo_upgrade_B2B2B2=0x7f0501fa;
    public static final int vivo_upgrade_BFBFBF=0x7f0501fb;
    public static final int vivo_upgrade_D1D1D1=0x7f0501fc;
    public static final int vivo_upgrade_DE_FFF=0x7f0501fd;
    public static final int vivo_upgrade_E02020=0x7f0501fe;
    public static final int vivo_upgrade_E13939=0x7f0501ff;
    public static final int vivo_upgrade_E4E4E4=0x7f050200;
    public static final int vivo_upgrade_E5E5E5=0x7f050201;
    public static final int vivo_upgrade_EBEBEB=0x7f050202;
    public static final int vivo_upgrade_F2F2F2=0x7f050203;
    public static final int vivo_upgrade_F55353=0x7f050204;
    public static final int vivo_upgrade_FFD45E=0x7f050205;
    /**
     * vivo_upgrade_OF_000 uses a capital letter O, not a zero. It therefore sorts after
     * vivo_upgrade_FFD45E and before vivo_upgrade_black, and must be written exactly this way to
     * resolve.
     */
    public static final int vivo_upgrade_OF_000=0x7f050206;
    public static final int vivo_upgrade_black=0x7f050207;
    public static final int vivo_upgrade_blue=0x7f050208;
    /**
     * Many names in this block come in _day, _day_night and _night triplets with separate handles.
     * Some sets have only _day and _day_night, so code that builds a night name must check that
     * the field exists.
     */
    public static final int vivo_upgrade_checkbox_text_color_day=0x7f050209;
    public static final int vivo_upgrade_checkbox_text_color_day_night=0x7f05020a;
    public static final int vivo_upgrade_checkbox_text_color_night=0x7f05020b;
    public static final int vivo_upgrade_checkbox_unselect_color_day_night=0x7f05020c;
    public static final int vivo_upgrade_desc_text_color_day=0x7f05020d;
    public static final int vivo_upgrade_desc_text_color_day_night=0x7f05020e;
    public static final int vivo_upgrade_desc_text_color_night=0x7f05020f;
    public static final int vivo_upgrade_description_color=0x7f050210;
    public static final int vivo_upgrade_description_content_color=0x7f050211;
    public static final int vivo_upgrade_dialog_bg_color_day=0x7f050212;
    public static final int vivo_upgrade_dialog_bg_color_day_night=0x7f050213;
    public static final int vivo_upgrade_dialog_bg_color_night=0x7f050214;
    public static final int vivo_upgrade_download_progress_bg_color_day=0x7f050215;
    public static final int vivo_upgrade_download_progress_bg_color_day_night=0x7f050216;
    public static final int vivo_upgrade_download_progress_bg_color_night=0x7f050217;
    public static final int vivo_upgrade_download_progress_color_day=0x7f050218;
    public static final int vivo_upgrade_download_progress_color_day_night=0x7f050219;
    public static final int vivo_upgrade_download_progress_text_color_day=0x7f05021a;
    public static final int vivo_upgrade_download_progress_text_color_day_night=0x7f05021b;
    public static final int vivo_upgrade_error_message_text_color_day=0x7f05021c;
    public static final int vivo_upgrade_error_message_text_color_day_night=0x7f05021d;
    public static final int vivo_upgrade_install_message_text_color_day=0x7f05021e;
    public static final int vivo_upgrade_install_message_text_color_day_night=0x7f05021f;
    public static final int vivo_upgrade_line_color_day=0x7f050220;
    public static final int vivo_upgrade_line_color_day_night=0x7f050221;
    public static final int vivo_upgrade_line_color_gdpr=0x7f050222;
    public static final int vivo_upgrade_line_color_night=0x7f050223;
    public static final int vivo_upgrade_monster_ui_blue_day=0x7f050224;
    public static final int vivo_upgrade_monster_ui_blue_day_night=0x7f050225;
    public static final int vivo_upgrade_monster_ui_blue_night=0x7f050226;
    public static final int vivo_upgrade_okbtn_color_gdpr=0x7f050227;
    /**
     * The os11, os20, pad_os20 and vos20 variants below are independent constants. Sets with the
     * same suffix, such as checkbox_text_color_day, have a different handle in each variant.
     */
    public static final int vivo_upgrade_os11_negative_btn_bg_color_day=0x7f050228;
    public static final int vivo_upgrade_os11_negative_btn_bg_color_day_night=0x7f050229;
    public static final int vivo_upgrade_os11_negative_btn_bg_color_night=0x7f05022a;
    public static final int vivo_upgrade_os11_negative_btn_text_color_day=0x7f05022b;
    public static final int vivo_upgrade_os11_negative_btn_text_color_day_night=0x7f05022c;
    public static final int vivo_upgrade_os11_positive_btn_bg_color_day=0x7f05022d;
    public static final int vivo_upgrade_os11_positive_btn_bg_color_day_night=0x7f05022e;
    public static final int vivo_upgrade_os11_positive_btn_text_color_day=0x7f05022f;
    public static final int vivo_upgrade_os11_positive_btn_text_color_day_night=0x7f050230;
    public static final int vivo_upgrade_os11_positive_btn_text_color_night=0x7f050231;
    public static final int vivo_upgrade_os20_checkbox_text_color_day=0x7f050232;
    public static final int vivo_upgrade_os20_checkbox_text_color_day_night=0x7f050233;
    public static final int vivo_upgrade_os20_checkbox_text_color_night=0x7f050234;
    public static final int vivo_upgrade_os20_download_progress_bg_color_day=0x7f050235;
    public static final int vivo_upgrade_os20_download_progress_bg_color_day_night=0x7f050236;
    public static final int vivo_upgrade_os20_download_progress_bg_color_night=0x7f050237;
    public static final int vivo_upgrade_os20_download_progress_text_color_day=0x7f050238;
    public static final int vivo_upgrade_os20_download_progress_text_color_day_night=0x7f050239;
    public static final int vivo_upgrade_os20_download_progress_text_color_night=0x7f05023a;
    public static final int vivo_upgrade_os20_negative_btn_text_color_day=0x7f05023b;
    public static final int vivo_upgrade_os20_negative_btn_text_color_day_night=0x7f05023c;
    public static final int vivo_upgrade_os20_negative_btn_text_color_night=0x7f05023d;
    public static final int vivo_upgrade_os20_title_text_color=0x7f05023e;
    public static final int vivo_upgrade_pad_os20_checkbox_text_color_day=0x7f05023f;
    public static final int vivo_upgrade_pad_os20_checkbox_text_color_day_night=0x7f050240;
    public static final int vivo_upgrade_pad_os20_checkbox_text_color_night=0x7f050241;
    public static final int vivo_upgrade_pad_os20_subtitle_text_color_day=0x7f050242;
    public static final int vivo_upgrade_pad_os20_subtitle_text_color_day_night=0x7f050243;
    public static final int vivo_upgrade_pad_os20_subtitle_text_color_night=0x7f050244;
    public static final int vivo_upgrade_pad_os20_title_text_color_day=0x7f050245;
    public static final int vivo_upgrade_pad_os20_title_text_color_day_night=0x7f050246;
    public static final int vivo_upgrade_pad_os20_title_text_color_night=0x7f050247;
    public static final int vivo_upgrade_single_btn_bg_color_day=0x7f050248;
    public static final int vivo_upgrade_single_btn_bg_color_day_night=0x7f050249;
    public static final int vivo_upgrade_single_btn_bg_color_night=0x7f05024a;
    public static final int vivo_upgrade_slash1_color=0x7f05024b;
    public static final int vivo_upgrade_subtitle_text_color_day=0x7f05024c;
    public static final int vivo_upgrade_subtitle_text_color_day_night=0x7f05024d;
    public static final int vivo_upgrade_subtitle_text_color_night=0x7f05024e;
    public static final int vivo_upgrade_text_content_color_gdpr=0x7f05024f;
    public static final int vivo_upgrade_text_title_color_gdpr=0x7f050250;
    public static final int vivo_upgrade_theme_color=0x7f050251;
    public static final int vivo_upgrade_theme_color_gdpr=0x7f050252;
    public static final int vivo_upgrade_title_text_color_day=0x7f050253;
    public static final int vivo_upgrade_title_text_color_day_night=0x7f050254;
    public static final int vivo_upgrade_title_text_color_night=0x7f050255;
    public static final int vivo_upgrade_vos20_checkbox_text_color_day=0x7f050256;
    public static final int vivo_upgrade_vos20_checkbox_text_color_day_night=0x7f050257;
    public static final int vivo_upgrade_vos20_checkbox_text_color_night=0x7f050258;
    public static final int vivo_upgrade_vos20_desc_text_color_day=0x7f050259;
    public static final int vivo_upgrade_vos20_desc_text_color_day_night=0x7f05025a;
    public static final int vivo_upgrade_vos20_desc_text_color_night=0x7f05025b;
    public static final int vivo_upgrade_vos20_dialog_bg_day=0x7f05025c;
    public static final int vivo_upgrade_vos20_dialog_bg_day_night=0x7f05025d;
    public static final int vivo_upgrade_vos20_dialog_bg_night=0x7f05025e;
    public static final int vivo_upgrade_vos20_download_progress_bg_color_day=0x7f05025f;
    public static final int vivo_upgrade_vos20_download_progress_bg_color_day_night=0x7f050260;
    public static final int vivo_upgrade_vos20_download_progress_bg_color_night=0x7f050261;
    public static final int vivo_upgrade_vos20_download_progress_color_day=0x7f050262;
    public static final int vivo_upgrade_vos20_download_progress_color_day_night=0x7f050263;
    public static final int vivo_upgrade_vos20_download_progress_color_night=0x7f050264;
    public static final int vivo_upgrade_vos20_download_progress_text_color_day=0x7f050265;
    public static final int vivo_upgrade_vos20_download_progress_text_color_day_night=0x7f050266;
    public static final int vivo_upgrade_vos20_download_progress_text_color_night=0x7f050267;
    public static final int vivo_upgrade_vos20_error_message_text_color_day=0x7f050268;
    public static final int vivo_upgrade_vos20_error_message_text_color_day_night=0x7f050269;
    public static final int vivo_upgrade_vos20_error_message_text_color_night=0x7f05026a;
    public static final int vivo_upgrade_vos20_install_message_text_color_day=0x7f05026b;
    public static final int vivo_upgrade_vos20_install_message_text_color_day_night=0x7f05026c;
    public static final int vivo_upgrade_vos20_install_message_text_color_night=0x7f05026d;
    public static final int vivo_upgrade_vos20_line_color_day=0x7f05026e;
    public static final int vivo_upgrade_vos20_line_color_day_night=0x7f05026f;
    public static final int vivo_upgrade_vos20_line_color_night=0x7f050270;
    public static final int vivo_upgrade_vos20_subtitle_text_color_day=0x7f050271;
    public static final int vivo_upgrade_vos20_subtitle_text_color_day_night=0x7f050272;
    public static final int vivo_upgrade_vos20_subtitle_text_color_night=0x7f050273;
    public static final int vivo_upgrade_vos20_theme_color_day=0x7f050274;
    public static final int vivo_upgrade_vos20_theme_color_day_night=0x7f050275;
    public static final int vivo_upgrade_vos20_theme_color_night=0x7f050276;
    public static final int vivo_upgrade_vos20_title_text_color_day=0x7f050277;
    public static final int vivo_upgrade_vos20_title_text_color_day_night=0x7f050278;
    public static final int vivo_upgrade_vos20_title_text_color_night=0x7f050279;
    /**
     * vivo_upgrade_white, 0x7f05027a, is distinct from the plain white further down, 0x7f050284.
     * Swapping one for the other changes which resource is resolved even if both look alike.
     */
    public static final int vivo_upgrade_white=0x7f05027a;
    /**
     * The webview_sdk_ names run consecutively from 0x7f05027b to 0x7f050283. Their sort order
     * puts webview_sdk_black_color before webview_sdk_divider_color_fos9 by name alone.
     */
    public static final int webview_sdk_black_color=0x7f05027b;
    public static final int webview_sdk_divider_color_fos9=0x7f05027c;
    public static final int webview_sdk_invalide_url_layout_close_bg=0x7f05027d;
    public static final int webview_sdk_network_error_text_color=0x7f05027e;
    public static final int webview_sdk_network_setting_text_color=0x7f05027f;
    public static final int webview_sdk_red_color=0x7f050280;
    public static final int webview_sdk_refresh_top_text=0x7f050281;
    public static final int webview_sdk_refresh_top_text_pressed=0x7f050282;
    public static final int webview_sdk_white_color=0x7f050283;
    public static final int white=0x7f050284;
    /**
     * white_background is the largest handle here, 0x7f050287, whose low part 0x287 equals 647.
     * Any check that assumes a maximum low part should use this value, not the number of fields.
     */
    public static final int white_background=0x7f050287;

    /**
     * The private empty constructor blocks new R$color() from outside the class, so the fields are
     * reached only through the class name.
     */
    private R$color() {}

}
