/*
 * Holds a flat table of public static final int constants with names such as dp_10, txt_size_12,
 * md_icon_size and vivo_upgrade_8dp, and other code reads them by field name. There are no
 * methods, no mutable state and no order of calls to respect. The only behaviour is the value each
 * name resolves to.
 */
package com.dorrador.bigbang.ocr.share.api;

/**
 * Every field is a primitive static final initialised with a literal, so the Java compiler copies
 * each value into any class that references it. If a number here changes, referencing classes keep
 * the old value until they are recompiled too. Declaration order follows the names, not the
 * values. Values mostly rise from one entry to the next, but not always: vivo_upgrade_2_67dp and
 * vivo_upgrade_4_3dp sit below their neighbours' values. The numbering also has gaps, for example
 * dp_150 to dp_153 skips one value. Look a constant up by name rather than by position or
 * arithmetic on its number.
 */
public final class R$dimen {
    /**
     * The empty private constructor, together with the final modifier on the class, stops any
     * instance or subclass from being made. The class then serves only as a namespace for the
     * constants below.
     */
    private R$dimen() {
    }

    /**
     * The name is spelled as it appears, and callers must use this exact identifier. The field
     * yields the literal int unchanged, with no lookup or computation in this class. Any meaning
     * of the number is given by the code that consumes it.
     */
    public static final int Background_conner_size = 2131165184;
    /**
     * Background_conner_size_small
     */
    public static final int Background_conner_size_small = 2131165185;
    /**
     * Primary_concave_effect
     */
    public static final int Primary_concave_effect = 2131165186;
    /**
     * Primary_concave_effect_selectable_text
     */
    public static final int Primary_concave_effect_selectable_text = 2131165187;
    /**
     * Primary_concave_offset
     */
    public static final int Primary_concave_offset = 2131165188;
    /**
     * Primary_concave_offset_selectable_text
     */
    public static final int Primary_concave_offset_selectable_text = 2131165189;
    /**
     * Primary_raised_effect
     */
    public static final int Primary_raised_effect = 2131165190;
    /**
     * Primary_raised_effect_h
     */
    public static final int Primary_raised_effect_h = 2131165191;
    /**
     * Primary_raised_offset
     */
    public static final int Primary_raised_offset = 2131165192;
    /**
     * Primary_raised_padding
     */
    public static final int Primary_raised_padding = 2131165193;
    /**
     * Secondary_raised_effect
     */
    public static final int Secondary_raised_effect = 2131165194;
    /**
     * Secondary_raised_effect_in_tab
     */
    public static final int Secondary_raised_effect_in_tab = 2131165195;
    /**
     * Secondary_raised_offset
     */
    public static final int Secondary_raised_offset = 2131165196;
    /**
     * Secondary_raised_offset_in_tab
     */
    public static final int Secondary_raised_offset_in_tab = 2131165197;
    /**
     * TextButton_padding_horizontal
     */
    public static final int TextButton_padding_horizontal = 2131165198;
    /**
     * TextButton_padding_vertical
     */
    public static final int TextButton_padding_vertical = 2131165199;
    /**
     * TextButton_padding_zero
     */
    public static final int TextButton_padding_zero = 2131165200;
    /**
     * TextButton_text_size
     */
    public static final int TextButton_text_size = 2131165201;
    /**
     * abc_action_bar_content_inset_material
     */
    public static final int abc_action_bar_content_inset_material = 2131165202;
    /**
     * abc_action_bar_content_inset_with_nav
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165203;
    /**
     * abc_action_bar_default_height_material
     */
    public static final int abc_action_bar_default_height_material = 2131165204;
    /**
     * abc_action_bar_default_padding_end_material
     */
    public static final int abc_action_bar_default_padding_end_material = 2131165205;
    /**
     * abc_action_bar_default_padding_start_material
     */
    public static final int abc_action_bar_default_padding_start_material = 2131165206;
    /**
     * abc_action_bar_elevation_material
     */
    public static final int abc_action_bar_elevation_material = 2131165207;
    /**
     * abc_action_bar_icon_vertical_padding_material
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165208;
    /**
     * abc_action_bar_overflow_padding_end_material
     */
    public static final int abc_action_bar_overflow_padding_end_material = 2131165209;
    /**
     * abc_action_bar_overflow_padding_start_material
     */
    public static final int abc_action_bar_overflow_padding_start_material = 2131165210;
    /**
     * abc_action_bar_stacked_max_height
     */
    public static final int abc_action_bar_stacked_max_height = 2131165211;
    /**
     * abc_action_bar_stacked_tab_max_width
     */
    public static final int abc_action_bar_stacked_tab_max_width = 2131165212;
    /**
     * abc_action_bar_subtitle_bottom_margin_material
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165213;
    /**
     * abc_action_bar_subtitle_top_margin_material
     */
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165214;
    /**
     * abc_action_button_min_height_material
     */
    public static final int abc_action_button_min_height_material = 2131165215;
    /**
     * abc_action_button_min_width_material
     */
    public static final int abc_action_button_min_width_material = 2131165216;
    /**
     * abc_action_button_min_width_overflow_material
     */
    public static final int abc_action_button_min_width_overflow_material = 2131165217;
    /**
     * abc_alert_dialog_button_bar_height
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165218;
    /**
     * abc_alert_dialog_button_dimen
     */
    public static final int abc_alert_dialog_button_dimen = 2131165219;
    /**
     * abc_button_inset_horizontal_material
     */
    public static final int abc_button_inset_horizontal_material = 2131165220;
    /**
     * abc_button_inset_vertical_material
     */
    public static final int abc_button_inset_vertical_material = 2131165221;
    /**
     * abc_button_padding_horizontal_material
     */
    public static final int abc_button_padding_horizontal_material = 2131165222;
    /**
     * abc_button_padding_vertical_material
     */
    public static final int abc_button_padding_vertical_material = 2131165223;
    /**
     * abc_cascading_menus_min_smallest_width
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165224;
    /**
     * abc_config_prefDialogWidth
     */
    public static final int abc_config_prefDialogWidth = 2131165225;
    /**
     * abc_control_corner_material
     */
    public static final int abc_control_corner_material = 2131165226;
    /**
     * abc_control_inset_material
     */
    public static final int abc_control_inset_material = 2131165227;
    /**
     * abc_control_padding_material
     */
    public static final int abc_control_padding_material = 2131165228;
    /**
     * abc_dialog_corner_radius_material
     */
    public static final int abc_dialog_corner_radius_material = 2131165229;
    /**
     * abc_dialog_fixed_height_major
     */
    public static final int abc_dialog_fixed_height_major = 2131165230;
    /**
     * abc_dialog_fixed_height_minor
     */
    public static final int abc_dialog_fixed_height_minor = 2131165231;
    /**
     * abc_dialog_fixed_width_major
     */
    public static final int abc_dialog_fixed_width_major = 2131165232;
    /**
     * abc_dialog_fixed_width_minor
     */
    public static final int abc_dialog_fixed_width_minor = 2131165233;
    /**
     * abc_dialog_list_padding_bottom_no_buttons
     */
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165234;
    /**
     * abc_dialog_list_padding_top_no_title
     */
    public static final int abc_dialog_list_padding_top_no_title = 2131165235;
    /**
     * abc_dialog_min_width_major
     */
    public static final int abc_dialog_min_width_major = 2131165236;
    /**
     * abc_dialog_min_width_minor
     */
    public static final int abc_dialog_min_width_minor = 2131165237;
    /**
     * abc_dialog_padding_material
     */
    public static final int abc_dialog_padding_material = 2131165238;
    /**
     * abc_dialog_padding_top_material
     */
    public static final int abc_dialog_padding_top_material = 2131165239;
    /**
     * abc_dialog_title_divider_material
     */
    public static final int abc_dialog_title_divider_material = 2131165240;
    /**
     * abc_disabled_alpha_material_dark
     */
    public static final int abc_disabled_alpha_material_dark = 2131165241;
    /**
     * abc_disabled_alpha_material_light
     */
    public static final int abc_disabled_alpha_material_light = 2131165242;
    /**
     * abc_dropdownitem_icon_width
     */
    public static final int abc_dropdownitem_icon_width = 2131165243;
    /**
     * abc_dropdownitem_text_padding_left
     */
    public static final int abc_dropdownitem_text_padding_left = 2131165244;
    /**
     * abc_dropdownitem_text_padding_right
     */
    public static final int abc_dropdownitem_text_padding_right = 2131165245;
    /**
     * abc_edit_text_inset_bottom_material
     */
    public static final int abc_edit_text_inset_bottom_material = 2131165246;
    /**
     * abc_edit_text_inset_horizontal_material
     */
    public static final int abc_edit_text_inset_horizontal_material = 2131165247;
    /**
     * abc_edit_text_inset_top_material
     */
    public static final int abc_edit_text_inset_top_material = 2131165248;
    /**
     * abc_floating_window_z
     */
    public static final int abc_floating_window_z = 2131165249;
    /**
     * abc_list_item_height_large_material
     */
    public static final int abc_list_item_height_large_material = 2131165250;
    /**
     * abc_list_item_height_material
     */
    public static final int abc_list_item_height_material = 2131165251;
    /**
     * abc_list_item_height_small_material
     */
    public static final int abc_list_item_height_small_material = 2131165252;
    /**
     * abc_list_item_padding_horizontal_material
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165253;
    /**
     * abc_panel_menu_list_width
     */
    public static final int abc_panel_menu_list_width = 2131165254;
    /**
     * abc_progress_bar_height_material
     */
    public static final int abc_progress_bar_height_material = 2131165255;
    /**
     * abc_search_view_preferred_height
     */
    public static final int abc_search_view_preferred_height = 2131165256;
    /**
     * abc_search_view_preferred_width
     */
    public static final int abc_search_view_preferred_width = 2131165257;
    /**
     * abc_seekbar_track_background_height_material
     */
    public static final int abc_seekbar_track_background_height_material = 2131165258;
    /**
     * abc_seekbar_track_progress_height_material
     */
    public static final int abc_seekbar_track_progress_height_material = 2131165259;
    /**
     * abc_select_dialog_padding_start_material
     */
    public static final int abc_select_dialog_padding_start_material = 2131165260;
    /**
     * abc_star_big
     */
    public static final int abc_star_big = 2131165261;
    /**
     * abc_star_medium
     */
    public static final int abc_star_medium = 2131165262;
    /**
     * abc_star_small
     */
    public static final int abc_star_small = 2131165263;
    /**
     * abc_switch_padding
     */
    public static final int abc_switch_padding = 2131165264;
    /**
     * abc_text_size_body_1_material
     */
    public static final int abc_text_size_body_1_material = 2131165265;
    /**
     * abc_text_size_body_2_material
     */
    public static final int abc_text_size_body_2_material = 2131165266;
    /**
     * abc_text_size_button_material
     */
    public static final int abc_text_size_button_material = 2131165267;
    /**
     * abc_text_size_caption_material
     */
    public static final int abc_text_size_caption_material = 2131165268;
    /**
     * abc_text_size_display_1_material
     */
    public static final int abc_text_size_display_1_material = 2131165269;
    /**
     * abc_text_size_display_2_material
     */
    public static final int abc_text_size_display_2_material = 2131165270;
    /**
     * abc_text_size_display_3_material
     */
    public static final int abc_text_size_display_3_material = 2131165271;
    /**
     * abc_text_size_display_4_material
     */
    public static final int abc_text_size_display_4_material = 2131165272;
    /**
     * abc_text_size_headline_material
     */
    public static final int abc_text_size_headline_material = 2131165273;
    /**
     * abc_text_size_large_material
     */
    public static final int abc_text_size_large_material = 2131165274;
    /**
     * abc_text_size_medium_material
     */
    public static final int abc_text_size_medium_material = 2131165275;
    /**
     * abc_text_size_menu_header_material
     */
    public static final int abc_text_size_menu_header_material = 2131165276;
    /**
     * abc_text_size_menu_material
     */
    public static final int abc_text_size_menu_material = 2131165277;
    /**
     * abc_text_size_small_material
     */
    public static final int abc_text_size_small_material = 2131165278;
    /**
     * abc_text_size_subhead_material
     */
    public static final int abc_text_size_subhead_material = 2131165279;
    /**
     * abc_text_size_subtitle_material_toolbar
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131165280;
    /**
     * abc_text_size_title_material
     */
    public static final int abc_text_size_title_material = 2131165281;
    /**
     * abc_text_size_title_material_toolbar
     */
    public static final int abc_text_size_title_material_toolbar = 2131165282;
    /**
     * action_bar_size
     */
    public static final int action_bar_size = 2131165283;
    /**
     * appcompat_dialog_background_inset
     */
    public static final int appcompat_dialog_background_inset = 2131165284;
    /**
     * cardview_compat_inset_shadow
     */
    public static final int cardview_compat_inset_shadow = 2131165285;
    /**
     * cardview_default_elevation
     */
    public static final int cardview_default_elevation = 2131165286;
    /**
     * cardview_default_radius
     */
    public static final int cardview_default_radius = 2131165287;
    /**
     * chevrons_top_margin
     */
    public static final int chevrons_top_margin = 2131165288;
    /**
     * color_argb_label_marginTop
     */
    public static final int color_argb_label_marginTop = 2131165289;
    /**
     * color_argb_label_textSize
     */
    public static final int color_argb_label_textSize = 2131165290;
    /**
     * color_argb_preview_height
     */
    public static final int color_argb_preview_height = 2131165291;
    /**
     * color_argb_preview_marginBottom
     */
    public static final int color_argb_preview_marginBottom = 2131165292;
    /**
     * color_argb_preview_marginRight_landscape
     */
    public static final int color_argb_preview_marginRight_landscape = 2131165293;
    /**
     * color_argb_preview_width_landscape
     */
    public static final int color_argb_preview_width_landscape = 2131165294;
    /**
     * color_argb_seeker_marginSides
     */
    public static final int color_argb_seeker_marginSides = 2131165295;
    /**
     * color_chooser_pageDots_height
     */
    public static final int color_chooser_pageDots_height = 2131165296;
    /**
     * color_chooser_pageDots_marginBottom
     */
    public static final int color_chooser_pageDots_marginBottom = 2131165297;
    /**
     * color_circle_view_border
     */
    public static final int color_circle_view_border = 2131165298;
    /**
     * color_grid_item_padding
     */
    public static final int color_grid_item_padding = 2131165299;
    /**
     * color_grid_item_padding_double
     */
    public static final int color_grid_item_padding_double = 2131165300;
    /**
     * color_grid_padding_bottom
     */
    public static final int color_grid_padding_bottom = 2131165301;
    /**
     * common_dialog_width
     */
    public static final int common_dialog_width = 2131165302;
    /**
     * compat_button_inset_horizontal_material
     */
    public static final int compat_button_inset_horizontal_material = 2131165303;
    /**
     * compat_button_inset_vertical_material
     */
    public static final int compat_button_inset_vertical_material = 2131165304;
    /**
     * compat_button_padding_horizontal_material
     */
    public static final int compat_button_padding_horizontal_material = 2131165305;
    /**
     * compat_button_padding_vertical_material
     */
    public static final int compat_button_padding_vertical_material = 2131165306;
    /**
     * compat_control_corner_material
     */
    public static final int compat_control_corner_material = 2131165307;
    /**
     * compat_notification_large_icon_max_height
     */
    public static final int compat_notification_large_icon_max_height = 2131165308;
    /**
     * compat_notification_large_icon_max_width
     */
    public static final int compat_notification_large_icon_max_width = 2131165309;
    /**
     * current_month_header_height
     */
    public static final int current_month_header_height = 2131165310;
    /**
     * current_month_header_padding_sides
     */
    public static final int current_month_header_padding_sides = 2131165311;
    /**
     * current_month_top_margin
     */
    public static final int current_month_top_margin = 2131165312;
    /**
     * datetime_picker_pageDots_height
     */
    public static final int datetime_picker_pageDots_height = 2131165313;
    /**
     * datetime_picker_pageDots_marginBottom
     */
    public static final int datetime_picker_pageDots_marginBottom = 2131165314;
    /**
     * day_of_month_height_ratio
     */
    public static final int day_of_month_height_ratio = 2131165315;
    /**
     * def_drawer_elevation
     */
    public static final int def_drawer_elevation = 2131165316;
    /**
     * default_dimension
     */
    public static final int default_dimension = 2131165317;
    /**
     * design_appbar_elevation
     */
    public static final int design_appbar_elevation = 2131165318;
    /**
     * design_bottom_navigation_active_item_max_width
     */
    public static final int design_bottom_navigation_active_item_max_width = 2131165319;
    /**
     * design_bottom_navigation_active_item_min_width
     */
    public static final int design_bottom_navigation_active_item_min_width = 2131165320;
    /**
     * design_bottom_navigation_active_text_size
     */
    public static final int design_bottom_navigation_active_text_size = 2131165321;
    /**
     * design_bottom_navigation_elevation
     */
    public static final int design_bottom_navigation_elevation = 2131165322;
    /**
     * design_bottom_navigation_height
     */
    public static final int design_bottom_navigation_height = 2131165323;
    /**
     * design_bottom_navigation_icon_size
     */
    public static final int design_bottom_navigation_icon_size = 2131165324;
    /**
     * design_bottom_navigation_item_max_width
     */
    public static final int design_bottom_navigation_item_max_width = 2131165325;
    /**
     * design_bottom_navigation_item_min_width
     */
    public static final int design_bottom_navigation_item_min_width = 2131165326;
    /**
     * design_bottom_navigation_margin
     */
    public static final int design_bottom_navigation_margin = 2131165327;
    /**
     * design_bottom_navigation_shadow_height
     */
    public static final int design_bottom_navigation_shadow_height = 2131165328;
    /**
     * design_bottom_navigation_text_size
     */
    public static final int design_bottom_navigation_text_size = 2131165329;
    /**
     * design_bottom_sheet_elevation
     */
    public static final int design_bottom_sheet_elevation = 2131165330;
    /**
     * design_bottom_sheet_modal_elevation
     */
    public static final int design_bottom_sheet_modal_elevation = 2131165331;
    /**
     * design_bottom_sheet_peek_height_min
     */
    public static final int design_bottom_sheet_peek_height_min = 2131165332;
    /**
     * design_btn_padding_bottom
     */
    public static final int design_btn_padding_bottom = 2131165333;
    /**
     * design_btn_padding_left
     */
    public static final int design_btn_padding_left = 2131165334;
    /**
     * design_btn_padding_right
     */
    public static final int design_btn_padding_right = 2131165335;
    /**
     * design_btn_padding_top
     */
    public static final int design_btn_padding_top = 2131165336;
    /**
     * design_default_corner_radius
     */
    public static final int design_default_corner_radius = 2131165337;
    /**
     * design_default_inset
     */
    public static final int design_default_inset = 2131165338;
    /**
     * design_default_padding
     */
    public static final int design_default_padding = 2131165339;
    /**
     * design_fab_border_width
     */
    public static final int design_fab_border_width = 2131165340;
    /**
     * design_fab_elevation
     */
    public static final int design_fab_elevation = 2131165341;
    /**
     * design_fab_image_size
     */
    public static final int design_fab_image_size = 2131165342;
    /**
     * design_fab_size_mini
     */
    public static final int design_fab_size_mini = 2131165343;
    /**
     * design_fab_size_normal
     */
    public static final int design_fab_size_normal = 2131165344;
    /**
     * design_fab_translation_z_hovered_focused
     */
    public static final int design_fab_translation_z_hovered_focused = 2131165345;
    /**
     * design_fab_translation_z_pressed
     */
    public static final int design_fab_translation_z_pressed = 2131165346;
    /**
     * design_navigation_elevation
     */
    public static final int design_navigation_elevation = 2131165347;
    /**
     * design_navigation_icon_padding
     */
    public static final int design_navigation_icon_padding = 2131165348;
    /**
     * design_navigation_icon_size
     */
    public static final int design_navigation_icon_size = 2131165349;
    /**
     * design_navigation_item_horizontal_padding
     */
    public static final int design_navigation_item_horizontal_padding = 2131165350;
    /**
     * design_navigation_item_icon_padding
     */
    public static final int design_navigation_item_icon_padding = 2131165351;
    /**
     * design_navigation_max_width
     */
    public static final int design_navigation_max_width = 2131165352;
    /**
     * design_navigation_padding_bottom
     */
    public static final int design_navigation_padding_bottom = 2131165353;
    /**
     * design_navigation_separator_vertical_padding
     */
    public static final int design_navigation_separator_vertical_padding = 2131165354;
    /**
     * design_snackbar_action_inline_max_width
     */
    public static final int design_snackbar_action_inline_max_width = 2131165355;
    /**
     * design_snackbar_action_text_color_alpha
     */
    public static final int design_snackbar_action_text_color_alpha = 2131165356;
    /**
     * design_snackbar_background_corner_radius
     */
    public static final int design_snackbar_background_corner_radius = 2131165357;
    /**
     * design_snackbar_elevation
     */
    public static final int design_snackbar_elevation = 2131165358;
    /**
     * design_snackbar_extra_spacing_horizontal
     */
    public static final int design_snackbar_extra_spacing_horizontal = 2131165359;
    /**
     * design_snackbar_max_width
     */
    public static final int design_snackbar_max_width = 2131165360;
    /**
     * design_snackbar_min_width
     */
    public static final int design_snackbar_min_width = 2131165361;
    /**
     * design_snackbar_padding_horizontal
     */
    public static final int design_snackbar_padding_horizontal = 2131165362;
    /**
     * design_snackbar_padding_vertical
     */
    public static final int design_snackbar_padding_vertical = 2131165363;
    /**
     * design_snackbar_padding_vertical_2lines
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131165364;
    /**
     * design_snackbar_text_size
     */
    public static final int design_snackbar_text_size = 2131165365;
    /**
     * design_tab_max_width
     */
    public static final int design_tab_max_width = 2131165366;
    /**
     * design_tab_scrollable_min_width
     */
    public static final int design_tab_scrollable_min_width = 2131165367;
    /**
     * design_tab_text_size
     */
    public static final int design_tab_text_size = 2131165368;
    /**
     * design_tab_text_size_2line
     */
    public static final int design_tab_text_size_2line = 2131165369;
    /**
     * design_textinput_caption_translate_y
     */
    public static final int design_textinput_caption_translate_y = 2131165370;
    /**
     * disabled_alpha_material_dark
     */
    public static final int disabled_alpha_material_dark = 2131165371;
    /**
     * disabled_alpha_material_light
     */
    public static final int disabled_alpha_material_light = 2131165372;
    /**
     * divider_height
     */
    public static final int divider_height = 2131165373;
    /**
     * dp_0
     */
    public static final int dp_0 = 2131165374;
    /**
     * dp_0_5
     */
    public static final int dp_0_5 = 2131165375;
    /**
     * dp_1
     */
    public static final int dp_1 = 2131165376;
    /**
     * dp_10
     */
    public static final int dp_10 = 2131165377;
    /**
     * dp_100
     */
    public static final int dp_100 = 2131165378;
    /**
     * dp_101
     */
    public static final int dp_101 = 2131165379;
    /**
     * dp_102
     */
    public static final int dp_102 = 2131165380;
    /**
     * dp_103
     */
    public static final int dp_103 = 2131165381;
    /**
     * dp_104
     */
    public static final int dp_104 = 2131165382;
    /**
     * dp_105
     */
    public static final int dp_105 = 2131165383;
    /**
     * dp_106
     */
    public static final int dp_106 = 2131165384;
    /**
     * dp_107
     */
    public static final int dp_107 = 2131165385;
    /**
     * dp_108
     */
    public static final int dp_108 = 2131165386;
    /**
     * dp_109
     */
    public static final int dp_109 = 2131165387;
    /**
     * dp_11
     */
    public static final int dp_11 = 2131165388;
    /**
     * dp_110
     */
    public static final int dp_110 = 2131165389;
    /**
     * dp_113
     */
    public static final int dp_113 = 2131165390;
    /**
     * dp_114
     */
    public static final int dp_114 = 2131165391;
    /**
     * dp_115
     */
    public static final int dp_115 = 2131165392;
    /**
     * dp_116
     */
    public static final int dp_116 = 2131165393;
    /**
     * dp_12
     */
    public static final int dp_12 = 2131165394;
    /**
     * dp_120
     */
    public static final int dp_120 = 2131165395;
    /**
     * dp_122
     */
    public static final int dp_122 = 2131165396;
    /**
     * dp_124
     */
    public static final int dp_124 = 2131165397;
    /**
     * dp_125
     */
    public static final int dp_125 = 2131165398;
    /**
     * dp_126
     */
    public static final int dp_126 = 2131165399;
    /**
     * dp_128
     */
    public static final int dp_128 = 2131165400;
    /**
     * dp_13
     */
    public static final int dp_13 = 2131165401;
    /**
     * dp_130
     */
    public static final int dp_130 = 2131165402;
    /**
     * dp_132
     */
    public static final int dp_132 = 2131165403;
    /**
     * dp_136
     */
    public static final int dp_136 = 2131165404;
    /**
     * dp_14
     */
    public static final int dp_14 = 2131165405;
    /**
     * dp_140
     */
    public static final int dp_140 = 2131165406;
    /**
     * dp_145
     */
    public static final int dp_145 = 2131165407;
    /**
     * dp_15
     */
    public static final int dp_15 = 2131165408;
    /**
     * dp_150
     */
    public static final int dp_150 = 2131165409;
    /**
     * dp_153
     */
    public static final int dp_153 = 2131165411;
    /**
     * dp_154
     */
    public static final int dp_154 = 2131165412;
    /**
     * dp_156
     */
    public static final int dp_156 = 2131165413;
    /**
     * dp_15_5
     */
    public static final int dp_15_5 = 2131165414;
    /**
     * dp_16
     */
    public static final int dp_16 = 2131165415;
    /**
     * dp_160
     */
    public static final int dp_160 = 2131165416;
    /**
     * dp_17
     */
    public static final int dp_17 = 2131165417;
    /**
     * dp_170
     */
    public static final int dp_170 = 2131165418;
    /**
     * dp_18
     */
    public static final int dp_18 = 2131165419;
    /**
     * dp_180
     */
    public static final int dp_180 = 2131165420;
    /**
     * dp_19
     */
    public static final int dp_19 = 2131165422;
    /**
     * dp_190
     */
    public static final int dp_190 = 2131165423;
    /**
     * dp_197
     */
    public static final int dp_197 = 2131165425;
    /**
     * dp_2
     */
    public static final int dp_2 = 2131165426;
    /**
     * dp_20
     */
    public static final int dp_20 = 2131165427;
    /**
     * dp_200
     */
    public static final int dp_200 = 2131165428;
    /**
     * dp_21
     */
    public static final int dp_21 = 2131165429;
    /**
     * dp_210
     */
    public static final int dp_210 = 2131165430;
    /**
     * dp_212
     */
    public static final int dp_212 = 2131165431;
    /**
     * dp_22
     */
    public static final int dp_22 = 2131165432;
    /**
     * dp_220
     */
    public static final int dp_220 = 2131165433;
    /**
     * dp_229
     */
    public static final int dp_229 = 2131165434;
    /**
     * dp_23
     */
    public static final int dp_23 = 2131165435;
    /**
     * dp_230
     */
    public static final int dp_230 = 2131165436;
    /**
     * dp_23_5
     */
    public static final int dp_23_5 = 2131165438;
    /**
     * dp_24
     */
    public static final int dp_24 = 2131165439;
    /**
     * dp_240
     */
    public static final int dp_240 = 2131165440;
    /**
     * dp_244
     */
    public static final int dp_244 = 2131165441;
    /**
     * dp_25
     */
    public static final int dp_25 = 2131165442;
    /**
     * dp_250
     */
    public static final int dp_250 = 2131165443;
    /**
     * dp_26
     */
    public static final int dp_26 = 2131165445;
    /**
     * dp_260
     */
    public static final int dp_260 = 2131165446;
    /**
     * dp_27
     */
    public static final int dp_27 = 2131165447;
    /**
     * dp_270
     */
    public static final int dp_270 = 2131165448;
    /**
     * dp_28
     */
    public static final int dp_28 = 2131165449;
    /**
     * dp_280
     */
    public static final int dp_280 = 2131165450;
    /**
     * dp_29
     */
    public static final int dp_29 = 2131165451;
    /**
     * dp_290
     */
    public static final int dp_290 = 2131165452;
    /**
     * dp_3
     */
    public static final int dp_3 = 2131165453;
    /**
     * dp_30
     */
    public static final int dp_30 = 2131165454;
    /**
     * dp_300
     */
    public static final int dp_300 = 2131165455;
    /**
     * dp_306
     */
    public static final int dp_306 = 2131165456;
    /**
     * dp_31
     */
    public static final int dp_31 = 2131165457;
    /**
     * dp_310
     */
    public static final int dp_310 = 2131165458;
    /**
     * dp_314
     */
    public static final int dp_314 = 2131165459;
    /**
     * dp_316
     */
    public static final int dp_316 = 2131165460;
    /**
     * dp_32
     */
    public static final int dp_32 = 2131165461;
    /**
     * dp_320
     */
    public static final int dp_320 = 2131165462;
    /**
     * dp_326
     */
    public static final int dp_326 = 2131165463;
    /**
     * dp_33
     */
    public static final int dp_33 = 2131165464;
    /**
     * dp_330
     */
    public static final int dp_330 = 2131165465;
    /**
     * dp_34
     */
    public static final int dp_34 = 2131165466;
    /**
     * dp_340
     */
    public static final int dp_340 = 2131165467;
    /**
     * dp_35
     */
    public static final int dp_35 = 2131165468;
    /**
     * dp_350
     */
    public static final int dp_350 = 2131165469;
    /**
     * dp_36
     */
    public static final int dp_36 = 2131165470;
    /**
     * dp_360
     */
    public static final int dp_360 = 2131165471;
    /**
     * dp_364
     */
    public static final int dp_364 = 2131165472;
    /**
     * dp_37
     */
    public static final int dp_37 = 2131165473;
    /**
     * dp_370
     */
    public static final int dp_370 = 2131165474;
    /**
     * dp_377
     */
    public static final int dp_377 = 2131165475;
    /**
     * dp_38
     */
    public static final int dp_38 = 2131165476;
    /**
     * dp_380
     */
    public static final int dp_380 = 2131165477;
    /**
     * dp_39
     */
    public static final int dp_39 = 2131165478;
    /**
     * dp_390
     */
    public static final int dp_390 = 2131165479;
    /**
     * dp_4
     */
    public static final int dp_4 = 2131165480;
    /**
     * dp_40
     */
    public static final int dp_40 = 2131165481;
    /**
     * dp_400
     */
    public static final int dp_400 = 2131165482;
    /**
     * dp_40_minus
     */
    public static final int dp_40_minus = 2131165483;
    /**
     * dp_41
     */
    public static final int dp_41 = 2131165484;
    /**
     * dp_410
     */
    public static final int dp_410 = 2131165485;
    /**
     * dp_42
     */
    public static final int dp_42 = 2131165486;
    /**
     * dp_420
     */
    public static final int dp_420 = 2131165487;
    /**
     * dp_43
     */
    public static final int dp_43 = 2131165488;
    /**
     * dp_430
     */
    public static final int dp_430 = 2131165489;
    /**
     * dp_44
     */
    public static final int dp_44 = 2131165491;
    /**
     * dp_440
     */
    public static final int dp_440 = 2131165492;
    /**
     * dp_45
     */
    public static final int dp_45 = 2131165493;
    /**
     * dp_450
     */
    public static final int dp_450 = 2131165494;
    /**
     * dp_46
     */
    public static final int dp_46 = 2131165495;
    /**
     * dp_460
     */
    public static final int dp_460 = 2131165496;
    /**
     * dp_47
     */
    public static final int dp_47 = 2131165497;
    /**
     * dp_470
     */
    public static final int dp_470 = 2131165498;
    /**
     * dp_48
     */
    public static final int dp_48 = 2131165499;
    /**
     * dp_480
     */
    public static final int dp_480 = 2131165500;
    /**
     * dp_49
     */
    public static final int dp_49 = 2131165501;
    /**
     * dp_490
     */
    public static final int dp_490 = 2131165502;
    /**
     * dp_49_5
     */
    public static final int dp_49_5 = 2131165503;
    /**
     * dp_5
     */
    public static final int dp_5 = 2131165504;
    /**
     * dp_50
     */
    public static final int dp_50 = 2131165505;
    /**
     * dp_500
     */
    public static final int dp_500 = 2131165506;
    /**
     * dp_51
     */
    public static final int dp_51 = 2131165507;
    /**
     * dp_510
     */
    public static final int dp_510 = 2131165508;
    /**
     * dp_52
     */
    public static final int dp_52 = 2131165509;
    /**
     * dp_520
     */
    public static final int dp_520 = 2131165510;
    /**
     * dp_53
     */
    public static final int dp_53 = 2131165511;
    /**
     * dp_530
     */
    public static final int dp_530 = 2131165512;
    /**
     * dp_54
     */
    public static final int dp_54 = 2131165513;
    /**
     * dp_540
     */
    public static final int dp_540 = 2131165514;
    /**
     * dp_55
     */
    public static final int dp_55 = 2131165515;
    /**
     * dp_550
     */
    public static final int dp_550 = 2131165516;
    /**
     * dp_56
     */
    public static final int dp_56 = 2131165517;
    /**
     * dp_560
     */
    public static final int dp_560 = 2131165518;
    /**
     * dp_57
     */
    public static final int dp_57 = 2131165519;
    /**
     * dp_570
     */
    public static final int dp_570 = 2131165520;
    /**
     * dp_57_5
     */
    public static final int dp_57_5 = 2131165521;
    /**
     * dp_58
     */
    public static final int dp_58 = 2131165522;
    /**
     * dp_580
     */
    public static final int dp_580 = 2131165523;
    /**
     * dp_59
     */
    public static final int dp_59 = 2131165524;
    /**
     * dp_590
     */
    public static final int dp_590 = 2131165525;
    /**
     * dp_6
     */
    public static final int dp_6 = 2131165526;
    /**
     * dp_60
     */
    public static final int dp_60 = 2131165527;
    /**
     * dp_600
     */
    public static final int dp_600 = 2131165528;
    /**
     * dp_61
     */
    public static final int dp_61 = 2131165529;
    /**
     * dp_610
     */
    public static final int dp_610 = 2131165530;
    /**
     * dp_62
     */
    public static final int dp_62 = 2131165531;
    /**
     * dp_620
     */
    public static final int dp_620 = 2131165532;
    /**
     * dp_63
     */
    public static final int dp_63 = 2131165533;
    /**
     * dp_630
     */
    public static final int dp_630 = 2131165534;
    /**
     * dp_64
     */
    public static final int dp_64 = 2131165535;
    /**
     * dp_640
     */
    public static final int dp_640 = 2131165536;
    /**
     * dp_65
     */
    public static final int dp_65 = 2131165537;
    /**
     * dp_650
     */
    public static final int dp_650 = 2131165538;
    /**
     * dp_66
     */
    public static final int dp_66 = 2131165539;
    /**
     * dp_660
     */
    public static final int dp_660 = 2131165540;
    /**
     * dp_67
     */
    public static final int dp_67 = 2131165541;
    /**
     * dp_670
     */
    public static final int dp_670 = 2131165542;
    /**
     * dp_68
     */
    public static final int dp_68 = 2131165543;
    /**
     * dp_680
     */
    public static final int dp_680 = 2131165544;
    /**
     * dp_69
     */
    public static final int dp_69 = 2131165545;
    /**
     * dp_690
     */
    public static final int dp_690 = 2131165546;
    /**
     * dp_7
     */
    public static final int dp_7 = 2131165547;
    /**
     * dp_70
     */
    public static final int dp_70 = 2131165548;
    /**
     * dp_700
     */
    public static final int dp_700 = 2131165549;
    /**
     * dp_71
     */
    public static final int dp_71 = 2131165550;
    /**
     * dp_710
     */
    public static final int dp_710 = 2131165551;
    /**
     * dp_72
     */
    public static final int dp_72 = 2131165552;
    /**
     * dp_73
     */
    public static final int dp_73 = 2131165553;
    /**
     * dp_74
     */
    public static final int dp_74 = 2131165554;
    /**
     * dp_75
     */
    public static final int dp_75 = 2131165555;
    /**
     * dp_76
     */
    public static final int dp_76 = 2131165556;
    /**
     * dp_77
     */
    public static final int dp_77 = 2131165557;
    /**
     * dp_78
     */
    public static final int dp_78 = 2131165558;
    /**
     * dp_79
     */
    public static final int dp_79 = 2131165559;
    /**
     * dp_8
     */
    public static final int dp_8 = 2131165560;
    /**
     * dp_80
     */
    public static final int dp_80 = 2131165561;
    /**
     * dp_81
     */
    public static final int dp_81 = 2131165562;
    /**
     * dp_82
     */
    public static final int dp_82 = 2131165563;
    /**
     * dp_83
     */
    public static final int dp_83 = 2131165564;
    /**
     * dp_84
     */
    public static final int dp_84 = 2131165565;
    /**
     * dp_85
     */
    public static final int dp_85 = 2131165566;
    /**
     * dp_86
     */
    public static final int dp_86 = 2131165567;
    /**
     * dp_87
     */
    public static final int dp_87 = 2131165568;
    /**
     * dp_88
     */
    public static final int dp_88 = 2131165569;
    /**
     * dp_89
     */
    public static final int dp_89 = 2131165570;
    /**
     * dp_9
     */
    public static final int dp_9 = 2131165571;
    /**
     * dp_90
     */
    public static final int dp_90 = 2131165572;
    /**
     * dp_91
     */
    public static final int dp_91 = 2131165573;
    /**
     * dp_92
     */
    public static final int dp_92 = 2131165574;
    /**
     * dp_93
     */
    public static final int dp_93 = 2131165575;
    /**
     * dp_94
     */
    public static final int dp_94 = 2131165576;
    /**
     * dp_95
     */
    public static final int dp_95 = 2131165577;
    /**
     * dp_96
     */
    public static final int dp_96 = 2131165578;
    /**
     * dp_97
     */
    public static final int dp_97 = 2131165579;
    /**
     * dp_98
     */
    public static final int dp_98 = 2131165580;
    /**
     * dp_99
     */
    public static final int dp_99 = 2131165581;
    /**
     * edit_text_underline_corner_size
     */
    public static final int edit_text_underline_corner_size = 2131165582;
    /**
     * edit_text_underline_elevation
     */
    public static final int edit_text_underline_elevation = 2131165583;
    /**
     * edit_text_underline_height
     */
    public static final int edit_text_underline_height = 2131165584;
    /**
     * edit_text_underline_inset_bottom
     */
    public static final int edit_text_underline_inset_bottom = 2131165585;
    /**
     * fastscroll_default_thickness
     */
    public static final int fastscroll_default_thickness = 2131165587;
    /**
     * fastscroll_margin
     */
    public static final int fastscroll_margin = 2131165588;
    /**
     * fastscroll_minimum_range
     */
    public static final int fastscroll_minimum_range = 2131165589;
    /**
     * float_0_1
     */
    public static final int float_0_1 = 2131165590;
    /**
     * float_0_2
     */
    public static final int float_0_2 = 2131165591;
    /**
     * float_0_3
     */
    public static final int float_0_3 = 2131165592;
    /**
     * float_0_4
     */
    public static final int float_0_4 = 2131165593;
    /**
     * float_0_5
     */
    public static final int float_0_5 = 2131165594;
    /**
     * float_0_6
     */
    public static final int float_0_6 = 2131165595;
    /**
     * float_0_7
     */
    public static final int float_0_7 = 2131165596;
    /**
     * float_0_8
     */
    public static final int float_0_8 = 2131165597;
    /**
     * float_0_9
     */
    public static final int float_0_9 = 2131165598;
    /**
     * header_main_padding_horizontal
     */
    public static final int header_main_padding_horizontal = 2131165605;
    /**
     * header_main_padding_vertical_bottom
     */
    public static final int header_main_padding_vertical_bottom = 2131165606;
    /**
     * header_main_padding_vertical_top
     */
    public static final int header_main_padding_vertical_top = 2131165607;
    /**
     * header_main_text_size_date
     */
    public static final int header_main_text_size_date = 2131165608;
    /**
     * header_main_text_size_year
     */
    public static final int header_main_text_size_year = 2131165609;
    /**
     * highlight_alpha_material_colored
     */
    public static final int highlight_alpha_material_colored = 2131165610;
    /**
     * highlight_alpha_material_dark
     */
    public static final int highlight_alpha_material_dark = 2131165611;
    /**
     * highlight_alpha_material_light
     */
    public static final int highlight_alpha_material_light = 2131165612;
    /**
     * hint_alpha_material_dark
     */
    public static final int hint_alpha_material_dark = 2131165613;
    /**
     * hint_alpha_material_light
     */
    public static final int hint_alpha_material_light = 2131165614;
    /**
     * hint_pressed_alpha_material_dark
     */
    public static final int hint_pressed_alpha_material_dark = 2131165615;
    /**
     * hint_pressed_alpha_material_light
     */
    public static final int hint_pressed_alpha_material_light = 2131165616;
    /**
     * item_touch_helper_max_drag_scroll_per_frame
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165621;
    /**
     * item_touch_helper_swipe_escape_max_velocity
     */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165622;
    /**
     * item_touch_helper_swipe_escape_velocity
     */
    public static final int item_touch_helper_swipe_escape_velocity = 2131165623;
    /**
     * material_emphasis_disabled
     */
    public static final int material_emphasis_disabled = 2131165624;
    /**
     * material_emphasis_high_type
     */
    public static final int material_emphasis_high_type = 2131165625;
    /**
     * material_emphasis_medium
     */
    public static final int material_emphasis_medium = 2131165626;
    /**
     * material_text_view_test_line_height
     */
    public static final int material_text_view_test_line_height = 2131165627;
    /**
     * material_text_view_test_line_height_override
     */
    public static final int material_text_view_test_line_height_override = 2131165628;
    /**
     * md_action_button_corner_radius
     */
    public static final int md_action_button_corner_radius = 2131165629;
    /**
     * md_action_button_frame_padding
     */
    public static final int md_action_button_frame_padding = 2131165630;
    /**
     * md_action_button_frame_padding_neutral
     */
    public static final int md_action_button_frame_padding_neutral = 2131165631;
    /**
     * md_action_button_frame_spec_height
     */
    public static final int md_action_button_frame_spec_height = 2131165632;
    /**
     * md_action_button_inset_horizontal
     */
    public static final int md_action_button_inset_horizontal = 2131165633;
    /**
     * md_action_button_inset_vertical
     */
    public static final int md_action_button_inset_vertical = 2131165634;
    /**
     * md_action_button_min_width
     */
    public static final int md_action_button_min_width = 2131165635;
    /**
     * md_action_button_padding_horizontal
     */
    public static final int md_action_button_padding_horizontal = 2131165636;
    /**
     * md_action_button_padding_vertical
     */
    public static final int md_action_button_padding_vertical = 2131165637;
    /**
     * md_action_button_textsize
     */
    public static final int md_action_button_textsize = 2131165638;
    /**
     * md_checkbox_prompt_height
     */
    public static final int md_checkbox_prompt_height = 2131165639;
    /**
     * md_checkbox_prompt_margin_horizontal
     */
    public static final int md_checkbox_prompt_margin_horizontal = 2131165640;
    /**
     * md_checkbox_prompt_margin_vertical
     */
    public static final int md_checkbox_prompt_margin_vertical = 2131165641;
    /**
     * md_dialog_default_corner_radius
     */
    public static final int md_dialog_default_corner_radius = 2131165642;
    /**
     * md_dialog_frame_margin_horizontal
     */
    public static final int md_dialog_frame_margin_horizontal = 2131165643;
    /**
     * md_dialog_frame_margin_vertical
     */
    public static final int md_dialog_frame_margin_vertical = 2131165644;
    /**
     * md_dialog_frame_margin_vertical_less
     */
    public static final int md_dialog_frame_margin_vertical_less = 2131165645;
    /**
     * md_dialog_horizontal_margin
     */
    public static final int md_dialog_horizontal_margin = 2131165646;
    /**
     * md_dialog_max_width
     */
    public static final int md_dialog_max_width = 2131165647;
    /**
     * md_dialog_title_layout_margin_bottom
     */
    public static final int md_dialog_title_layout_margin_bottom = 2131165648;
    /**
     * md_dialog_vertical_margin
     */
    public static final int md_dialog_vertical_margin = 2131165649;
    /**
     * md_divider_height
     */
    public static final int md_divider_height = 2131165650;
    /**
     * md_icon_margin
     */
    public static final int md_icon_margin = 2131165651;
    /**
     * md_icon_size
     */
    public static final int md_icon_size = 2131165652;
    /**
     * md_listitem_control_margin
     */
    public static final int md_listitem_control_margin = 2131165653;
    /**
     * md_listitem_height
     */
    public static final int md_listitem_height = 2131165654;
    /**
     * md_listitem_margin_left
     */
    public static final int md_listitem_margin_left = 2131165655;
    /**
     * md_listitem_margin_left_choice
     */
    public static final int md_listitem_margin_left_choice = 2131165656;
    /**
     * md_listitem_textsize
     */
    public static final int md_listitem_textsize = 2131165657;
    /**
     * md_listitem_vertical_margin
     */
    public static final int md_listitem_vertical_margin = 2131165658;
    /**
     * md_listitem_vertical_margin_choice
     */
    public static final int md_listitem_vertical_margin_choice = 2131165659;
    /**
     * md_message_textsize
     */
    public static final int md_message_textsize = 2131165660;
    /**
     * md_title_textsize
     */
    public static final int md_title_textsize = 2131165661;
    /**
     * month_sidebar_width_percent
     */
    public static final int month_sidebar_width_percent = 2131165683;
    /**
     * mtrl_alert_dialog_background_inset_bottom
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165684;
    /**
     * mtrl_alert_dialog_background_inset_end
     */
    public static final int mtrl_alert_dialog_background_inset_end = 2131165685;
    /**
     * mtrl_alert_dialog_background_inset_start
     */
    public static final int mtrl_alert_dialog_background_inset_start = 2131165686;
    /**
     * mtrl_alert_dialog_background_inset_top
     */
    public static final int mtrl_alert_dialog_background_inset_top = 2131165687;
    /**
     * mtrl_alert_dialog_picker_background_inset
     */
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165688;
    /**
     * mtrl_badge_horizontal_edge_offset
     */
    public static final int mtrl_badge_horizontal_edge_offset = 2131165689;
    /**
     * mtrl_badge_long_text_horizontal_padding
     */
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165690;
    /**
     * mtrl_badge_radius
     */
    public static final int mtrl_badge_radius = 2131165691;
    /**
     * mtrl_badge_text_horizontal_edge_offset
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165692;
    /**
     * mtrl_badge_text_size
     */
    public static final int mtrl_badge_text_size = 2131165693;
    /**
     * mtrl_badge_with_text_radius
     */
    public static final int mtrl_badge_with_text_radius = 2131165694;

