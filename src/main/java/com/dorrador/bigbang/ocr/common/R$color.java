/*
 * Declares a fixed table of named int constants, one per color name, that other code reads as
 * R$color.NAME. The class has no methods and no state, and its only constructor is private, so it
 * serves purely as a namespace. The declarations follow the character-code order of their names,
 * and each value is larger than the one declared above it, so no two constants share a value. Each
 * field is a compile-time constant, so the Java compiler copies its number into every class that
 * reads it.
 */
package com.dorrador.bigbang.ocr.common;

/**
 * Declared final, and its only constructor is private, so no subclass or instance can be made
 * outside this class. Reading any field here is a compile-time constant access, which under Java's
 * rules does not run class initialization; code can use these values freely in static initializers
 * and switch labels.
 */
public final class R$color {

    /**
     * This is the smallest value in the class, 2131099648. Values climb from here to
     * white_background at 2131100295, so every pair of names differs in value and any set of them
     * can label cases in one switch without a duplicate-label error. Because the compiler copies
     * constant values into callers, changing a number here leaves the old number in every class
     * compiled against it until that class is rebuilt. Reflective reads through
     * java.lang.reflect.Field see the new number at once.
     */
    public static final int Brand_disable_function = 2131099648;

    /**
     * Brand_disable_function sorts before Brand_function because "d" precedes "f", and its value
     * is one lower: 2131099648 versus 2131099649.
     */
    public static final int Brand_function = 2131099649;

    /**
     * Brand_ten_function sorts before Brand_transparency_function because, after the shared "t",
     * "e" precedes "r". The values follow the same order, 2131099650 then 2131099651.
     */
    public static final int Brand_ten_function = 2131099650;

    public static final int Brand_transparency_function = 2131099651;

    /**
     * The names from Brand_disable_function down to Warnning_function take the consecutive values
     * 2131099648 through 2131099693, 46 in all, with none skipped.
     */
    public static final int Error_function = 2131099652;

    /**
     * Fifth_White comes before Fifth_gray because the order compares character codes. "W" is 87
     * and "g" is 103, so every uppercase letter sorts ahead of every lowercase one. Code that
     * searches these names must not assume case-insensitive order.
     */
    public static final int Fifth_White = 2131099653;

    public static final int Fifth_gray = 2131099654;

    public static final int Fifth_info = 2131099655;

    /**
     * The same character-code rule puts Primary_Border, Primary_Divider and Primary_White ahead of
     * Primary_background: "B", "D" and "W" all have lower codes than "b".
     */
    public static final int Primary_Border = 2131099656;

    public static final int Primary_Divider = 2131099657;

    public static final int Primary_White = 2131099658;

    public static final int Primary_background = 2131099659;

    /**
     * Primary_background_trans comes before Primary_background_trans_40 because a name that is a
     * prefix of a longer one sorts first. Here that gives 2131099660, then 2131099661.
     */
    public static final int Primary_background_trans = 2131099660;

    public static final int Primary_background_trans_40 = 2131099661;

    /**
     * Primary_concave_Shadow (2131099662) precedes Primary_concave_Shadow_Deep (2131099663) by the
     * prefix rule. Both precede Primary_concave_background (2131099664) because "S" is 83 and "b"
     * is 98.
     */
    public static final int Primary_concave_Shadow = 2131099662;

    public static final int Primary_concave_Shadow_Deep = 2131099663;

    public static final int Primary_concave_background = 2131099664;

    public static final int Primary_concave_highlight = 2131099665;

    public static final int Primary_gray = 2131099666;

    public static final int Primary_info = 2131099667;

    /**
     * The raised group repeats the concave pattern: the uppercase-initial Shadow suffix sorts
     * before background and highlight. Primary_raised_highlight_background follows
     * Primary_raised_highlight by the prefix rule.
     */
    public static final int Primary_raised_Shadow = 2131099668;

    public static final int Primary_raised_background = 2131099669;

    public static final int Primary_raised_highlight = 2131099670;

    public static final int Primary_raised_highlight_background = 2131099671;

    public static final int Quaternary_White = 2131099672;

    public static final int Quaternary_background = 2131099673;

    public static final int Quaternary_gray = 2131099674;

    public static final int Quaternary_info = 2131099675;

    public static final int Secondary_White = 2131099676;

    public static final int Secondary_background = 2131099677;

    public static final int Secondary_gray = 2131099678;

    public static final int Secondary_info = 2131099679;

    /**
     * Secondary_raised_Shadow_brand sits between Secondary_raised_Shadow and
     * Secondary_raised_background, taking 2131099681, because the prefix rule and the
     * uppercase-first rule both apply.
     */
    public static final int Secondary_raised_Shadow = 2131099680;

    public static final int Secondary_raised_Shadow_brand = 2131099681;

    public static final int Secondary_raised_background = 2131099682;

    public static final int Secondary_raised_highlight = 2131099683;

    public static final int Sixth_info = 2131099684;

    public static final int Success_function = 2131099685;

    public static final int Tertiary_Black = 2131099686;

    public static final int Tertiary_White = 2131099687;

    public static final int Tertiary_background = 2131099688;

    public static final int Tertiary_gray = 2131099689;

    public static final int Tertiary_info = 2131099690;

    public static final int Text_black = 2131099691;

    public static final int Text_white = 2131099692;

