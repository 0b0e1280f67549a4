/*
 * Maps drawable names to fixed int resource identifiers, one public static final field per
 * drawable, so other code can refer to a drawable by field name rather than by its number. The
 * class holds no state and no methods: it is a flat table of compile-time constants that the Java
 * compiler copies into any class that reads them. Every value shown shares the upper half 0x7f08,
 * which in the Android resource ID layout (package byte, type byte, 16-bit entry index) puts them
 * all in one resource type of the app package, while the low 16 bits tell the names apart.
 */
package com.dorrador.bigbang.ocr.file;

/**
 * Declared final, with only static members and a private constructor, so it is never subclassed or
 * instantiated and is used purely as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Works out to 0x7f080000 + 0x33 = 2131230720 + 51 = 2131230771, a positive int because the top
   * byte 0x7f is below 0x80 and leaves the sign bit clear. The entry part here is 51, not 0, so
   * the entry numbers shown do not start at zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080033;

  /**
   * Being a compile-time constant, this value is inlined into every class that reads it, so
   * changing the number here has no effect on already compiled callers until they are rebuilt.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080034;

  public static final int abc_btn_borderless_material = 0x7f080035;

  public static final int abc_btn_check_material = 0x7f080036;

  public static final int abc_btn_check_material_anim = 0x7f080037;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080038;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080039;

  public static final int abc_btn_colored_material = 0x7f08003a;

  public static final int abc_btn_default_mtrl_shape = 0x7f08003b;

  public static final int abc_btn_radio_material = 0x7f08003c;

  public static final int abc_btn_radio_material_anim = 0x7f08003d;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003e;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003f;

  /**
   * The entry numbers rise by one from the field above (0x3f to 0x40), yet nothing in the class
   * requires that; each name should be read through its own field and not computed from a
   * neighbour.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080040;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080041;

  public static final int abc_cab_background_internal_bg = 0x7f080042;

  public static final int abc_cab_background_top_material = 0x7f080043;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080044;

  public static final int abc_control_background_material = 0x7f080045;

  public static final int abc_dialog_material_background = 0x7f080046;

  public static final int abc_edit_text_material = 0x7f080047;

  public static final int abc_ic_ab_back_material = 0x7f080048;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080049;

  public static final int abc_ic_clear_material = 0x7f08004a;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004b;

  public static final int abc_ic_go_search_api_material = 0x7f08004c;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004d;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004e;

  public static final int abc_ic_menu_overflow_material = 0x7f08004f;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080050;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080051;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080052;

  public static final int abc_ic_search_api_material = 0x7f080053;

  public static final int abc_ic_voice_search_api_material = 0x7f080054;

  public static final int abc_item_background_holo_dark = 0x7f080055;

  public static final int abc_item_background_holo_light = 0x7f080056;

  public static final int abc_list_divider_material = 0x7f080057;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080058;

  public static final int abc_list_focused_holo = 0x7f080059;

  public static final int abc_list_longpressed_holo = 0x7f08005a;

  /**
   * The _dark and _light pairs in this stretch are separate constants with separate values (0x5b
   * and 0x5c here), so picking one for a theme has to be done by the caller, since nothing here
   * links them.
   */
  public static final int abc_list_pressed_holo_dark = 0x7f08005b;

  public static final int abc_list_pressed_holo_light = 0x7f08005c;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005d;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005e;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005f;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080060;

  public static final int abc_list_selector_holo_dark = 0x7f080061;

  public static final int abc_list_selector_holo_light = 0x7f080062;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080063;

  public static final int abc_popup_background_mtrl_mult = 0x7f080064;

  public static final int abc_ratingbar_indicator_material = 0x7f080065;

  public static final int abc_ratingbar_material = 0x7f080066;

  public static final int abc_ratingbar_small_material = 0x7f080067;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080068;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080069;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006a;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006b;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006c;

  public static final int abc_seekbar_thumb_material = 0x7f08006d;

  public static final int abc_seekbar_tick_mark_material = 0x7f08006e;

  public static final int abc_seekbar_track_material = 0x7f08006f;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080070;

  public static final int abc_spinner_textfield_background_material = 0x7f080071;

  public static final int abc_star_black_48dp = 0x7f080072;

  public static final int abc_star_half_black_48dp = 0x7f080073;

  public static final int abc_switch_thumb_material = 0x7f080074;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080075;

  public static final int abc_tab_indicator_material = 0x7f080076;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080077;

  public static final int abc_text_cursor_material = 0x7f080078;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080079;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08007a;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08007b;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007c;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007d;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007e;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007f;

  public static final int abc_textfield_search_material = 0x7f080080;

  /**
   * Carries a value like any other field; whether a field is read anywhere cannot be judged from
   * this class, so none of them should be dropped on the strength of its name alone.
   */
  public static final int abc_vector_test = 0x7f080081;

  /**
   * Values rise down the list in the same order as the names sort, and the non-abc names carry on
   * the sequence from where the abc_ entries stop (0x81 then 0x82).
   */
  public static final int above_shadow = 0x7f080082;

  public static final int add_current = 0x7f080083;

  public static final int add_doc_picture_selector = 0x7f080084;

  public static final int add_doc_picture_shape = 0x7f080085;

  public static final int add_folder = 0x7f080086;

  public static final int add_folder_selector = 0x7f080087;

  public static final int add_last = 0x7f080088;

  public static final int adjust_add = 0x7f080089;

  public static final int adjust_delete = 0x7f08008a;

  public static final int adjust_retake = 0x7f08008b;

  public static final int adjust_sort = 0x7f08008c;

  public static final int ai_filter = 0x7f08008d;

  public static final int ai_filter_guide = 0x7f08008e;

  public static final int ai_magic_erase = 0x7f08008f;

  public static final int ai_paint = 0x7f080090;

  /**
   * The next field jumps from entry 0x91 to 0x94, leaving two entry numbers unused within this
   * class, so adding an offset to one field's value does not reliably land on the next field.
   */
  public static final int ai_paint_1 = 0x7f080091;

  public static final int ai_paint_small = 0x7f080094;

  public static final int ai_photo = 0x7f080095;

  public static final int ai_photo_small = 0x7f080096;

  public static final int anim_image = 0x7f080097;

  /**
   * Another jump follows, from 0x98 to 0x9a; the numbering has holes scattered through the list,
   * so position in the list and entry number do not match.
   */
  public static final int arrow_brand_right = 0x7f080098;

  public static final int arrow_down_adjust = 0x7f08009a;

  public static final int arrow_right = 0x7f08009b;

  public static final int avd_hide_password = 0x7f08009c;

  public static final int avd_show_password = 0x7f08009d;

  public static final int back = 0x7f08009e;

  /**
   * banner_0 and banner_1 take entries 0xa1 and 0xa2 after a gap from back at 0x9e; if a banner is
   * picked by an index, mapping that index through an explicit array of these fields keeps working
   * even where values are not consecutive.
   */
  public static final int banner_0 = 0x7f0800a1;

  public static final int banner_1 = 0x7f0800a2;

  public static final int banner_item_bg = 0x7f0800a3;

  public static final int below_shadow = 0x7f0800a4;

  public static final int bg = 0x7f0800a5;

  /**
   * Names that begin with a digit after the prefix sort before letters in ASCII, which is why
   * bg_73_black_btn at 0xa6 comes just before bg_a4detail_basemap at 0xa7.
   */
  public static final int bg_73_black_btn = 0x7f0800a6;

  public static final int bg_a4detail_basemap = 0x7f0800a7;

  public static final int bg_a6_black_btn = 0x7f0800a8;

  public static final int bg_a6_black_r10 = 0x7f0800a9;

  public static final int bg_banner_fillet = 0x7f0800aa;

  public static final int bg_beta = 0x7f0800ab;

  public static final int bg_black_btn = 0x7f0800ac;

  public static final int bg_black_circel = 0x7f0800ad;

  public static final int bg_black_r16 = 0x7f0800ae;

  public static final int bg_black_r8 = 0x7f0800af;

  public static final int bg_black_stroke = 0x7f0800b0;

  public static final int bg_border_main_corner_360 = 0x7f0800b1;

  public static final int bg_bottom_back = 0x7f0800b2;

  public static final int bg_bottom_first_back = 0x7f0800b3;

  public static final int bg_brand_btn = 0x7f0800b4;

  public static final int bg_brand_green_r8 = 0x7f0800b5;

  public static final int bg_brand_r12 = 0x7f0800b6;

  public static final int bg_brand_r16 = 0x7f0800b7;

  public static final int bg_brand_r4 = 0x7f0800b8;

  public static final int bg_brand_r6 = 0x7f0800b9;

  public static final int bg_brand_r8 = 0x7f0800ba;

  public static final int bg_brand_r9 = 0x7f0800bb;

  public static final int bg_btn_gray = 0x7f0800bc;

  /**
   * The value jumps from 0xbc to 0xc4 here, the widest hole so far, so seven entry numbers between
   * bg_btn_gray and this field belong to no name listed.
   */
  public static final int bg_close_cloud_r8 = 0x7f0800c4;

  public static final int bg_color_btn = 0x7f0800c5;

  public static final int bg_common_dialog = 0x7f0800c8;

  public static final int bg_common_dialog_gray = 0x7f0800c9;

  public static final int bg_common_primary_r12 = 0x7f0800ca;

  public static final int bg_common_r12_white = 0x7f0800cb;

  public static final int bg_common_r16_dialog = 0x7f0800cc;

  public static final int bg_common_r16_white = 0x7f0800cd;

  public static final int bg_common_r24_dialog = 0x7f0800ce;

  public static final int bg_common_r8 = 0x7f0800cf;

  public static final int bg_dialog_album_items_background_easy_photos = 0x7f0800d0;

  public static final int bg_edit_bottom_bar_finish = 0x7f0800d5;

  public static final int bg_file_header = 0x7f0800d6;

  public static final int bg_file_type = 0x7f0800d7;

  public static final int bg_filter_text = 0x7f0800d8;

  public static final int bg_finish_page_item = 0x7f0800d9;

  public static final int bg_folder_count = 0x7f0800da;

  public static final int bg_folder_icon = 0x7f0800db;

  public static final int bg_folder_type = 0x7f0800dc;

  public static final int bg_forgotpassword_seekbar = 0x7f0800dd;

  /**
   * Entry 0xdf follows 0xdd with one number skipped; as elsewhere, the gap does not mark an error,
   * only that no field shown takes 0xde.
   */
  public static final int bg_gray_circel = 0x7f0800df;

  public static final int bg_gray_r8 = 0x7f0800e0;

  public static final int bg_gray_stroke = 0x7f0800e1;

  public static final int bg_home_fm_doc = 0x7f0800e5;

  public static final int bg_home_fm_small = 0x7f0800e6;

  public static final int bg_home_fm_text = 0x7f0800e7;

  public static final int bg_home_fragment_round = 0x7f0800e8;

  public static final int bg_home_pop = 0x7f0800e9;

  public static final int bg_home_share_app = 0x7f0800ea;

  public static final int bg_image_border = 0x7f0800eb;

  public static final int bg_img_select_color = 0x7f0800ec;

  public static final int bg_img_select_crop = 0x7f0800ed;

  public static final int bg_img_select_recognition = 0x7f0800ee;

  public static final int bg_img_select_watermark = 0x7f0800ef;

  public static final int bg_item_border_highlight = 0x7f0800f0;

  public static final int bg_item_flow_layout_text_select = 0x7f0800f1;

  public static final int bg_item_flow_layout_text_unselect = 0x7f0800f2;

  public static final int bg_item_foldr = 0x7f0800f3;

  public static final int bg_item_foldr_highlight = 0x7f0800f4;

  public static final int bg_item_foldr_top_gray = 0x7f0800f5;

  public static final int bg_item_foldr_top_gray_highlight = 0x7f0800f6;

  public static final int bg_item_foldr_top_white_highlight = 0x7f0800f7;

  public static final int bg_item_tab = 0x7f0800f8;

  public static final int bg_loading_black = 0x7f0800fa;

  public static final int bg_loading_progress_whit = 0x7f0800fb;

  public static final int bg_long_radio = 0x7f0800fc;

  public static final int bg_menu_done_easy_photos = 0x7f0800fd;

  public static final int bg_menu_done_easy_photos_2 = 0x7f0800fe;

  public static final int bg_menu_done_easy_photos_gray = 0x7f0800ff;

  public static final int bg_next_text_blue = 0x7f080100;

  public static final int bg_page_turn_gradient = 0x7f080101;

  public static final int bg_page_turn_gradient_1 = 0x7f080102;

  public static final int bg_person_rounded = 0x7f080103;

  public static final int bg_person_top = 0x7f080104;

  public static final int bg_pic_num_brand_rounded = 0x7f080105;

  public static final int bg_pic_repair = 0x7f080106;

  public static final int bg_pri = 0x7f080108;

  public static final int bg_primary_r16 = 0x7f080109;

  public static final int bg_r4 = 0x7f08010a;

  public static final int bg_r8 = 0x7f08010b;

  public static final int bg_radio_edit_layout = 0x7f08010c;

  public static final int bg_radio_file_solid_rectangle_gray = 0x7f08010d;

  public static final int bg_radio_file_solid_type_gray = 0x7f08010e;

  public static final int bg_radio_file_type_blue = 0x7f08010f;

  public static final int bg_radio_file_type_blue_rectangle = 0x7f080110;

  public static final int bg_radio_file_type_gray = 0x7f080111;

  public static final int bg_recognize_again_change_count = 0x7f080112;

  public static final int bg_repair_btn = 0x7f080113;

  public static final int bg_repair_btn_bottom = 0x7f080114;

  public static final int bg_retake_btn_translucence = 0x7f080115;

  public static final int bg_scan_complete_line_left = 0x7f080117;

  public static final int bg_scan_complete_line_right = 0x7f080118;

  public static final int bg_second_level_menu_easy_photos = 0x7f080119;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f08011a;

  public static final int bg_seekbar_thumb = 0x7f08011b;

  public static final int bg_select_false_easy_photos = 0x7f08011c;

  /**
   * A name with and without a trailing _1 gets its own value (0x11c and 0x11d); the suffix does
   * not make one a variant of the other as far as this class is concerned.
   */
  public static final int bg_select_false_easy_photos_1 = 0x7f08011d;

  public static final int bg_select_false_unable_easy_photos = 0x7f08011e;

  public static final int bg_select_radio_file_type = 0x7f08011f;

  public static final int bg_select_radio_file_type_rectangle = 0x7f080120;

  public static final int bg_select_true_easy_photos = 0x7f080121;

  public static final int bg_select_true_easy_photos_1 = 0x7f080122;

  public static final int bg_selectable_textbutton = 0x7f080123;

  public static final int bg_selected_frame_easy_photos = 0x7f080124;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f080125;

  public static final int bg_share_excel_layout = 0x7f080126;

  public static final int bg_share_file_index = 0x7f080127;

  public static final int bg_share_image = 0x7f080128;

  public static final int bg_share_image2 = 0x7f080129;

  public static final int bg_share_pdf_layout = 0x7f08012a;

  public static final int bg_share_picture_layout = 0x7f08012b;

  public static final int bg_share_text_layout = 0x7f08012c;

  public static final int bg_share_word_layout = 0x7f08012d;

  public static final int bg_switch_black = 0x7f080130;

  public static final int bg_switch_gray = 0x7f080131;

  public static final int bg_switch_white = 0x7f080132;

  public static final int bg_switch_white_4 = 0x7f080133;

  public static final int bg_switch_white_8 = 0x7f080134;

  public static final int bg_test = 0x7f080135;

  public static final int bg_text_bottom_gradient = 0x7f080136;

  public static final int bg_text_fail_again = 0x7f080137;

  public static final int bg_text_partition_layout = 0x7f080138;

  public static final int bg_text_progressbar = 0x7f080139;

  public static final int bg_text_recognize_selector = 0x7f08013a;

  public static final int bg_text_recognize_unselector = 0x7f08013b;

  public static final int bg_text_remake = 0x7f08013c;

  public static final int bg_text_select_crop = 0x7f08013d;

  public static final int bg_text_share_dialog = 0x7f08013e;

  public static final int bg_text_share_img_item = 0x7f08013f;

  public static final int bg_text_skudeup_layout = 0x7f080140;

  public static final int bg_text_slide_up_btn = 0x7f080141;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f080142;

  public static final int bg_text_underline = 0x7f080143;

  public static final int bg_texti_bottom_8 = 0x7f080144;

  public static final int bg_topic_image = 0x7f080146;

  public static final int bg_unlock3 = 0x7f080149;

  public static final int bg_unselected_frame_puzzle_easy_photos = 0x7f08014a;

  public static final int bg_white_bottom_bar_finish = 0x7f08014b;

  public static final int bg_white_corner_15 = 0x7f08014c;

  public static final int bg_white_corner_8 = 0x7f08014d;

  public static final int bg_white_pie = 0x7f08014e;

  public static final int big_tip_image = 0x7f08014f;

  public static final int bind_wx_success = 0x7f080150;

  public static final int black_dot = 0x7f080151;

  public static final int book = 0x7f080152;

  public static final int bottom_dialog_shape = 0x7f080153;

  public static final int bottom_snackbar_shape = 0x7f080154;

  public static final int brand_ovral = 0x7f080155;

  /**
   * The btn_ checkbox and radio entries each hold a single int, the same as static images; whether
   * the resource behind the id is a plain image or an animation is not recorded here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080157;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080158;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080159;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015a;

  public static final int btn_enable_shape = 0x7f08015b;

  public static final int btn_enable_shape_r15 = 0x7f08015c;

  public static final int btn_radio_off_mtrl = 0x7f08015d;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08015e;

  public static final int btn_radio_on_mtrl = 0x7f08015f;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080160;

  public static final int btn_shape_brand_r14 = 0x7f080162;

  public static final int btn_shape_r15 = 0x7f080163;

  public static final int btn_state_selector = 0x7f080164;

  public static final int btn_state_selector_r15 = 0x7f080165;

  public static final int btn_unenable_shape = 0x7f080166;

  public static final int btn_unenable_shape_r15 = 0x7f080167;

  public static final int buding_icon = 0x7f080168;

  public static final int camera_new = 0x7f08016a;

  public static final int cancel_import_shape = 0x7f08016c;

  public static final int cancel_shape = 0x7f08016d;

  public static final int center_bg = 0x7f08016f;

  public static final int change_org_bg = 0x7f080170;

  public static final int checkbox_select_selector3 = 0x7f080171;

  public static final int checkbox_select_selector_normal = 0x7f080172;

  public static final int checkbox_select_selector_on_pic = 0x7f080173;

  public static final int checkbox_select_selector_small = 0x7f080174;

  public static final int checkbox_selector = 0x7f080175;

  public static final int checkbox_selector_01 = 0x7f080176;

  public static final int circle_red = 0x7f080179;

  public static final int circle_round = 0x7f08017a;

  public static final int circle_selected = 0x7f08017b;

  public static final int circle_theme_item_selector = 0x7f08017c;

  /**
   * ck_checked_01 at 0x17d is followed by ck_selected at 0x17f, with 0x17e unused by any field
   * shown.
   */
  public static final int ck_checked_01 = 0x7f08017d;

  public static final int ck_selected = 0x7f08017f;

  public static final int ck_selected_file = 0x7f080180;

  public static final int ck_unable_01 = 0x7f080181;

  public static final int ck_unchecked_01 = 0x7f080182;

  public static final int ck_unselect = 0x7f080183;

  public static final int ck_unselect_file = 0x7f080184;

  public static final int ck_unselect_small = 0x7f080185;

  /**
   * Despite the near-identical spelling, close_to_cancel (0x186) and close_to_cancle (0x187) are
   * two distinct constants with distinct values, so swapping one for the other points at a
   * different drawable.
   */
  public static final int close_to_cancel = 0x7f080186;

  public static final int close_to_cancle = 0x7f080187;

  public static final int cloud_method = 0x7f080189;

  public static final int colo_notice_circle = 0x7f08018a;

  public static final int color_demoire = 0x7f08018b;

  public static final int color_filter_item_bg_border = 0x7f08018c;

  public static final int color_filter_item_selector = 0x7f08018d;

  public static final int commmon_checkbox_select = 0x7f08018e;

  public static final int concave_bg = 0x7f08018f;

  public static final int concave_radius_bg = 0x7f080190;

  public static final int copy = 0x7f080191;

  public static final int count_bg = 0x7f080192;

  public static final int cs_ic_card_title = 0x7f080194;

  public static final int ct_account_brand_logo = 0x7f080195;

  public static final int custom_progress = 0x7f080196;

  public static final int custom_toast_bg = 0x7f080197;

  public static final int customized_checkbox_selector = 0x7f080198;

  public static final int customized_toggle_button_checked = 0x7f080199;

  public static final int customized_toggle_button_uncheck = 0x7f08019a;

  public static final int danger_btn_bg = 0x7f08019b;

  /**
   * default_avatar (0x19c) and default_head (0x19f) are unrelated constants; similar meaning in
   * the names gives no shared value.
   */
  public static final int default_avatar = 0x7f08019c;

  public static final int default_cursor_drawable = 0x7f08019d;

  public static final int default_edit_text_background = 0x7f08019e;

  public static final int default_head = 0x7f08019f;

  public static final int default_shadow = 0x7f0801a0;

  public static final int delete_sort = 0x7f0801a1;

  public static final int depression_rectangle = 0x7f0801a2;

  public static final int design_bottom_navigation_item_background = 0x7f0801a3;

  public static final int design_fab_background = 0x7f0801a4;

  public static final int design_ic_visibility = 0x7f0801a5;

  public static final int design_ic_visibility_off = 0x7f0801a6;

  public static final int design_password_eye = 0x7f0801a7;

  public static final int design_snackbar_background = 0x7f0801a8;

  public static final int dialog_cancel_btn_bg = 0x7f0801a9;

  public static final int dialog_close = 0x7f0801aa;

  public static final int dialog_close_white = 0x7f0801ab;

  public static final int dialog_confirm_btn_bg = 0x7f0801ac;

  public static final int dialog_loading = 0x7f0801ad;

  public static final int dialog_loading_drawable = 0x7f0801ae;

  public static final int dialog_share_app_login_shape = 0x7f0801af;

  public static final int dialog_share_app_place_holder_shape = 0x7f0801b0;

  public static final int dialog_share_app_share_target_shape = 0x7f0801b1;

  public static final int dialog_share_app_top_view_shape = 0x7f0801b2;

  public static final int dialog_share_friend_place_holder_shape = 0x7f0801b3;

  public static final int dialog_share_type_msg_link_shape = 0x7f0801b4;

  public static final int dialog_share_type_msg_shape = 0x7f0801b5;

  public static final int dialog_tip_shape = 0x7f0801b6;

  public static final int dialog_view_list_setting_bg = 0x7f0801b7;

  /**
   * Each plain name in the doc_ group and its _unselect counterpart differ by one entry (0x1b8 and
   * 0x1b9), but a caller switching state should still name both fields rather than add 1.
   */
  public static final int doc_archive = 0x7f0801b8;

  public static final int doc_archive_unselect = 0x7f0801b9;

  public static final int doc_export = 0x7f0801ba;

  public static final int doc_export_selctor = 0x7f0801bb;

  public static final int doc_export_unselect = 0x7f0801bc;

  public static final int doc_modify = 0x7f0801bd;

  public static final int doc_modify_unselect = 0x7f0801be;

  public static final int doc_more = 0x7f0801bf;

  public static final int doc_text_identify = 0x7f0801c0;

  public static final int edit_clear = 0x7f0801c2;

  public static final int edit_dialog_border = 0x7f0801c3;

  public static final int edit_dialog_shape = 0x7f0801c4;

  public static final int edit_finish = 0x7f0801c5;

  public static final int feedback_btn_enable_shape = 0x7f0801c7;

  public static final int feedback_btn_selector = 0x7f0801c8;

  public static final int feedback_btn_un_enable_shape = 0x7f0801c9;

  public static final int feedback_edit_shape = 0x7f0801ca;

  public static final int file_selected = 0x7f0801cb;

  public static final int file_tab_left_select_shape = 0x7f0801cc;

  public static final int file_tab_left_selector = 0x7f0801cd;

  public static final int file_tab_left_unselect_shape = 0x7f0801ce;

  public static final int file_tab_right_select_shape = 0x7f0801cf;

  public static final int file_tab_right_selector = 0x7f0801d0;

  public static final int file_tab_right_unselect_shape = 0x7f0801d1;

  public static final int file_unselected_nomal = 0x7f0801d2;

  public static final int folder_delete_unselect = 0x7f0801d3;

  public static final int folder_edit_dialog = 0x7f0801d4;

  public static final int folder_edit_dialog_cancel = 0x7f0801d5;

  public static final int folder_edit_dialog_comfirm = 0x7f0801d6;

  public static final int folder_label = 0x7f0801d7;

  public static final int folder_logo = 0x7f0801d8;

  public static final int folder_merge = 0x7f0801d9;

  public static final int folder_merge_unselect = 0x7f0801da;

  public static final int folder_modify = 0x7f0801db;

  public static final int folder_modify_unselect = 0x7f0801dc;

  public static final int folder_rename = 0x7f0801dd;

  public static final int folder_rename_unselect = 0x7f0801de;

  public static final int folder_type_select_btn = 0x7f0801df;

  public static final int folder_type_select_font = 0x7f0801e0;

  public static final int global_edit_select = 0x7f0801e1;

  public static final int global_edit_unselect = 0x7f0801e2;

  public static final int graffiti_seekbar_bg = 0x7f0801e3;

  public static final int graffiti_seekbar_bg_unable = 0x7f0801e4;

  public static final int gray_r12 = 0x7f0801e5;

  public static final int grid_sort = 0x7f0801e7;

  public static final int grid_tip_image = 0x7f0801e8;

  public static final int guide_bg = 0x7f0801ec;

  public static final int guide_bg_2 = 0x7f0801ed;

  public static final int guide_button_bg = 0x7f0801ee;

  public static final int guide_line = 0x7f0801ef;

  public static final int home_card_bg = 0x7f0801f0;

  public static final int home_fun_shape = 0x7f0801f1;

  public static final int home_fun_shape2 = 0x7f0801f2;

  public static final int home_logo = 0x7f0801f3;

  public static final int home_page_erase = 0x7f0801f4;

  public static final int home_photo = 0x7f0801f5;

  public static final int home_picture_repair = 0x7f0801f6;

  public static final int home_picture_translate = 0x7f0801f7;

  public static final int home_repair_nornal_bg = 0x7f0801f8;

  public static final int home_table_scan = 0x7f0801fd;

  public static final int home_take_photo = 0x7f0801fe;

  public static final int home_take_photo_disable = 0x7f0801ff;

  public static final int home_take_photo_logo = 0x7f080200;

  public static final int i_know_btn_bg = 0x7f080201;

  /**
   * From ic_1_long through ic_9_1 each base name is followed by its _selected name at exactly one
   * more entry, for example ic_2_1 at 0x204 and ic_2_1_selected at 0x205; the pairing holds across
   * this block as listed, yet only the field names, not the arithmetic, make it safe to use.
   */
  public static final int ic_1_long = 0x7f080202;

  public static final int ic_1_long_selected = 0x7f080203;

  public static final int ic_2_1 = 0x7f080204;

  public static final int ic_2_1_selected = 0x7f080205;

  public static final int ic_2_2 = 0x7f080206;

  public static final int ic_2_2_selected = 0x7f080207;

  public static final int ic_2_3 = 0x7f080208;

  public static final int ic_2_3_selected = 0x7f080209;

  public static final int ic_2_4 = 0x7f08020a;

  public static final int ic_2_4_selected = 0x7f08020b;

  public static final int ic_3_1 = 0x7f08020c;

  public static final int ic_3_1_selected = 0x7f08020d;

  public static final int ic_3_2 = 0x7f08020e;

  public static final int ic_3_2_selected = 0x7f08020f;

  public static final int ic_3_3 = 0x7f080210;

  public static final int ic_3_3_selected = 0x7f080211;

  public static final int ic_3_4 = 0x7f080212;

  public static final int ic_3_4_selected = 0x7f080213;

  public static final int ic_3_5 = 0x7f080214;

  public static final int ic_3_5_selected = 0x7f080215;

  public static final int ic_4_1 = 0x7f080216;

  public static final int ic_4_1_selected = 0x7f080217;

  public static final int ic_4_2 = 0x7f080218;

  public static final int ic_4_2_selected = 0x7f080219;

  public static final int ic_4_3 = 0x7f08021a;

  public static final int ic_4_3_selected = 0x7f08021b;

  public static final int ic_4_4 = 0x7f08021c;

  public static final int ic_4_4_selected = 0x7f08021d;

  public static final int ic_4_5 = 0x7f08021e;

  public static final int ic_4_5_selected = 0x7f08021f;

  public static final int ic_5_1 = 0x7f080220;

  public static final int ic_5_1_selected = 0x7f080221;

  public static final int ic_5_2 = 0x7f080222;

  public static final int ic_5_2_selected = 0x7f080223;

  public static final int ic_5_3 = 0x7f080224;

  public static final int ic_5_3_selected = 0x7f080225;

  public static final int ic_5_4 = 0x7f080226;

  public static final int ic_5_4_selected = 0x7f080227;

  public static final int ic_6_1 = 0x7f080228;

  public static final int ic_6_1_selected = 0x7f080229;

  public static final int ic_6_2 = 0x7f08022a;

  public static final int ic_6_2_selected = 0x7f08022b;

  public static final int ic_7_1 = 0x7f08022c;

  public static final int ic_7_1_selected = 0x7f08022d;

  public static final int ic_7_2 = 0x7f08022e;

  public static final int ic_7_2_selected = 0x7f08022f;

  public static final int ic_8_1 = 0x7f080230;

  public static final int ic_8_1_selected = 0x7f080231;

  public static final int ic_9_1 = 0x7f080232;

  public static final int ic_9_1_selected = 0x7f080233;

  /**
   * The value leaps from 0x233 to 0x239, so the ic_ fields after the numbered pairs resume six
   * entries higher.
   */
  public static final int ic_account_setting = 0x7f080239;

  public static final int ic_ai_filter_close = 0x7f08023a;

  public static final int ic_album_item_choose_easy_photos = 0x7f08023b;

  public static final int ic_album_items_name_easy_photos = 0x7f08023c;

  public static final int ic_arrow_back_easy_photos = 0x7f08023d;

  public static final int ic_arrow_back_white_24dp = 0x7f08023e;

  public static final int ic_arrow_down_easy_photos = 0x7f08023f;

  public static final int ic_arrow_right = 0x7f080240;

  public static final int ic_arrow_right_small = 0x7f080241;

  public static final int ic_arrow_up_easy_photos = 0x7f080242;

  public static final int ic_back_black = 0x7f080244;

  public static final int ic_back_full = 0x7f080245;

  public static final int ic_back_pre = 0x7f080246;

  public static final int ic_baseline_arrow_drop_down_24 = 0x7f08024d;

  public static final int ic_black_easy_photos = 0x7f08024e;

  public static final int ic_blue_easy_photos = 0x7f08024f;

  public static final int ic_camera = 0x7f080252;

  public static final int ic_camera_easy_photos = 0x7f080253;

  public static final int ic_card_finish = 0x7f080254;

  public static final int ic_card_scan = 0x7f080255;

  public static final int ic_check2_selected = 0x7f080257;

  public static final int ic_check2_unselect = 0x7f080258;

  public static final int ic_chevron_left = 0x7f080259;

  public static final int ic_chevron_right = 0x7f08025a;

  public static final int ic_clear_easy_photos = 0x7f08025c;

  public static final int ic_clear_watermark = 0x7f08025d;

  public static final int ic_close_white = 0x7f08025f;

  public static final int ic_color_ai = 0x7f080266;

  public static final int ic_color_black_white = 0x7f080267;

  public static final int ic_color_checked = 0x7f080268;

  public static final int ic_color_checked_false = 0x7f080269;

  public static final int ic_color_compare = 0x7f08026a;

  public static final int ic_color_edit_crop = 0x7f08026b;

  public static final int ic_color_edit_tune_select = 0x7f08026c;

  public static final int ic_color_edit_tune_unselect = 0x7f08026d;

  public static final int ic_color_gray = 0x7f08026e;

  public static final int ic_color_heighten = 0x7f08026f;

  public static final int ic_color_original = 0x7f080270;

  public static final int ic_color_recognition = 0x7f080271;

  public static final int ic_color_recognition_select = 0x7f080272;

  public static final int ic_color_rise_light = 0x7f080273;

  public static final int ic_color_signature = 0x7f080274;

  public static final int ic_color_soft = 0x7f080275;

  public static final int ic_color_watermark = 0x7f080276;

  public static final int ic_color_watermark_select = 0x7f080277;

  /**
   * The ic_color_ block ends at 0x277 and this field sits at 0x27a, two entries further on than a
   * step of one would give.
   */
  public static final int ic_correction_mark = 0x7f08027a;

  public static final int ic_cyan_easy_photos = 0x7f08027b;

  public static final int ic_default_avatar_login = 0x7f08027c;

  public static final int ic_default_avatar_un_login = 0x7f08027d;

  public static final int ic_default_head_img = 0x7f08027e;

  public static final int ic_delete_easyy_photos = 0x7f08027f;

  public static final int ic_delete_gray = 0x7f080280;

  public static final int ic_doc_scan = 0x7f080281;

  public static final int ic_down_load = 0x7f080282;

  public static final int ic_drive_scan = 0x7f080284;

  public static final int ic_driving_scant = 0x7f080287;

  public static final int ic_edit_easy_photos = 0x7f080288;

  public static final int ic_edit_tab_auto = 0x7f080289;

  public static final int ic_edit_tab_color = 0x7f08028a;

  public static final int ic_edit_tab_color_select = 0x7f08028b;

  public static final int ic_edit_tab_delete = 0x7f08028c;

  public static final int ic_edit_tab_next = 0x7f08028d;

  public static final int ic_edit_tab_retake = 0x7f08028e;

  public static final int ic_edit_tab_rotate = 0x7f08028f;

  public static final int ic_edit_tab_rotate_select = 0x7f080290;

  public static final int ic_edit_tab_save = 0x7f080291;

  public static final int ic_edit_with_zip = 0x7f080292;

  public static final int ic_excel_finish = 0x7f080294;

  public static final int ic_excel_recognize = 0x7f080295;

  public static final int ic_excel_recognize_gray = 0x7f080296;

  public static final int ic_excel_scan = 0x7f080297;

  public static final int ic_exchanage = 0x7f080298;

  public static final int ic_export_album = 0x7f080299;

  public static final int ic_export_file = 0x7f08029a;

  public static final int ic_file_choice_tab = 0x7f08029b;

  public static final int ic_file_choice_tab_unable = 0x7f08029c;

  public static final int ic_filter_bright = 0x7f08029d;

  public static final int ic_filter_gray = 0x7f08029e;

  public static final int ic_filter_original = 0x7f08029f;

  public static final int ic_filter_shrepen = 0x7f0802a0;

  public static final int ic_filter_soft = 0x7f0802a1;

  public static final int ic_gray_easy_photos = 0x7f0802a6;

  public static final int ic_gray_sync_ing = 0x7f0802a7;

  public static final int ic_green_easy_photos = 0x7f0802a8;

  /**
   * The jump from 0x2a8 to 0x2b3 is one of the larger holes, eleven entries wide, between
   * neighbouring fields in this list.
   */
  public static final int ic_guide_white = 0x7f0802b3;

  /**
   * Skips from 0x2b3 to 0x2c9; the entry number says nothing about how far apart two names are
   * alphabetically.
   */
  public static final int ic_import_camscanner = 0x7f0802c9;

  public static final int ic_import_qq = 0x7f0802ca;

  public static final int ic_import_wechat = 0x7f0802cb;

  public static final int ic_left_arrow = 0x7f0802cd;

  public static final int ic_more_circle = 0x7f0802dd;

  public static final int ic_more_folder = 0x7f0802de;

  public static final int ic_move = 0x7f0802df;

  public static final int ic_mtrl_checked_circle = 0x7f0802e0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802e1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802e2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802e3;

  public static final int ic_narr_down = 0x7f0802e6;

  public static final int ic_nav_menu_check_apk = 0x7f0802e8;

  public static final int ic_nav_menu_user_agreement = 0x7f0802e9;

  public static final int ic_nav_menu_user_feedback = 0x7f0802ea;

  public static final int ic_next_folder = 0x7f0802eb;

  public static final int ic_notice_close = 0x7f0802ed;

  public static final int ic_notice_white = 0x7f0802ef;

  public static final int ic_notifications_easy_photos = 0x7f0802f0;

  public static final int ic_orange_easy_photos = 0x7f0802f1;

  public static final int ic_oval = 0x7f0802f6;

  public static final int ic_personal_suggest = 0x7f0802fd;

  public static final int ic_personal_update = 0x7f0802fe;

  public static final int ic_personal_xieyi = 0x7f0802ff;

  public static final int ic_play_easy_photos = 0x7f080306;

  public static final int ic_purple_easy_photos = 0x7f080309;

  public static final int ic_puzzle_corner_easy_photos = 0x7f08030b;

  public static final int ic_puzzle_flip_easy_photos = 0x7f08030c;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f08030d;

  public static final int ic_puzzle_padding_easy_photos = 0x7f08030e;

  public static final int ic_puzzle_replace_easy_photos = 0x7f08030f;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f080310;

  public static final int ic_radio_select = 0x7f080311;

  public static final int ic_radio_unselect = 0x7f080312;

  public static final int ic_recognition_save_gallery = 0x7f080313;

  public static final int ic_recognition_save_pdf = 0x7f080314;

  public static final int ic_recycle_bin_setting = 0x7f080315;

  public static final int ic_red_easy_photos = 0x7f080316;

  public static final int ic_right_arrow = 0x7f080318;

  /**
   * Continues at 0x31f after 0x318; these ic_ values still rise with the name order even across
   * wide holes.
   */
  public static final int ic_scanning = 0x7f08031f;

  public static final int ic_see_correct_type = 0x7f080320;

  public static final int ic_seekbar_thumb = 0x7f080321;

  public static final int ic_selector_easy_photos = 0x7f080322;

  public static final int ic_selector_true_easy_photos = 0x7f080323;

  public static final int ic_settings_easy_photos = 0x7f080324;

  public static final int ic_settings_small_cloud = 0x7f080325;

  public static final int ic_share_file = 0x7f080327;

  public static final int ic_share_gallery = 0x7f080328;

  public static final int ic_share_item_album = 0x7f080329;

  public static final int ic_share_item_email = 0x7f08032a;

  public static final int ic_share_item_friend = 0x7f08032b;

  public static final int ic_share_item_link = 0x7f08032c;

  public static final int ic_share_item_more = 0x7f08032d;

  public static final int ic_share_item_qq = 0x7f08032e;

  public static final int ic_share_item_sms = 0x7f08032f;

  public static final int ic_share_item_wechat = 0x7f080330;

  public static final int ic_share_more = 0x7f080331;

  public static final int ic_share_qq = 0x7f080332;

  public static final int ic_share_type_friend_chage = 0x7f080333;

  public static final int ic_share_type_msg_copyed = 0x7f080334;

  public static final int ic_share_wx = 0x7f080335;

  public static final int ic_signature_drag = 0x7f080336;

  public static final int ic_signature_remove = 0x7f080337;

  public static final int ic_single_card_home = 0x7f080339;

  public static final int ic_slide_invitation_code = 0x7f08033a;

  public static final int ic_slide_setting = 0x7f08033b;

  public static final int ic_sort_asc = 0x7f08033c;

  public static final int ic_sort_desc = 0x7f08033d;

  public static final int ic_svg_edit_right_retate = 0x7f08033f;

  public static final int ic_svg_reset = 0x7f080342;

  public static final int ic_sync_ing = 0x7f080344;

  public static final int ic_sync_setting = 0x7f080345;

  public static final int ic_sync_success = 0x7f080346;

  public static final int ic_tab_camera_3 = 0x7f080347;

  public static final int ic_tab_canera_2 = 0x7f080348;

  public static final int ic_tab_color = 0x7f080349;

  public static final int ic_tab_right = 0x7f08034a;

  public static final int ic_tab_watermark = 0x7f08034b;

  public static final int ic_text_identify_selector = 0x7f08034c;

  public static final int ic_text_identify_unselector = 0x7f08034d;

  public static final int ic_text_pic_selector = 0x7f08034e;

  public static final int ic_text_pic_unselector = 0x7f08034f;

  public static final int ic_text_recognize = 0x7f080350;

  public static final int ic_text_scan = 0x7f080351;

  public static final int ic_text_share_more = 0x7f080352;

  public static final int ic_text_share_qq = 0x7f080353;

  public static final int ic_text_share_wx = 0x7f080354;

  public static final int ic_text_share_wx_friend = 0x7f080355;

  public static final int ic_text_table_selector = 0x7f080356;

  public static final int ic_text_table_unselector = 0x7f080357;

  public static final int ic_theme_switch = 0x7f080358;

  public static final int ic_tip_light = 0x7f08035a;

  public static final int ic_title_more = 0x7f08035b;

  public static final int ic_title_share = 0x7f08035c;

  public static final int ic_topic_more = 0x7f080362;

  public static final int ic_topic_share = 0x7f080364;

  public static final int ic_tube_end = 0x7f080366;

  public static final int ic_tube_middle = 0x7f080367;

  public static final int ic_tube_start = 0x7f080368;

  public static final int ic_twotone_toggle_off = 0x7f080369;

  public static final int ic_twotone_toggle_on = 0x7f08036a;

  public static final int ic_user_info_list = 0x7f08036c;

  public static final int ic_waiting_upload = 0x7f080373;

  public static final int ic_warn = 0x7f080374;

  public static final int ic_web_share_logo = 0x7f080375;

  public static final int ic_white_easy_photos = 0x7f080376;

  public static final int ic_wx_frend_circle = 0x7f080378;

  public static final int ic_yelow_easy_photos = 0x7f080379;

  /**
   * The icon_ prefix sorts after ic_ because the character after ic is o rather than an
   * underscore, placing icon_back_black at 0x37a after the last ic_ field.
   */
  public static final int icon_back_black = 0x7f08037a;

  public static final int icon_back_white = 0x7f08037b;

  public static final int icon_checkmark_black = 0x7f08037c;

  public static final int icon_checkmark_white = 0x7f08037d;

  public static final int icon_custom_black = 0x7f08037e;

  public static final int icon_custom_white = 0x7f08037f;

  public static final int icon_enter = 0x7f080380;

  public static final int icon_enter_1 = 0x7f080381;

  public static final int icon_home_file = 0x7f080382;

  public static final int invitation_code_underline = 0x7f08038b;

  public static final int line_drawable = 0x7f080391;

  public static final int line_horizontal_life_right = 0x7f080392;

  public static final int line_horizontal_right_life = 0x7f080393;

  public static final int list_item_recognize_icon = 0x7f080394;

  public static final int list_item_talbe_recognize_icon = 0x7f080395;

  public static final int list_sort = 0x7f080396;

  public static final int loading_bg = 0x7f080397;

  public static final int loading_bgs = 0x7f080398;

  /**
   * logo and logo_2 hold separate values (0x3a0 and 0x3a1), and logo_2 does not derive from logo
   * in any way the class shows.
   */
  public static final int logo = 0x7f0803a0;

  public static final int logo_2 = 0x7f0803a1;

  public static final int magic_erase_small = 0x7f0803a3;

  public static final int main_banner = 0x7f0803a4;

  public static final int main_banner_seleter = 0x7f0803a5;

  public static final int main_banner_unseleter = 0x7f0803a6;

  public static final int main_color_23_round_rect_shape = 0x7f0803a9;

  public static final int main_fm_bg = 0x7f0803aa;

  public static final int main_fm_home_doc = 0x7f0803ab;

  public static final int main_fm_home_text = 0x7f0803ac;

  public static final int material_ic_calendar_black_24dp = 0x7f0803ae;

  public static final int material_ic_clear_black_24dp = 0x7f0803af;

  public static final int material_ic_edit_black_24dp = 0x7f0803b0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803b1;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803b2;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803b3;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803b4;

  /**
   * Each md_ _selected or _selector name has a _dark twin at the next entry, for example 0x3b5 and
   * 0x3b6; choosing between the pair is left entirely to the reading code.
   */
  public static final int md_btn_selected = 0x7f0803b5;

  public static final int md_btn_selected_dark = 0x7f0803b6;

  public static final int md_btn_selector = 0x7f0803b7;

  public static final int md_btn_selector_dark = 0x7f0803b8;

  public static final int md_btn_shape = 0x7f0803b9;

  public static final int md_item_selected = 0x7f0803ba;

  public static final int md_item_selected_dark = 0x7f0803bb;

  public static final int md_item_selector = 0x7f0803bc;

  public static final int md_item_selector_dark = 0x7f0803bd;

  public static final int md_item_shape = 0x7f0803be;

  public static final int md_nav_back = 0x7f0803bf;

  public static final int md_transparent = 0x7f0803c0;

  public static final int menupop = 0x7f0803c1;

  public static final int mobpush_ic_notification_close = 0x7f0803c2;

  public static final int mobpush_notification_button_bg = 0x7f0803c3;

  public static final int more_add_sign = 0x7f0803c4;

  public static final int more_album = 0x7f0803c5;

  public static final int more_album_import = 0x7f0803c6;

  public static final int more_arrow_right = 0x7f0803c7;

  public static final int more_close = 0x7f0803c8;

  public static final int more_import_pdf = 0x7f0803c9;

  public static final int more_item_bg = 0x7f0803ca;

  public static final int more_new_folder = 0x7f0803cb;

  public static final int more_sort = 0x7f0803cc;

  public static final int more_style_type = 0x7f0803cd;

  public static final int more_table = 0x7f0803ce;

  public static final int more_text = 0x7f0803cf;

  public static final int mtrl_dialog_background = 0x7f0803d0;

  public static final int mtrl_dropdown_arrow = 0x7f0803d1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803d2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803d3;

  public static final int mtrl_ic_cancel = 0x7f0803d4;

  public static final int mtrl_ic_error = 0x7f0803d5;

  public static final int mtrl_popupmenu_background = 0x7f0803d6;

  public static final int mtrl_popupmenu_background_dark = 0x7f0803d7;

  public static final int mtrl_tabs_default_indicator = 0x7f0803d8;

  /**
   * Jumps from 0x3d8 to 0x3de before this field, so five entry numbers in between match no name
   * here.
   */
  public static final int navigation_empty_icon = 0x7f0803de;

  public static final int net_error = 0x7f0803df;

  public static final int none_folder = 0x7f0803e0;

  public static final int notice_bg = 0x7f0803e1;

  public static final int notification_action_background = 0x7f0803e2;

  public static final int notification_bg = 0x7f0803e3;

  public static final int notification_bg_low = 0x7f0803e4;

  public static final int notification_bg_low_normal = 0x7f0803e5;

  public static final int notification_bg_low_pressed = 0x7f0803e6;

  public static final int notification_bg_normal = 0x7f0803e7;

  public static final int notification_bg_normal_pressed = 0x7f0803e8;

  public static final int notification_icon_background = 0x7f0803e9;

  public static final int notification_template_icon_bg = 0x7f0803ea;

  public static final int notification_template_icon_low_bg = 0x7f0803eb;

  public static final int notification_tile_bg = 0x7f0803ec;

  public static final int notify_panel_notification_icon_bg = 0x7f0803ed;

  public static final int old_repair_tip1 = 0x7f0803ee;

  public static final int oral_collect_im = 0x7f0803f1;

  public static final int oval_btn_bg = 0x7f0803f4;

  public static final int person_sign_in_dialog_shape = 0x7f0803f6;

  public static final int person_sign_in_know_shape = 0x7f0803f7;

  public static final int person_sign_in_shape = 0x7f0803f8;

  public static final int person_use_app_times_shape = 0x7f0803f9;

  public static final int pic_file_read = 0x7f0803fc;

  public static final int pic_oral_correction = 0x7f0803fd;

  public static final int pic_paper_ease_small = 0x7f0803fe;

  public static final int pic_paper_erasure = 0x7f0803ff;

  public static final int pic_repair = 0x7f080400;

  public static final int pic_repair_tip = 0x7f080401;

  public static final int pic_repair_tip_1 = 0x7f080402;

  public static final int pic_translate = 0x7f080403;

  public static final int pop_bg_bottom_right = 0x7f080405;

  public static final int pop_bg_top_left = 0x7f080406;

  public static final int pop_bg_top_right = 0x7f080407;

  public static final int pop_bg_top_right_2 = 0x7f080408;

  public static final int pop_center_down = 0x7f080409;

  public static final int pop_notice_layout_background_rb = 0x7f08040b;

  public static final int pop_primary_down_center = 0x7f08040c;

  public static final int pop_primary_down_left = 0x7f08040d;

  public static final int pop_primary_up_right = 0x7f08040e;

  public static final int pop_tips_text_background = 0x7f08040f;

  public static final int priamary_btn_bg = 0x7f080411;

  public static final int priamary_btn_disable_bg = 0x7f080412;

  public static final int primary_radius_button_bg = 0x7f080413;

  public static final int privacy_policy_tips_dialog = 0x7f080414;

  public static final int private_folder = 0x7f080415;

  public static final int puzzle_icon = 0x7f080416;

  public static final int radio_button_selector = 0x7f08041d;

  public static final int radio_selector = 0x7f08041e;

  public static final int recognize_bottom_bg = 0x7f080422;

  public static final int rect_btn_bg = 0x7f080423;

  public static final int rectangle_bg = 0x7f080424;

  public static final int rectangle_copy = 0x7f080425;

  public static final int red_dot = 0x7f080426;

  public static final int reset_edit_input = 0x7f080427;

  public static final int retangle_btn_bg = 0x7f080428;

  public static final int right_arrow = 0x7f080429;

  /**
   * The rp_correction_ indicator fields hold three separate values for three related names; none
   * is defined in terms of another.
   */
  public static final int rp_correction_correct_icon = 0x7f08042a;

  public static final int rp_correction_indicator_text_background = 0x7f08042b;

  public static final int rp_correction_indicator_text_select_background = 0x7f08042c;

  public static final int rp_correction_indicator_text_select_background_normal = 0x7f08042d;

  public static final int rp_correction_wrong_icon = 0x7f08042e;

  public static final int rp_ic_card_menu_more = 0x7f08042f;

  public static final int scan_file_place_holder_image = 0x7f080430;

  public static final int scanning_light = 0x7f080432;

  public static final int search_shape = 0x7f080433;

  public static final int sec_verify_background = 0x7f080434;

  public static final int sec_verify_common_progress_dialog_bg = 0x7f080435;

  public static final int sec_verify_dialog_background = 0x7f080436;

  public static final int sec_verify_ic_popup_dialog_close = 0x7f080437;

  public static final int sec_verify_oauth_cursor = 0x7f080438;

  public static final int sec_verify_page_one_key_login_close = 0x7f080439;

  public static final int sec_verify_page_one_key_login_logo = 0x7f08043a;

  public static final int sec_verify_popup_dialog_bg = 0x7f08043b;

  public static final int sec_verify_shape_rectangle = 0x7f08043c;

  public static final int second_btn_bg = 0x7f08043d;

  public static final int seek_bar_drawable = 0x7f08043f;

  public static final int select_btn_bg = 0x7f080440;

  public static final int select_graffiti = 0x7f080441;

  public static final int select_root_bg = 0x7f080442;

  public static final int selected_graffiti = 0x7f080443;

  public static final int selector_color_checkbox = 0x7f080444;

  public static final int shape_divider = 0x7f080446;

  public static final int share_app_tips = 0x7f080448;

  public static final int share_item_bg = 0x7f080449;

  public static final int share_preview_icon_excel = 0x7f08044a;

  public static final int share_preview_icon_pdf = 0x7f08044b;

  public static final int share_preview_icon_picture = 0x7f08044c;

  public static final int share_preview_icon_text = 0x7f08044d;

  public static final int share_preview_icon_word = 0x7f08044e;

  public static final int share_recycler_view_index_shape = 0x7f08044f;

  public static final int share_sdk_copy_link = 0x7f080450;

  public static final int share_sdk_default_icon = 0x7f080451;

  public static final int share_sdk_pop_up_white = 0x7f080452;

  public static final int share_sdk_q_zone = 0x7f080453;

  public static final int share_sdk_share_more_dark = 0x7f080454;

  public static final int share_sdk_wx_friend = 0x7f080455;

  public static final int share_type_friend_change_shape_bg = 0x7f080456;

  public static final int small_btn_card_bg = 0x7f080457;

  public static final int sort_a2z_selector = 0x7f08045a;

  public static final int sort_create_time_asc_selector = 0x7f08045b;

  public static final int sort_create_time_desc_selector = 0x7f08045c;

  public static final int sort_grid_normal = 0x7f08045d;

  public static final int sort_grid_select = 0x7f08045e;

  public static final int sort_grid_selector = 0x7f08045f;

  public static final int sort_list_normal = 0x7f080460;

  public static final int sort_list_select = 0x7f080461;

  public static final int sort_list_selector = 0x7f080462;

  public static final int sort_modify_time_asc_selector = 0x7f080463;

  public static final int sort_modify_time_desc_selector = 0x7f080464;

  public static final int sort_z2a_selector = 0x7f080465;

  public static final int speaker = 0x7f080466;

  /**
   * The svg_ block starts at 0x46e after 0x466, and runs with several holes of its own, such as
   * 0x475 to 0x47a a few fields further on.
   */
  public static final int svg_200m_cloud = 0x7f08046e;

  public static final int svg_add_folder = 0x7f08046f;

  public static final int svg_add_folder_unable = 0x7f080470;

  public static final int svg_add_icon = 0x7f080471;

  public static final int svg_add_picture = 0x7f080472;

  public static final int svg_add_sign = 0x7f080473;

  public static final int svg_add_title_bar = 0x7f080474;

  public static final int svg_again_recognize = 0x7f080475;

  public static final int svg_album = 0x7f08047a;

  public static final int svg_album_export = 0x7f08047b;

  public static final int svg_album_import = 0x7f08047c;

  public static final int svg_all_file_icon = 0x7f08047d;

  public static final int svg_all_page = 0x7f08047e;

  public static final int svg_arrow_down = 0x7f08047f;

  public static final int svg_arrow_up = 0x7f080481;

  public static final int svg_auto_recover = 0x7f080482;

  public static final int svg_back_bold = 0x7f080483;

  public static final int svg_back_home = 0x7f080484;

  public static final int svg_back_icon = 0x7f080485;

  public static final int svg_back_white = 0x7f080486;

  public static final int svg_big_pic = 0x7f080487;

  public static final int svg_black_sure = 0x7f08048a;

  public static final int svg_camera_shot = 0x7f08048b;

  public static final int svg_cancel_black = 0x7f08048c;

  public static final int svg_certificate_icon = 0x7f08048d;

  public static final int svg_change_translation = 0x7f08048e;

  public static final int svg_check = 0x7f08048f;

  public static final int svg_circle_bg = 0x7f080490;

  public static final int svg_circle_new_bg = 0x7f080491;

  public static final int svg_circle_white_close_btn = 0x7f080492;

  public static final int svg_clear_history = 0x7f080493;

  public static final int svg_clear_watermark = 0x7f080494;

  public static final int svg_close_btn = 0x7f080495;

  public static final int svg_close_btn_with_circle = 0x7f080496;

  public static final int svg_close_cloud_bg_r8 = 0x7f080497;

  public static final int svg_close_white_midium = 0x7f080498;

  public static final int svg_cloud_android_to_apple = 0x7f080499;

  public static final int svg_cloud_close_small = 0x7f08049a;

  public static final int svg_color_gray = 0x7f08049b;

  public static final int svg_color_light = 0x7f08049c;

  public static final int svg_color_light_sharpen = 0x7f08049d;

  public static final int svg_color_original = 0x7f08049e;

  public static final int svg_copy = 0x7f08049f;

  public static final int svg_copy_all = 0x7f0804a0;

  public static final int svg_create_folder = 0x7f0804a1;

  public static final int svg_cur_page = 0x7f0804a2;

  public static final int svg_delete_icon = 0x7f0804a3;

  public static final int svg_delete_picture = 0x7f0804a4;

  public static final int svg_delete_red = 0x7f0804a5;

  public static final int svg_demoire = 0x7f0804a6;

  public static final int svg_deshadow = 0x7f0804a7;

  public static final int svg_doc_archive = 0x7f0804ac;

  public static final int svg_down_arrow_round_grey = 0x7f0804ad;

  public static final int svg_drag_sequence = 0x7f0804ae;

  public static final int svg_edit = 0x7f0804af;

  public static final int svg_edit_color = 0x7f0804b0;

  public static final int svg_edit_crop = 0x7f0804b1;

  public static final int svg_edit_crop_auto = 0x7f0804b2;

  public static final int svg_edit_crop_rotate = 0x7f0804b3;

  public static final int svg_edit_delete = 0x7f0804b4;

  public static final int svg_edit_filter = 0x7f0804b5;

  public static final int svg_edit_left_retate = 0x7f0804b6;

  public static final int svg_edit_retake = 0x7f0804b7;

  public static final int svg_edit_right_retate = 0x7f0804b8;

  public static final int svg_edit_rotate = 0x7f0804b9;

  public static final int svg_edit_select_all = 0x7f0804ba;

  public static final int svg_edit_signature = 0x7f0804bb;

  public static final int svg_edit_tab_all_select = 0x7f0804bc;

  public static final int svg_edit_tab_delete = 0x7f0804bd;

  public static final int svg_edit_tab_finish = 0x7f0804be;

  public static final int svg_edit_tab_retake = 0x7f0804bf;

  public static final int svg_edit_tab_rotate_left = 0x7f0804c0;

  public static final int svg_edit_tab_rotate_right = 0x7f0804c1;

  public static final int svg_edit_watermark = 0x7f0804c2;

  public static final int svg_eraser = 0x7f0804c3;

  public static final int svg_every_5m = 0x7f0804c4;

  public static final int svg_excel_export = 0x7f0804c5;

  public static final int svg_excel_icon = 0x7f0804c6;

  public static final int svg_excel_recognize = 0x7f0804c7;

  public static final int svg_excel_recognize_no_enable = 0x7f0804c8;

  public static final int svg_excel_recognize_result = 0x7f0804c9;

  public static final int svg_export = 0x7f0804ca;

  public static final int svg_export_file = 0x7f0804cb;

  public static final int svg_fail_again = 0x7f0804cc;

  public static final int svg_finish = 0x7f0804cd;

  public static final int svg_fix_pic = 0x7f0804ce;

  public static final int svg_flashlight_off = 0x7f0804cf;

  public static final int svg_flashlight_on = 0x7f0804d0;

  public static final int svg_folder_background = 0x7f0804d1;

  public static final int svg_gift = 0x7f0804d2;

  public static final int svg_gift_mark = 0x7f0804d3;

  public static final int svg_gift_mark_1 = 0x7f0804d4;

  public static final int svg_grid_sort = 0x7f0804d8;

  public static final int svg_grid_sort_unable = 0x7f0804d9;

  public static final int svg_home_photo_disable = 0x7f0804da;

  public static final int svg_home_share_app = 0x7f0804db;

  public static final int svg_horizontal_more_icon = 0x7f0804dc;

  public static final int svg_ic_arrow_down = 0x7f0804dd;

  public static final int svg_ic_arrow_up = 0x7f0804de;

  public static final int svg_ic_file_name_edit_brand = 0x7f0804df;

  public static final int svg_ic_imports_closure = 0x7f0804e0;

  public static final int svg_ic_rename = 0x7f0804e1;

  public static final int svg_ic_retake_white = 0x7f0804e2;

  public static final int svg_ic_reverse_triangle = 0x7f0804e3;

  public static final int svg_ic_save = 0x7f0804e4;

  public static final int svg_ic_share = 0x7f0804e5;

  public static final int svg_ic_word_cover = 0x7f0804e6;

  public static final int svg_icon_delete = 0x7f0804e7;

  public static final int svg_icon_home_file = 0x7f0804e8;

  public static final int svg_icon_home_more = 0x7f0804e9;

  public static final int svg_icon_search = 0x7f0804ea;

  public static final int svg_icon_search_black = 0x7f0804eb;

  public static final int svg_image_export = 0x7f0804ec;

  public static final int svg_import = 0x7f0804ed;

  public static final int svg_import_photo = 0x7f0804ee;

  public static final int svg_invitation_copy = 0x7f0804ef;

  public static final int svg_left_arrow = 0x7f0804f0;

  public static final int svg_line_left = 0x7f0804f2;

  public static final int svg_line_right = 0x7f0804f3;

  public static final int svg_list_sort = 0x7f0804f4;

  public static final int svg_lock = 0x7f0804f5;

  public static final int svg_login_delete_icon = 0x7f0804f6;

  public static final int svg_login_out = 0x7f0804f7;

  public static final int svg_long_image_export = 0x7f0804f8;

  public static final int svg_menu_export_word = 0x7f080500;

  public static final int svg_merge = 0x7f080501;

  public static final int svg_mine_menu = 0x7f080502;

  public static final int svg_more_menu_icon = 0x7f080503;

  public static final int svg_move = 0x7f080504;

  public static final int svg_my_device = 0x7f080505;

  public static final int svg_nav_back = 0x7f080506;

  public static final int svg_nav_down = 0x7f080507;

  public static final int svg_nav_up = 0x7f080508;

  public static final int svg_next = 0x7f080509;

  public static final int svg_next_icon = 0x7f08050a;

  public static final int svg_no_file = 0x7f08050c;

  public static final int svg_no_search_result = 0x7f08050d;

  public static final int svg_pdf_export = 0x7f080510;

  public static final int svg_personal_calendar = 0x7f080511;

  public static final int svg_photo_retake = 0x7f080512;

  public static final int svg_pop_triangle = 0x7f080515;

  public static final int svg_pop_triangle_dark = 0x7f080516;

  public static final int svg_pre_file = 0x7f080517;

  public static final int svg_radio_button_checked = 0x7f080518;

  public static final int svg_radio_button_unchecked = 0x7f080519;

  public static final int svg_re_identify = 0x7f08051a;

  public static final int svg_recognize_copy = 0x7f08051b;

  public static final int svg_recognize_icon = 0x7f08051c;

  public static final int svg_recognize_multi_again = 0x7f08051d;

  public static final int svg_recognize_multi_more = 0x7f08051e;

  public static final int svg_recognize_select_multiple_pic = 0x7f08051f;

  public static final int svg_recognize_select_single_pic = 0x7f080520;

  public static final int svg_recommend = 0x7f080521;

  public static final int svg_recommend_friend = 0x7f080522;

  public static final int svg_rect = 0x7f080523;

  public static final int svg_rect_del = 0x7f080524;

  public static final int svg_redo = 0x7f080526;

  public static final int svg_redo_unable = 0x7f080527;

  public static final int svg_rename = 0x7f080528;

  public static final int svg_rename_icon = 0x7f080529;

  public static final int svg_repair = 0x7f08052a;

  public static final int svg_repair_after = 0x7f08052b;

  public static final int svg_repair_before = 0x7f08052c;

  public static final int svg_repair_origin = 0x7f08052d;

  public static final int svg_right_arrow = 0x7f08052f;

  public static final int svg_right_arrow_grey = 0x7f080530;

  public static final int svg_right_arrows = 0x7f080531;

  public static final int svg_save = 0x7f080532;

  public static final int svg_scale = 0x7f080533;

  public static final int svg_scan_add = 0x7f080534;

  public static final int svg_scan_doc_icon = 0x7f080537;

  public static final int svg_scanner_take_photo = 0x7f08053c;

  public static final int svg_search_delete_single = 0x7f08053d;

  public static final int svg_search_record = 0x7f08053e;

  public static final int svg_select_handle = 0x7f08053f;

  public static final int svg_select_handle_left = 0x7f080540;

  public static final int svg_select_handle_right = 0x7f080541;

  public static final int svg_selected_class_icon = 0x7f080542;

  public static final int svg_share = 0x7f080543;

  public static final int svg_share_icon = 0x7f080544;

  public static final int svg_shink_close_btn = 0x7f080545;

  public static final int svg_sign_in = 0x7f080546;

  public static final int svg_sort = 0x7f08054c;

  /**
   * Every svg_sort_ name is paired with a _selected name at the next entry (0x54d and 0x54e here,
   * up to 0x557 and 0x558), matching the pairing in the ic_ numbered block above.
   */
  public static final int svg_sort_a2z = 0x7f08054d;

  public static final int svg_sort_a2z_selected = 0x7f08054e;

  public static final int svg_sort_create_time_asc = 0x7f08054f;

  public static final int svg_sort_create_time_asc_selected = 0x7f080550;

  public static final int svg_sort_create_time_desc = 0x7f080551;

  public static final int svg_sort_create_time_desc_selected = 0x7f080552;

  public static final int svg_sort_modify_time_asc = 0x7f080553;

  public static final int svg_sort_modify_time_asc_selected = 0x7f080554;

  public static final int svg_sort_modify_time_desc = 0x7f080555;

  public static final int svg_sort_modify_time_desc_selected = 0x7f080556;

  public static final int svg_sort_z2a = 0x7f080557;

  public static final int svg_sort_z2a_selected = 0x7f080558;

  public static final int svg_square = 0x7f080559;

  public static final int svg_take_recognize_icon = 0x7f080560;

  public static final int svg_text_export = 0x7f080561;

  public static final int svg_text_recognize = 0x7f080562;

  public static final int svg_text_select_all = 0x7f080563;

  public static final int svg_translate = 0x7f080565;

  public static final int svg_undo = 0x7f080566;

  public static final int svg_up_arrow_round = 0x7f080567;

  public static final int svg_wechat_icon = 0x7f080569;

  public static final int svg_wechate_big_icon = 0x7f08056a;

  public static final int svg_word_export = 0x7f08056b;

  public static final int svg_word_icon = 0x7f08056c;

  public static final int svg_word_recognize_result = 0x7f08056d;

  public static final int svg_wrong_icon = 0x7f08056e;

  /**
   * switch_thumb and the switch_track_ fields are independent constants; the on, off and selector
   * tracks take 0x573, 0x572 and 0x574, so their numeric order does not follow on, off, selector.
   */
  public static final int switch_thumb = 0x7f080571;

  public static final int switch_track_off = 0x7f080572;

  public static final int switch_track_on = 0x7f080573;

  public static final int switch_track_selector = 0x7f080574;

  public static final int sync_no_remind_dialog_selector = 0x7f080575;

  public static final int sync_remind_select = 0x7f080576;

  public static final int sync_remind_select_no = 0x7f080577;

  public static final int test_custom_background = 0x7f08057f;

  public static final int text_select_radio_file_type = 0x7f080580;

  public static final int text_selector_pic = 0x7f080581;

  public static final int text_selector_table = 0x7f080582;

  public static final int text_selector_word = 0x7f080583;

  /**
   * theme_0 to theme_3 run from 0x584 to 0x587 with no holes, but a theme number turned into a
   * drawable should go through an explicit lookup of these four fields, so that a value outside
   * 0..3 fails visibly instead of landing on theme_red_dot at 0x588.
   */
  public static final int theme_0 = 0x7f080584;

  public static final int theme_1 = 0x7f080585;

  public static final int theme_2 = 0x7f080586;

  public static final int theme_3 = 0x7f080587;

  public static final int theme_red_dot = 0x7f080588;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f08058b;

  public static final int thumb_seek_bar_circle = 0x7f08058c;

  public static final int thumb_seek_bar_circle_unable = 0x7f08058d;

  public static final int tip_dialog = 0x7f08058e;

  public static final int titlebar_bg = 0x7f08058f;

  public static final int toolbar_bg = 0x7f080590;

  public static final int tooltip_frame_dark = 0x7f080591;

  public static final int tooltip_frame_light = 0x7f080592;

  public static final int translate_bg = 0x7f080593;

  public static final int translate_line_shape = 0x7f080594;

  public static final int translate_root_bg = 0x7f080595;

  public static final int transparent_rect = 0x7f080596;

  public static final int transparent_rect_repeat = 0x7f080597;

  public static final int transparentgrid = 0x7f080598;

  public static final int txt_more = 0x7f080599;

  public static final int type_all_office_icon = 0x7f08059a;

  public static final int type_excel = 0x7f08059b;

  public static final int type_folder_cards = 0x7f08059c;

  public static final int type_folder_null = 0x7f08059d;

  public static final int type_folder_study = 0x7f08059e;

  public static final int type_folder_work = 0x7f08059f;

  public static final int type_pdf = 0x7f0805a0;

  public static final int type_ppt = 0x7f0805a1;

  public static final int type_word = 0x7f0805a2;

  /**
   * The umcsdk_ fields run from 0x5a3 to 0x5b6 with no holes, twenty names on twenty consecutive
   * entries.
   */
  public static final int umcsdk_check_image = 0x7f0805a3;

  public static final int umcsdk_dialog_loading = 0x7f0805a4;

  public static final int umcsdk_exception_bg = 0x7f0805a5;

  public static final int umcsdk_exception_icon = 0x7f0805a6;

  public static final int umcsdk_get_smscode_btn_bg = 0x7f0805a7;

  public static final int umcsdk_load_complete_w = 0x7f0805a8;

  public static final int umcsdk_load_dot_white = 0x7f0805a9;

  public static final int umcsdk_loading = 0x7f0805aa;

  public static final int umcsdk_login_btn_bg = 0x7f0805ab;

  public static final int umcsdk_login_btn_normal = 0x7f0805ac;

  public static final int umcsdk_login_btn_press = 0x7f0805ad;

  public static final int umcsdk_login_btn_unable = 0x7f0805ae;

  public static final int umcsdk_mobile_logo = 0x7f0805af;

  public static final int umcsdk_return_bg = 0x7f0805b0;

  public static final int umcsdk_shape_input = 0x7f0805b1;

  public static final int umcsdk_sms_normal = 0x7f0805b2;

  public static final int umcsdk_sms_press = 0x7f0805b3;

  public static final int umcsdk_sms_unable = 0x7f0805b4;

  public static final int umcsdk_toast_bg = 0x7f0805b5;

  public static final int umcsdk_uncheck_image = 0x7f0805b6;

  /**
   * A one-letter name still resolves to an ordinary id, 0x5b7, with nothing in this class saying
   * more about it.
   */
  public static final int un = 0x7f0805b7;

  public static final int vivo_noti_download_anim_color_0_rom3 = 0x7f0805b9;

  public static final int vivo_noti_download_anim_color_1_rom3 = 0x7f0805ba;

  public static final int vivo_noti_download_anim_color_2_rom3 = 0x7f0805bb;

  public static final int vivo_noti_download_anim_color_3_rom3 = 0x7f0805bc;

  public static final int vivo_noti_download_anim_color_4_rom3 = 0x7f0805bd;

  public static final int vivo_noti_download_anim_white_0_rom3 = 0x7f0805be;

  public static final int vivo_noti_download_anim_white_1_rom3 = 0x7f0805bf;

  public static final int vivo_noti_download_anim_white_2_rom3 = 0x7f0805c0;

  public static final int vivo_noti_download_anim_white_3_rom3 = 0x7f0805c1;

  public static final int vivo_noti_download_anim_white_4_rom3 = 0x7f0805c2;

  /**
   * The vivo_upgrade_ fields that follow take a long unbroken run of entries, continuing up to
   * 0x60e just before the webview_sdk_ names begin at 0x60f.
   */
  public static final int vivo_upgrade_checkbox_bg = 0x7f0805c3;

  public static final int vivo_upgrade_checkbox_checked = 0x7f0805c4;

  public static final int vivo_upgrade_checkbox_checked_pad = 0x7f0805c5;

  public static final int vivo_upgrade_checkbox_normal = 0x7f0805c6;

  public static final int vivo_upgrade_checkbox_pad_os20 = 0x7f0805c7;

  public static final int vivo_upgrade_checkbox_press = 0x7f0805c8;

  public static final int vivo_upgrade_checkbox_select = 0x7f0805c9;

  public static final int vivo_upgrade_checkbox_select_gdpr = 0x7f0805ca;

  public static final int vivo_upgrade_checkbox_select_pad = 0x7f0805cb;

  public static final int vivo_upgrade_checkbox_select_vos = 0x7f0805cc;

  public static final int vivo_upgrade_checkbox_svg = 0x7f0805cd;

  public static final int vivo_upgrade_checkbox_unchecked = 0x7f0805ce;

  public static final int vivo_upgrade_checkbox_unchecked_pad = 0x7f0805cf;

  public static final int vivo_upgrade_checked = 0x7f0805d0;

  public static final int vivo_upgrade_custom_btn_bg_gdpr = 0x7f0805d1;

  public static final int vivo_upgrade_custom_btn_dark_gdpr = 0x7f0805d2;

  public static final int vivo_upgrade_dialog_bg_day = 0x7f0805d3;

  public static final int vivo_upgrade_dialog_bg_day_night = 0x7f0805d4;

  public static final int vivo_upgrade_dialog_bg_gdpr = 0x7f0805d5;

  public static final int vivo_upgrade_dialog_bg_night = 0x7f0805d6;

  public static final int vivo_upgrade_dialog_bg_os20 = 0x7f0805d7;

  public static final int vivo_upgrade_dialog_bg_vos20 = 0x7f0805d8;

  public static final int vivo_upgrade_dialog_cancel_bg = 0x7f0805d9;

  public static final int vivo_upgrade_dialog_cancel_normal = 0x7f0805da;

  public static final int vivo_upgrade_dialog_cancel_press = 0x7f0805db;

  public static final int vivo_upgrade_dialog_ok_bg = 0x7f0805dc;

  public static final int vivo_upgrade_dialog_ok_normal = 0x7f0805dd;

  public static final int vivo_upgrade_dialog_ok_press = 0x7f0805de;

  public static final int vivo_upgrade_dialog_os11_btnemphasize = 0x7f0805df;

  public static final int vivo_upgrade_dialog_os11_btnnoemphasize = 0x7f0805e0;

  public static final int vivo_upgrade_dialog_os20_btnemphasize = 0x7f0805e1;

  public static final int vivo_upgrade_dialog_os20_checkbox_selected_bg_svg = 0x7f0805e2;

  public static final int vivo_upgrade_dialog_os20_checkbox_unselected_svg = 0x7f0805e3;

  public static final int vivo_upgrade_dialog_pad_bg = 0x7f0805e4;

  public static final int vivo_upgrade_dialog_pad_os20_btnemphasize = 0x7f0805e5;

  public static final int vivo_upgrade_download_notification_icon = 0x7f0805e6;

  public static final int vivo_upgrade_download_notification_icon_android8 = 0x7f0805e7;

  public static final int vivo_upgrade_download_notification_icon_black = 0x7f0805e8;

  public static final int vivo_upgrade_download_notification_icon_image = 0x7f0805e9;

  public static final int vivo_upgrade_download_notification_icon_rom3 = 0x7f0805ea;

  public static final int vivo_upgrade_download_notification_icon_white = 0x7f0805eb;

  public static final int vivo_upgrade_downloadfailed_notification_icon = 0x7f0805ec;

  public static final int vivo_upgrade_downloadfailed_notification_icon_rom3 = 0x7f0805ed;

  public static final int vivo_upgrade_jar_stat2_sys_download_rom3 = 0x7f0805ee;

  public static final int vivo_upgrade_jar_stat3_sys_download_anim_b_rom3 = 0x7f0805ef;

  public static final int vivo_upgrade_jar_stat3_sys_download_anim_w_rom3 = 0x7f0805f0;

  public static final int vivo_upgrade_noti_download_anim_color_0_rom4 = 0x7f0805f1;

  public static final int vivo_upgrade_noti_download_anim_color_1_rom4 = 0x7f0805f2;

  public static final int vivo_upgrade_noti_download_anim_color_2_rom4 = 0x7f0805f3;

  public static final int vivo_upgrade_noti_download_anim_color_3_rom4 = 0x7f0805f4;

  public static final int vivo_upgrade_noti_download_anim_color_4_rom4 = 0x7f0805f5;

  public static final int vivo_upgrade_notify_downloadfailed_black = 0x7f0805f6;

  public static final int vivo_upgrade_notify_downloadfailed_black_rom8 = 0x7f0805f7;

  public static final int vivo_upgrade_notify_downloadfailed_red = 0x7f0805f8;

  public static final int vivo_upgrade_notify_downloadfailed_white = 0x7f0805f9;

  public static final int vivo_upgrade_notify_downloadfailed_white_rom8 = 0x7f0805fa;

  public static final int vivo_upgrade_os20_checkbox_checked = 0x7f0805fb;

  public static final int vivo_upgrade_os20_checkbox_unchecked = 0x7f0805fc;

  public static final int vivo_upgrade_pad_os20_checkbox_checked = 0x7f0805fd;

  public static final int vivo_upgrade_pad_os20_checkbox_unchecked = 0x7f0805fe;

  public static final int vivo_upgrade_progress_horizontal = 0x7f0805ff;

  public static final int vivo_upgrade_progress_horizontal_day = 0x7f080600;

  public static final int vivo_upgrade_progress_horizontal_gdpr = 0x7f080601;

  public static final int vivo_upgrade_progress_horizontal_night = 0x7f080602;

  public static final int vivo_upgrade_progress_horizontal_os11 = 0x7f080603;

  public static final int vivo_upgrade_progress_horizontal_os20 = 0x7f080604;

  public static final int vivo_upgrade_progress_horizontal_os9 = 0x7f080605;

  public static final int vivo_upgrade_progress_horizontal_vos = 0x7f080606;

  public static final int vivo_upgrade_progress_indeterminate_horizontal = 0x7f080607;

  public static final int vivo_upgrade_progressbar_indeterminate1 = 0x7f080608;

  public static final int vivo_upgrade_progressbar_indeterminate2 = 0x7f080609;

  public static final int vivo_upgrade_progressbar_indeterminate3 = 0x7f08060a;

  public static final int vivo_upgrade_stat_sys_download_android8 = 0x7f08060b;

  public static final int vivo_upgrade_unchecked = 0x7f08060c;

  public static final int vivo_upgrade_vos_checkbox_checked = 0x7f08060d;

  public static final int vivo_upgrade_vos_checkbox_unchecked = 0x7f08060e;

  /**
   * None of the values in the class is 0, the id Android reserves to mean no resource, so any of
   * these fields can be passed where a real drawable id is needed.
   */
  public static final int webview_sdk_default_icon = 0x7f08060f;

  public static final int webview_sdk_error_blue_textview_bg_pressed = 0x7f080610;

  public static final int webview_sdk_error_blue_textview_round_border_selector = 0x7f080611;

  public static final int webview_sdk_ic_invalid_url = 0x7f080612;

  public static final int webview_sdk_ic_title_back_arrow_white = 0x7f080613;

  public static final int webview_sdk_network_abnormal_status_error_image = 0x7f080614;

  public static final int webview_sdk_network_abnormal_status_slow_image = 0x7f080615;

  public static final int webview_sdk_network_abnormal_status_wlan_not_confirm_image = 0x7f080616;

  public static final int webview_sdk_network_abnormal_status_wlan_not_work_image = 0x7f080617;

  public static final int webview_sdk_network_abnormal_status_wlan_signal_weak_image = 0x7f080618;

  public static final int webview_sdk_network_error_svg = 0x7f080619;

  public static final int webview_sdk_news_detail_error_blue_textview_bg = 0x7f08061a;

  public static final int webview_sdk_round_both_end_bg_blue = 0x7f08061b;

  public static final int webview_sdk_share = 0x7f08061c;

  public static final int webview_sdk_share_icon = 0x7f08061d;

  public static final int webview_sdk_webprogress_head = 0x7f08061e;

  public static final int webview_sdk_webprogress_highlight = 0x7f08061f;

  public static final int webview_sdk_webprogress_tail = 0x7f080620;

  public static final int white_shape_r18 = 0x7f080621;

  /**
   * The highest entry shown is 0x622, so the value is 2131230720 + 1570 = 2131232290, still well
   * within the positive int range.
   */
  public static final int yellow_radius_shape = 0x7f080622;

  /**
   * Private and empty, so no instance is ever created; all access goes through the static fields.
   */
  private R$drawable() {}
}
