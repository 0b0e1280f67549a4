/*
 * Holds named int constants, each a large positive number, that other code passes around as
 * identifiers rather than as measurements. There is no behaviour, no shared mutable state and no
 * required order of calls: the class cannot be instantiated and every member is a static final
 * field set from a literal. Callers read a field by name and hand the number on, so the size,
 * alpha, ratio or text size a name hints at is not stored anywhere in this class. Values mostly
 * rise from 2131165184 near the top to 2131166160 at the bottom, and some numbers in that span
 * belong to no field.
 */
package com.dorrador.bigbang.ocr.algolibs;

/**
 * Final, with only constant fields and a private constructor, so it is a holder to read from and
 * cannot be extended or constructed from outside. The dollar sign is an ordinary identifier
 * character in Java, so the name is written exactly as R$dimen wherever one of its fields is
 * referenced.
 */
public final class R$dimen {
  /**
   * Private and empty, so no code outside this class can create an instance; every field is
   * static, so an instance would offer nothing that the class name does not already give.
   */
  private R$dimen() {}

  /**
   * Each field is static, final and set from an int literal, which Java treats as a constant
   * expression: a class that reads one gets the number fixed when that class was compiled, not the
   * number loaded at run time. Editing a value here therefore reaches other classes only once they
   * are recompiled as well. The same property lets these fields serve as case labels in a switch
   * over an int, where a field without a constant initializer would be rejected.
   */
  public static final int Background_conner_size = 2131165184;

  /**
   * Neighbouring fields often differ by exactly one, as here: Background_conner_size is 2131165184
   * and this field is 2131165185. That pattern is not a rule to lean on, since later stretches
   * contain numbers that no field holds; reference each field by its name rather than adding an
   * offset to another field's value.
   */
  public static final int Background_conner_size_small = 2131165185;

  /**
   * A word such as effect or offset in a name changes neither the type nor the meaning of the
   * field: Primary_concave_effect is the int 2131165186, not a size. Passing it where a
   * measurement is expected would use that number, which is over two billion, as the measurement
   * itself.
   */
  public static final int Primary_concave_effect = 2131165186;

  public static final int Primary_concave_effect_selectable_text = 2131165187;

  public static final int Primary_concave_offset = 2131165188;

  public static final int Primary_concave_offset_selectable_text = 2131165189;

  public static final int Primary_raised_effect = 2131165190;

  public static final int Primary_raised_effect_h = 2131165191;

  public static final int Primary_raised_offset = 2131165192;

  public static final int Primary_raised_padding = 2131165193;

  public static final int Secondary_raised_effect = 2131165194;

  public static final int Secondary_raised_effect_in_tab = 2131165195;

  public static final int Secondary_raised_offset = 2131165196;

  public static final int Secondary_raised_offset_in_tab = 2131165197;

  /**
   * TextButton_padding_zero carries the word zero in its name but holds 2131165200, so a check
   * such as value == 0 does not match it. In fact no field in this class holds 0; the smallest
   * value is 2131165184 at the top of the class.
   */
  public static final int TextButton_padding_horizontal = 2131165198;

  public static final int TextButton_padding_vertical = 2131165199;

  public static final int TextButton_padding_zero = 2131165200;

  public static final int TextButton_text_size = 2131165201;

  /**
   * Numbers continue without a break from the block above: TextButton_text_size is 2131165201 and
   * this field is 2131165202. In this stretch declaration order and value order agree, but later
   * stretches show that they do not have to.
   */
  public static final int abc_action_bar_content_inset_material = 2131165202;

  public static final int abc_action_bar_content_inset_with_nav = 2131165203;

  public static final int abc_action_bar_default_height_material = 2131165204;

  public static final int abc_action_bar_default_padding_end_material = 2131165205;

  public static final int abc_action_bar_default_padding_start_material = 2131165206;

  public static final int abc_action_bar_elevation_material = 2131165207;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165208;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165209;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165210;

  public static final int abc_action_bar_stacked_max_height = 2131165211;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165212;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165213;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165214;

  public static final int abc_action_button_min_height_material = 2131165215;

  public static final int abc_action_button_min_width_material = 2131165216;

  public static final int abc_action_button_min_width_overflow_material = 2131165217;

  public static final int abc_alert_dialog_button_bar_height = 2131165218;

  public static final int abc_alert_dialog_button_dimen = 2131165219;

  public static final int abc_button_inset_horizontal_material = 2131165220;

  public static final int abc_button_inset_vertical_material = 2131165221;

  public static final int abc_button_padding_horizontal_material = 2131165222;

  public static final int abc_button_padding_vertical_material = 2131165223;

  public static final int abc_cascading_menus_min_smallest_width = 2131165224;

  public static final int abc_config_prefDialogWidth = 2131165225;

  public static final int abc_control_corner_material = 2131165226;

  public static final int abc_control_inset_material = 2131165227;

  public static final int abc_control_padding_material = 2131165228;

  public static final int abc_dialog_corner_radius_material = 2131165229;

  public static final int abc_dialog_fixed_height_major = 2131165230;

  public static final int abc_dialog_fixed_height_minor = 2131165231;

  public static final int abc_dialog_fixed_width_major = 2131165232;

  public static final int abc_dialog_fixed_width_minor = 2131165233;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165234;

  public static final int abc_dialog_list_padding_top_no_title = 2131165235;

  public static final int abc_dialog_min_width_major = 2131165236;

  public static final int abc_dialog_min_width_minor = 2131165237;

  public static final int abc_dialog_padding_material = 2131165238;

  public static final int abc_dialog_padding_top_material = 2131165239;

  public static final int abc_dialog_title_divider_material = 2131165240;

  /**
   * The dark and light variants hold 2131165241 and 2131165242, both plain ints. A fraction
   * between 0 and 1 cannot be read from either field, since every value in this class lies far
   * outside that range.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165241;

  public static final int abc_disabled_alpha_material_light = 2131165242;

  public static final int abc_dropdownitem_icon_width = 2131165243;

  public static final int abc_dropdownitem_text_padding_left = 2131165244;

  public static final int abc_dropdownitem_text_padding_right = 2131165245;

  public static final int abc_edit_text_inset_bottom_material = 2131165246;

  public static final int abc_edit_text_inset_horizontal_material = 2131165247;

  public static final int abc_edit_text_inset_top_material = 2131165248;

  public static final int abc_floating_window_z = 2131165249;

  public static final int abc_list_item_height_large_material = 2131165250;

  public static final int abc_list_item_height_material = 2131165251;

  public static final int abc_list_item_height_small_material = 2131165252;

  public static final int abc_list_item_padding_horizontal_material = 2131165253;

  public static final int abc_panel_menu_list_width = 2131165254;

  public static final int abc_progress_bar_height_material = 2131165255;

  public static final int abc_search_view_preferred_height = 2131165256;

  public static final int abc_search_view_preferred_width = 2131165257;

  public static final int abc_seekbar_track_background_height_material = 2131165258;

  public static final int abc_seekbar_track_progress_height_material = 2131165259;

  public static final int abc_select_dialog_padding_start_material = 2131165260;

  /**
   * The size words big, medium and small do not order the values by any measurement: abc_star_big
   * is 2131165261, abc_star_medium 2131165262 and abc_star_small 2131165263, which only follows
   * declaration order. Comparing two fields says nothing about which of the sizes they name is
   * larger.
   */
  public static final int abc_star_big = 2131165261;

  public static final int abc_star_medium = 2131165262;

  public static final int abc_star_small = 2131165263;

  public static final int abc_switch_padding = 2131165264;

  public static final int abc_text_size_body_1_material = 2131165265;

  public static final int abc_text_size_body_2_material = 2131165266;

  public static final int abc_text_size_button_material = 2131165267;

  public static final int abc_text_size_caption_material = 2131165268;

  public static final int abc_text_size_display_1_material = 2131165269;

  public static final int abc_text_size_display_2_material = 2131165270;