    /**
     * Warnning_function is the last name with an uppercase initial, at 2131099693. The first
     * lowercase name takes 2131099694, so the uppercase and lowercase names form one unbroken
     * ascending run at this boundary.
     */
    public static final int Warnning_function = 2131099693;

    /**
     * From here the names start with lowercase letters. The values still rise one at a time
     * through accent_material_light at 2131099720.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099694;

    public static final int abc_background_cache_hint_selector_material_light = 2131099695;

    public static final int abc_btn_colored_borderless_text_material = 2131099696;

    public static final int abc_btn_colored_text_material = 2131099697;

    public static final int abc_color_highlight_material = 2131099698;

    public static final int abc_decor_view_status_guard = 2131099699;

    public static final int abc_decor_view_status_guard_light = 2131099700;

    public static final int abc_hint_foreground_material_dark = 2131099701;

    public static final int abc_hint_foreground_material_light = 2131099702;

    public static final int abc_primary_text_disable_only_material_dark = 2131099703;

    public static final int abc_primary_text_disable_only_material_light = 2131099704;

    public static final int abc_primary_text_material_dark = 2131099705;

    public static final int abc_primary_text_material_light = 2131099706;

    /**
     * abc_search_url_text comes before abc_search_url_text_normal, _pressed and _selected by the
     * prefix rule. The four take 2131099707 through 2131099710 in that order.
     */
    public static final int abc_search_url_text = 2131099707;

    public static final int abc_search_url_text_normal = 2131099708;

    public static final int abc_search_url_text_pressed = 2131099709;

    public static final int abc_search_url_text_selected = 2131099710;

    /**
     * abc_secondary_text_material_dark sorts after the abc_search entries because, after "se", "c"
     * follows "a".
     */
    public static final int abc_secondary_text_material_dark = 2131099711;

    public static final int abc_secondary_text_material_light = 2131099712;

    /**
     * The abc_tint entries run btn_checkable, default, edittext, seek_thumb, spinner,
     * switch_track, which is plain character order. They take 2131099713 through 2131099718.
     */
    public static final int abc_tint_btn_checkable = 2131099713;

    public static final int abc_tint_default = 2131099714;

    public static final int abc_tint_edittext = 2131099715;

    public static final int abc_tint_seek_thumb = 2131099716;

    public static final int abc_tint_spinner = 2131099717;

    public static final int abc_tint_switch_track = 2131099718;

    public static final int accent_material_dark = 2131099719;

    public static final int accent_material_light = 2131099720;

    /**
     * The values are not contiguous across the whole class. accent_material_light holds 2131099720
     * and alpha_Secondary_info holds 2131099724, so three integers between them belong to no name
     * here. Code must not step from one constant to the next by adding one.
     */
    public static final int alpha_Secondary_info = 2131099724;

    public static final int androidx_core_ripple_material_light = 2131099725;

    public static final int androidx_core_secondary_text_default_material_light = 2131099726;

    /**
     * Another break: androidx_core_secondary_text_default_material_light holds 2131099726 and this
     * entry holds 2131099730, leaving three integers unassigned in this class.
     */
    public static final int background_floating_material_dark = 2131099730;

    public static final int background_floating_material_light = 2131099731;

    public static final int background_material_dark = 2131099732;

    public static final int background_material_light = 2131099733;

    /**
     * background_material_light holds 2131099733 and bg_beta holds 2131099740, so six integers
     * between them belong to no name here.
     */
    public static final int bg_beta = 2131099740;

    public static final int bg_gray = 2131099741;

    public static final int black = 2131099742;

    /**
     * black is 2131099742 and black_40 is 2131099744, one integer apart with nothing between.
     * black_alpha_20 then skips one more, to 2131099746.
     */
    public static final int black_40 = 2131099744;

    public static final int black_alpha_20 = 2131099746;

    public static final int black_flash = 2131099747;

    public static final int black_transparent = 2131099748;

    /**
     * black_transparent at 2131099748 and this entry at 2131099752 leave three integers unnamed.
     * The bright_foreground entries then run without gaps through button_material_light at
     * 2131099762.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099752;

    public static final int bright_foreground_disabled_material_light = 2131099753;

    public static final int bright_foreground_inverse_material_dark = 2131099754;

    public static final int bright_foreground_inverse_material_light = 2131099755;

    public static final int bright_foreground_material_dark = 2131099756;

    public static final int bright_foreground_material_light = 2131099757;

    public static final int btn_enable = 2131099758;

    public static final int btn_gray = 2131099759;

    public static final int btn_unenable = 2131099760;

    public static final int button_material_dark = 2131099761;

    public static final int button_material_light = 2131099762;

    public static final int cardview_dark_background = 2131099763;

    public static final int cardview_light_background = 2131099764;

    public static final int cardview_shadow_end_color = 2131099765;

    public static final int cardview_shadow_start_color = 2131099766;

    public static final int checkbox_themeable_attribute_color = 2131099767;

    /**
     * colorAccent, colorPrimary and colorPrimaryDark take 2131099769 to 2131099771.
     * checkbox_themeable_attribute_color holds 2131099767, so 2131099768 is skipped.
     */
    public static final int colorAccent = 2131099769;

    public static final int colorPrimary = 2131099770;

    public static final int colorPrimaryDark = 2131099771;

    /**
     * color_666666 follows colorPrimaryDark because "_" (95) has a higher code than "P" (80). Its
     * value, 2131099774, skips two integers after 2131099771. The text after color_ is only part
     * of the identifier; nothing in this class links it to the number assigned.
     */
    public static final int color_666666 = 2131099774;