    /**
     * mtrl_bottomappbar_fabOffsetEndMode
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165695;
    /**
     * mtrl_bottomappbar_fab_bottom_margin
     */
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165696;
    /**
     * mtrl_bottomappbar_fab_cradle_margin
     */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165697;
    /**
     * mtrl_bottomappbar_fab_cradle_rounded_corner_radius
     */
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165698;
    /**
     * mtrl_bottomappbar_fab_cradle_vertical_offset
     */
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165699;
    /**
     * mtrl_bottomappbar_height
     */
    public static final int mtrl_bottomappbar_height = 2131165700;
    /**
     * mtrl_btn_corner_radius
     */
    public static final int mtrl_btn_corner_radius = 2131165701;
    /**
     * mtrl_btn_dialog_btn_min_width
     */
    public static final int mtrl_btn_dialog_btn_min_width = 2131165702;
    /**
     * mtrl_btn_disabled_elevation
     */
    public static final int mtrl_btn_disabled_elevation = 2131165703;
    /**
     * mtrl_btn_disabled_z
     */
    public static final int mtrl_btn_disabled_z = 2131165704;
    /**
     * mtrl_btn_elevation
     */
    public static final int mtrl_btn_elevation = 2131165705;
    /**
     * mtrl_btn_focused_z
     */
    public static final int mtrl_btn_focused_z = 2131165706;
    /**
     * mtrl_btn_hovered_z
     */
    public static final int mtrl_btn_hovered_z = 2131165707;
    /**
     * mtrl_btn_icon_btn_padding_left
     */
    public static final int mtrl_btn_icon_btn_padding_left = 2131165708;
    /**
     * mtrl_btn_icon_padding
     */
    public static final int mtrl_btn_icon_padding = 2131165709;
    /**
     * mtrl_btn_inset
     */
    public static final int mtrl_btn_inset = 2131165710;
    /**
     * mtrl_btn_letter_spacing
     */
    public static final int mtrl_btn_letter_spacing = 2131165711;
    /**
     * mtrl_btn_padding_bottom
     */
    public static final int mtrl_btn_padding_bottom = 2131165712;
    /**
     * mtrl_btn_padding_left
     */
    public static final int mtrl_btn_padding_left = 2131165713;
    /**
     * mtrl_btn_padding_right
     */
    public static final int mtrl_btn_padding_right = 2131165714;
    /**
     * mtrl_btn_padding_top
     */
    public static final int mtrl_btn_padding_top = 2131165715;
    /**
     * mtrl_btn_pressed_z
     */
    public static final int mtrl_btn_pressed_z = 2131165716;
    /**
     * mtrl_btn_stroke_size
     */
    public static final int mtrl_btn_stroke_size = 2131165717;
    /**
     * mtrl_btn_text_btn_icon_padding
     */
    public static final int mtrl_btn_text_btn_icon_padding = 2131165718;
    /**
     * mtrl_btn_text_btn_padding_left
     */
    public static final int mtrl_btn_text_btn_padding_left = 2131165719;
    /**
     * mtrl_btn_text_btn_padding_right
     */
    public static final int mtrl_btn_text_btn_padding_right = 2131165720;
    /**
     * mtrl_btn_text_size
     */
    public static final int mtrl_btn_text_size = 2131165721;