  public static final int abc_text_size_display_3_material = 2131165271;

  public static final int abc_text_size_display_4_material = 2131165272;

  public static final int abc_text_size_headline_material = 2131165273;

  public static final int abc_text_size_large_material = 2131165274;

  public static final int abc_text_size_medium_material = 2131165275;

  public static final int abc_text_size_menu_header_material = 2131165276;

  public static final int abc_text_size_menu_material = 2131165277;

  public static final int abc_text_size_small_material = 2131165278;

  public static final int abc_text_size_subhead_material = 2131165279;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165280;

  public static final int abc_text_size_title_material = 2131165281;

  public static final int abc_text_size_title_material_toolbar = 2131165282;

  /**
   * action_bar_size at 2131165283 directly follows the last field of the abc_ prefix at
   * 2131165282. Prefixes are not separated by any boundary in the values, so a numeric range check
   * cannot tell which name family a value came from.
   */
  public static final int action_bar_size = 2131165283;

  public static final int appcompat_dialog_background_inset = 2131165284;

  public static final int cardview_compat_inset_shadow = 2131165285;

  public static final int cardview_default_elevation = 2131165286;

  public static final int cardview_default_radius = 2131165287;

  public static final int chevrons_top_margin = 2131165288;

  public static final int color_argb_label_marginTop = 2131165289;

  public static final int color_argb_label_textSize = 2131165290;

  public static final int color_argb_preview_height = 2131165291;

  public static final int color_argb_preview_marginBottom = 2131165292;

  public static final int color_argb_preview_marginRight_landscape = 2131165293;

  public static final int color_argb_preview_width_landscape = 2131165294;

  public static final int color_argb_seeker_marginSides = 2131165295;

  public static final int color_chooser_pageDots_height = 2131165296;

  public static final int color_chooser_pageDots_marginBottom = 2131165297;

  public static final int color_circle_view_border = 2131165298;

  public static final int color_grid_item_padding = 2131165299;

  public static final int color_grid_item_padding_double = 2131165300;

  public static final int color_grid_padding_bottom = 2131165301;

  public static final int common_dialog_width = 2131165302;

  public static final int compat_button_inset_horizontal_material = 2131165303;

  public static final int compat_button_inset_vertical_material = 2131165304;

  public static final int compat_button_padding_horizontal_material = 2131165305;

  public static final int compat_button_padding_vertical_material = 2131165306;

  public static final int compat_control_corner_material = 2131165307;

  public static final int compat_notification_large_icon_max_height = 2131165308;

  public static final int compat_notification_large_icon_max_width = 2131165309;

  public static final int current_month_header_height = 2131165310;

  public static final int current_month_header_padding_sides = 2131165311;

  public static final int current_month_top_margin = 2131165312;

  public static final int datetime_picker_pageDots_height = 2131165313;

  public static final int datetime_picker_pageDots_marginBottom = 2131165314;

  /**
   * The word ratio does not make this a fraction: it holds the int 2131165315. Dividing it by
   * another field in int arithmetic, for example by dp_10 at 2131165377, gives 0, because the
   * quotient is below one and int division truncates.
   */
  public static final int day_of_month_height_ratio = 2131165315;

  public static final int def_drawer_elevation = 2131165316;

  public static final int default_dimension = 2131165317;

  public static final int design_appbar_elevation = 2131165318;

  public static final int design_bottom_navigation_active_item_max_width = 2131165319;

  public static final int design_bottom_navigation_active_item_min_width = 2131165320;

  public static final int design_bottom_navigation_active_text_size = 2131165321;

  public static final int design_bottom_navigation_elevation = 2131165322;

  public static final int design_bottom_navigation_height = 2131165323;

  public static final int design_bottom_navigation_icon_size = 2131165324;

  public static final int design_bottom_navigation_item_max_width = 2131165325;

  public static final int design_bottom_navigation_item_min_width = 2131165326;

  public static final int design_bottom_navigation_margin = 2131165327;

  public static final int design_bottom_navigation_shadow_height = 2131165328;

  public static final int design_bottom_navigation_text_size = 2131165329;

  public static final int design_bottom_sheet_elevation = 2131165330;

  public static final int design_bottom_sheet_modal_elevation = 2131165331;

  public static final int design_bottom_sheet_peek_height_min = 2131165332;

  public static final int design_btn_padding_bottom = 2131165333;

  public static final int design_btn_padding_left = 2131165334;

  public static final int design_btn_padding_right = 2131165335;

  public static final int design_btn_padding_top = 2131165336;

  public static final int design_default_corner_radius = 2131165337;

  public static final int design_default_inset = 2131165338;

  public static final int design_default_padding = 2131165339;

  public static final int design_fab_border_width = 2131165340;

  public static final int design_fab_elevation = 2131165341;

  public static final int design_fab_image_size = 2131165342;

  public static final int design_fab_size_mini = 2131165343;

  public static final int design_fab_size_normal = 2131165344;

  public static final int design_fab_translation_z_hovered_focused = 2131165345;

  public static final int design_fab_translation_z_pressed = 2131165346;

  public static final int design_navigation_elevation = 2131165347;

  public static final int design_navigation_icon_padding = 2131165348;

  public static final int design_navigation_icon_size = 2131165349;

  public static final int design_navigation_item_horizontal_padding = 2131165350;

  public static final int design_navigation_item_icon_padding = 2131165351;

  public static final int design_navigation_max_width = 2131165352;

  public static final int design_navigation_padding_bottom = 2131165353;

  public static final int design_navigation_separator_vertical_padding = 2131165354;

  public static final int design_snackbar_action_inline_max_width = 2131165355;

  public static final int design_snackbar_action_text_color_alpha = 2131165356;

  public static final int design_snackbar_background_corner_radius = 2131165357;

  public static final int design_snackbar_elevation = 2131165358;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165359;

  public static final int design_snackbar_max_width = 2131165360;

  public static final int design_snackbar_min_width = 2131165361;

  public static final int design_snackbar_padding_horizontal = 2131165362;

  public static final int design_snackbar_padding_vertical = 2131165363;

  public static final int design_snackbar_padding_vertical_2lines = 2131165364;

  public static final int design_snackbar_text_size = 2131165365;

  public static final int design_tab_max_width = 2131165366;

  public static final int design_tab_scrollable_min_width = 2131165367;

  public static final int design_tab_text_size = 2131165368;

  public static final int design_tab_text_size_2line = 2131165369;

  public static final int design_textinput_caption_translate_y = 2131165370;

  public static final int disabled_alpha_material_dark = 2131165371;

  public static final int disabled_alpha_material_light = 2131165372;

  public static final int divider_height = 2131165373;

  /**
   * The numeral in the name is not the value: dp_0 holds 2131165374, and dp_1 two fields further
   * down holds 2131165376. Code that needs the number written in a name cannot get it from the
   * field's value.
   */
  public static final int dp_0 = 2131165374;

  public static final int dp_0_5 = 2131165375;

  public static final int dp_1 = 2131165376;

  public static final int dp_10 = 2131165377;

  /**
   * dp_100 is declared right after dp_10, and dp_11 only after dp_109, so the list does not follow
   * the numeric order of the digits in the names. Values still rise in declaration order here:
   * dp_10 is 2131165377, dp_100 is 2131165378 and dp_11 is 2131165388.
   */
  public static final int dp_100 = 2131165378;

  public static final int dp_101 = 2131165379;

  public static final int dp_102 = 2131165380;

  public static final int dp_103 = 2131165381;

  public static final int dp_104 = 2131165382;

  public static final int dp_105 = 2131165383;

  public static final int dp_106 = 2131165384;

  public static final int dp_107 = 2131165385;

  public static final int dp_108 = 2131165386;

  public static final int dp_109 = 2131165387;

  public static final int dp_11 = 2131165388;

  public static final int dp_110 = 2131165389;