    public static final int color_730000 = 2131099775;

    public static final int color_777777 = 2131099776;

    public static final int color_808080 = 2131099777;

    /**
     * color_9E9E9E sorts before color_E6E6EC because the digit "9" precedes the letter "E". Its
     * value is 2131099778, while color_E6E6EC holds 2131099782, so three integers between them are
     * unnamed.
     */
    public static final int color_9E9E9E = 2131099778;

    public static final int color_E6E6EC = 2131099782;

    public static final int color_F9BD02 = 2131099783;

    public static final int color_FFECECEC = 2131099786;

    /**
     * The design_ entries take consecutive values from 2131099794 here to 2131099835 at
     * design_snackbar_background_color, 42 names with no gap.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099794;

    public static final int design_box_stroke_color = 2131099795;

    /**
     * Within each design_ color list, the on_* names come before primary, the primary forms before
     * secondary, and shadow before surface, by plain character order.
     */
    public static final int design_dark_default_color_background = 2131099796;

    public static final int design_dark_default_color_error = 2131099797;

    public static final int design_dark_default_color_on_background = 2131099798;

    public static final int design_dark_default_color_on_error = 2131099799;

    public static final int design_dark_default_color_on_primary = 2131099800;

    public static final int design_dark_default_color_on_secondary = 2131099801;

    public static final int design_dark_default_color_on_surface = 2131099802;

    public static final int design_dark_default_color_primary = 2131099803;

    public static final int design_dark_default_color_primary_dark = 2131099804;

    public static final int design_dark_default_color_primary_variant = 2131099805;

    public static final int design_dark_default_color_secondary = 2131099806;

    public static final int design_dark_default_color_secondary_variant = 2131099807;

    public static final int design_dark_default_color_shadow_dark = 2131099808;

    public static final int design_dark_default_color_shadow_light = 2131099809;

    public static final int design_dark_default_color_surface = 2131099810;

    /**
     * design_default_color_background follows the design_dark_ list because "da" sorts before
     * "de". It picks up directly at 2131099811.
     */
    public static final int design_default_color_background = 2131099811;

    public static final int design_default_color_error = 2131099812;

    public static final int design_default_color_on_background = 2131099813;

    public static final int design_default_color_on_error = 2131099814;

    public static final int design_default_color_on_primary = 2131099815;

    public static final int design_default_color_on_secondary = 2131099816;

    public static final int design_default_color_on_surface = 2131099817;

    public static final int design_default_color_primary = 2131099818;

    public static final int design_default_color_primary_dark = 2131099819;

    public static final int design_default_color_primary_variant = 2131099820;

    public static final int design_default_color_secondary = 2131099821;

    public static final int design_default_color_secondary_variant = 2131099822;

    public static final int design_default_color_shadow_dark = 2131099823;

    public static final int design_default_color_shadow_light = 2131099824;

    public static final int design_default_color_surface = 2131099825;

    public static final int design_error = 2131099826;

    public static final int design_fab_shadow_end_color = 2131099827;

    public static final int design_fab_shadow_mid_color = 2131099828;

    public static final int design_fab_shadow_start_color = 2131099829;

    public static final int design_fab_stroke_end_inner_color = 2131099830;

    public static final int design_fab_stroke_end_outer_color = 2131099831;

    public static final int design_fab_stroke_top_inner_color = 2131099832;

    public static final int design_fab_stroke_top_outer_color = 2131099833;

    public static final int design_icon_tint = 2131099834;

    public static final int design_snackbar_background_color = 2131099835;

    /**
     * dialog_bg holds 2131099837. design_snackbar_background_color ended at 2131099835, so one
     * integer is skipped.
     */
    public static final int dialog_bg = 2131099837;

    public static final int dialog_content_color = 2131099838;

    public static final int dialog_divider_color = 2131099839;

    /**
     * dialog_divider_color is 2131099839 and this is 2131099841, a gap of one. The dialog_pdf
     * names precede dialog_positive_color because "d" precedes "o".
     */
    public static final int dialog_pdf_cancel_confirm_color = 2131099841;

    public static final int dialog_pdf_cancel_soild_color = 2131099842;

    public static final int dialog_pdf_content_color = 2131099843;

    public static final int dialog_positive_color = 2131099844;

    public static final int dim_foreground_disabled_material_dark = 2131099845;

    public static final int dim_foreground_disabled_material_light = 2131099846;

    public static final int dim_foreground_material_dark = 2131099847;

    public static final int dim_foreground_material_light = 2131099848;

    /**
     * dim_foreground_material_light ended at 2131099848 and edit_dialog_divider holds 2131099861,
     * so twelve integers between them belong to no name here.
     */
    public static final int edit_dialog_divider = 2131099861;

    public static final int error_color_material_dark = 2131099864;

    public static final int error_color_material_light = 2131099865;

    /**
     * error_color_material_light holds 2131099865 and first_title_txt holds 2131099873, leaving
     * seven integers unassigned here.
     */
    public static final int first_title_txt = 2131099873;

    public static final int folder_type_unselect_btn_bound_color = 2131099874;

    public static final int folder_type_unselect_btn_color = 2131099875;

    public static final int foreground_material_dark = 2131099876;

    public static final int foreground_material_light = 2131099877;

    public static final int green = 2131099881;

    public static final int headers_text_color = 2131099884;