    /**
     * mtrl_btn_z
     */
    public static final int mtrl_btn_z = 2131165722;
    /**
     * mtrl_calendar_action_height
     */
    public static final int mtrl_calendar_action_height = 2131165723;

    /**
     * mtrl_calendar_action_padding
     */
    public static final int mtrl_calendar_action_padding = 2131165724;
    /**
     * mtrl_calendar_bottom_padding
     */
    public static final int mtrl_calendar_bottom_padding = 2131165725;

    /**
     * mtrl_calendar_content_padding
     */
    public static final int mtrl_calendar_content_padding = 2131165726;
    /**
     * mtrl_calendar_day_corner
     */
    public static final int mtrl_calendar_day_corner = 2131165727;

    /**
     * mtrl_calendar_day_height
     */
    public static final int mtrl_calendar_day_height = 2131165728;
    /**
     * mtrl_calendar_day_horizontal_padding
     */
    public static final int mtrl_calendar_day_horizontal_padding = 2131165729;
    /**
     * mtrl_calendar_day_today_stroke
     */
    public static final int mtrl_calendar_day_today_stroke = 2131165730;
    /**
     * mtrl_calendar_day_vertical_padding
     */
    public static final int mtrl_calendar_day_vertical_padding = 2131165731;
    /**
     * mtrl_calendar_day_width
     */
    public static final int mtrl_calendar_day_width = 2131165732;
    /**
     * mtrl_calendar_days_of_week_height
     */
    public static final int mtrl_calendar_days_of_week_height = 2131165733;
    /**
     * mtrl_calendar_dialog_background_inset
     */
    public static final int mtrl_calendar_dialog_background_inset = 2131165734;