  /**
   * The names jump from dp_110 to dp_113 while the values go straight from 2131165389 to
   * 2131165390. A gap between the digits of two names says nothing about a gap between their
   * values.
   */
  public static final int dp_113 = 2131165390;

  public static final int dp_114 = 2131165391;

  public static final int dp_115 = 2131165392;

  public static final int dp_116 = 2131165393;

  public static final int dp_12 = 2131165394;

  public static final int dp_120 = 2131165395;

  public static final int dp_122 = 2131165396;

  public static final int dp_124 = 2131165397;

  public static final int dp_125 = 2131165398;

  public static final int dp_126 = 2131165399;

  public static final int dp_128 = 2131165400;

  public static final int dp_13 = 2131165401;

  public static final int dp_130 = 2131165402;

  public static final int dp_132 = 2131165403;

  public static final int dp_136 = 2131165404;

  public static final int dp_14 = 2131165405;

  public static final int dp_140 = 2131165406;

  public static final int dp_145 = 2131165407;

  public static final int dp_15 = 2131165408;

  public static final int dp_150 = 2131165409;

  /**
   * dp_150 holds 2131165409 and dp_153 holds 2131165411; no field in this class holds 2131165410.
   * Adding one to an identifier therefore does not reliably reach the next field, and can produce
   * a number that no name here refers to.
   */
  public static final int dp_153 = 2131165411;

  public static final int dp_154 = 2131165412;

  public static final int dp_156 = 2131165413;

  /**
   * dp_15_5 is declared after dp_156 and before dp_16, and its value 2131165414 sits between
   * theirs, 2131165413 and 2131165415. Its place follows the characters of the name, not the
   * quantity its digits might suggest.
   */
  public static final int dp_15_5 = 2131165414;

  public static final int dp_16 = 2131165415;

  public static final int dp_160 = 2131165416;

  public static final int dp_17 = 2131165417;

  public static final int dp_170 = 2131165418;

  public static final int dp_18 = 2131165419;

  public static final int dp_180 = 2131165420;

  /**
   * dp_19 holds 2131165422 while dp_180 just above holds 2131165420; 2131165421 again belongs to
   * no field here. This is a second case showing that the values in this class are not gap-free.
   */
  public static final int dp_19 = 2131165422;

  public static final int dp_190 = 2131165423;

  public static final int dp_197 = 2131165425;

  /**
   * Adding two fields overflows int: dp_1 plus dp_2 is 2131165376 + 2131165426 = 4262330802, which
   * is above Integer.MAX_VALUE of 2147483647. In int arithmetic the sum wraps to 4262330802 −
   * 4294967296 = −32636494. Any sum of two values from this class overflows in the same way,
   * because each of them is above half of Integer.MAX_VALUE.
   */
  public static final int dp_2 = 2131165426;

  public static final int dp_20 = 2131165427;

  public static final int dp_200 = 2131165428;

  public static final int dp_21 = 2131165429;

  public static final int dp_210 = 2131165430;

  public static final int dp_212 = 2131165431;

  public static final int dp_22 = 2131165432;

  public static final int dp_220 = 2131165433;

  public static final int dp_229 = 2131165434;

  public static final int dp_23 = 2131165435;

  public static final int dp_230 = 2131165436;

  /**
   * dp_23_5 holds 2131165438 while dp_230 just above holds 2131165436, skipping 2131165437. As
   * with dp_15_5, the underscore-numeral field comes after the three-digit name that shares its
   * leading digits.
   */
  public static final int dp_23_5 = 2131165438;

  public static final int dp_24 = 2131165439;

  public static final int dp_240 = 2131165440;

  public static final int dp_244 = 2131165441;

  public static final int dp_25 = 2131165442;

  public static final int dp_250 = 2131165443;

  /**
   * dp_26 holds 2131165445 after dp_250 at 2131165443, so 2131165444 is held by no field in this
   * class.
   */
  public static final int dp_26 = 2131165445;

  public static final int dp_260 = 2131165446;

  public static final int dp_27 = 2131165447;

  public static final int dp_270 = 2131165448;

  public static final int dp_28 = 2131165449;

  public static final int dp_280 = 2131165450;

  public static final int dp_29 = 2131165451;

  public static final int dp_290 = 2131165452;

  public static final int dp_3 = 2131165453;

  public static final int dp_30 = 2131165454;

  public static final int dp_300 = 2131165455;

  public static final int dp_306 = 2131165456;

  public static final int dp_31 = 2131165457;

  public static final int dp_310 = 2131165458;

  public static final int dp_314 = 2131165459;

  public static final int dp_316 = 2131165460;

  public static final int dp_32 = 2131165461;

  public static final int dp_320 = 2131165462;

  public static final int dp_326 = 2131165463;

  public static final int dp_33 = 2131165464;

  public static final int dp_330 = 2131165465;

  public static final int dp_34 = 2131165466;

  public static final int dp_340 = 2131165467;

  public static final int dp_35 = 2131165468;

  public static final int dp_350 = 2131165469;

  public static final int dp_36 = 2131165470;

  public static final int dp_360 = 2131165471;

  public static final int dp_364 = 2131165472;

  public static final int dp_37 = 2131165473;

  public static final int dp_370 = 2131165474;

  public static final int dp_377 = 2131165475;

  public static final int dp_38 = 2131165476;

  public static final int dp_380 = 2131165477;

  public static final int dp_39 = 2131165478;

  public static final int dp_390 = 2131165479;

  public static final int dp_4 = 2131165480;

  public static final int dp_40 = 2131165481;

  public static final int dp_400 = 2131165482;

  /**
   * dp_40_minus is a positive int, 2131165483, like its neighbours dp_400 at 2131165482 and dp_41
   * at 2131165484. Nothing in the value carries a sign, so negating it or testing whether it is
   * below zero gains no meaning from the name.
   */
  public static final int dp_40_minus = 2131165483;

  public static final int dp_41 = 2131165484;

  public static final int dp_410 = 2131165485;

  public static final int dp_42 = 2131165486;

  public static final int dp_420 = 2131165487;

  public static final int dp_43 = 2131165488;

  public static final int dp_430 = 2131165489;

  /**
   * dp_44 holds 2131165491 while dp_430 just above holds 2131165489, skipping 2131165490. Code
   * scanning for the next value after a known field would land on a number that no field holds.
   */
  public static final int dp_44 = 2131165491;

  public static final int dp_440 = 2131165492;

  public static final int dp_45 = 2131165493;

  public static final int dp_450 = 2131165494;

  public static final int dp_46 = 2131165495;

  public static final int dp_460 = 2131165496;

  public static final int dp_47 = 2131165497;

  public static final int dp_470 = 2131165498;

  public static final int dp_48 = 2131165499;

  public static final int dp_480 = 2131165500;

  public static final int dp_49 = 2131165501;

  public static final int dp_490 = 2131165502;

  public static final int dp_49_5 = 2131165503;

  public static final int dp_5 = 2131165504;

  public static final int dp_50 = 2131165505;

  public static final int dp_500 = 2131165506;

  public static final int dp_51 = 2131165507;

  public static final int dp_510 = 2131165508;

  public static final int dp_52 = 2131165509;

  public static final int dp_520 = 2131165510;

  public static final int dp_53 = 2131165511;

  public static final int dp_530 = 2131165512;

  public static final int dp_54 = 2131165513;

  public static final int dp_540 = 2131165514;

  public static final int dp_55 = 2131165515;

  public static final int dp_550 = 2131165516;

  public static final int dp_56 = 2131165517;

  public static final int dp_560 = 2131165518;

  public static final int dp_57 = 2131165519;

  public static final int dp_570 = 2131165520;

  public static final int dp_57_5 = 2131165521;

  public static final int dp_58 = 2131165522;

  public static final int dp_580 = 2131165523;

  public static final int dp_59 = 2131165524;

  public static final int dp_590 = 2131165525;

  public static final int dp_6 = 2131165526;