    public static final int highlighted_text_material_dark = 2131099885;

    public static final int highlighted_text_material_light = 2131099886;

    public static final int horizontal_line_divider = 2131099889;

    public static final int line_bg = 2131099893;

    /**
     * line_bg is 2131099893 and this is 2131099908, so fourteen integers are unnamed here. The
     * main_ entries then run from 2131099908 to main_white_color at 2131099925, skipping only
     * 2131099920.
     */
    public static final int main_about_color_version_has_new_false = 2131099908;

    public static final int main_about_color_version_has_new_true = 2131099909;

    public static final int main_color_about_us_version = 2131099910;

    public static final int main_color_app_bg = 2131099911;

    public static final int main_color_line_dfe0e8 = 2131099912;

    public static final int main_line_color = 2131099913;

    public static final int main_meet_item_btn_color = 2131099914;

    public static final int main_meet_item_line_color = 2131099915;

    public static final int main_meet_item_time_color = 2131099916;

    public static final int main_meet_item_wait_start_color = 2131099917;

    public static final int main_meet_type_intro_color = 2131099918;

    public static final int main_meet_user_number_color = 2131099919;

    public static final int main_red_color = 2131099921;

    public static final int main_tran_color = 2131099922;

    /**
     * main_user_name_color sorts before main_username_color because "_" (95) precedes "n" (110).
     * The values follow: 2131099923, then 2131099924.
     */
    public static final int main_user_name_color = 2131099923;

    public static final int main_username_color = 2131099924;

    public static final int main_white_color = 2131099925;

    /**
     * mask, the material_ entries and the md_ entries take consecutive values from 2131099926 to
     * md_list_item_textcolor at 2131099961.
     */
    public static final int mask = 2131099926;

    public static final int material_blue_grey_800 = 2131099927;

    public static final int material_blue_grey_900 = 2131099928;

    public static final int material_blue_grey_950 = 2131099929;

    public static final int material_deep_teal_200 = 2131099930;

    public static final int material_deep_teal_500 = 2131099931;

    public static final int material_grey_100 = 2131099932;

    public static final int material_grey_300 = 2131099933;

    /**
     * Ordering compares characters, not numbers. material_grey_50 comes after material_grey_300
     * and before material_grey_600 because its first digit "5" falls between "3" and "6". Code
     * that expects numeric order by suffix would get 100, 300, 50, 600, 800, 850, 900.
     */
    public static final int material_grey_50 = 2131099934;

    public static final int material_grey_600 = 2131099935;

    public static final int material_grey_800 = 2131099936;

    public static final int material_grey_850 = 2131099937;

    public static final int material_grey_900 = 2131099938;

    public static final int material_on_background_disabled = 2131099939;

    public static final int material_on_background_emphasis_high_type = 2131099940;

    public static final int material_on_background_emphasis_medium = 2131099941;

    public static final int material_on_primary_disabled = 2131099942;

    public static final int material_on_primary_emphasis_high_type = 2131099943;

    public static final int material_on_primary_emphasis_medium = 2131099944;

    public static final int material_on_surface_disabled = 2131099945;

    public static final int material_on_surface_emphasis_high_type = 2131099946;

    public static final int material_on_surface_emphasis_medium = 2131099947;

    public static final int material_on_surface_stroke = 2131099948;

    public static final int material_slider_active_tick_marks_color = 2131099949;

    public static final int material_slider_active_track_color = 2131099950;

    public static final int material_slider_halo_color = 2131099951;

    public static final int material_slider_inactive_tick_marks_color = 2131099952;

    public static final int material_slider_inactive_track_color = 2131099953;

    public static final int material_slider_thumb_color = 2131099954;

    public static final int md_btn_selected = 2131099955;

    public static final int md_btn_selected_dark = 2131099956;

    public static final int md_disabled_text_dark_theme = 2131099957;

    public static final int md_disabled_text_light_theme = 2131099958;

    public static final int md_divider_dark_theme = 2131099959;

    public static final int md_divider_light_theme = 2131099960;

    public static final int md_list_item_textcolor = 2131099961;

    /**
     * mine_header_color holds 2131099964. The next name, mtrl_bottom_nav_colored_item_tint, holds
     * 2131099971, so six integers lie unassigned between them.
     */
    public static final int mine_header_color = 2131099964;