    /**
     * mtrl_calendar_header_content_padding
     */
    public static final int mtrl_calendar_header_content_padding = 2131165735;
    /**
     * mtrl_calendar_header_content_padding_fullscreen
     */
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165736;
    /**
     * mtrl_calendar_header_divider_thickness
     */
    public static final int mtrl_calendar_header_divider_thickness = 2131165737;

    /**
     * mtrl_calendar_header_height
     */
    public static final int mtrl_calendar_header_height = 2131165738;
    /**
     * mtrl_calendar_header_height_fullscreen
     */
    public static final int mtrl_calendar_header_height_fullscreen = 2131165739;
    /**
     * mtrl_calendar_header_selection_line_height
     */
    public static final int mtrl_calendar_header_selection_line_height = 2131165740;
    /**
     * mtrl_calendar_header_text_padding
     */
    public static final int mtrl_calendar_header_text_padding = 2131165741;
    /**
     * mtrl_calendar_header_toggle_margin_bottom
     */
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165742;
    /**
     * mtrl_calendar_header_toggle_margin_top
     */
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165743;
    /**
     * mtrl_calendar_landscape_header_width
     */
    public static final int mtrl_calendar_landscape_header_width = 2131165744;
    /**
     * mtrl_calendar_maximum_default_fullscreen_minor_axis
     */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165745;
    /**
     * mtrl_calendar_month_horizontal_padding
     */
    public static final int mtrl_calendar_month_horizontal_padding = 2131165746;
    /**
     * mtrl_calendar_month_vertical_padding
     */
    public static final int mtrl_calendar_month_vertical_padding = 2131165747;