  public static final int dp_60 = 2131165527;

  public static final int dp_600 = 2131165528;

  public static final int dp_61 = 2131165529;

  public static final int dp_610 = 2131165530;

  public static final int dp_62 = 2131165531;

  public static final int dp_620 = 2131165532;

  public static final int dp_63 = 2131165533;

  public static final int dp_630 = 2131165534;

  public static final int dp_64 = 2131165535;

  public static final int dp_640 = 2131165536;

  public static final int dp_65 = 2131165537;

  public static final int dp_650 = 2131165538;

  public static final int dp_66 = 2131165539;

  public static final int dp_660 = 2131165540;

  public static final int dp_67 = 2131165541;

  public static final int dp_670 = 2131165542;

  public static final int dp_68 = 2131165543;

  public static final int dp_680 = 2131165544;

  public static final int dp_69 = 2131165545;

  public static final int dp_690 = 2131165546;

  public static final int dp_7 = 2131165547;

  public static final int dp_70 = 2131165548;

  public static final int dp_700 = 2131165549;

  public static final int dp_71 = 2131165550;

  public static final int dp_710 = 2131165551;

  public static final int dp_72 = 2131165552;

  public static final int dp_73 = 2131165553;

  public static final int dp_74 = 2131165554;

  public static final int dp_75 = 2131165555;

  public static final int dp_76 = 2131165556;

  public static final int dp_77 = 2131165557;

  public static final int dp_78 = 2131165558;

  public static final int dp_79 = 2131165559;

  /**
   * dp_8 holds 2131165560 and dp_80 comes next with 2131165561. The run continues to dp_9 at
   * 2131165571, then dp_90 to dp_99, ending at 2131165581.
   */
  public static final int dp_8 = 2131165560;

  public static final int dp_80 = 2131165561;

  public static final int dp_81 = 2131165562;

  public static final int dp_82 = 2131165563;

  public static final int dp_83 = 2131165564;

  public static final int dp_84 = 2131165565;

  public static final int dp_85 = 2131165566;

  public static final int dp_86 = 2131165567;

  public static final int dp_87 = 2131165568;

  public static final int dp_88 = 2131165569;

  public static final int dp_89 = 2131165570;

  public static final int dp_9 = 2131165571;

  public static final int dp_90 = 2131165572;

  public static final int dp_91 = 2131165573;

  public static final int dp_92 = 2131165574;

  public static final int dp_93 = 2131165575;

  public static final int dp_94 = 2131165576;

  public static final int dp_95 = 2131165577;

  public static final int dp_96 = 2131165578;

  public static final int dp_97 = 2131165579;

  public static final int dp_98 = 2131165580;

  public static final int dp_99 = 2131165581;

  /**
   * The edit_text_underline_ fields carry on directly from dp_99: that field ends at 2131165581
   * and this one holds 2131165582.
   */
  public static final int edit_text_underline_corner_size = 2131165582;

  public static final int edit_text_underline_elevation = 2131165583;

  public static final int edit_text_underline_height = 2131165584;

  public static final int edit_text_underline_inset_bottom = 2131165585;

  /**
   * fastscroll_default_thickness holds 2131165587 after edit_text_underline_inset_bottom at
   * 2131165585, so 2131165586 belongs to no field here.
   */
  public static final int fastscroll_default_thickness = 2131165587;

  public static final int fastscroll_margin = 2131165588;

  public static final int fastscroll_minimum_range = 2131165589;

  /**
   * float_0_1 is declared int, not float: its value is 2131165590. Assigning it to a float
   * variable compiles without a cast, because Java widens int to float implicitly, so the type
   * mismatch does not surface as an error.
   */
  public static final int float_0_1 = 2131165590;

  public static final int float_0_2 = 2131165591;

  public static final int float_0_3 = 2131165592;

  public static final int float_0_4 = 2131165593;

  /**
   * Converting these fields to float also loses their distinctness. Between 2 to the 30th and 2 to
   * the 31st a float can represent only multiples of 128, and float_0_1 to float_0_9 span
   * 2131165590 to 2131165598. The nearest multiple of 128 to each of them is 2131165568, so all
   * nine become the same float, 2131165568.0f. float_0_5 at 2131165594, for example, is 26 above
   * that multiple and rounds down to it.
   */
  public static final int float_0_5 = 2131165594;

  public static final int float_0_6 = 2131165595;

  public static final int float_0_7 = 2131165596;

  public static final int float_0_8 = 2131165597;

  public static final int float_0_9 = 2131165598;

  /**
   * header_main_padding_horizontal holds 2131165605 after float_0_9 at 2131165598; the six numbers
   * from 2131165599 to 2131165604 are held by no field in this class.
   */
  public static final int header_main_padding_horizontal = 2131165605;

  public static final int header_main_padding_vertical_bottom = 2131165606;

  public static final int header_main_padding_vertical_top = 2131165607;

  public static final int header_main_text_size_date = 2131165608;

  public static final int header_main_text_size_year = 2131165609;

  /**
   * The three highlight_alpha_ fields hold 2131165610, 2131165611 and 2131165612, one after
   * another. The colored, dark and light words in their names are part of distinct identifiers;
   * nothing in this class chooses between them.
   */
  public static final int highlight_alpha_material_colored = 2131165610;

  public static final int highlight_alpha_material_dark = 2131165611;

  public static final int highlight_alpha_material_light = 2131165612;

  public static final int hint_alpha_material_dark = 2131165613;

  public static final int hint_alpha_material_light = 2131165614;

  public static final int hint_pressed_alpha_material_dark = 2131165615;

  public static final int hint_pressed_alpha_material_light = 2131165616;

  /**
   * item_touch_helper_max_drag_scroll_per_frame holds 2131165621 after
   * hint_pressed_alpha_material_light at 2131165616, so four numbers from 2131165617 to 2131165620
   * belong to no field. Words such as velocity or per_frame in these names do not turn the ints
   * into rates.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165621;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165622;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165623;

  /**
   * The material_emphasis_ fields hold 2131165624 to 2131165626. The words disabled, high_type and
   * medium are part of the identifiers only and set no order among the values.
   */
  public static final int material_emphasis_disabled = 2131165624;

  public static final int material_emphasis_high_type = 2131165625;

  public static final int material_emphasis_medium = 2131165626;

  public static final int material_text_view_test_line_height = 2131165627;

  public static final int material_text_view_test_line_height_override = 2131165628;

  /**
   * The md_ run starts at 2131165629 and continues without a break to md_title_textsize at
   * 2131165661. Fields such as md_icon_size and md_listitem_height are separate constants; no
   * field here is computed from another.
   */
  public static final int md_action_button_corner_radius = 2131165629;

  public static final int md_action_button_frame_padding = 2131165630;

  public static final int md_action_button_frame_padding_neutral = 2131165631;

  public static final int md_action_button_frame_spec_height = 2131165632;

  public static final int md_action_button_inset_horizontal = 2131165633;

  public static final int md_action_button_inset_vertical = 2131165634;

  public static final int md_action_button_min_width = 2131165635;

  public static final int md_action_button_padding_horizontal = 2131165636;

  public static final int md_action_button_padding_vertical = 2131165637;

  public static final int md_action_button_textsize = 2131165638;

  public static final int md_checkbox_prompt_height = 2131165639;

  public static final int md_checkbox_prompt_margin_horizontal = 2131165640;

  public static final int md_checkbox_prompt_margin_vertical = 2131165641;

  public static final int md_dialog_default_corner_radius = 2131165642;

  public static final int md_dialog_frame_margin_horizontal = 2131165643;

  public static final int md_dialog_frame_margin_vertical = 2131165644;

  public static final int md_dialog_frame_margin_vertical_less = 2131165645;

  public static final int md_dialog_horizontal_margin = 2131165646;

  public static final int md_dialog_max_width = 2131165647;

  public static final int md_dialog_title_layout_margin_bottom = 2131165648;