    /**
     * The mtrl_ entries take consecutive values from 2131099971 through
     * mtrl_textinput_hovered_box_stroke_color at 2131100021, 51 names with no gap.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099971;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099972;

    public static final int mtrl_bottom_nav_item_tint = 2131099973;

    public static final int mtrl_bottom_nav_ripple_color = 2131099974;

    public static final int mtrl_btn_bg_color_selector = 2131099975;

    public static final int mtrl_btn_ripple_color = 2131099976;

    public static final int mtrl_btn_stroke_color_selector = 2131099977;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099978;

    public static final int mtrl_btn_text_btn_ripple_color = 2131099979;

    public static final int mtrl_btn_text_color_disabled = 2131099980;

    public static final int mtrl_btn_text_color_selector = 2131099981;

    public static final int mtrl_btn_transparent_bg_color = 2131099982;

    public static final int mtrl_calendar_item_stroke_color = 2131099983;

    public static final int mtrl_calendar_selected_range = 2131099984;

    public static final int mtrl_card_view_foreground = 2131099985;

    public static final int mtrl_card_view_ripple = 2131099986;

    public static final int mtrl_chip_background_color = 2131099987;

    public static final int mtrl_chip_close_icon_tint = 2131099988;

    public static final int mtrl_chip_ripple_color = 2131099989;

    public static final int mtrl_chip_surface_color = 2131099990;

    public static final int mtrl_chip_text_color = 2131099991;

    public static final int mtrl_choice_chip_background_color = 2131099992;

    public static final int mtrl_choice_chip_ripple_color = 2131099993;

    public static final int mtrl_choice_chip_text_color = 2131099994;

    public static final int mtrl_error = 2131099995;

    public static final int mtrl_fab_bg_color_selector = 2131099996;

    public static final int mtrl_fab_icon_text_color_selector = 2131099997;

    public static final int mtrl_fab_ripple_color = 2131099998;

    public static final int mtrl_filled_background_color = 2131099999;

    public static final int mtrl_filled_icon_tint = 2131100000;

    public static final int mtrl_filled_stroke_color = 2131100001;

    public static final int mtrl_indicator_text_color = 2131100002;

    public static final int mtrl_navigation_item_background_color = 2131100003;

    public static final int mtrl_navigation_item_icon_tint = 2131100004;

    public static final int mtrl_navigation_item_text_color = 2131100005;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100006;

    public static final int mtrl_outlined_icon_tint = 2131100007;

    public static final int mtrl_outlined_stroke_color = 2131100008;

    public static final int mtrl_popupmenu_overlay_color = 2131100009;

    public static final int mtrl_scrim_color = 2131100010;

    public static final int mtrl_tabs_colored_ripple_color = 2131100011;

    public static final int mtrl_tabs_icon_color_selector = 2131100012;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100013;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100014;

    public static final int mtrl_tabs_ripple_color = 2131100015;

    public static final int mtrl_text_btn_text_color_selector = 2131100016;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100017;

    public static final int mtrl_textinput_disabled_color = 2131100018;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100019;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100020;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100021;

    /**
     * notification_action_color_filter holds 2131100023, one past a skipped 2131100022. Its two
     * notification neighbors follow at 2131100024 and 2131100025.
     */
    public static final int notification_action_color_filter = 2131100023;

    public static final int notification_icon_bg_color = 2131100024;

    public static final int notification_material_background_media_default_color = 2131100025;

    /**
     * pop_notice_layout_background_color holds 2131100040, fourteen integers past the last
     * notification entry at 2131100025.
     */
    public static final int pop_notice_layout_background_color = 2131100040;

    /**
     * The primary_dark_ pair precedes the primary_material_ pair because "d" sorts before "m". The
     * four take 2131100046 to 2131100049.
     */
    public static final int primary_dark_material_dark = 2131100046;

    public static final int primary_dark_material_light = 2131100047;

    public static final int primary_material_dark = 2131100048;

    public static final int primary_material_light = 2131100049;

    public static final int primary_text_default_material_dark = 2131100050;

    public static final int primary_text_default_material_light = 2131100051;

    public static final int primary_text_disabled_material_dark = 2131100052;

    public static final int primary_text_disabled_material_light = 2131100053;

    public static final int radiobutton_themeable_attribute_color = 2131100055;

    /**
     * recognize_edit_text_color precedes red_F4202E because "c" sorts before "d" after the shared
     * "re".
     */
    public static final int recognize_edit_text_color = 2131100058;

    public static final int red_F4202E = 2131100060;

    public static final int ripple_material_dark = 2131100061;

    public static final int ripple_material_light = 2131100062;

    /**
     * scanner_blue_FF holds 2131100069 and secondary_text_default_material_dark holds 2131100085,
     * so fifteen integers between them are unnamed here.
     */
    public static final int scanner_blue_FF = 2131100069;

    public static final int secondary_text_default_material_dark = 2131100085;

    public static final int secondary_text_default_material_light = 2131100086;

    public static final int secondary_text_disabled_material_dark = 2131100087;

    public static final int secondary_text_disabled_material_light = 2131100088;

    public static final int selected_background = 2131100089;

    public static final int share_app_title_color = 2131100091;

    public static final int share_sdk_black_color = 2131100092;

    public static final int switch_thumb_disabled_material_dark = 2131100093;

    public static final int switch_thumb_disabled_material_light = 2131100094;

    public static final int switch_thumb_material_dark = 2131100095;

    public static final int switch_thumb_material_light = 2131100096;

    public static final int switch_thumb_normal_material_dark = 2131100097;

    public static final int switch_thumb_normal_material_light = 2131100098;

    /**
     * tertiary_gray precedes test_mtrl_calendar_day because "r" sorts before "s" after the shared
     * "te". It also sorts apart from Tertiary_gray higher up, since the lowercase initial places
     * it after every uppercase name.
     */
    public static final int tertiary_gray = 2131100099;

    public static final int test_mtrl_calendar_day = 2131100100;

    public static final int test_mtrl_calendar_day_selected = 2131100101;

    public static final int text_main_color = 2131100102;

    public static final int text_selector = 2131100103;

    /**
     * text_selector holds 2131100103 and text_tir_color holds 2131100116, a gap of twelve.
     */
    public static final int text_tir_color = 2131100116;

    /**
     * theme_0 through theme_3 and theme_disable_0 through theme_disable_3 take consecutive values
     * from 2131100117 to 2131100124. Each theme_disable_N is currently theme_N plus 4; for
     * example, theme_2 is 2131100119 and theme_disable_2 is 2131100123. That offset holds only
     * while no other name sorts between the two groups, so code should refer to the theme_disable_
     * name directly instead of adding 4.
     */
    public static final int theme_0 = 2131100117;