    /**
     * mtrl_calendar_navigation_bottom_padding
     */
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165748;
    /**
     * mtrl_calendar_navigation_height
     */
    public static final int mtrl_calendar_navigation_height = 2131165749;
    /**
     * mtrl_calendar_navigation_top_padding
     */
    public static final int mtrl_calendar_navigation_top_padding = 2131165750;

    /**
     * mtrl_calendar_pre_l_text_clip_padding
     */
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165751;
    /**
     * mtrl_calendar_selection_baseline_to_top_fullscreen
     */
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165752;
    /**
     * mtrl_calendar_selection_text_baseline_to_bottom
     */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165753;
    /**
     * mtrl_calendar_selection_text_baseline_to_bottom_fullscreen
     */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165754;
    /**
     * mtrl_calendar_selection_text_baseline_to_top
     */
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165755;
    /**
     * mtrl_calendar_text_input_padding_top
     */
    public static final int mtrl_calendar_text_input_padding_top = 2131165756;
    /**
     * mtrl_calendar_title_baseline_to_top
     */
    public static final int mtrl_calendar_title_baseline_to_top = 2131165757;
    /**
     * mtrl_calendar_title_baseline_to_top_fullscreen
     */
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165758;
    /**
     * mtrl_calendar_year_corner
     */
    public static final int mtrl_calendar_year_corner = 2131165759;
    /**
     * mtrl_calendar_year_height
     */
    public static final int mtrl_calendar_year_height = 2131165760;
    /**
     * mtrl_calendar_year_horizontal_padding
     */
    public static final int mtrl_calendar_year_horizontal_padding = 2131165761;
    /**
     * mtrl_calendar_year_vertical_padding
     */
    public static final int mtrl_calendar_year_vertical_padding = 2131165762;
    /**
     * mtrl_calendar_year_width
     */
    public static final int mtrl_calendar_year_width = 2131165763;
    /**
     * mtrl_card_checked_icon_margin
     */
    public static final int mtrl_card_checked_icon_margin = 2131165764;
    /**
     * mtrl_card_checked_icon_size
     */
    public static final int mtrl_card_checked_icon_size = 2131165765;
    /**
     * mtrl_card_corner_radius
     */
    public static final int mtrl_card_corner_radius = 2131165766;
    /**
     * mtrl_card_dragged_z
     */
    public static final int mtrl_card_dragged_z = 2131165767;
    /**
     * mtrl_card_elevation
     */
    public static final int mtrl_card_elevation = 2131165768;
    /**
     * mtrl_card_spacing
     */
    public static final int mtrl_card_spacing = 2131165769;
    /**
     * mtrl_chip_pressed_translation_z
     */
    public static final int mtrl_chip_pressed_translation_z = 2131165770;
    /**
     * mtrl_chip_text_size
     */
    public static final int mtrl_chip_text_size = 2131165771;
    /**
     * mtrl_edittext_rectangle_top_offset
     */
    public static final int mtrl_edittext_rectangle_top_offset = 2131165772;
    /**
     * mtrl_exposed_dropdown_menu_popup_elevation
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165773;
    /**
     * mtrl_exposed_dropdown_menu_popup_vertical_offset
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165774;
    /**
     * mtrl_exposed_dropdown_menu_popup_vertical_padding
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165775;
    /**
     * mtrl_extended_fab_bottom_padding
     */
    public static final int mtrl_extended_fab_bottom_padding = 2131165776;
    /**
     * mtrl_extended_fab_corner_radius
     */
    public static final int mtrl_extended_fab_corner_radius = 2131165777;
    /**
     * mtrl_extended_fab_disabled_elevation
     */
    public static final int mtrl_extended_fab_disabled_elevation = 2131165778;
    /**
     * mtrl_extended_fab_disabled_translation_z
     */
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165779;
    /**
     * mtrl_extended_fab_elevation
     */
    public static final int mtrl_extended_fab_elevation = 2131165780;
    /**
     * mtrl_extended_fab_end_padding
     */
    public static final int mtrl_extended_fab_end_padding = 2131165781;
    /**
     * mtrl_extended_fab_end_padding_icon
     */
    public static final int mtrl_extended_fab_end_padding_icon = 2131165782;
    /**
     * mtrl_extended_fab_icon_size
     */
    public static final int mtrl_extended_fab_icon_size = 2131165783;
    /**
     * mtrl_extended_fab_icon_text_spacing
     */
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165784;
    /**
     * mtrl_extended_fab_min_height
     */
    public static final int mtrl_extended_fab_min_height = 2131165785;
    /**
     * mtrl_extended_fab_min_width
     */
    public static final int mtrl_extended_fab_min_width = 2131165786;
    /**
     * mtrl_extended_fab_start_padding
     */
    public static final int mtrl_extended_fab_start_padding = 2131165787;
    /**
     * mtrl_extended_fab_start_padding_icon
     */
    public static final int mtrl_extended_fab_start_padding_icon = 2131165788;
    /**
     * mtrl_extended_fab_top_padding
     */
    public static final int mtrl_extended_fab_top_padding = 2131165789;
    /**
     * mtrl_extended_fab_translation_z_base
     */
    public static final int mtrl_extended_fab_translation_z_base = 2131165790;
    /**
     * mtrl_extended_fab_translation_z_hovered_focused
     */
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165791;
    /**
     * mtrl_extended_fab_translation_z_pressed
     */
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165792;
    /**
     * mtrl_fab_elevation
     */
    public static final int mtrl_fab_elevation = 2131165793;
    /**
     * mtrl_fab_min_touch_target
     */
    public static final int mtrl_fab_min_touch_target = 2131165794;
    /**
     * mtrl_fab_translation_z_hovered_focused
     */
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165795;
    /**
     * mtrl_fab_translation_z_pressed
     */
    public static final int mtrl_fab_translation_z_pressed = 2131165796;
    /**
     * mtrl_high_ripple_default_alpha
     */
    public static final int mtrl_high_ripple_default_alpha = 2131165797;
    /**
     * mtrl_high_ripple_focused_alpha
     */
    public static final int mtrl_high_ripple_focused_alpha = 2131165798;
    /**
     * mtrl_high_ripple_hovered_alpha
     */
    public static final int mtrl_high_ripple_hovered_alpha = 2131165799;
    /**
     * mtrl_high_ripple_pressed_alpha
     */
    public static final int mtrl_high_ripple_pressed_alpha = 2131165800;
    /**
     * mtrl_large_touch_target
     */
    public static final int mtrl_large_touch_target = 2131165801;
    /**
     * mtrl_low_ripple_default_alpha
     */
    public static final int mtrl_low_ripple_default_alpha = 2131165802;
    /**
     * mtrl_low_ripple_focused_alpha
     */
    public static final int mtrl_low_ripple_focused_alpha = 2131165803;
    /**
     * mtrl_low_ripple_hovered_alpha
     */
    public static final int mtrl_low_ripple_hovered_alpha = 2131165804;
    /**
     * mtrl_low_ripple_pressed_alpha
     */
    public static final int mtrl_low_ripple_pressed_alpha = 2131165805;
    /**
     * mtrl_min_touch_target_size
     */
    public static final int mtrl_min_touch_target_size = 2131165806;
    /**
     * mtrl_navigation_elevation
     */
    public static final int mtrl_navigation_elevation = 2131165807;
    /**
     * mtrl_navigation_item_horizontal_padding
     */
    public static final int mtrl_navigation_item_horizontal_padding = 2131165808;
    /**
     * mtrl_navigation_item_icon_padding
     */
    public static final int mtrl_navigation_item_icon_padding = 2131165809;
    /**
     * mtrl_navigation_item_icon_size
     */
    public static final int mtrl_navigation_item_icon_size = 2131165810;
    /**
     * mtrl_navigation_item_shape_horizontal_margin
     */
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165811;
    /**
     * mtrl_navigation_item_shape_vertical_margin
     */
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165812;
    /**
     * mtrl_shape_corner_size_large_component
     */
    public static final int mtrl_shape_corner_size_large_component = 2131165813;
    /**
     * mtrl_shape_corner_size_medium_component
     */
    public static final int mtrl_shape_corner_size_medium_component = 2131165814;
    /**
     * mtrl_shape_corner_size_small_component
     */
    public static final int mtrl_shape_corner_size_small_component = 2131165815;
    /**
     * mtrl_slider_halo_radius
     */
    public static final int mtrl_slider_halo_radius = 2131165816;
    /**
     * mtrl_slider_label_padding
     */
    public static final int mtrl_slider_label_padding = 2131165817;
    /**
     * mtrl_slider_label_radius
     */
    public static final int mtrl_slider_label_radius = 2131165818;
    /**
     * mtrl_slider_label_square_side
     */
    public static final int mtrl_slider_label_square_side = 2131165819;
    /**
     * mtrl_slider_thumb_elevation
     */
    public static final int mtrl_slider_thumb_elevation = 2131165820;
    /**
     * mtrl_slider_thumb_radius
     */
    public static final int mtrl_slider_thumb_radius = 2131165821;
    /**
     * mtrl_slider_track_height
     */
    public static final int mtrl_slider_track_height = 2131165822;
    /**
     * mtrl_slider_track_side_padding
     */
    public static final int mtrl_slider_track_side_padding = 2131165823;
    /**
     * mtrl_slider_track_top
     */
    public static final int mtrl_slider_track_top = 2131165824;
    /**
     * mtrl_slider_widget_height
     */
    public static final int mtrl_slider_widget_height = 2131165825;
    /**
     * mtrl_snackbar_action_text_color_alpha
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165826;
    /**
     * mtrl_snackbar_background_corner_radius
     */
    public static final int mtrl_snackbar_background_corner_radius = 2131165827;
    /**
     * mtrl_snackbar_background_overlay_color_alpha
     */
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165828;
    /**
     * mtrl_snackbar_margin
     */
    public static final int mtrl_snackbar_margin = 2131165829;
    /**
     * mtrl_switch_thumb_elevation
     */
    public static final int mtrl_switch_thumb_elevation = 2131165830;
    /**
     * mtrl_textinput_box_corner_radius_medium
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165831;
    /**
     * mtrl_textinput_box_corner_radius_small
     */
    public static final int mtrl_textinput_box_corner_radius_small = 2131165832;
    /**
     * mtrl_textinput_box_label_cutout_padding
     */
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165833;
    /**
     * mtrl_textinput_box_stroke_width_default
     */
    public static final int mtrl_textinput_box_stroke_width_default = 2131165834;
    /**
     * mtrl_textinput_box_stroke_width_focused
     */
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165835;
    /**
     * mtrl_textinput_counter_margin_start
     */
    public static final int mtrl_textinput_counter_margin_start = 2131165836;
    /**
     * mtrl_textinput_end_icon_margin_start
     */
    public static final int mtrl_textinput_end_icon_margin_start = 2131165837;
    /**
     * mtrl_textinput_outline_box_expanded_padding
     */
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165838;
    /**
     * mtrl_textinput_start_icon_margin_end
     */
    public static final int mtrl_textinput_start_icon_margin_end = 2131165839;
    /**
     * mtrl_toolbar_default_height
     */
    public static final int mtrl_toolbar_default_height = 2131165840;
    /**
     * mtrl_tooltip_arrowSize
     */
    public static final int mtrl_tooltip_arrowSize = 2131165841;
    /**
     * mtrl_tooltip_cornerSize
     */
    public static final int mtrl_tooltip_cornerSize = 2131165842;
    /**
     * mtrl_tooltip_minHeight
     */
    public static final int mtrl_tooltip_minHeight = 2131165843;
    /**
     * mtrl_tooltip_minWidth
     */
    public static final int mtrl_tooltip_minWidth = 2131165844;
    /**
     * mtrl_tooltip_padding
     */
    public static final int mtrl_tooltip_padding = 2131165845;
    /**
     * mtrl_transition_shared_axis_slide_distance
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165846;
    /**
     * neumorph_shape_rect_conner_size
     */
    public static final int neumorph_shape_rect_conner_size = 2131165847;
    /**
     * neumorph_shape_rect_conner_size_small
     */
    public static final int neumorph_shape_rect_conner_size_small = 2131165848;
    /**
     * notification_action_icon_size
     */
    public static final int notification_action_icon_size = 2131165849;
    /**
     * notification_action_text_size
     */
    public static final int notification_action_text_size = 2131165850;
    /**
     * notification_big_circle_margin
     */
    public static final int notification_big_circle_margin = 2131165851;
    /**
     * notification_content_margin_start
     */
    public static final int notification_content_margin_start = 2131165852;
    /**
     * notification_large_icon_height
     */
    public static final int notification_large_icon_height = 2131165853;
    /**
     * notification_large_icon_width
     */
    public static final int notification_large_icon_width = 2131165854;
    /**
     * notification_main_column_padding_top
     */
    public static final int notification_main_column_padding_top = 2131165855;
    /**
     * notification_media_narrow_margin
     */
    public static final int notification_media_narrow_margin = 2131165856;
    /**
     * notification_right_icon_size
     */
    public static final int notification_right_icon_size = 2131165857;
    /**
     * notification_right_side_padding_top
     */
    public static final int notification_right_side_padding_top = 2131165858;
    /**
     * notification_small_icon_background_padding
     */
    public static final int notification_small_icon_background_padding = 2131165859;
    /**
     * notification_small_icon_size_as_large
     */
    public static final int notification_small_icon_size_as_large = 2131165860;
    /**
     * notification_subtext_size
     */
    public static final int notification_subtext_size = 2131165861;
    /**
     * notification_top_pad
     */
    public static final int notification_top_pad = 2131165862;
    /**
     * notification_top_pad_large_text
     */
    public static final int notification_top_pad_large_text = 2131165863;
    /**
     * preview_normal_item_height
     */
    public static final int preview_normal_item_height = 2131165864;
    /**
     * preview_normal_item_width
     */
    public static final int preview_normal_item_width = 2131165865;
    /**
     * seekbar_grouplayout_tolerance
     */
    public static final int seekbar_grouplayout_tolerance = 2131165934;
    /**
     * share_sdk_share_icon_width
     */
    public static final int share_sdk_share_icon_width = 2131165935;
    /**
     * sp_12
     */
    public static final int sp_12 = 2131165936;
    /**
     * sp_14
     */
    public static final int sp_14 = 2131165937;
    /**
     * sp_16
     */
    public static final int sp_16 = 2131165938;
    /**
     * subtitle_corner_radius
     */
    public static final int subtitle_corner_radius = 2131165940;
    /**
     * subtitle_outline_width
     */
    public static final int subtitle_outline_width = 2131165941;
    /**
     * subtitle_shadow_offset
     */
    public static final int subtitle_shadow_offset = 2131165942;
    /**
     * subtitle_shadow_radius
     */
    public static final int subtitle_shadow_radius = 2131165943;
    /**
     * test_mtrl_calendar_day_cornerSize
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165944;
    /**
     * tooltip_corner_radius
     */
    public static final int tooltip_corner_radius = 2131165946;
    /**
     * tooltip_horizontal_padding
     */
    public static final int tooltip_horizontal_padding = 2131165947;
    /**
     * tooltip_margin
     */
    public static final int tooltip_margin = 2131165948;
    /**
     * tooltip_precise_anchor_extra_offset
     */
    public static final int tooltip_precise_anchor_extra_offset = 2131165949;
    /**
     * tooltip_precise_anchor_threshold
     */
    public static final int tooltip_precise_anchor_threshold = 2131165950;
    /**
     * tooltip_vertical_padding
     */
    public static final int tooltip_vertical_padding = 2131165951;
    /**
     * tooltip_y_offset_non_touch
     */
    public static final int tooltip_y_offset_non_touch = 2131165952;
    /**
     * tooltip_y_offset_touch
     */
    public static final int tooltip_y_offset_touch = 2131165953;
    /**
     * txt_size_10
     */
    public static final int txt_size_10 = 2131165954;
    /**
     * txt_size_11
     */
    public static final int txt_size_11 = 2131165955;
    /**
     * txt_size_12
     */
    public static final int txt_size_12 = 2131165956;
    /**
     * txt_size_13
     */
    public static final int txt_size_13 = 2131165957;
    /**
     * txt_size_14
     */
    public static final int txt_size_14 = 2131165958;
    /**
     * txt_size_15
     */
    public static final int txt_size_15 = 2131165959;
    /**
     * txt_size_16
     */
    public static final int txt_size_16 = 2131165960;
    /**
     * txt_size_17
     */
    public static final int txt_size_17 = 2131165961;
    /**
     * txt_size_18
     */
    public static final int txt_size_18 = 2131165962;
    /**
     * txt_size_19
     */
    public static final int txt_size_19 = 2131165963;
    /**
     * txt_size_20
     */
    public static final int txt_size_20 = 2131165964;
    /**
     * txt_size_21
     */
    public static final int txt_size_21 = 2131165965;
    /**
     * txt_size_22
     */
    public static final int txt_size_22 = 2131165966;
    /**
     * txt_size_23
     */
    public static final int txt_size_23 = 2131165967;
    /**
     * txt_size_24
     */
    public static final int txt_size_24 = 2131165968;
    /**
     * txt_size_6
     */
    public static final int txt_size_6 = 2131165969;
    /**
     * txt_size_7
     */
    public static final int txt_size_7 = 2131165970;
    /**
     * txt_size_8
     */
    public static final int txt_size_8 = 2131165971;
    /**
     * txt_size_9
     */
    public static final int txt_size_9 = 2131165972;
    /**
     * vivo_upgrade_0_33dp
     */
    public static final int vivo_upgrade_0_33dp = 2131165999;
    /**
     * vivo_upgrade_0dp
     */
    public static final int vivo_upgrade_0dp = 2131166000;
    /**
     * vivo_upgrade_10dp
     */
    public static final int vivo_upgrade_10dp = 2131166001;
    /**
     * vivo_upgrade_11dp
     */
    public static final int vivo_upgrade_11dp = 2131166002;
    /**
     * vivo_upgrade_120dp
     */
    public static final int vivo_upgrade_120dp = 2131166003;
    /**
     * vivo_upgrade_12dp
     */
    public static final int vivo_upgrade_12dp = 2131166004;
    /**
     * vivo_upgrade_12sp
     */
    public static final int vivo_upgrade_12sp = 2131166005;
    /**
     * vivo_upgrade_13dp
     */
    public static final int vivo_upgrade_13dp = 2131166006;
    /**
     * vivo_upgrade_13sp
     */
    public static final int vivo_upgrade_13sp = 2131166007;
    /**
     * vivo_upgrade_140dp
     */
    public static final int vivo_upgrade_140dp = 2131166008;
    /**
     * vivo_upgrade_14dp
     */
    public static final int vivo_upgrade_14dp = 2131166009;
    /**
     * vivo_upgrade_14sp
     */
    public static final int vivo_upgrade_14sp = 2131166010;
    /**
     * vivo_upgrade_154dp
     */
    public static final int vivo_upgrade_154dp = 2131166011;
    /**
     * vivo_upgrade_15dp
     */
    public static final int vivo_upgrade_15dp = 2131166012;
    /**
     * vivo_upgrade_162dp
     */
    public static final int vivo_upgrade_162dp = 2131166013;
    /**
     * vivo_upgrade_16dp
     */
    public static final int vivo_upgrade_16dp = 2131166014;
    /**
     * vivo_upgrade_16sp
     */
    public static final int vivo_upgrade_16sp = 2131166015;
    /**
     * vivo_upgrade_17dp
     */
    public static final int vivo_upgrade_17dp = 2131166016;
    /**
     * vivo_upgrade_18dp
     */
    public static final int vivo_upgrade_18dp = 2131166017;
    /**
     * vivo_upgrade_19_67dp
     */
    public static final int vivo_upgrade_19_67dp = 2131166018;
    /**
     * vivo_upgrade_19dp
     */
    public static final int vivo_upgrade_19dp = 2131166019;
    /**
     * vivo_upgrade_20dp
     */
    public static final int vivo_upgrade_20dp = 2131166021;
    /**
     * vivo_upgrade_21dp
     */
    public static final int vivo_upgrade_21dp = 2131166022;
    /**
     * vivo_upgrade_22dp
     */
    public static final int vivo_upgrade_22dp = 2131166023;
    /**
     * vivo_upgrade_23dp
     */
    public static final int vivo_upgrade_23dp = 2131166024;
    /**
     * vivo_upgrade_24dp
     */
    public static final int vivo_upgrade_24dp = 2131166025;
    /**
     * vivo_upgrade_286dp
     */
    public static final int vivo_upgrade_286dp = 2131166026;
    /**
     * vivo_upgrade_28dp
     */
    public static final int vivo_upgrade_28dp = 2131166027;
    /**
     * vivo_upgrade_29dp
     */
    public static final int vivo_upgrade_29dp = 2131166028;
    /**
     * vivo_upgrade_2_67dp
     */
    public static final int vivo_upgrade_2_67dp = 2131166020;
    /**
     * vivo_upgrade_2dp
     */
    public static final int vivo_upgrade_2dp = 2131166029;
    /**
     * vivo_upgrade_300dp
     */
    public static final int vivo_upgrade_300dp = 2131166030;
    /**
     * vivo_upgrade_304dp
     */
    public static final int vivo_upgrade_304dp = 2131166031;
    /**
     * vivo_upgrade_3dp
     */
    public static final int vivo_upgrade_3dp = 2131166032;
    /**
     * vivo_upgrade_40dp
     */
    public static final int vivo_upgrade_40dp = 2131166034;
    /**
     * vivo_upgrade_42dp
     */
    public static final int vivo_upgrade_42dp = 2131166035;
    /**
     * vivo_upgrade_46dp
     */
    public static final int vivo_upgrade_46dp = 2131166036;
    /**
     * vivo_upgrade_48dp
     */
    public static final int vivo_upgrade_48dp = 2131166037;
    /**
     * vivo_upgrade_4_3dp
     */
    public static final int vivo_upgrade_4_3dp = 2131166033;
    /**
     * vivo_upgrade_4dp
     */
    public static final int vivo_upgrade_4dp = 2131166038;
    /**
     * vivo_upgrade_52dp
     */
    public static final int vivo_upgrade_52dp = 2131166039;
    /**
     * vivo_upgrade_54dp
     */
    public static final int vivo_upgrade_54dp = 2131166040;
    /**
     * vivo_upgrade_5dp
     */
    public static final int vivo_upgrade_5dp = 2131166041;
    /**
     * vivo_upgrade_7dp
     */
    public static final int vivo_upgrade_7dp = 2131166042;
    /**
     * vivo_upgrade_8dp
     */
    public static final int vivo_upgrade_8dp = 2131166043;
    /**
     * vivo_upgrade_btn_height
     */
    public static final int vivo_upgrade_btn_height = 2131166044;
    /**
     * vivo_upgrade_btn_marginbottom
     */
    public static final int vivo_upgrade_btn_marginbottom = 2131166045;
    /**
     * vivo_upgrade_button_margintop
     */
    public static final int vivo_upgrade_button_margintop = 2131166046;
    /**
     * vivo_upgrade_button_margintop_vos
     */
    public static final int vivo_upgrade_button_margintop_vos = 2131166047;
    /**
     * vivo_upgrade_button_textsize
     */
    public static final int vivo_upgrade_button_textsize = 2131166048;
    /**
     * vivo_upgrade_checkbox_margin_bottom
     */
    public static final int vivo_upgrade_checkbox_margin_bottom = 2131166049;
    /**
     * vivo_upgrade_checkbox_margin_horizontal
     */
    public static final int vivo_upgrade_checkbox_margin_horizontal = 2131166050;
    /**
     * vivo_upgrade_checkbox_text_size
     */
    public static final int vivo_upgrade_checkbox_text_size = 2131166051;
    /**
     * vivo_upgrade_common_dialog_message_marginHorizontal
     */
    public static final int vivo_upgrade_common_dialog_message_marginHorizontal = 2131166052;
    /**
     * vivo_upgrade_des_textsize_phone
     */
    public static final int vivo_upgrade_des_textsize_phone = 2131166053;
    /**
     * vivo_upgrade_desc_text_size
     */
    public static final int vivo_upgrade_desc_text_size = 2131166054;
    /**
     * vivo_upgrade_dialog_message_paddingBottom
     */
    public static final int vivo_upgrade_dialog_message_paddingBottom = 2131166055;
    /**
     * vivo_upgrade_dialog_message_paddingBottom_gdpr
     */
    public static final int vivo_upgrade_dialog_message_paddingBottom_gdpr = 2131166056;
    /**
     * vivo_upgrade_dialog_message_paddingLeft
     */
    public static final int vivo_upgrade_dialog_message_paddingLeft = 2131166057;
    /**
     * vivo_upgrade_dialog_message_paddingRight
     */
    public static final int vivo_upgrade_dialog_message_paddingRight = 2131166058;
    /**
     * vivo_upgrade_dialog_message_paddingTop
     */
    public static final int vivo_upgrade_dialog_message_paddingTop = 2131166059;
    /**
     * vivo_upgrade_dialog_radius
     */
    public static final int vivo_upgrade_dialog_radius = 2131166060;
    /**
     * vivo_upgrade_download_progress_height
     */
    public static final int vivo_upgrade_download_progress_height = 2131166061;
    /**
     * vivo_upgrade_download_progress_text_size
     */
    public static final int vivo_upgrade_download_progress_text_size = 2131166062;
    /**
     * vivo_upgrade_errormsg_marginbottom
     */
    public static final int vivo_upgrade_errormsg_marginbottom = 2131166063;
    /**
     * vivo_upgrade_install_message_margin_top
     */
    public static final int vivo_upgrade_install_message_margin_top = 2131166064;
    /**
     * vivo_upgrade_install_message_text_size
     */
    public static final int vivo_upgrade_install_message_text_size = 2131166065;
    /**
     * vivo_upgrade_installmsg_margintop
     */
    public static final int vivo_upgrade_installmsg_margintop = 2131166066;
    /**
     * vivo_upgrade_line_height
     */
    public static final int vivo_upgrade_line_height = 2131166067;
    /**
     * vivo_upgrade_manage_item_title_textsize
     */
    public static final int vivo_upgrade_manage_item_title_textsize = 2131166068;
    /**
     * vivo_upgrade_marginleft
     */
    public static final int vivo_upgrade_marginleft = 2131166069;
    /**
     * vivo_upgrade_margintop
     */
    public static final int vivo_upgrade_margintop = 2131166070;
    /**
     * vivo_upgrade_os20_btn_layout_margin_top
     */
    public static final int vivo_upgrade_os20_btn_layout_margin_top = 2131166071;
    /**
     * vivo_upgrade_os20_btn_layout_padding_bottom
     */
    public static final int vivo_upgrade_os20_btn_layout_padding_bottom = 2131166072;
    /**
     * vivo_upgrade_os20_checkbox_margin_top
     */
    public static final int vivo_upgrade_os20_checkbox_margin_top = 2131166073;
    /**
     * vivo_upgrade_os20_desc_title_margin_top
     */
    public static final int vivo_upgrade_os20_desc_title_margin_top = 2131166074;
    /**
     * vivo_upgrade_os20_download_progress_layout_margin_top
     */
    public static final int vivo_upgrade_os20_download_progress_layout_margin_top = 2131166075;
    /**
     * vivo_upgrade_os20_download_progress_text_margin_top
     */
    public static final int vivo_upgrade_os20_download_progress_text_margin_top = 2131166076;
    /**
     * vivo_upgrade_os20_error_message_margin_top
     */
    public static final int vivo_upgrade_os20_error_message_margin_top = 2131166077;
    /**
     * vivo_upgrade_os20_negative_btn_height
     */
    public static final int vivo_upgrade_os20_negative_btn_height = 2131166078;
    /**
     * vivo_upgrade_os20_positive_btn_layout_height
     */
    public static final int vivo_upgrade_os20_positive_btn_layout_height = 2131166079;
    /**
     * vivo_upgrade_os20_positive_btn_layout_margin_bottom
     */
    public static final int vivo_upgrade_os20_positive_btn_layout_margin_bottom = 2131166080;
    /**
     * vivo_upgrade_os20_subtitle_scrollview_margin_top
     */
    public static final int vivo_upgrade_os20_subtitle_scrollview_margin_top = 2131166081;
    /**
     * vivo_upgrade_os20_title_margin_top
     */
    public static final int vivo_upgrade_os20_title_margin_top = 2131166082;
    /**
     * vivo_upgrade_os_20_btn_bg_radius
     */
    public static final int vivo_upgrade_os_20_btn_bg_radius = 2131166083;
    /**
     * vivo_upgrade_os_20_btn_bg_stroke_width
     */
    public static final int vivo_upgrade_os_20_btn_bg_stroke_width = 2131166084;
    /**
     * vivo_upgrade_pad_min_dialog_width
     */
    public static final int vivo_upgrade_pad_min_dialog_width = 2131166085;
    /**
     * vivo_upgrade_pad_os_11_title_margintop
     */
    public static final int vivo_upgrade_pad_os_11_title_margintop = 2131166086;
    /**
     * vivo_upgrade_pad_os_20_btn_bg_radius
     */
    public static final int vivo_upgrade_pad_os_20_btn_bg_radius = 2131166087;
    /**
     * vivo_upgrade_pad_os_20_btn_margintop
     */
    public static final int vivo_upgrade_pad_os_20_btn_margintop = 2131166088;
    /**
     * vivo_upgrade_pad_os_20_checkbox_margintop
     */
    public static final int vivo_upgrade_pad_os_20_checkbox_margintop = 2131166089;
    /**
     * vivo_upgrade_pad_os_20_destitle_margintop
     */
    public static final int vivo_upgrade_pad_os_20_destitle_margintop = 2131166090;
    /**
     * vivo_upgrade_pad_os_20_error_msg_margintop
     */
    public static final int vivo_upgrade_pad_os_20_error_msg_margintop = 2131166091;
    /**
     * vivo_upgrade_pad_os_20_install_msg_margintop
     */
    public static final int vivo_upgrade_pad_os_20_install_msg_margintop = 2131166092;
    /**
     * vivo_upgrade_pad_os_20_progressbar_margintop
     */
    public static final int vivo_upgrade_pad_os_20_progressbar_margintop = 2131166093;
    /**
     * vivo_upgrade_pad_os_20_scrollbar_margin_end
     */
    public static final int vivo_upgrade_pad_os_20_scrollbar_margin_end = 2131166094;
    /**
     * vivo_upgrade_phone_min_dialog_width
     */
    public static final int vivo_upgrade_phone_min_dialog_width = 2131166095;
    /**
     * vivo_upgrade_scrollbar_size
     */
    public static final int vivo_upgrade_scrollbar_size = 2131166096;
    /**
     * vivo_upgrade_selfupdate_dialog_singleBtn_layoutWidth
     */
    public static final int vivo_upgrade_selfupdate_dialog_singleBtn_layoutWidth = 2131166097;
    /**
     * vivo_upgrade_selfupdate_dialog_text_marginBottom
     */
    public static final int vivo_upgrade_selfupdate_dialog_text_marginBottom = 2131166098;
    /**
     * vivo_upgrade_selfupdate_dialog_text_marginTop
     */
    public static final int vivo_upgrade_selfupdate_dialog_text_marginTop = 2131166099;
    /**
     * vivo_upgrade_selfupdate_dialog_version_marginTop
     */
    public static final int vivo_upgrade_selfupdate_dialog_version_marginTop = 2131166100;
    /**
     * vivo_upgrade_selfupdate_dialog_version_marginvertical
     */
    public static final int vivo_upgrade_selfupdate_dialog_version_marginvertical = 2131166101;
    /**
     * vivo_upgrade_size_marginleft
     */
    public static final int vivo_upgrade_size_marginleft = 2131166102;
    /**
     * vivo_upgrade_space_size
     */
    public static final int vivo_upgrade_space_size = 2131166103;
    /**
     * vivo_upgrade_subtitle_scrollview_margin_end
     */
    public static final int vivo_upgrade_subtitle_scrollview_margin_end = 2131166104;
    /**
     * vivo_upgrade_subtitle_version_layout_margin_horizontal
     */
    public static final int vivo_upgrade_subtitle_version_layout_margin_horizontal = 2131166105;
    /**
     * vivo_upgrade_title_margin_top
     */
    public static final int vivo_upgrade_title_margin_top = 2131166106;
    /**
     * vivo_upgrade_title_text_size
     */
    public static final int vivo_upgrade_title_text_size = 2131166107;
    /**
     * vivo_upgrade_update_btn_margintop
     */
    public static final int vivo_upgrade_update_btn_margintop = 2131166108;
    /**
     * vivo_upgrade_update_dialog_8dp
     */
    public static final int vivo_upgrade_update_dialog_8dp = 2131166109;
    /**
     * vivo_upgrade_update_dialog_buton_height_vos
     */
    public static final int vivo_upgrade_update_dialog_buton_height_vos = 2131166110;
    /**
     * vivo_upgrade_update_dialog_buton_textsize
     */
    public static final int vivo_upgrade_update_dialog_buton_textsize = 2131166111;
    /**
     * vivo_upgrade_update_dialog_buton_width
     */
    public static final int vivo_upgrade_update_dialog_buton_width = 2131166112;
    /**
     * vivo_upgrade_update_dialog_button_margintop
     */
    public static final int vivo_upgrade_update_dialog_button_margintop = 2131166113;
    /**
     * vivo_upgrade_update_dialog_download_progress_bar_height
     */
    public static final int vivo_upgrade_update_dialog_download_progress_bar_height = 2131166114;
    /**
     * vivo_upgrade_update_dialog_download_progress_bar_margin_right
     */
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_right = 2131166115;
    /**
     * vivo_upgrade_update_dialog_download_progress_bar_margin_top
     */
    public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_top = 2131166116;
    /**
     * vivo_upgrade_update_dialog_marginHorizontal
     */
    public static final int vivo_upgrade_update_dialog_marginHorizontal = 2131166117;
    /**
     * vivo_upgrade_update_dialog_marginLeft
     */
    public static final int vivo_upgrade_update_dialog_marginLeft = 2131166118;
    /**
     * vivo_upgrade_update_dialog_marginvertical_vos
     */
    public static final int vivo_upgrade_update_dialog_marginvertical_vos = 2131166119;
    /**
     * vivo_upgrade_update_dialog_message_marginHorizontal
     */
    public static final int vivo_upgrade_update_dialog_message_marginHorizontal = 2131166120;
    /**
     * vivo_upgrade_update_dialog_message_marginVertical
     */
    public static final int vivo_upgrade_update_dialog_message_marginVertical = 2131166121;
    /**
     * vivo_upgrade_update_dialog_message_text_lineExtra
     */
    public static final int vivo_upgrade_update_dialog_message_text_lineExtra = 2131166122;
    /**
     * vivo_upgrade_update_dialog_message_textsize_gdpr
     */
    public static final int vivo_upgrade_update_dialog_message_textsize_gdpr = 2131166123;
    /**
     * vivo_upgrade_update_dialog_msg_height
     */
    public static final int vivo_upgrade_update_dialog_msg_height = 2131166124;
    /**
     * vivo_upgrade_update_dialog_paddingRight
     */
    public static final int vivo_upgrade_update_dialog_paddingRight = 2131166125;
    /**
     * vivo_upgrade_update_dialog_title_textsize
     */
    public static final int vivo_upgrade_update_dialog_title_textsize = 2131166126;
    /**
     * vivo_upgrade_update_dialog_title_textsize_gdpr
     */
    public static final int vivo_upgrade_update_dialog_title_textsize_gdpr = 2131166127;
    /**
     * vivo_upgrade_version_margintop
     */
    public static final int vivo_upgrade_version_margintop = 2131166128;
    /**
     * vivo_upgrade_version_margintop_vos
     */
    public static final int vivo_upgrade_version_margintop_vos = 2131166129;
    /**
     * vivo_upgrade_version_text_size
     */
    public static final int vivo_upgrade_version_text_size = 2131166130;
    /**
     * webview_sdk_invalid_url_img_width_height
     */
    public static final int webview_sdk_invalid_url_img_width_height = 2131166131;
    /**
     * webview_sdk_invalid_url_text_height
     */
    public static final int webview_sdk_invalid_url_text_height = 2131166132;
    /**
     * webview_sdk_invalid_url_text_size
     */
    public static final int webview_sdk_invalid_url_text_size = 2131166133;
    /**
     * webview_sdk_invalid_url_text_width
     */
    public static final int webview_sdk_invalid_url_text_width = 2131166134;
    /**
     * webview_sdk_invalid_url_urlsize
     */
    public static final int webview_sdk_invalid_url_urlsize = 2131166135;
    /**
     * webview_sdk_news_detail_activity_network_error_text_max_width
     */
    public static final int webview_sdk_news_detail_activity_network_error_text_max_width = 2131166136;
    /**
     * webview_sdk_news_detail_activity_network_error_text_size
     */
    public static final int webview_sdk_news_detail_activity_network_error_text_size = 2131166137;
    /**
     * webview_sdk_news_detail_activity_network_setting_text_margin_top
     */
    public static final int webview_sdk_news_detail_activity_network_setting_text_margin_top = 2131166138;
    /**
     * webview_sdk_news_detail_activity_network_setting_text_size
     */
    public static final int webview_sdk_news_detail_activity_network_setting_text_size = 2131166139;
    /**
     * webview_sdk_news_detail_activity_news_refresh_text_margin_start
     */
    public static final int webview_sdk_news_detail_activity_news_refresh_text_margin_start = 2131166140;
    /**
     * webview_sdk_news_detail_activity_request_settings_text_height
     */
    public static final int webview_sdk_news_detail_activity_request_settings_text_height = 2131166141;
    /**
     * webview_sdk_news_detail_activity_request_settings_text_min_width
     */
    public static final int webview_sdk_news_detail_activity_request_settings_text_min_width = 2131166142;
    /**
     * webview_sdk_search_card_edit_box_padding_bottom
     */
    public static final int webview_sdk_search_card_edit_box_padding_bottom = 2131166143;
    /**
     * webview_sdk_search_card_edit_box_padding_top
     */
    public static final int webview_sdk_search_card_edit_box_padding_top = 2131166144;
    /**
     * webview_sdk_search_card_edit_layout_height
     */
    public static final int webview_sdk_search_card_edit_layout_height = 2131166145;
    /**
     * webview_sdk_search_card_edit_text_margin_start
     */
    public static final int webview_sdk_search_card_edit_text_margin_start = 2131166146;
    /**
     * webview_sdk_search_card_edit_text_size
     */
    public static final int webview_sdk_search_card_edit_text_size = 2131166147;
    /**
     * webview_sdk_setting_drag_divider_height
     */
    public static final int webview_sdk_setting_drag_divider_height = 2131166148;
    /**
     * webview_sdk_share_title_right
     */
    public static final int webview_sdk_share_title_right = 2131166149;
    /**
     * webview_sdk_title_back_icon_margin_left
     */
    public static final int webview_sdk_title_back_icon_margin_left = 2131166150;
    /**
     * webview_sdk_title_back_icon_width
     */
    public static final int webview_sdk_title_back_icon_width = 2131166151;
    /**
     * webview_sdk_window_title_height
     */
    public static final int webview_sdk_window_title_height = 2131166152;
    /**
     * week_day_row_column_text_size
     */
    public static final int week_day_row_column_text_size = 2131166153;
    /**
     * week_day_row_height
     */
    public static final int week_day_row_height = 2131166154;
    /**
     * year_list_row_height
     */
    public static final int year_list_row_height = 2131166157;
    /**
     * year_list_row_padding
     */
    public static final int year_list_row_padding = 2131166158;
    /**
     * year_month_list_text_size
     */
    public static final int year_month_list_text_size = 2131166159;
    /**
     * year_month_list_text_size_selected
     */
    public static final int year_month_list_text_size_selected = 2131166160;

}