  public static final int md_dialog_vertical_margin = 2131165649;

  public static final int md_divider_height = 2131165650;

  public static final int md_icon_margin = 2131165651;

  public static final int md_icon_size = 2131165652;

  public static final int md_listitem_control_margin = 2131165653;

  public static final int md_listitem_height = 2131165654;

  public static final int md_listitem_margin_left = 2131165655;

  public static final int md_listitem_margin_left_choice = 2131165656;

  public static final int md_listitem_textsize = 2131165657;

  public static final int md_listitem_vertical_margin = 2131165658;

  public static final int md_listitem_vertical_margin_choice = 2131165659;

  public static final int md_message_textsize = 2131165660;

  public static final int md_title_textsize = 2131165661;

  /**
   * month_sidebar_width_percent holds 2131165683 after md_title_textsize at 2131165661, so the 21
   * numbers from 2131165662 to 2131165682 belong to no field. The word percent does not limit the
   * value to 0 to 100; 2131165683 is far outside that range.
   */
  public static final int month_sidebar_width_percent = 2131165683;

  /**
   * The mtrl_ run begins here at 2131165684, directly after month_sidebar_width_percent, and it
   * continues without a break to mtrl_transition_shared_axis_slide_distance at 2131165846.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131165684;

  public static final int mtrl_alert_dialog_background_inset_end = 2131165685;

  public static final int mtrl_alert_dialog_background_inset_start = 2131165686;

  public static final int mtrl_alert_dialog_background_inset_top = 2131165687;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131165688;

  public static final int mtrl_badge_horizontal_edge_offset = 2131165689;

  public static final int mtrl_badge_long_text_horizontal_padding = 2131165690;

  public static final int mtrl_badge_radius = 2131165691;

  public static final int mtrl_badge_text_horizontal_edge_offset = 2131165692;

  public static final int mtrl_badge_text_size = 2131165693;

  public static final int mtrl_badge_with_text_radius = 2131165694;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165695;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165696;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165697;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165698;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165699;

  public static final int mtrl_bottomappbar_height = 2131165700;

  public static final int mtrl_btn_corner_radius = 2131165701;

  public static final int mtrl_btn_dialog_btn_min_width = 2131165702;

  public static final int mtrl_btn_disabled_elevation = 2131165703;

  public static final int mtrl_btn_disabled_z = 2131165704;

  public static final int mtrl_btn_elevation = 2131165705;

  public static final int mtrl_btn_focused_z = 2131165706;

  public static final int mtrl_btn_hovered_z = 2131165707;

  public static final int mtrl_btn_icon_btn_padding_left = 2131165708;

  public static final int mtrl_btn_icon_padding = 2131165709;

  public static final int mtrl_btn_inset = 2131165710;

  /**
   * mtrl_btn_letter_spacing holds 2131165711, an int like every other field. A spacing or scale
   * factor cannot be read from the field itself.
   */
  public static final int mtrl_btn_letter_spacing = 2131165711;

  public static final int mtrl_btn_padding_bottom = 2131165712;

  public static final int mtrl_btn_padding_left = 2131165713;

  public static final int mtrl_btn_padding_right = 2131165714;

  public static final int mtrl_btn_padding_top = 2131165715;

  public static final int mtrl_btn_pressed_z = 2131165716;

  public static final int mtrl_btn_stroke_size = 2131165717;

  public static final int mtrl_btn_text_btn_icon_padding = 2131165718;

  public static final int mtrl_btn_text_btn_padding_left = 2131165719;

  public static final int mtrl_btn_text_btn_padding_right = 2131165720;

  public static final int mtrl_btn_text_size = 2131165721;

  public static final int mtrl_btn_z = 2131165722;

  public static final int mtrl_calendar_action_height = 2131165723;

  public static final int mtrl_calendar_action_padding = 2131165724;

  public static final int mtrl_calendar_bottom_padding = 2131165725;

  public static final int mtrl_calendar_content_padding = 2131165726;

  public static final int mtrl_calendar_day_corner = 2131165727;

  public static final int mtrl_calendar_day_height = 2131165728;

  public static final int mtrl_calendar_day_horizontal_padding = 2131165729;

  public static final int mtrl_calendar_day_today_stroke = 2131165730;

  public static final int mtrl_calendar_day_vertical_padding = 2131165731;

  public static final int mtrl_calendar_day_width = 2131165732;

  public static final int mtrl_calendar_days_of_week_height = 2131165733;

  public static final int mtrl_calendar_dialog_background_inset = 2131165734;

  public static final int mtrl_calendar_header_content_padding = 2131165735;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165736;

  public static final int mtrl_calendar_header_divider_thickness = 2131165737;

  /**
   * A field and its _fullscreen counterpart are separate constants: mtrl_calendar_header_height is
   * 2131165738 and mtrl_calendar_header_height_fullscreen is 2131165739. Nothing in this class
   * links the two or selects one of them; a caller has to name whichever one it wants.
   */
  public static final int mtrl_calendar_header_height = 2131165738;

  public static final int mtrl_calendar_header_height_fullscreen = 2131165739;

  public static final int mtrl_calendar_header_selection_line_height = 2131165740;

  public static final int mtrl_calendar_header_text_padding = 2131165741;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165742;

  public static final int mtrl_calendar_header_toggle_margin_top = 2131165743;

  public static final int mtrl_calendar_landscape_header_width = 2131165744;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165745;

  public static final int mtrl_calendar_month_horizontal_padding = 2131165746;

  public static final int mtrl_calendar_month_vertical_padding = 2131165747;

  public static final int mtrl_calendar_navigation_bottom_padding = 2131165748;

  public static final int mtrl_calendar_navigation_height = 2131165749;

  public static final int mtrl_calendar_navigation_top_padding = 2131165750;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165751;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165752;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165753;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165754;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165755;

  public static final int mtrl_calendar_text_input_padding_top = 2131165756;

  public static final int mtrl_calendar_title_baseline_to_top = 2131165757;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165758;

  public static final int mtrl_calendar_year_corner = 2131165759;

  public static final int mtrl_calendar_year_height = 2131165760;

  public static final int mtrl_calendar_year_horizontal_padding = 2131165761;

  public static final int mtrl_calendar_year_vertical_padding = 2131165762;

  public static final int mtrl_calendar_year_width = 2131165763;

  public static final int mtrl_card_checked_icon_margin = 2131165764;

  public static final int mtrl_card_checked_icon_size = 2131165765;

  public static final int mtrl_card_corner_radius = 2131165766;

  public static final int mtrl_card_dragged_z = 2131165767;

  public static final int mtrl_card_elevation = 2131165768;

  public static final int mtrl_card_spacing = 2131165769;

  public static final int mtrl_chip_pressed_translation_z = 2131165770;

  public static final int mtrl_chip_text_size = 2131165771;

  public static final int mtrl_edittext_rectangle_top_offset = 2131165772;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165773;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165774;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165775;

  public static final int mtrl_extended_fab_bottom_padding = 2131165776;

  public static final int mtrl_extended_fab_corner_radius = 2131165777;

  public static final int mtrl_extended_fab_disabled_elevation = 2131165778;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131165779;

  public static final int mtrl_extended_fab_elevation = 2131165780;

  public static final int mtrl_extended_fab_end_padding = 2131165781;

  public static final int mtrl_extended_fab_end_padding_icon = 2131165782;

  public static final int mtrl_extended_fab_icon_size = 2131165783;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131165784;

  public static final int mtrl_extended_fab_min_height = 2131165785;

  public static final int mtrl_extended_fab_min_width = 2131165786;

  public static final int mtrl_extended_fab_start_padding = 2131165787;

  public static final int mtrl_extended_fab_start_padding_icon = 2131165788;

  public static final int mtrl_extended_fab_top_padding = 2131165789;

  public static final int mtrl_extended_fab_translation_z_base = 2131165790;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165791;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131165792;

  public static final int mtrl_fab_elevation = 2131165793;