    public static final int theme_1 = 2131100118;

    public static final int theme_2 = 2131100119;

    public static final int theme_3 = 2131100120;

    public static final int theme_disable_0 = 2131100121;

    public static final int theme_disable_1 = 2131100122;

    public static final int theme_disable_2 = 2131100123;

    public static final int theme_disable_3 = 2131100124;

    public static final int title_divider_color = 2131100125;

    public static final int title_text_color = 2131100126;

    public static final int toast_text_color = 2131100127;

    public static final int tooltip_background_dark = 2131100128;

    public static final int tooltip_background_light = 2131100129;

    /**
     * transparent holds 2131100131 and unable_progress holds 2131100133, with one integer skipped
     * before and after each.
     */
    public static final int transparent = 2131100131;

    public static final int unable_progress = 2131100133;

    /**
     * This entry opens a run of 148 names sharing this prefix, taking 2131100135 to 2131100282
     * with no gap. The run continues unbroken through the webview_sdk_ entries and white at
     * 2131100292. It comes first in the run because the digit "0" sorts before every letter.
     */
    public static final int vivo_upgrade_00_FFF = 2131100135;

    public static final int vivo_upgrade_0F_000 = 2131100136;

    public static final int vivo_upgrade_0F_FFF = 2131100137;

    /**
     * The 1A1A1A suffix sorts before 1A_000 because "1" (49) precedes "_" (95). The values follow
     * the same order, 2131100138 then 2131100139.
     */
    public static final int vivo_upgrade_1A1A1A = 2131100138;

    public static final int vivo_upgrade_1A_000 = 2131100139;

    public static final int vivo_upgrade_1A_579CF8 = 2131100140;

    public static final int vivo_upgrade_1E1E1E = 2131100141;

    public static final int vivo_upgrade_2A72FF = 2131100142;

    public static final int vivo_upgrade_333 = 2131100143;

    public static final int vivo_upgrade_3D3D3D = 2131100144;

    public static final int vivo_upgrade_3D_579CF8 = 2131100145;

    public static final int vivo_upgrade_4D_456FFF = 2131100146;

    public static final int vivo_upgrade_4D_668BDD = 2131100147;

    public static final int vivo_upgrade_668BDD = 2131100148;

    public static final int vivo_upgrade_66_000 = 2131100149;

    public static final int vivo_upgrade_999 = 2131100150;

    public static final int vivo_upgrade_99_000 = 2131100151;

    public static final int vivo_upgrade_99_FFF = 2131100152;

    public static final int vivo_upgrade_AAA = 2131100153;

    public static final int vivo_upgrade_B2B2B2 = 2131100154;

    public static final int vivo_upgrade_BFBFBF = 2131100155;

    public static final int vivo_upgrade_D1D1D1 = 2131100156;

    public static final int vivo_upgrade_DE_FFF = 2131100157;

    public static final int vivo_upgrade_E02020 = 2131100158;

    public static final int vivo_upgrade_E13939 = 2131100159;

    public static final int vivo_upgrade_E4E4E4 = 2131100160;

    public static final int vivo_upgrade_E5E5E5 = 2131100161;

    public static final int vivo_upgrade_EBEBEB = 2131100162;

    public static final int vivo_upgrade_F2F2F2 = 2131100163;

    public static final int vivo_upgrade_F55353 = 2131100164;

    public static final int vivo_upgrade_FFD45E = 2131100165;

    /**
     * The OF_000 suffix comes after FFD45E because "O" follows "F". It also precedes every
     * lowercase suffix, such as black, so it closes the uppercase and digit suffixes at
     * 2131100166.
     */
    public static final int vivo_upgrade_OF_000 = 2131100166;

    public static final int vivo_upgrade_black = 2131100167;

    public static final int vivo_upgrade_blue = 2131100168;

    /**
     * Suffixes in this run often come in threes. The _day form sorts first because it is a prefix
     * of _day_night, and _night comes last because "d" precedes "n". Here that gives 2131100169,
     * 2131100170 and 2131100171.
     */
    public static final int vivo_upgrade_checkbox_text_color_day = 2131100169;

    public static final int vivo_upgrade_checkbox_text_color_day_night = 2131100170;

    public static final int vivo_upgrade_checkbox_text_color_night = 2131100171;

    public static final int vivo_upgrade_checkbox_unselect_color_day_night = 2131100172;

    public static final int vivo_upgrade_desc_text_color_day = 2131100173;

    public static final int vivo_upgrade_desc_text_color_day_night = 2131100174;

    public static final int vivo_upgrade_desc_text_color_night = 2131100175;

    public static final int vivo_upgrade_description_color = 2131100176;

    public static final int vivo_upgrade_description_content_color = 2131100177;

    public static final int vivo_upgrade_dialog_bg_color_day = 2131100178;

    public static final int vivo_upgrade_dialog_bg_color_day_night = 2131100179;

    public static final int vivo_upgrade_dialog_bg_color_night = 2131100180;

    public static final int vivo_upgrade_download_progress_bg_color_day = 2131100181;

    public static final int vivo_upgrade_download_progress_bg_color_day_night = 2131100182;

    public static final int vivo_upgrade_download_progress_bg_color_night = 2131100183;

