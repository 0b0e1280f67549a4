/*
 * Maps symbolic names to the integer IDs of dimension resources, so Java code can ask the Android
 * resource system for a size by constant instead of by string. Each field is a static final int,
 * and the class has no state and no behavior. Callers pass a field to an accessor such as
 * Resources.getDimensionPixelSize, which resolves the ID against the current configuration and
 * returns a size. Because the fields are compile-time constants, javac copies their values into
 * every class that reads them, so those classes and the resource table packaged with the app must
 * come from the same build. Fields are declared in name order, and their IDs mostly, but not
 * always, rise with that order.
 */
package com.dorrador.bigbang.ocr.share;

/**
 * Declared final, with only static constants and a private constructor, so it is never subclassed
 * or instantiated and acts only as a namespace of ints. Java allows the dollar sign in
 * identifiers. It is also the separator the JVM uses in the binary names of nested classes, so a
 * nested class dimen inside a class R in this package would compile to the same class file name as
 * this class.
 */
public final class R$dimen {
    /**
     * In the standard Android resource ID layout, the top byte is the package, the next byte is
     * the resource type and the low two bytes are the entry index. Here 0x7f070000 splits into
     * package 0x7f, type 0x07 and entry 0. Every value in this class begins with 0x7f07, so all of
     * them name entries of one type in one package, and this first field has the lowest index.
     */
    public static final int Background_conner_size = 0x7f070000;
    public static final int Background_conner_size_small = 0x7f070001;
    /**
     * Names that start with an uppercase letter come before all lowercase ones because the listing
     * follows character code order, where A to Z sort below a to z. The four concave entries
     * starting here take indexes 2 through 5.
     */
    public static final int Primary_concave_effect = 0x7f070002;
    public static final int Primary_concave_effect_selectable_text = 0x7f070003;
    public static final int Primary_concave_offset = 0x7f070004;
    public static final int Primary_concave_offset_selectable_text = 0x7f070005;
    /**
     * The raised entries continue the run at indexes 6 to 9, and the secondary entries on the
     * following lines take 0x0a to 0x0d. The stored value is the full hexadecimal ID, so the
     * decimal entry number of this line is 6, not its position in the file.
     */
    public static final int Primary_raised_effect = 0x7f070006;
    public static final int Primary_raised_effect_h = 0x7f070007;
    public static final int Primary_raised_offset = 0x7f070008;
    public static final int Primary_raised_padding = 0x7f070009;
    public static final int Secondary_raised_effect = 0x7f07000a;
    public static final int Secondary_raised_effect_in_tab = 0x7f07000b;
    public static final int Secondary_raised_offset = 0x7f07000c;
    public static final int Secondary_raised_offset_in_tab = 0x7f07000d;
    /**
     * The text-button group closes the uppercase run at index 0x11, which is 17. The next group
     * starts the lowercase names at 0x12 with no break between them.
     */
    public static final int TextButton_padding_horizontal = 0x7f07000e;
    public static final int TextButton_padding_vertical = 0x7f07000f;
    /**
     * Only an ID is stored here, not a size, so the name does not fix the value. An accessor
     * returns whatever the resource table holds for this ID in the active configuration, and
     * another configuration, for example a different screen width or orientation, may hold a
     * different size under the same ID.
     */
    public static final int TextButton_padding_zero = 0x7f070010;
    public static final int TextButton_text_size = 0x7f070011;
    /**
     * Lookups go through an accessor on Resources. For a value stored in dp, getDimension returns
     * density-scaled pixels as a float, so 16dp at density 2.75 gives 44.0.
     * getDimensionPixelOffset truncates that float toward zero. getDimensionPixelSize rounds it
     * instead and turns any nonzero result that would become 0 into 1, or into -1 for a negative
     * value.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070012;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070013;
    public static final int abc_action_bar_default_height_material = 0x7f070014;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070015;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070016;
    public static final int abc_action_bar_elevation_material = 0x7f070017;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070018;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070019;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001a;
    public static final int abc_action_bar_stacked_max_height = 0x7f07001b;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001c;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001d;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001e;
    /**
     * An ID that is absent from the loaded resource table makes every Resources accessor throw
     * Resources.NotFoundException rather than return zero. A caller that wants a fallback size has
     * to catch that exception around the lookup instead of testing the result.
     */
    public static final int abc_action_button_min_height_material = 0x7f07001f;
    public static final int abc_action_button_min_width_material = 0x7f070020;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070021;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070022;
    public static final int abc_alert_dialog_button_dimen = 0x7f070023;
    public static final int abc_button_inset_horizontal_material = 0x7f070024;
    public static final int abc_button_inset_vertical_material = 0x7f070025;
    public static final int abc_button_padding_horizontal_material = 0x7f070026;
    public static final int abc_button_padding_vertical_material = 0x7f070027;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070028;
    public static final int abc_config_prefDialogWidth = 0x7f070029;
    public static final int abc_control_corner_material = 0x7f07002a;
    public static final int abc_control_inset_material = 0x7f07002b;
    public static final int abc_control_padding_material = 0x7f07002c;
    public static final int abc_dialog_corner_radius_material = 0x7f07002d;
    public static final int abc_dialog_fixed_height_major = 0x7f07002e;
    public static final int abc_dialog_fixed_height_minor = 0x7f07002f;
    public static final int abc_dialog_fixed_width_major = 0x7f070030;
    public static final int abc_dialog_fixed_width_minor = 0x7f070031;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070032;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070033;
    public static final int abc_dialog_min_width_major = 0x7f070034;
    public static final int abc_dialog_min_width_minor = 0x7f070035;
    public static final int abc_dialog_padding_material = 0x7f070036;
    public static final int abc_dialog_padding_top_material = 0x7f070037;
    public static final int abc_dialog_title_divider_material = 0x7f070038;
    /**
     * An entry of this type is not always a length with a unit. If the resource behind an ID is
     * stored as a plain number, the length accessors throw instead of converting it. Such a value
     * has to be read another way, for example through Resources.getValue into a TypedValue
     * followed by TypedValue.getFloat, or Resources.getFloat on API level 29 and later. The field
     * gives no hint of which form is stored, so the reading call must match the resource
     * definition.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070039;
    public static final int abc_disabled_alpha_material_light = 0x7f07003a;
    public static final int abc_dropdownitem_icon_width = 0x7f07003b;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07003c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07003d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07003e;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07003f;
    public static final int abc_edit_text_inset_top_material = 0x7f070040;
    public static final int abc_floating_window_z = 0x7f070041;
    public static final int abc_list_item_height_large_material = 0x7f070042;
    public static final int abc_list_item_height_material = 0x7f070043;
    public static final int abc_list_item_height_small_material = 0x7f070044;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070045;
    public static final int abc_panel_menu_list_width = 0x7f070046;
    public static final int abc_progress_bar_height_material = 0x7f070047;
    public static final int abc_search_view_preferred_height = 0x7f070048;
    public static final int abc_search_view_preferred_width = 0x7f070049;
    public static final int abc_seekbar_track_background_height_material = 0x7f07004a;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07004b;
    public static final int abc_select_dialog_padding_start_material = 0x7f07004c;
    public static final int abc_star_big = 0x7f07004d;
    public static final int abc_star_medium = 0x7f07004e;
    public static final int abc_star_small = 0x7f07004f;
    public static final int abc_switch_padding = 0x7f070050;
    public static final int abc_text_size_body_1_material = 0x7f070051;
    public static final int abc_text_size_body_2_material = 0x7f070052;
    public static final int abc_text_size_button_material = 0x7f070053;
    public static final int abc_text_size_caption_material = 0x7f070054;
    public static final int abc_text_size_display_1_material = 0x7f070055;
    public static final int abc_text_size_display_2_material = 0x7f070056;
    public static final int abc_text_size_display_3_material = 0x7f070057;
    public static final int abc_text_size_display_4_material = 0x7f070058;
    public static final int abc_text_size_headline_material = 0x7f070059;
    public static final int abc_text_size_large_material = 0x7f07005a;
    public static final int abc_text_size_medium_material = 0x7f07005b;
    public static final int abc_text_size_menu_header_material = 0x7f07005c;
    public static final int abc_text_size_menu_material = 0x7f07005d;
    public static final int abc_text_size_small_material = 0x7f07005e;
    public static final int abc_text_size_subhead_material = 0x7f07005f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070060;
    public static final int abc_text_size_title_material = 0x7f070061;
    public static final int abc_text_size_title_material_toolbar = 0x7f070062;
    /**
     * Each field is a constant expression, so it can serve as a case label in a switch over an
     * incoming dimension ID. The compiler then rejects two labels that carry the same value, which
     * catches accidental duplicates in such a switch.
     */
    public static final int action_bar_size = 0x7f070063;
    public static final int appcompat_dialog_background_inset = 0x7f070064;
    public static final int cardview_compat_inset_shadow = 0x7f070065;
    public static final int cardview_default_elevation = 0x7f070066;
    public static final int cardview_default_radius = 0x7f070067;
    public static final int chevrons_top_margin = 0x7f070068;
    public static final int color_argb_label_marginTop = 0x7f070069;
    public static final int color_argb_label_textSize = 0x7f07006a;
    public static final int color_argb_preview_height = 0x7f07006b;
    public static final int color_argb_preview_marginBottom = 0x7f07006c;
    public static final int color_argb_preview_marginRight_landscape = 0x7f07006d;
    public static final int color_argb_preview_width_landscape = 0x7f07006e;
    public static final int color_argb_seeker_marginSides = 0x7f07006f;
    public static final int color_chooser_pageDots_height = 0x7f070070;
    public static final int color_chooser_pageDots_marginBottom = 0x7f070071;
    public static final int color_circle_view_border = 0x7f070072;
    public static final int color_grid_item_padding = 0x7f070073;
    public static final int color_grid_item_padding_double = 0x7f070074;
    public static final int color_grid_padding_bottom = 0x7f070075;
    public static final int common_dialog_width = 0x7f070076;
    public static final int compat_button_inset_horizontal_material = 0x7f070077;
    public static final int compat_button_inset_vertical_material = 0x7f070078;
    public static final int compat_button_padding_horizontal_material = 0x7f070079;
    public static final int compat_button_padding_vertical_material = 0x7f07007a;
    public static final int compat_control_corner_material = 0x7f07007b;
    public static final int compat_notification_large_icon_max_height = 0x7f07007c;
    public static final int compat_notification_large_icon_max_width = 0x7f07007d;
    public static final int current_month_header_height = 0x7f07007e;
    public static final int current_month_header_padding_sides = 0x7f07007f;
    public static final int current_month_top_margin = 0x7f070080;
    public static final int datetime_picker_pageDots_height = 0x7f070081;
    public static final int datetime_picker_pageDots_marginBottom = 0x7f070082;
    /**
     * Neighboring names from unrelated groups, such as this one and the drawer entry below, still
     * take consecutive indexes, 0x83 and 0x84. Indexes follow the sorted listing of names, not any
     * grouping by screen or feature, so related sizes can sit far apart.
     */
    public static final int day_of_month_height_ratio = 0x7f070083;
    public static final int def_drawer_elevation = 0x7f070084;
    /**
     * For logging or debugging, Resources.getResourceEntryName turns one of these IDs back into
     * its name. This helps when a stack trace or log shows only the integer.
     */
    public static final int default_dimension = 0x7f070085;
    public static final int design_appbar_elevation = 0x7f070086;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070087;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070088;
    public static final int design_bottom_navigation_active_text_size = 0x7f070089;
    public static final int design_bottom_navigation_elevation = 0x7f07008a;
    public static final int design_bottom_navigation_height = 0x7f07008b;
    public static final int design_bottom_navigation_icon_size = 0x7f07008c;
    public static final int design_bottom_navigation_item_max_width = 0x7f07008d;
    public static final int design_bottom_navigation_item_min_width = 0x7f07008e;
    public static final int design_bottom_navigation_margin = 0x7f07008f;
    public static final int design_bottom_navigation_shadow_height = 0x7f070090;
    public static final int design_bottom_navigation_text_size = 0x7f070091;
    public static final int design_bottom_sheet_elevation = 0x7f070092;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070093;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070094;
    public static final int design_btn_padding_bottom = 0x7f070095;
    public static final int design_btn_padding_left = 0x7f070096;
    public static final int design_btn_padding_right = 0x7f070097;
    public static final int design_btn_padding_top = 0x7f070098;
    public static final int design_default_corner_radius = 0x7f070099;
    public static final int design_default_inset = 0x7f07009a;
    public static final int design_default_padding = 0x7f07009b;
    public static final int design_fab_border_width = 0x7f07009c;
    public static final int design_fab_elevation = 0x7f07009d;
    public static final int design_fab_image_size = 0x7f07009e;
    public static final int design_fab_size_mini = 0x7f07009f;
    public static final int design_fab_size_normal = 0x7f0700a0;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700a1;
    public static final int design_fab_translation_z_pressed = 0x7f0700a2;
    public static final int design_navigation_elevation = 0x7f0700a3;
    public static final int design_navigation_icon_padding = 0x7f0700a4;
    public static final int design_navigation_icon_size = 0x7f0700a5;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700a6;
    public static final int design_navigation_item_icon_padding = 0x7f0700a7;
    public static final int design_navigation_max_width = 0x7f0700a8;
    public static final int design_navigation_padding_bottom = 0x7f0700a9;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700aa;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700ab;
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700ac;
    public static final int design_snackbar_background_corner_radius = 0x7f0700ad;
    public static final int design_snackbar_elevation = 0x7f0700ae;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700af;
    public static final int design_snackbar_max_width = 0x7f0700b0;
    public static final int design_snackbar_min_width = 0x7f0700b1;
    public static final int design_snackbar_padding_horizontal = 0x7f0700b2;
    public static final int design_snackbar_padding_vertical = 0x7f0700b3;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700b4;
    public static final int design_snackbar_text_size = 0x7f0700b5;
    public static final int design_tab_max_width = 0x7f0700b6;
    public static final int design_tab_scrollable_min_width = 0x7f0700b7;
    public static final int design_tab_text_size = 0x7f0700b8;
    public static final int design_tab_text_size_2line = 0x7f0700b9;
    public static final int design_textinput_caption_translate_y = 0x7f0700ba;
    public static final int disabled_alpha_material_dark = 0x7f0700bb;
    public static final int disabled_alpha_material_light = 0x7f0700bc;
    public static final int divider_height = 0x7f0700bd;
    /**
     * The dp_ entries are ordered as text, not as numbers. So dp_10 and dp_100 come before dp_11,
     * and dp_2 lands after dp_197. Anyone adding an entry or searching this block should expect
     * that order. The suffix belongs only to the name. The size itself comes from the resource
     * table, as with every other field.
     */
    public static final int dp_0 = 0x7f0700be;
    /**
     * For a small stored length the two integer accessors can disagree. A size that converts to
     * 0.4 px gives 1 from getDimensionPixelSize, because a nonzero value is never rounded down to
     * zero, but gives 0 from getDimensionPixelOffset, which truncates. Code that sizes thin
     * strokes or gaps should choose the accessor on purpose.
     */
    public static final int dp_0_5 = 0x7f0700bf;
    public static final int dp_1 = 0x7f0700c0;
    public static final int dp_10 = 0x7f0700c1;
    public static final int dp_100 = 0x7f0700c2;
    public static final int dp_101 = 0x7f0700c3;
    public static final int dp_102 = 0x7f0700c4;
    public static final int dp_103 = 0x7f0700c5;
    public static final int dp_104 = 0x7f0700c6;
    public static final int dp_105 = 0x7f0700c7;
    public static final int dp_106 = 0x7f0700c8;
    public static final int dp_107 = 0x7f0700c9;
    public static final int dp_108 = 0x7f0700ca;
    public static final int dp_109 = 0x7f0700cb;
    /**
     * A worked case of the text ordering: dp_109 holds 0x7f0700cb and this entry holds the next
     * index, 0x7f0700cc. After the shared prefix dp_1, the next character is 0 for the former and
     * 1 for this one. The shorter dp_11 also sorts before dp_110, two lines below, because a name
     * that is a prefix of another comes first.
     */
    public static final int dp_11 = 0x7f0700cc;
    public static final int dp_110 = 0x7f0700cd;
    public static final int dp_113 = 0x7f0700ce;
    public static final int dp_114 = 0x7f0700cf;
    public static final int dp_115 = 0x7f0700d0;
    public static final int dp_116 = 0x7f0700d1;
    public static final int dp_12 = 0x7f0700d2;
    public static final int dp_120 = 0x7f0700d3;
    public static final int dp_122 = 0x7f0700d4;
    public static final int dp_124 = 0x7f0700d5;
    public static final int dp_125 = 0x7f0700d6;
    public static final int dp_126 = 0x7f0700d7;
    public static final int dp_128 = 0x7f0700d8;
    public static final int dp_13 = 0x7f0700d9;
    public static final int dp_130 = 0x7f0700da;
    public static final int dp_132 = 0x7f0700db;
    public static final int dp_136 = 0x7f0700dc;
    public static final int dp_14 = 0x7f0700dd;
    public static final int dp_140 = 0x7f0700de;
    public static final int dp_145 = 0x7f0700df;
    public static final int dp_15 = 0x7f0700e0;
    public static final int dp_150 = 0x7f0700e1;
    /**
     * This ID, 0x7f0700e3, is two above the 0x7f0700e1 on the line before, so consecutive
     * declarations do not always hold consecutive IDs. Do not derive one ID from another by
     * arithmetic, and do not loop over a numeric range expecting every value in it to match one of
     * these fields.
     */
    public static final int dp_153 = 0x7f0700e3;
    public static final int dp_154 = 0x7f0700e4;
    public static final int dp_156 = 0x7f0700e5;
    /**
     * The underscore has character code 0x5F, above every digit. So this name sorts after dp_156
     * and before dp_16, not between dp_15 and dp_150. Its index, 0xe6, follows dp_156 at 0xe5
     * accordingly.
     */
    public static final int dp_15_5 = 0x7f0700e6;
    public static final int dp_16 = 0x7f0700e7;
    public static final int dp_160 = 0x7f0700e8;
    public static final int dp_17 = 0x7f0700e9;
    public static final int dp_170 = 0x7f0700ea;
    public static final int dp_18 = 0x7f0700eb;
    public static final int dp_180 = 0x7f0700ec;
    /**
     * Here the IDs skip again: 0xec on dp_180 above and 0xee on this line. The step between
     * neighbors cannot be assumed to be one even inside a single prefix group.
     */
    public static final int dp_19 = 0x7f0700ee;
    public static final int dp_190 = 0x7f0700ef;
    public static final int dp_197 = 0x7f0700f1;
    /**
     * dp_2 comes after every name that begins dp_1, including dp_197 at 0xf1. Text comparison
     * stops at the first differing character, 1 against 2, and ignores how many digits follow.
     */
    public static final int dp_2 = 0x7f0700f2;
    public static final int dp_20 = 0x7f0700f3;
    public static final int dp_200 = 0x7f0700f4;
    public static final int dp_21 = 0x7f0700f5;
    public static final int dp_210 = 0x7f0700f6;
    public static final int dp_212 = 0x7f0700f7;
    public static final int dp_22 = 0x7f0700f8;
    public static final int dp_220 = 0x7f0700f9;
    public static final int dp_229 = 0x7f0700fa;
    public static final int dp_23 = 0x7f0700fb;
    public static final int dp_230 = 0x7f0700fc;
    /**
     * The same underscore rule places this name after dp_230 and before dp_24. Its ID, 0xfe, is
     * two above dp_230 at 0xfc.
     */
    public static final int dp_23_5 = 0x7f0700fe;
    public static final int dp_24 = 0x7f0700ff;
    public static final int dp_240 = 0x7f070100;
    public static final int dp_244 = 0x7f070101;
    public static final int dp_25 = 0x7f070102;
    public static final int dp_250 = 0x7f070103;
    public static final int dp_26 = 0x7f070105;
    public static final int dp_260 = 0x7f070106;
    public static final int dp_27 = 0x7f070107;
    public static final int dp_270 = 0x7f070108;
    public static final int dp_28 = 0x7f070109;
    public static final int dp_280 = 0x7f07010a;
    public static final int dp_29 = 0x7f07010b;
    public static final int dp_290 = 0x7f07010c;
    public static final int dp_3 = 0x7f07010d;
    public static final int dp_30 = 0x7f07010e;
    public static final int dp_300 = 0x7f07010f;
    public static final int dp_306 = 0x7f070110;
    public static final int dp_31 = 0x7f070111;
    public static final int dp_310 = 0x7f070112;
    public static final int dp_314 = 0x7f070113;
    public static final int dp_316 = 0x7f070114;
    public static final int dp_32 = 0x7f070115;
    public static final int dp_320 = 0x7f070116;
    public static final int dp_326 = 0x7f070117;
    public static final int dp_33 = 0x7f070118;
    public static final int dp_330 = 0x7f070119;
    public static final int dp_34 = 0x7f07011a;
    public static final int dp_340 = 0x7f07011b;
    public static final int dp_35 = 0x7f07011c;
    public static final int dp_350 = 0x7f07011d;
    public static final int dp_36 = 0x7f07011e;
    public static final int dp_360 = 0x7f07011f;
    public static final int dp_364 = 0x7f070120;
    public static final int dp_37 = 0x7f070121;
    public static final int dp_370 = 0x7f070122;
    public static final int dp_377 = 0x7f070123;
    public static final int dp_38 = 0x7f070124;
    public static final int dp_380 = 0x7f070125;
    public static final int dp_39 = 0x7f070126;
    public static final int dp_390 = 0x7f070127;
    public static final int dp_4 = 0x7f070128;
    public static final int dp_40 = 0x7f070129;
    public static final int dp_400 = 0x7f07012a;
    /**
     * Letters after the underscore do not change the ordering rule. This name follows dp_400
     * because an underscore outranks the digit 0 at that position. It precedes dp_41 because, one
     * character earlier, 0 sorts below 1.
     */
    public static final int dp_40_minus = 0x7f07012b;
    public static final int dp_41 = 0x7f07012c;
    public static final int dp_410 = 0x7f07012d;
    public static final int dp_42 = 0x7f07012e;
    public static final int dp_420 = 0x7f07012f;
    public static final int dp_43 = 0x7f070130;
    public static final int dp_430 = 0x7f070131;
    /**
     * Another skip inside the group: dp_430 above holds 0x131 and this entry holds 0x133.
     */
    public static final int dp_44 = 0x7f070133;
    public static final int dp_440 = 0x7f070134;
    public static final int dp_45 = 0x7f070135;
    public static final int dp_450 = 0x7f070136;
    public static final int dp_46 = 0x7f070137;
    public static final int dp_460 = 0x7f070138;
    public static final int dp_47 = 0x7f070139;
    public static final int dp_470 = 0x7f07013a;
    public static final int dp_48 = 0x7f07013b;
    public static final int dp_480 = 0x7f07013c;
    public static final int dp_49 = 0x7f07013d;
    public static final int dp_490 = 0x7f07013e;
    /**
     * As with the other underscore names, this one sits between dp_490 at 0x13e and dp_5 at 0x140,
     * taking 0x13f between them.
     */
    public static final int dp_49_5 = 0x7f07013f;
    public static final int dp_5 = 0x7f070140;
    public static final int dp_50 = 0x7f070141;
    public static final int dp_500 = 0x7f070142;
    public static final int dp_51 = 0x7f070143;
    public static final int dp_510 = 0x7f070144;
    public static final int dp_52 = 0x7f070145;
    public static final int dp_520 = 0x7f070146;
    public static final int dp_53 = 0x7f070147;
    public static final int dp_530 = 0x7f070148;
    public static final int dp_54 = 0x7f070149;
    public static final int dp_540 = 0x7f07014a;
    public static final int dp_55 = 0x7f07014b;
    public static final int dp_550 = 0x7f07014c;
    public static final int dp_56 = 0x7f07014d;
    public static final int dp_560 = 0x7f07014e;
    public static final int dp_57 = 0x7f07014f;
    public static final int dp_570 = 0x7f070150;
    public static final int dp_57_5 = 0x7f070151;
    public static final int dp_58 = 0x7f070152;
    public static final int dp_580 = 0x7f070153;
    public static final int dp_59 = 0x7f070154;
    public static final int dp_590 = 0x7f070155;
    public static final int dp_6 = 0x7f070156;
    public static final int dp_60 = 0x7f070157;
    public static final int dp_600 = 0x7f070158;
    public static final int dp_61 = 0x7f070159;
    public static final int dp_610 = 0x7f07015a;
    public static final int dp_62 = 0x7f07015b;
    public static final int dp_620 = 0x7f07015c;
    public static final int dp_63 = 0x7f07015d;
    public static final int dp_630 = 0x7f07015e;
    public static final int dp_64 = 0x7f07015f;
    public static final int dp_640 = 0x7f070160;
    public static final int dp_65 = 0x7f070161;
    public static final int dp_650 = 0x7f070162;
    public static final int dp_66 = 0x7f070163;
    public static final int dp_660 = 0x7f070164;
    public static final int dp_67 = 0x7f070165;
    public static final int dp_670 = 0x7f070166;
    public static final int dp_68 = 0x7f070167;
    public static final int dp_680 = 0x7f070168;
    public static final int dp_69 = 0x7f070169;
    public static final int dp_690 = 0x7f07016a;
    public static final int dp_7 = 0x7f07016b;
    public static final int dp_70 = 0x7f07016c;
    public static final int dp_700 = 0x7f07016d;
    public static final int dp_71 = 0x7f07016e;
    public static final int dp_710 = 0x7f07016f;
    /**
     * From here to the end of the dp_ group there are only single and two-digit suffixes. The IDs
     * therefore step by exactly one per line, from 0x170 on this line through 0x18d on dp_99,
     * including dp_8 and dp_9 placed just before dp_80 and dp_90.
     */
    public static final int dp_72 = 0x7f070170;
    public static final int dp_73 = 0x7f070171;
    public static final int dp_74 = 0x7f070172;
    public static final int dp_75 = 0x7f070173;
    public static final int dp_76 = 0x7f070174;
    public static final int dp_77 = 0x7f070175;
    public static final int dp_78 = 0x7f070176;
    public static final int dp_79 = 0x7f070177;
    /**
     * A single-digit name comes before every two-digit name with the same first digit, because the
     * shorter string is a prefix of the longer ones. So dp_8 holds 0x178, one below dp_80 at
     * 0x179.
     */
    public static final int dp_8 = 0x7f070178;
    public static final int dp_80 = 0x7f070179;
    public static final int dp_81 = 0x7f07017a;
    public static final int dp_82 = 0x7f07017b;
    public static final int dp_83 = 0x7f07017c;
    public static final int dp_84 = 0x7f07017d;
    public static final int dp_85 = 0x7f07017e;
    public static final int dp_86 = 0x7f07017f;
    public static final int dp_87 = 0x7f070180;
    public static final int dp_88 = 0x7f070181;
    public static final int dp_89 = 0x7f070182;
    public static final int dp_9 = 0x7f070183;
    public static final int dp_90 = 0x7f070184;
    public static final int dp_91 = 0x7f070185;
    public static final int dp_92 = 0x7f070186;
    public static final int dp_93 = 0x7f070187;
    public static final int dp_94 = 0x7f070188;
    public static final int dp_95 = 0x7f070189;
    public static final int dp_96 = 0x7f07018a;
    public static final int dp_97 = 0x7f07018b;
    public static final int dp_98 = 0x7f07018c;
    /**
     * This is the last dp_ entry, at 0x7f07018d. The next group starts right after at 0x18e.
     */
    public static final int dp_99 = 0x7f07018d;
    /**
     * The four underline entries take 0x18e to 0x191. The fast-scroll group below starts at 0x193,
     * not 0x192.
     */
    public static final int edit_text_underline_corner_size = 0x7f07018e;
    public static final int edit_text_underline_elevation = 0x7f07018f;
    public static final int edit_text_underline_height = 0x7f070190;
    public static final int edit_text_underline_inset_bottom = 0x7f070191;
    public static final int fastscroll_default_thickness = 0x7f070193;
    public static final int fastscroll_margin = 0x7f070194;
    public static final int fastscroll_minimum_range = 0x7f070195;
    /**
     * The nine float_ entries take indexes 0x196 to 0x19e in one run. Like the other fields they
     * hold only IDs, so code reading them must use an accessor that matches how each resource is
     * stored.
     */
    public static final int float_0_1 = 0x7f070196;
    public static final int float_0_2 = 0x7f070197;
    public static final int float_0_3 = 0x7f070198;
    public static final int float_0_4 = 0x7f070199;
    public static final int float_0_5 = 0x7f07019a;
    public static final int float_0_6 = 0x7f07019b;
    public static final int float_0_7 = 0x7f07019c;
    public static final int float_0_8 = 0x7f07019d;
    public static final int float_0_9 = 0x7f07019e;
    /**
     * The header group starts at 0x1a5, seven above the 0x19e on the last float_ line.
     */
    public static final int header_main_padding_horizontal = 0x7f0701a5;
    public static final int header_main_padding_vertical_bottom = 0x7f0701a6;
    public static final int header_main_padding_vertical_top = 0x7f0701a7;
    public static final int header_main_text_size_date = 0x7f0701a8;
    public static final int header_main_text_size_year = 0x7f0701a9;
    public static final int highlight_alpha_material_colored = 0x7f0701aa;
    public static final int highlight_alpha_material_dark = 0x7f0701ab;
    public static final int highlight_alpha_material_light = 0x7f0701ac;
    public static final int hint_alpha_material_dark = 0x7f0701ad;
    public static final int hint_alpha_material_light = 0x7f0701ae;
    public static final int hint_pressed_alpha_material_dark = 0x7f0701af;
    public static final int hint_pressed_alpha_material_light = 0x7f0701b0;
    /**
     * The three item_touch_helper entries run from 0x1b5 to 0x1b7. The hint alpha entries above
     * end at 0x1b0.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0701b5;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0701b6;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0701b7;
    public static final int material_emphasis_disabled = 0x7f0701b8;
    public static final int material_emphasis_high_type = 0x7f0701b9;
    public static final int material_emphasis_medium = 0x7f0701ba;
    public static final int material_text_view_test_line_height = 0x7f0701bb;
    public static final int material_text_view_test_line_height_override = 0x7f0701bc;
    /**
     * The md_ group runs from 0x1bd here to 0x1dd on its last line, one index per declaration. A
     * caller can still get a wrong size by passing a neighbor's ID, because nothing in the type
     * system tells one int from another.
     */
    public static final int md_action_button_corner_radius = 0x7f0701bd;
    public static final int md_action_button_frame_padding = 0x7f0701be;
    public static final int md_action_button_frame_padding_neutral = 0x7f0701bf;
    public static final int md_action_button_frame_spec_height = 0x7f0701c0;
    public static final int md_action_button_inset_horizontal = 0x7f0701c1;
    public static final int md_action_button_inset_vertical = 0x7f0701c2;
    public static final int md_action_button_min_width = 0x7f0701c3;
    public static final int md_action_button_padding_horizontal = 0x7f0701c4;
    public static final int md_action_button_padding_vertical = 0x7f0701c5;
    public static final int md_action_button_textsize = 0x7f0701c6;
    public static final int md_checkbox_prompt_height = 0x7f0701c7;
    public static final int md_checkbox_prompt_margin_horizontal = 0x7f0701c8;
    public static final int md_checkbox_prompt_margin_vertical = 0x7f0701c9;
    public static final int md_dialog_default_corner_radius = 0x7f0701ca;
    public static final int md_dialog_frame_margin_horizontal = 0x7f0701cb;
    public static final int md_dialog_frame_margin_vertical = 0x7f0701cc;
    public static final int md_dialog_frame_margin_vertical_less = 0x7f0701cd;
    public static final int md_dialog_horizontal_margin = 0x7f0701ce;
    public static final int md_dialog_max_width = 0x7f0701cf;
    public static final int md_dialog_title_layout_margin_bottom = 0x7f0701d0;
    public static final int md_dialog_vertical_margin = 0x7f0701d1;
    public static final int md_divider_height = 0x7f0701d2;
    public static final int md_icon_margin = 0x7f0701d3;
    public static final int md_icon_size = 0x7f0701d4;
    public static final int md_listitem_control_margin = 0x7f0701d5;
    public static final int md_listitem_height = 0x7f0701d6;
    public static final int md_listitem_margin_left = 0x7f0701d7;
    public static final int md_listitem_margin_left_choice = 0x7f0701d8;
    public static final int md_listitem_textsize = 0x7f0701d9;
    public static final int md_listitem_vertical_margin = 0x7f0701da;
    public static final int md_listitem_vertical_margin_choice = 0x7f0701db;
    public static final int md_message_textsize = 0x7f0701dc;
    public static final int md_title_textsize = 0x7f0701dd;
    /**
     * The IDs jump from 0x1dd on the line above to 0x1f3 here, then continue upward through the
     * mtrl_ entries that follow.
     */
    public static final int month_sidebar_width_percent = 0x7f0701f3;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0701f4;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0701f5;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0701f6;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0701f7;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0701f8;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0701f9;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0701fa;
    public static final int mtrl_badge_radius = 0x7f0701fb;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0701fc;
    public static final int mtrl_badge_text_size = 0x7f0701fd;
    public static final int mtrl_badge_with_text_radius = 0x7f0701fe;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0701ff;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f070200;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070201;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070202;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070203;
    public static final int mtrl_bottomappbar_height = 0x7f070204;
    public static final int mtrl_btn_corner_radius = 0x7f070205;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070206;
    public static final int mtrl_btn_disabled_elevation = 0x7f070207;
    public static final int mtrl_btn_disabled_z = 0x7f070208;
    public static final int mtrl_btn_elevation = 0x7f070209;
    public static final int mtrl_btn_focused_z = 0x7f07020a;
    public static final int mtrl_btn_hovered_z = 0x7f07020b;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07020c;
    public static final int mtrl_btn_icon_padding = 0x7f07020d;
    public static final int mtrl_btn_inset = 0x7f07020e;
    /**
     * Like the alpha entries, a spacing value under this type may be stored as a unitless number.
     * A length accessor would throw on it, so the stored form decides which call reads it.
     */
    public static final int mtrl_btn_letter_spacing = 0x7f07020f;
    public static final int mtrl_btn_padding_bottom = 0x7f070210;
    public static final int mtrl_btn_padding_left = 0x7f070211;
    public static final int mtrl_btn_padding_right = 0x7f070212;
    public static final int mtrl_btn_padding_top = 0x7f070213;
    public static final int mtrl_btn_pressed_z = 0x7f070214;
    public static final int mtrl_btn_stroke_size = 0x7f070215;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070216;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070217;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070218;
    public static final int mtrl_btn_text_size = 0x7f070219;
    public static final int mtrl_btn_z = 0x7f07021a;
    public static final int mtrl_calendar_action_height = 0x7f07021b;
    public static final int mtrl_calendar_action_padding = 0x7f07021c;
    public static final int mtrl_calendar_bottom_padding = 0x7f07021d;
    public static final int mtrl_calendar_content_padding = 0x7f07021e;
    public static final int mtrl_calendar_day_corner = 0x7f07021f;
    public static final int mtrl_calendar_day_height = 0x7f070220;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070221;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070222;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070223;
    public static final int mtrl_calendar_day_width = 0x7f070224;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070225;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070226;
    public static final int mtrl_calendar_header_content_padding = 0x7f070227;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070228;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070229;
    public static final int mtrl_calendar_header_height = 0x7f07022a;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07022b;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07022c;
    public static final int mtrl_calendar_header_text_padding = 0x7f07022d;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07022e;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07022f;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070230;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070231;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070232;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070233;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070234;
    public static final int mtrl_calendar_navigation_height = 0x7f070235;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070236;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070237;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070238;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070239;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07023a;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07023b;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07023c;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07023d;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07023e;
    public static final int mtrl_calendar_year_corner = 0x7f07023f;
    public static final int mtrl_calendar_year_height = 0x7f070240;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070241;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070242;
    public static final int mtrl_calendar_year_width = 0x7f070243;
    public static final int mtrl_card_checked_icon_margin = 0x7f070244;
    public static final int mtrl_card_checked_icon_size = 0x7f070245;
    public static final int mtrl_card_corner_radius = 0x7f070246;
    public static final int mtrl_card_dragged_z = 0x7f070247;
    public static final int mtrl_card_elevation = 0x7f070248;
    public static final int mtrl_card_spacing = 0x7f070249;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07024a;
    public static final int mtrl_chip_text_size = 0x7f07024b;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f07024c;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07024d;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07024e;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07024f;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070250;
    public static final int mtrl_extended_fab_corner_radius = 0x7f070251;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070252;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070253;
    public static final int mtrl_extended_fab_elevation = 0x7f070254;
    public static final int mtrl_extended_fab_end_padding = 0x7f070255;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070256;
    public static final int mtrl_extended_fab_icon_size = 0x7f070257;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070258;
    public static final int mtrl_extended_fab_min_height = 0x7f070259;
    public static final int mtrl_extended_fab_min_width = 0x7f07025a;
    public static final int mtrl_extended_fab_start_padding = 0x7f07025b;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07025c;
    public static final int mtrl_extended_fab_top_padding = 0x7f07025d;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f07025e;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07025f;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070260;
    public static final int mtrl_fab_elevation = 0x7f070261;
    public static final int mtrl_fab_min_touch_target = 0x7f070262;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070263;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070264;
    /**
     * The high and low ripple entries hold separate IDs for each state. Code that picks one by
     * state has to map each state to its field explicitly, since the IDs of the high and low sets
     * are not a fixed distance apart.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f070265;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070266;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070267;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070268;
    public static final int mtrl_large_touch_target = 0x7f070269;
    public static final int mtrl_low_ripple_default_alpha = 0x7f07026a;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07026b;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07026c;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07026d;
    public static final int mtrl_min_touch_target_size = 0x7f07026e;
    public static final int mtrl_navigation_elevation = 0x7f07026f;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070270;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070271;
    public static final int mtrl_navigation_item_icon_size = 0x7f070272;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070273;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070274;
    public static final int mtrl_shape_corner_size_large_component = 0x7f070275;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f070276;
    public static final int mtrl_shape_corner_size_small_component = 0x7f070277;
    public static final int mtrl_slider_halo_radius = 0x7f070278;
    public static final int mtrl_slider_label_padding = 0x7f070279;
    public static final int mtrl_slider_label_radius = 0x7f07027a;
    public static final int mtrl_slider_label_square_side = 0x7f07027b;
    public static final int mtrl_slider_thumb_elevation = 0x7f07027c;
    public static final int mtrl_slider_thumb_radius = 0x7f07027d;
    public static final int mtrl_slider_track_height = 0x7f07027e;
    public static final int mtrl_slider_track_side_padding = 0x7f07027f;
    public static final int mtrl_slider_track_top = 0x7f070280;
    public static final int mtrl_slider_widget_height = 0x7f070281;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070282;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070283;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070284;
    public static final int mtrl_snackbar_margin = 0x7f070285;
    public static final int mtrl_switch_thumb_elevation = 0x7f070286;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070287;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070288;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070289;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f07028a;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07028b;
    public static final int mtrl_textinput_counter_margin_start = 0x7f07028c;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f07028d;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07028e;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f07028f;
    public static final int mtrl_toolbar_default_height = 0x7f070290;
    public static final int mtrl_tooltip_arrowSize = 0x7f070291;
    public static final int mtrl_tooltip_cornerSize = 0x7f070292;
    public static final int mtrl_tooltip_minHeight = 0x7f070293;
    public static final int mtrl_tooltip_minWidth = 0x7f070294;
    public static final int mtrl_tooltip_padding = 0x7f070295;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070296;
    /**
     * Names are used exactly as declared; a layout or caller must spell them the same way, since
     * the ID is bound to the exact name and a near spelling names a different resource or none.
     */
    public static final int neumorph_shape_rect_conner_size = 0x7f070297;
    public static final int neumorph_shape_rect_conner_size_small = 0x7f070298;
    /**
     * The notification entries run from 0x299 to 0x2a7, one per line, in text order.
     */
    public static final int notification_action_icon_size = 0x7f070299;
    public static final int notification_action_text_size = 0x7f07029a;
    public static final int notification_big_circle_margin = 0x7f07029b;
    public static final int notification_content_margin_start = 0x7f07029c;
    public static final int notification_large_icon_height = 0x7f07029d;
    public static final int notification_large_icon_width = 0x7f07029e;
    public static final int notification_main_column_padding_top = 0x7f07029f;
    public static final int notification_media_narrow_margin = 0x7f0702a0;
    public static final int notification_right_icon_size = 0x7f0702a1;
    public static final int notification_right_side_padding_top = 0x7f0702a2;
    public static final int notification_small_icon_background_padding = 0x7f0702a3;
    public static final int notification_small_icon_size_as_large = 0x7f0702a4;
    public static final int notification_subtext_size = 0x7f0702a5;
    public static final int notification_top_pad = 0x7f0702a6;
    public static final int notification_top_pad_large_text = 0x7f0702a7;
    public static final int preview_normal_item_height = 0x7f0702a8;
    public static final int preview_normal_item_width = 0x7f0702a9;
    /**
     * After the preview entries at 0x2a8 and 0x2a9, this ID jumps to 0x2ee.
     */
    public static final int seekbar_grouplayout_tolerance = 0x7f0702ee;
    public static final int share_sdk_share_icon_width = 0x7f0702ef;
    /**
     * A value stored in sp scales with the user's font size as well as screen density. At density
     * 3.0 and a font scale of 1.15, a 14sp value gives 48.3 from getDimension and 48 from either
     * integer accessor. So sizes read through sp fields can change when the user changes the
     * system font size, without any configuration change in the app's code.
     */
    public static final int sp_12 = 0x7f0702f0;
    public static final int sp_14 = 0x7f0702f1;
    public static final int sp_16 = 0x7f0702f2;
    /**
     * The subtitle group starts at 0x2f4. The three sp_ entries above end at 0x2f2.
     */
    public static final int subtitle_corner_radius = 0x7f0702f4;
    public static final int subtitle_outline_width = 0x7f0702f5;
    public static final int subtitle_shadow_offset = 0x7f0702f6;
    public static final int subtitle_shadow_radius = 0x7f0702f7;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0702f8;
    /**
     * The tooltip group runs from 0x2fa here to 0x301 at its end. The test entry just above holds
     * 0x2f8.
     */
    public static final int tooltip_corner_radius = 0x7f0702fa;
    public static final int tooltip_horizontal_padding = 0x7f0702fb;
    public static final int tooltip_margin = 0x7f0702fc;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0702fd;
    public static final int tooltip_precise_anchor_threshold = 0x7f0702fe;
    public static final int tooltip_vertical_padding = 0x7f0702ff;
    public static final int tooltip_y_offset_non_touch = 0x7f070300;
    public static final int tooltip_y_offset_touch = 0x7f070301;
    /**
     * The txt_size_ entries are ordered as text, like the dp_ ones. txt_size_10 through
     * txt_size_24 take 0x302 to 0x310, and the single-digit names follow at the end of the block.
     */
    public static final int txt_size_10 = 0x7f070302;
    public static final int txt_size_11 = 0x7f070303;
    public static final int txt_size_12 = 0x7f070304;
    public static final int txt_size_13 = 0x7f070305;
    public static final int txt_size_14 = 0x7f070306;
    public static final int txt_size_15 = 0x7f070307;
    public static final int txt_size_16 = 0x7f070308;
    public static final int txt_size_17 = 0x7f070309;
    public static final int txt_size_18 = 0x7f07030a;
    public static final int txt_size_19 = 0x7f07030b;
    public static final int txt_size_20 = 0x7f07030c;
    public static final int txt_size_21 = 0x7f07030d;
    public static final int txt_size_22 = 0x7f07030e;
    public static final int txt_size_23 = 0x7f07030f;
    public static final int txt_size_24 = 0x7f070310;
    /**
     * txt_size_6 follows txt_size_24 because 6 outranks 2 as the first differing character. The
     * four single-digit names close the block at 0x311 to 0x314.
     */
    public static final int txt_size_6 = 0x7f070311;
    public static final int txt_size_7 = 0x7f070312;
    public static final int txt_size_8 = 0x7f070313;
    public static final int txt_size_9 = 0x7f070314;
    public static final int vivo_upgrade_0_33dp = 0x7f07032f;
    public static final int vivo_upgrade_0dp = 0x7f070330;
    public static final int vivo_upgrade_10dp = 0x7f070331;
    public static final int vivo_upgrade_11dp = 0x7f070332;
    public static final int vivo_upgrade_120dp = 0x7f070333;
    public static final int vivo_upgrade_12dp = 0x7f070334;
    /**
     * Within this group the unit letters take part in sorting. Names ending in sp come right after
     * the dp name with the same number, because d sorts below s, so 12sp holds 0x335 between 12dp
     * and 13dp.
     */
    public static final int vivo_upgrade_12sp = 0x7f070335;
    public static final int vivo_upgrade_13dp = 0x7f070336;
    public static final int vivo_upgrade_13sp = 0x7f070337;
    public static final int vivo_upgrade_140dp = 0x7f070338;
    public static final int vivo_upgrade_14dp = 0x7f070339;
    public static final int vivo_upgrade_14sp = 0x7f07033a;
    public static final int vivo_upgrade_154dp = 0x7f07033b;
    public static final int vivo_upgrade_15dp = 0x7f07033c;
    public static final int vivo_upgrade_162dp = 0x7f07033d;
    public static final int vivo_upgrade_16dp = 0x7f07033e;
    public static final int vivo_upgrade_16sp = 0x7f07033f;
    public static final int vivo_upgrade_17dp = 0x7f070340;
    public static final int vivo_upgrade_18dp = 0x7f070341;
    /**
     * In this pair, declaration order and ID order agree. An underscore sorts below the letter d,
     * so the 19_67dp name at 0x342 comes before the 19dp name at 0x343.
     */
    public static final int vivo_upgrade_19_67dp = 0x7f070342;
    public static final int vivo_upgrade_19dp = 0x7f070343;
    public static final int vivo_upgrade_20dp = 0x7f070345;
    public static final int vivo_upgrade_21dp = 0x7f070346;
    public static final int vivo_upgrade_22dp = 0x7f070347;
    public static final int vivo_upgrade_23dp = 0x7f070348;
    public static final int vivo_upgrade_24dp = 0x7f070349;
    public static final int vivo_upgrade_286dp = 0x7f07034a;
    public static final int vivo_upgrade_28dp = 0x7f07034b;
    public static final int vivo_upgrade_29dp = 0x7f07034c;
    /**
     * Here declaration order and ID order disagree. This entry holds 0x344, which places it
     * between the 19dp and 20dp entries by value. In the text it sits between 29dp at 0x34c and
     * 2dp at 0x34d. Code must not assume that a later declaration has a higher ID.
     */
    public static final int vivo_upgrade_2_67dp = 0x7f070344;
    public static final int vivo_upgrade_2dp = 0x7f07034d;
    public static final int vivo_upgrade_300dp = 0x7f07034e;
    public static final int vivo_upgrade_304dp = 0x7f07034f;
    public static final int vivo_upgrade_3dp = 0x7f070350;
    /**
     * The 40dp entry takes 0x352, two above 3dp at 0x350. Index 0x351 belongs to the 4_3dp entry
     * declared four lines below.
     */
    public static final int vivo_upgrade_40dp = 0x7f070352;
    public static final int vivo_upgrade_42dp = 0x7f070353;
    public static final int vivo_upgrade_46dp = 0x7f070354;
    public static final int vivo_upgrade_48dp = 0x7f070355;
    /**
     * Like the 2_67dp entry, this one is declared after 48dp at 0x355 and before 4dp at 0x356. Its
     * value, 0x351, falls between 3dp and 40dp.
     */
    public static final int vivo_upgrade_4_3dp = 0x7f070351;
    public static final int vivo_upgrade_4dp = 0x7f070356;
    public static final int vivo_upgrade_52dp = 0x7f070357;
    public static final int vivo_upgrade_54dp = 0x7f070358;
    public static final int vivo_upgrade_5dp = 0x7f070359;
    public static final int vivo_upgrade_7dp = 0x7f07035a;
    public static final int vivo_upgrade_8dp = 0x7f07035b;
    /**
     * From here on the group switches from size-suffixed names to descriptive ones, still in text
     * order. The btn names come before button because n sorts below u at the fifth letter.
     */
    public static final int vivo_upgrade_btn_height = 0x7f07035c;
    public static final int vivo_upgrade_btn_marginbottom = 0x7f07035d;
    public static final int vivo_upgrade_button_margintop = 0x7f07035e;
    public static final int vivo_upgrade_button_margintop_vos = 0x7f07035f;
    public static final int vivo_upgrade_button_textsize = 0x7f070360;
    public static final int vivo_upgrade_checkbox_margin_bottom = 0x7f070361;
    public static final int vivo_upgrade_checkbox_margin_horizontal = 0x7f070362;
    public static final int vivo_upgrade_checkbox_text_size = 0x7f070363;
    public static final int vivo_upgrade_common_dialog_message_marginHorizontal = 0x7f070364;
    public static final int vivo_upgrade_des_textsize_phone = 0x7f070365;
    public static final int vivo_upgrade_desc_text_size = 0x7f070366;
    public static final int vivo_upgrade_dialog_message_paddingBottom = 0x7f070367;
    public static final int vivo_upgrade_dialog_message_paddingBottom_gdpr = 0x7f070368;
    public static final int vivo_upgrade_dialog_message_paddingLeft = 0x7f070369;
    public static final int vivo_upgrade_dialog_message_paddingRight = 0x7f07036a;
    public static final int vivo_upgrade_dialog_message_paddingTop = 0x7f07036b;
    /**
     * Corner radius entries such as this one hold only an ID. The drawable or view that rounds its
     * corners has to read the value at runtime through a length accessor, and gets the size for
     * the current configuration.
     */
    public static final int vivo_upgrade_dialog_radius = 0x7f07036c;
    public static final int vivo_upgrade_download_progress_height = 0x7f07036d;
    public static final int vivo_upgrade_download_progress_text_size = 0x7f07036e;
    public static final int vivo_upgrade_errormsg_marginbottom = 0x7f07036f;
    public static final int vivo_upgrade_install_message_margin_top = 0x7f070370;
    public static final int vivo_upgrade_install_message_text_size = 0x7f070371;
    public static final int vivo_upgrade_installmsg_margintop = 0x7f070372;
    public static final int vivo_upgrade_line_height = 0x7f070373;
    public static final int vivo_upgrade_manage_item_title_textsize = 0x7f070374;
    public static final int vivo_upgrade_marginleft = 0x7f070375;
    public static final int vivo_upgrade_margintop = 0x7f070376;
    public static final int vivo_upgrade_os20_btn_layout_margin_top = 0x7f070377;
    public static final int vivo_upgrade_os20_btn_layout_padding_bottom = 0x7f070378;
    public static final int vivo_upgrade_os20_checkbox_margin_top = 0x7f070379;
    public static final int vivo_upgrade_os20_desc_title_margin_top = 0x7f07037a;
    public static final int vivo_upgrade_os20_download_progress_layout_margin_top = 0x7f07037b;
    public static final int vivo_upgrade_os20_download_progress_text_margin_top = 0x7f07037c;
    public static final int vivo_upgrade_os20_error_message_margin_top = 0x7f07037d;
    public static final int vivo_upgrade_os20_negative_btn_height = 0x7f07037e;
    public static final int vivo_upgrade_os20_positive_btn_layout_height = 0x7f07037f;
    public static final int vivo_upgrade_os20_positive_btn_layout_margin_bottom = 0x7f070380;
    public static final int vivo_upgrade_os20_subtitle_scrollview_margin_top = 0x7f070381;
    public static final int vivo_upgrade_os20_title_margin_top = 0x7f070382;
    public static final int vivo_upgrade_os_20_btn_bg_radius = 0x7f070383;
    public static final int vivo_upgrade_os_20_btn_bg_stroke_width = 0x7f070384;
    /**
     * The pad and phone entries are separate IDs. Whichever one a layout or caller passes decides
     * which size applies, because this class makes no choice between them.
     */
    public static final int vivo_upgrade_pad_min_dialog_width = 0x7f070385;
    public static final int vivo_upgrade_pad_os_11_title_margintop = 0x7f070386;
    public static final int vivo_upgrade_pad_os_20_btn_bg_radius = 0x7f070387;
    public static final int vivo_upgrade_pad_os_20_btn_margintop = 0x7f070388;
    public static final int vivo_upgrade_pad_os_20_checkbox_margintop = 0x7f070389;
    public static final int vivo_upgrade_pad_os_20_destitle_margintop = 0x7f07038a;
    public static final int vivo_upgrade_pad_os_20_error_msg_margintop = 0x7f07038b;
    public static final int vivo_upgrade_pad_os_20_install_msg_margintop = 0x7f07038c;
    public static final int vivo_upgrade_pad_os_20_progressbar_margintop = 0x7f07038d;
    public static final int vivo_upgrade_pad_os_20_scrollbar_margin_end = 0x7f07038e;
    /**
     * The phone entry holds 0x38f and its pad counterpart above holds 0x385. The difference
     * between them is only a result of text ordering, so it is no reliable offset for moving
     * between the two families.
     */
    public static final int vivo_upgrade_phone_min_dialog_width = 0x7f07038f;
    public static final int vivo_upgrade_scrollbar_size = 0x7f070390;
    public static final int vivo_upgrade_selfupdate_dialog_singleBtn_layoutWidth = 0x7f070391;
    public static final int vivo_upgrade_selfupdate_dialog_text_marginBottom = 0x7f070392;
    public static final int vivo_upgrade_selfupdate_dialog_text_marginTop = 0x7f070393;
    public static final int vivo_upgrade_selfupdate_dialog_version_marginTop = 0x7f070394;
    public static final int vivo_upgrade_selfupdate_dialog_version_marginvertical = 0x7f070395;
    public static final int vivo_upgrade_size_marginleft = 0x7f070396;
    public static final int vivo_upgrade_space_size = 0x7f070397;
    public static final int vivo_upgrade_subtitle_scrollview_margin_end = 0x7f070398;
    public static final int vivo_upgrade_subtitle_version_layout_margin_horizontal = 0x7f070399;
    public static final int vivo_upgrade_title_margin_top = 0x7f07039a;
    public static final int vivo_upgrade_title_text_size = 0x7f07039b;
    public static final int vivo_upgrade_update_btn_margintop = 0x7f07039c;
    public static final int vivo_upgrade_update_dialog_8dp = 0x7f07039d;
    /**
     * Names in this run are used as declared, including their spelling. A layout that refers to
     * the same resource must use the identical name to get the same ID.
     */
    public static final int vivo_upgrade_update_dialog_buton_height_vos = 0x7f07039e;
    public static final int vivo_upgrade_update_dialog_buton_textsize = 0x7f07039f;
    public static final int vivo_upgrade_update_dialog_buton_width = 0x7f0703a0;
    public static final int vivo_upgrade_update_dialog_button_margintop = 0x7f0703a1;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_height = 0x7f0703a2;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_right = 0x7f0703a3;
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_top = 0x7f0703a4;
    public static final int vivo_upgrade_update_dialog_marginHorizontal = 0x7f0703a5;
    public static final int vivo_upgrade_update_dialog_marginLeft = 0x7f0703a6;
    public static final int vivo_upgrade_update_dialog_marginvertical_vos = 0x7f0703a7;
    public static final int vivo_upgrade_update_dialog_message_marginHorizontal = 0x7f0703a8;
    public static final int vivo_upgrade_update_dialog_message_marginVertical = 0x7f0703a9;
    public static final int vivo_upgrade_update_dialog_message_text_lineExtra = 0x7f0703aa;
    public static final int vivo_upgrade_update_dialog_message_textsize_gdpr = 0x7f0703ab;
    public static final int vivo_upgrade_update_dialog_msg_height = 0x7f0703ac;
    public static final int vivo_upgrade_update_dialog_paddingRight = 0x7f0703ad;
    public static final int vivo_upgrade_update_dialog_title_textsize = 0x7f0703ae;
    public static final int vivo_upgrade_update_dialog_title_textsize_gdpr = 0x7f0703af;
    public static final int vivo_upgrade_version_margintop = 0x7f0703b0;
    public static final int vivo_upgrade_version_margintop_vos = 0x7f0703b1;
    public static final int vivo_upgrade_version_text_size = 0x7f0703b2;
    public static final int webview_sdk_invalid_url_img_width_height = 0x7f0703b3;
    public static final int webview_sdk_invalid_url_text_height = 0x7f0703b4;
    public static final int webview_sdk_invalid_url_text_size = 0x7f0703b5;
    public static final int webview_sdk_invalid_url_text_width = 0x7f0703b6;
    public static final int webview_sdk_invalid_url_urlsize = 0x7f0703b7;
    public static final int webview_sdk_news_detail_activity_network_error_text_max_width = 0x7f0703b8;
    public static final int webview_sdk_news_detail_activity_network_error_text_size = 0x7f0703b9;
    public static final int webview_sdk_news_detail_activity_network_setting_text_margin_top = 0x7f0703ba;
    public static final int webview_sdk_news_detail_activity_network_setting_text_size = 0x7f0703bb;
    public static final int webview_sdk_news_detail_activity_news_refresh_text_margin_start = 0x7f0703bc;
    public static final int webview_sdk_news_detail_activity_request_settings_text_height = 0x7f0703bd;
    public static final int webview_sdk_news_detail_activity_request_settings_text_min_width = 0x7f0703be;
    public static final int webview_sdk_search_card_edit_box_padding_bottom = 0x7f0703bf;
    public static final int webview_sdk_search_card_edit_box_padding_top = 0x7f0703c0;
    public static final int webview_sdk_search_card_edit_layout_height = 0x7f0703c1;
    public static final int webview_sdk_search_card_edit_text_margin_start = 0x7f0703c2;
    public static final int webview_sdk_search_card_edit_text_size = 0x7f0703c3;
    public static final int webview_sdk_setting_drag_divider_height = 0x7f0703c4;
    public static final int webview_sdk_share_title_right = 0x7f0703c5;
    public static final int webview_sdk_title_back_icon_margin_left = 0x7f0703c6;
    public static final int webview_sdk_title_back_icon_width = 0x7f0703c7;
    public static final int webview_sdk_window_title_height = 0x7f0703c8;
    /**
     * The week_day_row entries take 0x3c9 and 0x3ca. The year entries below start at 0x3cd.
     */
    public static final int week_day_row_column_text_size = 0x7f0703c9;
    public static final int week_day_row_height = 0x7f0703ca;
    public static final int year_list_row_height = 0x7f0703cd;
    public static final int year_list_row_padding = 0x7f0703ce;
    public static final int year_month_list_text_size = 0x7f0703cf;
    /**
     * This is the last field and the highest value in the class, 0x7f0703d0. That gives entry
     * index 0x3d0, or 976 in decimal. Every ID in this class therefore lies between 0x7f070000 and
     * this value.
     */
    public static final int year_month_list_text_size_selected = 0x7f0703d0;

    /**
     * Private and empty, so no instance can be created from outside this class. Nothing reads
     * instance state, and the fields are reached only through the class name.
     */
    private R$dimen() {
    }
}