  public static final int mtrl_fab_min_touch_target = 2131165794;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131165795;

  public static final int mtrl_fab_translation_z_pressed = 2131165796;

  /**
   * The ripple alpha fields hold consecutive values, 2131165797 to 2131165800 for the high_ group
   * and 2131165802 to 2131165805 for the low_ group, with mtrl_large_touch_target at 2131165801
   * between them.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131165797;

  public static final int mtrl_high_ripple_focused_alpha = 2131165798;

  public static final int mtrl_high_ripple_hovered_alpha = 2131165799;

  public static final int mtrl_high_ripple_pressed_alpha = 2131165800;

  public static final int mtrl_large_touch_target = 2131165801;

  public static final int mtrl_low_ripple_default_alpha = 2131165802;

  public static final int mtrl_low_ripple_focused_alpha = 2131165803;

  public static final int mtrl_low_ripple_hovered_alpha = 2131165804;

  public static final int mtrl_low_ripple_pressed_alpha = 2131165805;

  /**
   * mtrl_min_touch_target_size holds 2131165806, a larger number than mtrl_large_touch_target at
   * 2131165801. This shows that comparing the values of two fields says nothing about the sizes
   * their names describe.
   */
  public static final int mtrl_min_touch_target_size = 2131165806;

  public static final int mtrl_navigation_elevation = 2131165807;

  public static final int mtrl_navigation_item_horizontal_padding = 2131165808;

  public static final int mtrl_navigation_item_icon_padding = 2131165809;

  public static final int mtrl_navigation_item_icon_size = 2131165810;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165811;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131165812;

  public static final int mtrl_shape_corner_size_large_component = 2131165813;

  public static final int mtrl_shape_corner_size_medium_component = 2131165814;

  public static final int mtrl_shape_corner_size_small_component = 2131165815;

  public static final int mtrl_slider_halo_radius = 2131165816;

  public static final int mtrl_slider_label_padding = 2131165817;

  public static final int mtrl_slider_label_radius = 2131165818;

  public static final int mtrl_slider_label_square_side = 2131165819;

  public static final int mtrl_slider_thumb_elevation = 2131165820;

  public static final int mtrl_slider_thumb_radius = 2131165821;

  public static final int mtrl_slider_track_height = 2131165822;

  public static final int mtrl_slider_track_side_padding = 2131165823;

  public static final int mtrl_slider_track_top = 2131165824;

  public static final int mtrl_slider_widget_height = 2131165825;

  public static final int mtrl_snackbar_action_text_color_alpha = 2131165826;

  public static final int mtrl_snackbar_background_corner_radius = 2131165827;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165828;

  public static final int mtrl_snackbar_margin = 2131165829;

  public static final int mtrl_switch_thumb_elevation = 2131165830;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131165831;

  public static final int mtrl_textinput_box_corner_radius_small = 2131165832;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131165833;

  public static final int mtrl_textinput_box_stroke_width_default = 2131165834;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131165835;

  public static final int mtrl_textinput_counter_margin_start = 2131165836;

  public static final int mtrl_textinput_end_icon_margin_start = 2131165837;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131165838;

  public static final int mtrl_textinput_start_icon_margin_end = 2131165839;

  public static final int mtrl_toolbar_default_height = 2131165840;

  public static final int mtrl_tooltip_arrowSize = 2131165841;

  public static final int mtrl_tooltip_cornerSize = 2131165842;

  public static final int mtrl_tooltip_minHeight = 2131165843;

  public static final int mtrl_tooltip_minWidth = 2131165844;

  public static final int mtrl_tooltip_padding = 2131165845;

  public static final int mtrl_transition_shared_axis_slide_distance = 2131165846;

  /**
   * neumorph_shape_rect_conner_size holds 2131165847, while Background_conner_size at the top of
   * the class holds 2131165184. Similar words in two names do not give them related values.
   */
  public static final int neumorph_shape_rect_conner_size = 2131165847;

  public static final int neumorph_shape_rect_conner_size_small = 2131165848;

  public static final int notification_action_icon_size = 2131165849;

  public static final int notification_action_text_size = 2131165850;

  public static final int notification_big_circle_margin = 2131165851;

  public static final int notification_content_margin_start = 2131165852;

  public static final int notification_large_icon_height = 2131165853;

  public static final int notification_large_icon_width = 2131165854;

  public static final int notification_main_column_padding_top = 2131165855;

  public static final int notification_media_narrow_margin = 2131165856;

  public static final int notification_right_icon_size = 2131165857;

  public static final int notification_right_side_padding_top = 2131165858;

  public static final int notification_small_icon_background_padding = 2131165859;

  public static final int notification_small_icon_size_as_large = 2131165860;

  public static final int notification_subtext_size = 2131165861;

  public static final int notification_top_pad = 2131165862;

  public static final int notification_top_pad_large_text = 2131165863;

  /**
   * preview_normal_item_height holds 2131165864 and preview_normal_item_width holds 2131165865.
   * Height and width pairs are not kept in any fixed order of value across this class.
   */
  public static final int preview_normal_item_height = 2131165864;

  public static final int preview_normal_item_width = 2131165865;

  /**
   * seekbar_grouplayout_tolerance holds 2131165934 after preview_normal_item_width at 2131165865,
   * so the 68 numbers from 2131165866 to 2131165933 belong to no field here. This is the widest
   * span without a field between two adjacent declarations in this class.
   */
  public static final int seekbar_grouplayout_tolerance = 2131165934;

  public static final int share_sdk_share_icon_width = 2131165935;

  /**
   * sp_12 holds 2131165936, while dp_12 holds 2131165394. The shared numeral gives no link between
   * the two prefixes, so a field with one prefix cannot be derived from a field with the other.
   */
  public static final int sp_12 = 2131165936;

  public static final int sp_14 = 2131165937;

  public static final int sp_16 = 2131165938;

  /**
   * subtitle_corner_radius holds 2131165940 after sp_16 at 2131165938, which leaves 2131165939
   * held by no field.
   */
  public static final int subtitle_corner_radius = 2131165940;

  public static final int subtitle_outline_width = 2131165941;

  public static final int subtitle_shadow_offset = 2131165942;

  public static final int subtitle_shadow_radius = 2131165943;

  public static final int test_mtrl_calendar_day_cornerSize = 2131165944;

  /**
   * tooltip_corner_radius holds 2131165946 after test_mtrl_calendar_day_cornerSize at 2131165944,
   * so 2131165945 is another number held by no field. The tooltip_ run then continues without a
   * break to 2131165953.
   */
  public static final int tooltip_corner_radius = 2131165946;

  public static final int tooltip_horizontal_padding = 2131165947;

  public static final int tooltip_margin = 2131165948;

  public static final int tooltip_precise_anchor_extra_offset = 2131165949;

  public static final int tooltip_precise_anchor_threshold = 2131165950;

  public static final int tooltip_vertical_padding = 2131165951;

  public static final int tooltip_y_offset_non_touch = 2131165952;

  public static final int tooltip_y_offset_touch = 2131165953;

  /**
   * txt_size_10 to txt_size_24 hold 2131165954 to 2131165968, and only after them come txt_size_6
   * to txt_size_9, holding 2131165969 to 2131165972. txt_size_6 therefore has a larger value than
   * txt_size_24, the reverse of the order their numerals suggest.
   */
  public static final int txt_size_10 = 2131165954;

  public static final int txt_size_11 = 2131165955;

  public static final int txt_size_12 = 2131165956;

  public static final int txt_size_13 = 2131165957;

  public static final int txt_size_14 = 2131165958;

  public static final int txt_size_15 = 2131165959;

  public static final int txt_size_16 = 2131165960;

  public static final int txt_size_17 = 2131165961;

  public static final int txt_size_18 = 2131165962;

  public static final int txt_size_19 = 2131165963;

  public static final int txt_size_20 = 2131165964;