    /**
     * Only the _day and _day_night forms exist for download_progress_color, and the same holds for
     * download_progress_text_color just below. Code that builds names from a base plus a suffix
     * must not assume every base has a _night member.
     */
    public static final int vivo_upgrade_download_progress_color_day = 2131100184;

    public static final int vivo_upgrade_download_progress_color_day_night = 2131100185;

    public static final int vivo_upgrade_download_progress_text_color_day = 2131100186;

    public static final int vivo_upgrade_download_progress_text_color_day_night = 2131100187;

    public static final int vivo_upgrade_error_message_text_color_day = 2131100188;

    public static final int vivo_upgrade_error_message_text_color_day_night = 2131100189;

    public static final int vivo_upgrade_install_message_text_color_day = 2131100190;

    public static final int vivo_upgrade_install_message_text_color_day_night = 2131100191;

    public static final int vivo_upgrade_line_color_day = 2131100192;

    public static final int vivo_upgrade_line_color_day_night = 2131100193;

    /**
     * line_color_gdpr falls between line_color_day_night and line_color_night because "g" sorts
     * between "d" and "n". A suffix group is therefore not always three adjacent values.
     */
    public static final int vivo_upgrade_line_color_gdpr = 2131100194;

    public static final int vivo_upgrade_line_color_night = 2131100195;

    public static final int vivo_upgrade_monster_ui_blue_day = 2131100196;

    public static final int vivo_upgrade_monster_ui_blue_day_night = 2131100197;

    public static final int vivo_upgrade_monster_ui_blue_night = 2131100198;

    public static final int vivo_upgrade_okbtn_color_gdpr = 2131100199;

    /**
     * The os11 negative background color has all three suffixes. The os11 negative text color
     * below has only _day and _day_night, and so does the os11 positive background color, so group
     * sizes vary within this prefix.
     */
    public static final int vivo_upgrade_os11_negative_btn_bg_color_day = 2131100200;

    public static final int vivo_upgrade_os11_negative_btn_bg_color_day_night = 2131100201;

    public static final int vivo_upgrade_os11_negative_btn_bg_color_night = 2131100202;

    public static final int vivo_upgrade_os11_negative_btn_text_color_day = 2131100203;

    public static final int vivo_upgrade_os11_negative_btn_text_color_day_night = 2131100204;

    public static final int vivo_upgrade_os11_positive_btn_bg_color_day = 2131100205;

    public static final int vivo_upgrade_os11_positive_btn_bg_color_day_night = 2131100206;

    public static final int vivo_upgrade_os11_positive_btn_text_color_day = 2131100207;

    public static final int vivo_upgrade_os11_positive_btn_text_color_day_night = 2131100208;

    public static final int vivo_upgrade_os11_positive_btn_text_color_night = 2131100209;

    public static final int vivo_upgrade_os20_checkbox_text_color_day = 2131100210;

    public static final int vivo_upgrade_os20_checkbox_text_color_day_night = 2131100211;

    public static final int vivo_upgrade_os20_checkbox_text_color_night = 2131100212;

    public static final int vivo_upgrade_os20_download_progress_bg_color_day = 2131100213;

    public static final int vivo_upgrade_os20_download_progress_bg_color_day_night = 2131100214;

    public static final int vivo_upgrade_os20_download_progress_bg_color_night = 2131100215;

    public static final int vivo_upgrade_os20_download_progress_text_color_day = 2131100216;

    public static final int vivo_upgrade_os20_download_progress_text_color_day_night = 2131100217;

    public static final int vivo_upgrade_os20_download_progress_text_color_night = 2131100218;

    public static final int vivo_upgrade_os20_negative_btn_text_color_day = 2131100219;

    public static final int vivo_upgrade_os20_negative_btn_text_color_day_night = 2131100220;

    public static final int vivo_upgrade_os20_negative_btn_text_color_night = 2131100221;

    /**
     * os20_title_text_color has no day or night suffix. It stands alone at 2131100222 between the
     * os20 negative text color group and the pad_os20 entries.
     */
    public static final int vivo_upgrade_os20_title_text_color = 2131100222;

    public static final int vivo_upgrade_pad_os20_checkbox_text_color_day = 2131100223;

    public static final int vivo_upgrade_pad_os20_checkbox_text_color_day_night = 2131100224;

    public static final int vivo_upgrade_pad_os20_checkbox_text_color_night = 2131100225;

    public static final int vivo_upgrade_pad_os20_subtitle_text_color_day = 2131100226;

    public static final int vivo_upgrade_pad_os20_subtitle_text_color_day_night = 2131100227;

    public static final int vivo_upgrade_pad_os20_subtitle_text_color_night = 2131100228;

    public static final int vivo_upgrade_pad_os20_title_text_color_day = 2131100229;

    public static final int vivo_upgrade_pad_os20_title_text_color_day_night = 2131100230;

    public static final int vivo_upgrade_pad_os20_title_text_color_night = 2131100231;

    public static final int vivo_upgrade_single_btn_bg_color_day = 2131100232;

    public static final int vivo_upgrade_single_btn_bg_color_day_night = 2131100233;

    public static final int vivo_upgrade_single_btn_bg_color_night = 2131100234;

    public static final int vivo_upgrade_slash1_color = 2131100235;

    public static final int vivo_upgrade_subtitle_text_color_day = 2131100236;

    public static final int vivo_upgrade_subtitle_text_color_day_night = 2131100237;

