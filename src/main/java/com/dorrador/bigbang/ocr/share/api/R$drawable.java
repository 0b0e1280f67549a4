/*
 * Supplies named int identifiers in the format Android uses for resource IDs. Every constant here
 * shares the upper half 0x7f08, and its lower 16 bits rise in the same order as the field names
 * sort alphabetically. Nothing runs at run time: the class has no state and no methods, and other
 * code only reads the constants, so there is no call order to keep. The values are all distinct
 * but not dense, so an identifier must be read from its named field rather than worked out from a
 * neighbouring value.
 */
package com.dorrador.bigbang.ocr.share.api;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class that
 * source must name as R$drawable; the spelling R.drawable does not refer to it. It is final and
 * holds only static members, so it serves purely as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * In the standard Android ID layout, the top byte is the package, the next byte is the type and
   * the low 16 bits are the entry. So 0x7f080033 splits into 0x7f, 0x08 and entry 0x0033, which is
   * 51. That is the lowest entry in this class, since the values only rise from here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080033;

  /**
   * Each field is a constant variable under the Java rules, being static, final and set from a
   * literal. It can therefore serve as a case label in a switch. Every other class that reads it
   * keeps the value it saw when it was last compiled, so changing a number here without
   * recompiling those readers leaves them using the old one.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080034;

  public static final int abc_btn_borderless_material = 0x7f080035;

  public static final int abc_btn_check_material = 0x7f080036;

  public static final int abc_btn_check_material_anim = 0x7f080037;

  /**
   * The _000 and _015 suffixes do not track the identifier. This field and the next differ by only
   * one (0x7f080038 and 0x7f080039), so no suffix can be turned into an ID by arithmetic.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080038;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080039;

  public static final int abc_btn_colored_material = 0x7f08003a;

  public static final int abc_btn_default_mtrl_shape = 0x7f08003b;

  public static final int abc_btn_radio_material = 0x7f08003c;

  public static final int abc_btn_radio_material_anim = 0x7f08003d;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003e;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003f;

  /**
   * Same pattern as above: the suffixes _00001 and _00012 sit on the adjacent values 0x7f080040
   * and 0x7f080041.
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

  /**
   * The suffixes _000 and _005 again map to neighbouring values, 0x7f080069 and 0x7f08006a, not to
   * values five apart.
   */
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
   * The abc_ fields fill every entry from 0x0033 through 0x0081 with no gap, 79 values in a row.
   * The next field, above_shadow, carries that run on to 0x0082.
   */
  public static final int abc_vector_test = 0x7f080081;

  /**
   * The run breaks after this field. The next value, 0x7f08009c, is 0x1a (26) higher than
   * 0x7f080082, so adding one to this ID does not give avd_hide_password or any other field of
   * this class.
   */
  public static final int above_shadow = 0x7f080082;

  public static final int avd_hide_password = 0x7f08009c;

  public static final int avd_show_password = 0x7f08009d;

  public static final int back = 0x7f08009e;

  public static final int below_shadow = 0x7f0800a4;

  public static final int bg_beta = 0x7f0800ab;

  public static final int bg_black_r16 = 0x7f0800ae;

  public static final int bg_black_stroke = 0x7f0800b0;

  public static final int bg_brand_green_r8 = 0x7f0800b5;

  /**
   * The suffixes sort as text, not as numbers. So r12 (0x7f0800b6) and r16 (0x7f0800b7) come
   * before r4 (0x7f0800b8), and r9 ends the group at 0x7f0800bb. Numeric order of the suffixes
   * says nothing about the order of the values.
   */
  public static final int bg_brand_r12 = 0x7f0800b6;

  public static final int bg_brand_r16 = 0x7f0800b7;

  public static final int bg_brand_r4 = 0x7f0800b8;

  public static final int bg_brand_r6 = 0x7f0800b9;

  public static final int bg_brand_r8 = 0x7f0800ba;

  public static final int bg_brand_r9 = 0x7f0800bb;

  public static final int bg_common_dialog = 0x7f0800c8;

  public static final int bg_common_dialog_gray = 0x7f0800c9;

  public static final int bg_common_primary_r12 = 0x7f0800ca;

  public static final int bg_common_r12_white = 0x7f0800cb;

  public static final int bg_common_r16_dialog = 0x7f0800cc;

  public static final int bg_common_r16_white = 0x7f0800cd;

  public static final int bg_common_r24_dialog = 0x7f0800ce;

  public static final int bg_common_r8 = 0x7f0800cf;

  public static final int bg_edit_bottom_bar_finish = 0x7f0800d5;

  public static final int bg_folder_icon = 0x7f0800db;

  public static final int bg_gray_r8 = 0x7f0800e0;

  public static final int bg_gray_stroke = 0x7f0800e1;

  public static final int bg_home_share_app = 0x7f0800ea;

  public static final int bg_loading_black = 0x7f0800fa;

  public static final int bg_loading_progress_whit = 0x7f0800fb;

  public static final int bg_pic_repair = 0x7f080106;

  public static final int bg_primary_r16 = 0x7f080109;

  public static final int bg_r4 = 0x7f08010a;

  public static final int bg_r8 = 0x7f08010b;

  /**
   * bg_switch_black through bg_switch_white_8 take the five consecutive values 0x7f080130 to
   * 0x7f080134. bg_switch_white_4 and bg_switch_white_8 follow bg_switch_white because the shorter
   * name is a prefix of the longer ones and sorts first.
   */
  public static final int bg_switch_black = 0x7f080130;

  public static final int bg_switch_gray = 0x7f080131;

  public static final int bg_switch_white = 0x7f080132;

  public static final int bg_switch_white_4 = 0x7f080133;

  public static final int bg_switch_white_8 = 0x7f080134;

  public static final int bg_text_select_crop = 0x7f08013d;

  public static final int bg_topic_image = 0x7f080146;

  public static final int big_tip_image = 0x7f08014f;

  public static final int black_dot = 0x7f080151;

  public static final int brand_ovral = 0x7f080155;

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

  public static final int center_bg = 0x7f08016f;

  public static final int checkbox_select_selector3 = 0x7f080171;

  public static final int checkbox_select_selector_normal = 0x7f080172;

  public static final int checkbox_select_selector_on_pic = 0x7f080173;

  public static final int checkbox_select_selector_small = 0x7f080174;

  public static final int circle_round = 0x7f08017a;

  public static final int circle_selected = 0x7f08017b;

  /**
   * Entry 0x017e is skipped between this field and ck_selected at 0x7f08017f. After that, every
   * ck_ field and both close_to_ fields run without a gap up to 0x7f080187.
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
   * This field and close_to_cancle below are separate constants with the adjacent values
   * 0x7f080186 and 0x7f080187. A reference to one never resolves to the other, so the exact
   * spelling chosen decides which value is read.
   */
  public static final int close_to_cancel = 0x7f080186;

  public static final int close_to_cancle = 0x7f080187;

  public static final int cloud_method = 0x7f080189;

  public static final int colo_notice_circle = 0x7f08018a;

  /**
   * Identifiers match character for character. Any reference must use commmon_checkbox_select
   * exactly as written, and a differently spelled name fails to compile rather than finding a near
   * match. The same holds for colo_notice_circle above.
   */
  public static final int commmon_checkbox_select = 0x7f08018e;

  public static final int concave_bg = 0x7f08018f;

  public static final int concave_radius_bg = 0x7f080190;

  public static final int copy = 0x7f080191;

  public static final int custom_progress = 0x7f080196;

  public static final int custom_toast_bg = 0x7f080197;

  public static final int danger_btn_bg = 0x7f08019b;

  public static final int default_avatar = 0x7f08019c;

  public static final int default_cursor_drawable = 0x7f08019d;

  public static final int default_edit_text_background = 0x7f08019e;

  /**
   * From here, depression_rectangle, the six design_ fields and the first four dialog_ fields
   * occupy 0x7f0801a2 through 0x7f0801ac without a break.
   */
  public static final int depression_rectangle = 0x7f0801a2;

  public static final int design_bottom_navigation_item_background = 0x7f0801a3;

  public static final int design_fab_background = 0x7f0801a4;

  public static final int design_ic_visibility = 0x7f0801a5;

  public static final int design_ic_visibility_off = 0x7f0801a6;

  public static final int design_password_eye = 0x7f0801a7;

  public static final int design_snackbar_background = 0x7f0801a8;

  /**
   * The dialog_ group has one hole, at entry 0x01ad, between dialog_confirm_btn_bg (0x7f0801ac)
   * and dialog_loading_drawable (0x7f0801ae). The remaining dialog_ fields then run on
   * consecutively to dialog_tip_shape at 0x7f0801b6.
   */
  public static final int dialog_cancel_btn_bg = 0x7f0801a9;

  public static final int dialog_close = 0x7f0801aa;

  public static final int dialog_close_white = 0x7f0801ab;

  public static final int dialog_confirm_btn_bg = 0x7f0801ac;

  public static final int dialog_loading_drawable = 0x7f0801ae;

  public static final int dialog_share_app_login_shape = 0x7f0801af;

  public static final int dialog_share_app_place_holder_shape = 0x7f0801b0;

  public static final int dialog_share_app_share_target_shape = 0x7f0801b1;

  public static final int dialog_share_app_top_view_shape = 0x7f0801b2;

  public static final int dialog_share_friend_place_holder_shape = 0x7f0801b3;

  public static final int dialog_share_type_msg_link_shape = 0x7f0801b4;

  public static final int dialog_share_type_msg_shape = 0x7f0801b5;

  public static final int dialog_tip_shape = 0x7f0801b6;

  public static final int folder_edit_dialog = 0x7f0801d4;

  public static final int folder_edit_dialog_cancel = 0x7f0801d5;

  public static final int folder_edit_dialog_comfirm = 0x7f0801d6;

  /**
   * Entry 0x01d7 is skipped between folder_edit_dialog_comfirm (0x7f0801d6) and this field at
   * 0x7f0801d8.
   */
  public static final int folder_logo = 0x7f0801d8;

  public static final int grid_tip_image = 0x7f0801e8;

  public static final int guide_bg = 0x7f0801ec;

  public static final int guide_bg_2 = 0x7f0801ed;

  public static final int guide_button_bg = 0x7f0801ee;

  public static final int home_photo = 0x7f0801f5;

  public static final int home_take_photo = 0x7f0801fe;

  public static final int home_take_photo_disable = 0x7f0801ff;

  public static final int home_take_photo_logo = 0x7f080200;

  public static final int i_know_btn_bg = 0x7f080201;

  /**
   * The values jump here from i_know_btn_bg at 0x7f080201 to 0x7f08023e, 0x3d (61) entries apart.
   * The ic_ fields that follow are spread out with many holes between them.
   */
  public static final int ic_arrow_back_white_24dp = 0x7f08023e;

  public static final int ic_arrow_right_small = 0x7f080241;

  public static final int ic_back_black = 0x7f080244;

  public static final int ic_back_full = 0x7f080245;

  public static final int ic_baseline_arrow_drop_down_24 = 0x7f08024d;

  public static final int ic_camera = 0x7f080252;

  public static final int ic_check2_selected = 0x7f080257;

  public static final int ic_check2_unselect = 0x7f080258;

  public static final int ic_chevron_left = 0x7f080259;

  public static final int ic_chevron_right = 0x7f08025a;

  public static final int ic_close_white = 0x7f08025f;

  public static final int ic_color_checked_false = 0x7f080269;

  public static final int ic_down_load = 0x7f080282;

  public static final int ic_exchanage = 0x7f080298;

  public static final int ic_gray_sync_ing = 0x7f0802a7;

  public static final int ic_mtrl_checked_circle = 0x7f0802e0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802e1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802e2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802e3;

  public static final int ic_narr_down = 0x7f0802e6;

  public static final int ic_notice_close = 0x7f0802ed;

  public static final int ic_notice_white = 0x7f0802ef;

  public static final int ic_radio_select = 0x7f080311;

  public static final int ic_radio_unselect = 0x7f080312;

  /**
   * The eight ic_share_item_ fields hold the consecutive values 0x7f080329 to 0x7f080330, in name
   * order from album to wechat. A caller that needs them in any other order must list the fields
   * one by one.
   */
  public static final int ic_share_item_album = 0x7f080329;

  public static final int ic_share_item_email = 0x7f08032a;

  public static final int ic_share_item_friend = 0x7f08032b;

  public static final int ic_share_item_link = 0x7f08032c;

  public static final int ic_share_item_more = 0x7f08032d;

  public static final int ic_share_item_qq = 0x7f08032e;

  public static final int ic_share_item_sms = 0x7f08032f;

  public static final int ic_share_item_wechat = 0x7f080330;

  public static final int ic_share_type_friend_chage = 0x7f080333;

  public static final int ic_share_type_msg_copyed = 0x7f080334;

  public static final int ic_svg_edit_right_retate = 0x7f08033f;

  public static final int ic_svg_reset = 0x7f080342;

  public static final int ic_sync_ing = 0x7f080344;

  public static final int ic_sync_success = 0x7f080346;

  public static final int ic_tab_camera_3 = 0x7f080347;

  public static final int ic_tab_canera_2 = 0x7f080348;

  public static final int ic_title_more = 0x7f08035b;

  public static final int ic_title_share = 0x7f08035c;

  public static final int ic_topic_more = 0x7f080362;

  public static final int ic_topic_share = 0x7f080364;

  /**
   * Alphabetical order puts end before middle before start. Sorting these three values numerically
   * therefore gives end (0x7f080366), middle (0x7f080367), start (0x7f080368), not the order the
   * names might suggest.
   */
  public static final int ic_tube_end = 0x7f080366;

  public static final int ic_tube_middle = 0x7f080367;

  public static final int ic_tube_start = 0x7f080368;

  public static final int ic_twotone_toggle_off = 0x7f080369;

  public static final int ic_twotone_toggle_on = 0x7f08036a;

  public static final int ic_waiting_upload = 0x7f080373;

  public static final int ic_web_share_logo = 0x7f080375;

  public static final int ic_wx_frend_circle = 0x7f080378;

  /**
   * All ic_ fields sort before the icon_ fields, because the underscore character ranks below the
   * letter o. The six icon_ fields then fill 0x7f08037a through 0x7f08037f in a row.
   */
  public static final int icon_back_black = 0x7f08037a;

  public static final int icon_back_white = 0x7f08037b;

  public static final int icon_checkmark_black = 0x7f08037c;

  public static final int icon_checkmark_white = 0x7f08037d;

  public static final int icon_custom_black = 0x7f08037e;

  public static final int icon_custom_white = 0x7f08037f;

  public static final int invitation_code_underline = 0x7f08038b;

  public static final int line_drawable = 0x7f080391;

  public static final int loading_bg = 0x7f080397;

  /**
   * logo_2 takes the very next value, 0x7f0803a1. As elsewhere, the name suffix is not an offset.
   */
  public static final int logo = 0x7f0803a0;

  public static final int logo_2 = 0x7f0803a1;

  public static final int main_color_23_round_rect_shape = 0x7f0803a9;

  /**
   * The seven material_ic_ fields and the twelve md_ fields together fill 0x7f0803ae through
   * 0x7f0803c0 without a hole, 19 values in all.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0803ae;

  public static final int material_ic_clear_black_24dp = 0x7f0803af;

  public static final int material_ic_edit_black_24dp = 0x7f0803b0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803b1;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803b2;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803b3;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803b4;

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

  /**
   * The nine mtrl_ fields run from 0x7f0803d0 to 0x7f0803d8 consecutively. The next value,
   * navigation_empty_icon, starts only at 0x7f0803de.
   */
  public static final int mtrl_dialog_background = 0x7f0803d0;

  public static final int mtrl_dropdown_arrow = 0x7f0803d1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803d2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803d3;

  public static final int mtrl_ic_cancel = 0x7f0803d4;

  public static final int mtrl_ic_error = 0x7f0803d5;

  public static final int mtrl_popupmenu_background = 0x7f0803d6;

  public static final int mtrl_popupmenu_background_dark = 0x7f0803d7;

  public static final int mtrl_tabs_default_indicator = 0x7f0803d8;

  public static final int navigation_empty_icon = 0x7f0803de;

  public static final int net_error = 0x7f0803df;

  public static final int notice_bg = 0x7f0803e1;

  /**
   * The eleven notification_ fields occupy 0x7f0803e2 to 0x7f0803ec.
   * notify_panel_notification_icon_bg continues the run at 0x7f0803ed, because notif sorts before
   * notify.
   */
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

  public static final int pic_repair_tip = 0x7f080401;

  public static final int pic_repair_tip_1 = 0x7f080402;

  /**
   * The pop_ fields split into two runs. 0x7f080405 to 0x7f080409 is followed by a skip of entries
   * 0x040a and 0x040b, then 0x7f08040c to 0x7f08040f.
   */
  public static final int pop_bg_bottom_right = 0x7f080405;

  public static final int pop_bg_top_left = 0x7f080406;

  public static final int pop_bg_top_right = 0x7f080407;

  public static final int pop_bg_top_right_2 = 0x7f080408;

  public static final int pop_center_down = 0x7f080409;

  public static final int pop_primary_down_center = 0x7f08040c;

  public static final int pop_primary_down_left = 0x7f08040d;

  public static final int pop_primary_up_right = 0x7f08040e;

  public static final int pop_tips_text_background = 0x7f08040f;

  /**
   * Both priamary_ fields must be referenced exactly as spelled. They sort ahead of
   * primary_radius_button_bg (0x7f080413) because a comes before m.
   */
  public static final int priamary_btn_bg = 0x7f080411;

  public static final int priamary_btn_disable_bg = 0x7f080412;

  public static final int primary_radius_button_bg = 0x7f080413;

  public static final int private_folder = 0x7f080415;

  public static final int puzzle_icon = 0x7f080416;

  public static final int radio_selector = 0x7f08041e;

  public static final int rectangle_bg = 0x7f080424;

  public static final int rectangle_copy = 0x7f080425;

  public static final int reset_edit_input = 0x7f080427;

  public static final int retangle_btn_bg = 0x7f080428;

  public static final int second_btn_bg = 0x7f08043d;

  public static final int select_btn_bg = 0x7f080440;

  /**
   * The six share_sdk_ fields, share_type_friend_change_shape_bg and small_btn_card_bg fill
   * 0x7f080450 to 0x7f080457 consecutively. A large jump to svg_all_page at 0x7f08047e follows.
   */
  public static final int share_sdk_copy_link = 0x7f080450;

  public static final int share_sdk_default_icon = 0x7f080451;

  public static final int share_sdk_pop_up_white = 0x7f080452;

  public static final int share_sdk_q_zone = 0x7f080453;

  public static final int share_sdk_share_more_dark = 0x7f080454;

  public static final int share_sdk_wx_friend = 0x7f080455;

  public static final int share_type_friend_change_shape_bg = 0x7f080456;

  public static final int small_btn_card_bg = 0x7f080457;

  /**
   * The svg_ fields are sparse. For example, svg_all_page at 0x7f08047e and svg_back_bold at
   * 0x7f080483 are five entries apart, so iterating over a numeric range would hit values that no
   * field here names.
   */
  public static final int svg_all_page = 0x7f08047e;

  public static final int svg_back_bold = 0x7f080483;

  public static final int svg_back_white = 0x7f080486;

  public static final int svg_black_sure = 0x7f08048a;

  public static final int svg_circle_white_close_btn = 0x7f080492;

  public static final int svg_close_btn = 0x7f080495;

  public static final int svg_cur_page = 0x7f0804a2;

  public static final int svg_edit_delete = 0x7f0804b4;

  public static final int svg_edit_left_retate = 0x7f0804b6;

  public static final int svg_edit_select_all = 0x7f0804ba;

  public static final int svg_finish = 0x7f0804cd;

  public static final int svg_flashlight_off = 0x7f0804cf;

  public static final int svg_flashlight_on = 0x7f0804d0;

  public static final int svg_folder_background = 0x7f0804d1;

  public static final int svg_home_photo_disable = 0x7f0804da;

  public static final int svg_home_share_app = 0x7f0804db;

  public static final int svg_ic_reverse_triangle = 0x7f0804e3;

  public static final int svg_invitation_copy = 0x7f0804ef;

  public static final int svg_login_delete_icon = 0x7f0804f6;

  public static final int svg_mine_menu = 0x7f080502;

  public static final int svg_move = 0x7f080504;

  public static final int svg_nav_back = 0x7f080506;

  public static final int svg_pop_triangle = 0x7f080515;

  public static final int svg_rename = 0x7f080528;

  public static final int svg_scanner_take_photo = 0x7f08053c;

  public static final int svg_select_handle = 0x7f08053f;

  public static final int svg_select_handle_left = 0x7f080540;

  public static final int svg_select_handle_right = 0x7f080541;

  public static final int svg_wechat_icon = 0x7f080569;

  public static final int svg_wechate_big_icon = 0x7f08056a;

  /**
   * switch_thumb and the three switch_track_ fields take 0x7f080571 to 0x7f080574. Entry 0x0575 is
   * then skipped before sync_remind_select at 0x7f080576.
   */
  public static final int switch_thumb = 0x7f080571;

  public static final int switch_track_off = 0x7f080572;

  public static final int switch_track_on = 0x7f080573;

  public static final int switch_track_selector = 0x7f080574;

  public static final int sync_remind_select = 0x7f080576;

  public static final int sync_remind_select_no = 0x7f080577;

  public static final int test_custom_background = 0x7f08057f;

  /**
   * theme_0 to theme_3 happen to hold the consecutive values 0x7f080584 to 0x7f080587, with
   * theme_red_dot right after. Adding an index to theme_0 only stays within the theme_ digits up
   * to 3: theme_0 plus 4 is 0x7f080588, which is theme_red_dot. A lookup by index should list the
   * four fields explicitly.
   */
  public static final int theme_0 = 0x7f080584;

  public static final int theme_1 = 0x7f080585;

  public static final int theme_2 = 0x7f080586;

  public static final int theme_3 = 0x7f080587;

  public static final int theme_red_dot = 0x7f080588;

  public static final int tip_dialog = 0x7f08058e;

  public static final int titlebar_bg = 0x7f08058f;

  public static final int toolbar_bg = 0x7f080590;

  public static final int tooltip_frame_dark = 0x7f080591;

  public static final int tooltip_frame_light = 0x7f080592;

  public static final int transparent_rect = 0x7f080596;

  public static final int transparent_rect_repeat = 0x7f080597;

  public static final int transparentgrid = 0x7f080598;

  public static final int txt_more = 0x7f080599;

  /**
   * The five color_ values run 0x7f0805b9 to 0x7f0805bd, and the white_ set continues straight on.
   * Stepping past color_4 with theme_0-style arithmetic gives 0x7f0805b9 plus 5, which is
   * 0x7f0805be, the value of vivo_noti_download_anim_white_0.
   */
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
   * Every vivo_ field, from 0x7f0805b9 through 0x7f08060e, forms one unbroken block of 86 values.
   * The webview_sdk_ fields extend it without a hole to 0x7f080620.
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

  /**
   * The rom4 animation fields take 0x7f0805f1 to 0x7f0805f5 and sort after the rom3 and notify
   * fields purely by name. The rom3 and rom4 suffixes carry no ordering of their own.
   */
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

  /**
   * The digits 1, 2 and 3 in these names line up with the consecutive values 0x7f080608,
   * 0x7f080609 and 0x7f08060a. Any code that relies on this still has to go through the named
   * fields.
   */
  public static final int vivo_upgrade_progressbar_indeterminate1 = 0x7f080608;

  public static final int vivo_upgrade_progressbar_indeterminate2 = 0x7f080609;

  public static final int vivo_upgrade_progressbar_indeterminate3 = 0x7f08060a;

  public static final int vivo_upgrade_stat_sys_download_android8 = 0x7f08060b;

  public static final int vivo_upgrade_unchecked = 0x7f08060c;

  public static final int vivo_upgrade_vos_checkbox_checked = 0x7f08060d;

  public static final int vivo_upgrade_vos_checkbox_unchecked = 0x7f08060e;

  /**
   * The webview_sdk_ group spans 18 consecutive values, 0x7f08060f through 0x7f080620, with no
   * holes.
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

  /**
   * Head, highlight and tail sort in that order, so their values 0x7f08061e, 0x7f08061f and
   * 0x7f080620 follow the alphabet, whatever order they are used in.
   */
  public static final int webview_sdk_webprogress_head = 0x7f08061e;

  public static final int webview_sdk_webprogress_highlight = 0x7f08061f;

  public static final int webview_sdk_webprogress_tail = 0x7f080620;

  /**
   * Entry 0x0621 is skipped. This is the highest value in the class, 0x7f080622, with entry 1570
   * in its low half. It is still below Integer.MAX_VALUE, so every constant here is positive, and
   * none is zero.
   */
  public static final int yellow_radius_shape = 0x7f080622;

  /**
   * Declaring this private constructor stops Java from supplying a public default one. Together
   * with final, this leaves the class with no instances and no subclasses, so the static constants
   * are its only use.
   */
  private R$drawable() {}
}