  public static final int txt_size_21 = 2131165965;

  public static final int txt_size_22 = 2131165966;

  public static final int txt_size_23 = 2131165967;

  public static final int txt_size_24 = 2131165968;

  public static final int txt_size_6 = 2131165969;

  public static final int txt_size_7 = 2131165970;

  public static final int txt_size_8 = 2131165971;

  public static final int txt_size_9 = 2131165972;

  /**
   * The next run starts at 2131165999 after txt_size_9 at 2131165972, so the 26 numbers from
   * 2131165973 to 2131165998 belong to no field. The numeral in each name here, as elsewhere, is
   * part of the identifier and not the value.
   */
  public static final int vivo_upgrade_0_33dp = 2131165999;

  public static final int vivo_upgrade_0dp = 2131166000;

  public static final int vivo_upgrade_10dp = 2131166001;

  public static final int vivo_upgrade_11dp = 2131166002;

  public static final int vivo_upgrade_120dp = 2131166003;

  public static final int vivo_upgrade_12dp = 2131166004;

  /**
   * The field ending _12sp holds 2131166005, one above the field ending _12dp at 2131166004. The
   * sp and dp endings are mixed into one run of values rather than being kept as separate groups.
   */
  public static final int vivo_upgrade_12sp = 2131166005;

  public static final int vivo_upgrade_13dp = 2131166006;

  public static final int vivo_upgrade_13sp = 2131166007;

  public static final int vivo_upgrade_140dp = 2131166008;

  public static final int vivo_upgrade_14dp = 2131166009;

  public static final int vivo_upgrade_14sp = 2131166010;

  public static final int vivo_upgrade_154dp = 2131166011;

  public static final int vivo_upgrade_15dp = 2131166012;

  public static final int vivo_upgrade_162dp = 2131166013;

  public static final int vivo_upgrade_16dp = 2131166014;

  public static final int vivo_upgrade_16sp = 2131166015;

  public static final int vivo_upgrade_17dp = 2131166016;

  public static final int vivo_upgrade_18dp = 2131166017;

  /**
   * The field ending _19_67dp holds 2131166018, directly before the one ending _19dp at
   * 2131166019. Here the underscore-numeral field comes first in both declaration order and value
   * order.
   */
  public static final int vivo_upgrade_19_67dp = 2131166018;

  public static final int vivo_upgrade_19dp = 2131166019;

  /**
   * The field ending _20dp holds 2131166021, while the one ending _19dp holds 2131166019. The
   * number between them, 2131166020, belongs to the field ending _2_67dp, which is declared
   * further down.
   */
  public static final int vivo_upgrade_20dp = 2131166021;

  public static final int vivo_upgrade_21dp = 2131166022;

  public static final int vivo_upgrade_22dp = 2131166023;

  public static final int vivo_upgrade_23dp = 2131166024;

  public static final int vivo_upgrade_24dp = 2131166025;

  public static final int vivo_upgrade_286dp = 2131166026;

  public static final int vivo_upgrade_28dp = 2131166027;

  public static final int vivo_upgrade_29dp = 2131166028;

  /**
   * The field ending _2_67dp is declared after the one ending _29dp, which holds 2131166028, yet
   * its own value 2131166020 lies between the fields ending _19dp and _20dp. Declaration order and
   * value order disagree here, so code that walks the fields in source order cannot assume the
   * values rise.
   */
  public static final int vivo_upgrade_2_67dp = 2131166020;

  public static final int vivo_upgrade_2dp = 2131166029;

  public static final int vivo_upgrade_300dp = 2131166030;

  public static final int vivo_upgrade_304dp = 2131166031;

  public static final int vivo_upgrade_3dp = 2131166032;

  /**
   * The field ending _4_3dp holds 2131166033 and comes before the one ending _40dp at 2131166034.
   * This is the opposite of the placement of the fields ending _2_67dp and _29dp above, so the
   * position of such names follows no single rule that code could rely on.
   */
  public static final int vivo_upgrade_4_3dp = 2131166033;

  public static final int vivo_upgrade_40dp = 2131166034;

  public static final int vivo_upgrade_42dp = 2131166035;

  public static final int vivo_upgrade_46dp = 2131166036;

  public static final int vivo_upgrade_48dp = 2131166037;

  public static final int vivo_upgrade_4dp = 2131166038;

  public static final int vivo_upgrade_52dp = 2131166039;

  public static final int vivo_upgrade_54dp = 2131166040;

  public static final int vivo_upgrade_5dp = 2131166041;

  public static final int vivo_upgrade_7dp = 2131166042;

  public static final int vivo_upgrade_8dp = 2131166043;

  /**
   * The field ending _btn_height holds 2131166044, directly after the field ending _8dp at
   * 2131166043. From here on the names describe their use instead of carrying numerals, and the
   * values keep rising by one.
   */
  public static final int vivo_upgrade_btn_height = 2131166044;

  public static final int vivo_upgrade_btn_marginbottom = 2131166045;

  public static final int vivo_upgrade_button_margintop = 2131166046;

  public static final int vivo_upgrade_button_margintop_vos = 2131166047;

  public static final int vivo_upgrade_button_textsize = 2131166048;

  public static final int vivo_upgrade_checkbox_margin_bottom = 2131166049;

  public static final int vivo_upgrade_checkbox_margin_horizontal = 2131166050;

  public static final int vivo_upgrade_checkbox_text_size = 2131166051;

  public static final int vivo_upgrade_common_dialog_message_marginHorizontal = 2131166052;

  public static final int vivo_upgrade_des_textsize_phone = 2131166053;

  public static final int vivo_upgrade_desc_text_size = 2131166054;

  public static final int vivo_upgrade_dialog_message_paddingBottom = 2131166055;

  /**
   * The fields ending _paddingBottom and _paddingBottom_gdpr hold 2131166055 and 2131166056. They
   * are two independent constants; nothing in this class picks one or derives one from the other.
   */
  public static final int vivo_upgrade_dialog_message_paddingBottom_gdpr = 2131166056;

  public static final int vivo_upgrade_dialog_message_paddingLeft = 2131166057;

  public static final int vivo_upgrade_dialog_message_paddingRight = 2131166058;

  public static final int vivo_upgrade_dialog_message_paddingTop = 2131166059;

  public static final int vivo_upgrade_dialog_radius = 2131166060;

  public static final int vivo_upgrade_download_progress_height = 2131166061;

  public static final int vivo_upgrade_download_progress_text_size = 2131166062;

  public static final int vivo_upgrade_errormsg_marginbottom = 2131166063;

  public static final int vivo_upgrade_install_message_margin_top = 2131166064;

  public static final int vivo_upgrade_install_message_text_size = 2131166065;

  public static final int vivo_upgrade_installmsg_margintop = 2131166066;

  public static final int vivo_upgrade_line_height = 2131166067;

  public static final int vivo_upgrade_manage_item_title_textsize = 2131166068;

  public static final int vivo_upgrade_marginleft = 2131166069;

  public static final int vivo_upgrade_margintop = 2131166070;

  /**
   * The fields containing os20_ run from 2131166071 to 2131166082, and the ones containing os_20_
   * start at 2131166083. The two spellings belong to different identifiers, and a reference must
   * use the exact spelling of the field it wants.
   */
  public static final int vivo_upgrade_os20_btn_layout_margin_top = 2131166071;

  public static final int vivo_upgrade_os20_btn_layout_padding_bottom = 2131166072;

  public static final int vivo_upgrade_os20_checkbox_margin_top = 2131166073;

  public static final int vivo_upgrade_os20_desc_title_margin_top = 2131166074;

  public static final int vivo_upgrade_os20_download_progress_layout_margin_top = 2131166075;

  public static final int vivo_upgrade_os20_download_progress_text_margin_top = 2131166076;

  public static final int vivo_upgrade_os20_error_message_margin_top = 2131166077;

  public static final int vivo_upgrade_os20_negative_btn_height = 2131166078;