    public static final int vivo_upgrade_subtitle_text_color_night = 2131100238;

    public static final int vivo_upgrade_text_content_color_gdpr = 2131100239;

    public static final int vivo_upgrade_text_title_color_gdpr = 2131100240;

    public static final int vivo_upgrade_theme_color = 2131100241;

    public static final int vivo_upgrade_theme_color_gdpr = 2131100242;

    public static final int vivo_upgrade_title_text_color_day = 2131100243;

    public static final int vivo_upgrade_title_text_color_day_night = 2131100244;

    public static final int vivo_upgrade_title_text_color_night = 2131100245;

    /**
     * The vos20 entries take 2131100246 to 2131100281. Every group in this part has all three
     * suffixes, unlike several os11 and os20 groups above.
     */
    public static final int vivo_upgrade_vos20_checkbox_text_color_day = 2131100246;

    public static final int vivo_upgrade_vos20_checkbox_text_color_day_night = 2131100247;

    public static final int vivo_upgrade_vos20_checkbox_text_color_night = 2131100248;

    public static final int vivo_upgrade_vos20_desc_text_color_day = 2131100249;

    public static final int vivo_upgrade_vos20_desc_text_color_day_night = 2131100250;

    public static final int vivo_upgrade_vos20_desc_text_color_night = 2131100251;

    public static final int vivo_upgrade_vos20_dialog_bg_day = 2131100252;

    public static final int vivo_upgrade_vos20_dialog_bg_day_night = 2131100253;

    public static final int vivo_upgrade_vos20_dialog_bg_night = 2131100254;

    public static final int vivo_upgrade_vos20_download_progress_bg_color_day = 2131100255;

    public static final int vivo_upgrade_vos20_download_progress_bg_color_day_night = 2131100256;

    public static final int vivo_upgrade_vos20_download_progress_bg_color_night = 2131100257;

    public static final int vivo_upgrade_vos20_download_progress_color_day = 2131100258;

    public static final int vivo_upgrade_vos20_download_progress_color_day_night = 2131100259;

    public static final int vivo_upgrade_vos20_download_progress_color_night = 2131100260;

    public static final int vivo_upgrade_vos20_download_progress_text_color_day = 2131100261;

    public static final int vivo_upgrade_vos20_download_progress_text_color_day_night = 2131100262;

    public static final int vivo_upgrade_vos20_download_progress_text_color_night = 2131100263;

    public static final int vivo_upgrade_vos20_error_message_text_color_day = 2131100264;

    public static final int vivo_upgrade_vos20_error_message_text_color_day_night = 2131100265;

    public static final int vivo_upgrade_vos20_error_message_text_color_night = 2131100266;

    public static final int vivo_upgrade_vos20_install_message_text_color_day = 2131100267;

    public static final int vivo_upgrade_vos20_install_message_text_color_day_night = 2131100268;

    public static final int vivo_upgrade_vos20_install_message_text_color_night = 2131100269;

    public static final int vivo_upgrade_vos20_line_color_day = 2131100270;

    public static final int vivo_upgrade_vos20_line_color_day_night = 2131100271;

    public static final int vivo_upgrade_vos20_line_color_night = 2131100272;

    public static final int vivo_upgrade_vos20_subtitle_text_color_day = 2131100273;

    public static final int vivo_upgrade_vos20_subtitle_text_color_day_night = 2131100274;

    public static final int vivo_upgrade_vos20_subtitle_text_color_night = 2131100275;

    public static final int vivo_upgrade_vos20_theme_color_day = 2131100276;

    public static final int vivo_upgrade_vos20_theme_color_day_night = 2131100277;

    public static final int vivo_upgrade_vos20_theme_color_night = 2131100278;

    public static final int vivo_upgrade_vos20_title_text_color_day = 2131100279;

    public static final int vivo_upgrade_vos20_title_text_color_day_night = 2131100280;

    public static final int vivo_upgrade_vos20_title_text_color_night = 2131100281;

    public static final int vivo_upgrade_white = 2131100282;

    /**
     * The webview_sdk_ entries take 2131100283 to 2131100291, continuing the gap-free run that
     * began at 2131100135.
     */
    public static final int webview_sdk_black_color = 2131100283;

    public static final int webview_sdk_divider_color_fos9 = 2131100284;

    public static final int webview_sdk_invalide_url_layout_close_bg = 2131100285;

    public static final int webview_sdk_network_error_text_color = 2131100286;

    public static final int webview_sdk_network_setting_text_color = 2131100287;

    public static final int webview_sdk_red_color = 2131100288;

    public static final int webview_sdk_refresh_top_text = 2131100289;

    public static final int webview_sdk_refresh_top_text_pressed = 2131100290;

    public static final int webview_sdk_white_color = 2131100291;

    /**
     * white holds 2131100292, the end of the 158-value run starting at 2131100135.
     */
    public static final int white = 2131100292;

    /**
     * The largest value in the class, 2131100295, which leaves two integers unnamed after white.
     * It is 16383352 below Integer.MAX_VALUE, so adding any two constants here overflows int. For
     * example, 2131099648 + 2131099649 wraps to a negative number, so these values work only as
     * whole identifiers, not as operands.
     */
    public static final int white_background = 2131100295;

    /**
     * An empty private constructor replaces the public default one that Java would otherwise
     * generate. Together with the final modifier, it keeps the class static-only.
     */
    private R$color() {
    }
}