  public static final int vivo_upgrade_os20_positive_btn_layout_height = 2131166079;

  public static final int vivo_upgrade_os20_positive_btn_layout_margin_bottom = 2131166080;

  public static final int vivo_upgrade_os20_subtitle_scrollview_margin_top = 2131166081;

  public static final int vivo_upgrade_os20_title_margin_top = 2131166082;

  public static final int vivo_upgrade_os_20_btn_bg_radius = 2131166083;

  public static final int vivo_upgrade_os_20_btn_bg_stroke_width = 2131166084;

  /**
   * The fields ending _pad_min_dialog_width and _phone_min_dialog_width hold 2131166085 and
   * 2131166095. Like other pairs in this class, they are separate constants with no link between
   * them beyond their names.
   */
  public static final int vivo_upgrade_pad_min_dialog_width = 2131166085;

  public static final int vivo_upgrade_pad_os_11_title_margintop = 2131166086;

  public static final int vivo_upgrade_pad_os_20_btn_bg_radius = 2131166087;

  public static final int vivo_upgrade_pad_os_20_btn_margintop = 2131166088;

  public static final int vivo_upgrade_pad_os_20_checkbox_margintop = 2131166089;

  public static final int vivo_upgrade_pad_os_20_destitle_margintop = 2131166090;

  public static final int vivo_upgrade_pad_os_20_error_msg_margintop = 2131166091;

  public static final int vivo_upgrade_pad_os_20_install_msg_margintop = 2131166092;

  public static final int vivo_upgrade_pad_os_20_progressbar_margintop = 2131166093;

  public static final int vivo_upgrade_pad_os_20_scrollbar_margin_end = 2131166094;

  public static final int vivo_upgrade_phone_min_dialog_width = 2131166095;

  public static final int vivo_upgrade_scrollbar_size = 2131166096;

  public static final int vivo_upgrade_selfupdate_dialog_singleBtn_layoutWidth = 2131166097;

  public static final int vivo_upgrade_selfupdate_dialog_text_marginBottom = 2131166098;

  public static final int vivo_upgrade_selfupdate_dialog_text_marginTop = 2131166099;

  public static final int vivo_upgrade_selfupdate_dialog_version_marginTop = 2131166100;

  public static final int vivo_upgrade_selfupdate_dialog_version_marginvertical = 2131166101;

  public static final int vivo_upgrade_size_marginleft = 2131166102;

  public static final int vivo_upgrade_space_size = 2131166103;

  public static final int vivo_upgrade_subtitle_scrollview_margin_end = 2131166104;

  public static final int vivo_upgrade_subtitle_version_layout_margin_horizontal = 2131166105;

  public static final int vivo_upgrade_title_margin_top = 2131166106;

  public static final int vivo_upgrade_title_text_size = 2131166107;

  public static final int vivo_upgrade_update_btn_margintop = 2131166108;

  public static final int vivo_upgrade_update_dialog_8dp = 2131166109;

  /**
   * This name is spelled _buton_, while the field ending _update_dialog_button_margintop at
   * 2131166113 uses _button_. Java treats the two spellings as different identifiers, so a
   * reference must match the declared spelling exactly or it will not compile.
   */
  public static final int vivo_upgrade_update_dialog_buton_height_vos = 2131166110;

  public static final int vivo_upgrade_update_dialog_buton_textsize = 2131166111;

  public static final int vivo_upgrade_update_dialog_buton_width = 2131166112;

  public static final int vivo_upgrade_update_dialog_button_margintop = 2131166113;

  /**
   * The progress bar fields hold 2131166114, 2131166115 and 2131166116. Height, right margin and
   * top margin are three distinct constants, so none of them can be obtained by offsetting
   * another.
   */
  public static final int vivo_upgrade_update_dialog_download_progress_bar_height = 2131166114;

  public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_right = 2131166115;

  public static final int vivo_upgrade_update_dialog_download_progress_bar_margin_top = 2131166116;

  public static final int vivo_upgrade_update_dialog_marginHorizontal = 2131166117;

  public static final int vivo_upgrade_update_dialog_marginLeft = 2131166118;

  public static final int vivo_upgrade_update_dialog_marginvertical_vos = 2131166119;

  public static final int vivo_upgrade_update_dialog_message_marginHorizontal = 2131166120;

  public static final int vivo_upgrade_update_dialog_message_marginVertical = 2131166121;

  public static final int vivo_upgrade_update_dialog_message_text_lineExtra = 2131166122;

  public static final int vivo_upgrade_update_dialog_message_textsize_gdpr = 2131166123;

  public static final int vivo_upgrade_update_dialog_msg_height = 2131166124;

  public static final int vivo_upgrade_update_dialog_paddingRight = 2131166125;

  public static final int vivo_upgrade_update_dialog_title_textsize = 2131166126;

  public static final int vivo_upgrade_update_dialog_title_textsize_gdpr = 2131166127;

  public static final int vivo_upgrade_version_margintop = 2131166128;

  public static final int vivo_upgrade_version_margintop_vos = 2131166129;

  public static final int vivo_upgrade_version_text_size = 2131166130;

  /**
   * The webview_sdk_ run starts at 2131166131, directly after the field ending _version_text_size
   * at 2131166130, and it continues without a break to 2131166152.
   */
  public static final int webview_sdk_invalid_url_img_width_height = 2131166131;

  public static final int webview_sdk_invalid_url_text_height = 2131166132;

  public static final int webview_sdk_invalid_url_text_size = 2131166133;

  public static final int webview_sdk_invalid_url_text_width = 2131166134;

  public static final int webview_sdk_invalid_url_urlsize = 2131166135;

  public static final int webview_sdk_news_detail_activity_network_error_text_max_width = 2131166136;

  public static final int webview_sdk_news_detail_activity_network_error_text_size = 2131166137;

  public static final int webview_sdk_news_detail_activity_network_setting_text_margin_top = 2131166138;

  public static final int webview_sdk_news_detail_activity_network_setting_text_size = 2131166139;

  public static final int webview_sdk_news_detail_activity_news_refresh_text_margin_start = 2131166140;

  public static final int webview_sdk_news_detail_activity_request_settings_text_height = 2131166141;

  public static final int webview_sdk_news_detail_activity_request_settings_text_min_width = 2131166142;

  public static final int webview_sdk_search_card_edit_box_padding_bottom = 2131166143;

  public static final int webview_sdk_search_card_edit_box_padding_top = 2131166144;

  public static final int webview_sdk_search_card_edit_layout_height = 2131166145;

  public static final int webview_sdk_search_card_edit_text_margin_start = 2131166146;

  public static final int webview_sdk_search_card_edit_text_size = 2131166147;

  public static final int webview_sdk_setting_drag_divider_height = 2131166148;

  public static final int webview_sdk_share_title_right = 2131166149;

  public static final int webview_sdk_title_back_icon_margin_left = 2131166150;

  public static final int webview_sdk_title_back_icon_width = 2131166151;

  public static final int webview_sdk_window_title_height = 2131166152;

  /**
   * week_day_row_column_text_size holds 2131166153 and week_day_row_height holds 2131166154,
   * continuing straight on from the webview_sdk_ run.
   */
  public static final int week_day_row_column_text_size = 2131166153;

  public static final int week_day_row_height = 2131166154;

  /**
   * year_list_row_height holds 2131166157 after week_day_row_height at 2131166154, so 2131166155
   * and 2131166156 belong to no field in this class.
   */
  public static final int year_list_row_height = 2131166157;

  public static final int year_list_row_padding = 2131166158;

  public static final int year_month_list_text_size = 2131166159;

  /**
   * At 2131166160 this is the highest value in the class, 16317487 below Integer.MAX_VALUE. No
   * single field is near overflow on its own; only sums of fields overflow, as in the dp_1 plus
   * dp_2 example.
   */
  public static final int year_month_list_text_size_selected = 2131166160;
}
