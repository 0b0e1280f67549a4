/*
 * Maps drawable resource names to fixed int identifiers that the Android resource APIs accept, so
 * code can name an image, shape or selector by a compile-time constant instead of a string. Each
 * member is a public static final int with a literal value, which makes it a constant variable
 * under the Java language rules: a caller compiled against it embeds the number itself, so a
 * changed value reaches that caller only when it is recompiled. The class holds no state and no
 * behaviour beyond these values. Values are not contiguous, so no identifier should be computed
 * from another.
 */
package com.huantansheng.easyphotos;

/**
 * Final, with a dollar sign in its name, which Java permits in identifiers; callers write
 * R$drawable.logo and get an int, and because every member is static, no value is tied to an
 * object or a context.
 */
public final class R$drawable {
  /**
   * 2131230850 is 0x7F080082 in hex: a top byte of 0x7F, a second byte of 0x08 that every constant
   * in this class shares, and a low 16-bit entry of 0x0082, or 130. It is declared first but is
   * not the smallest value here.
   */
  public static final int above_shadow = 2131230850;

  /**
   * At 2131230771, or 0x7F080033, this is below above_shadow although it is declared after it, so
   * sorting these constants by value gives a different order from the source; nothing should rely
   * on the two orders matching.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;

  /**
   * Every value in this class is distinct, so comparing an id with == tells which of these
   * drawables it names; 2131230772 here and 2131230771 above differ by one, but that closeness
   * says nothing about the drawables themselves.
   */
  public static final int abc_action_bar_item_background_material = 2131230772;

  public static final int abc_btn_borderless_material = 2131230773;

  /**
   * The plain form at 2131230774 and the _anim form at 2131230775 are separate identifiers, so
   * code that compares against one will never match the other.
   */
  public static final int abc_btn_check_material = 2131230774;

  public static final int abc_btn_check_material_anim = 2131230775;

  /**
   * Measured from the shared base 2131230720, or 0x7F080000, this constant sits at offset 56 and
   * the next at 57; the digits in the names are not those offsets and cannot be used to compute
   * the values.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;

  public static final int abc_btn_colored_material = 2131230778;

  public static final int abc_btn_default_mtrl_shape = 2131230779;

  public static final int abc_btn_radio_material = 2131230780;

  public static final int abc_btn_radio_material_anim = 2131230781;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;

  /**
   * The _00001 form is 2131230784 and the _00012 form 2131230785: the name suffixes differ by
   * eleven but the values differ by one, another case where a value must be looked up rather than
   * derived from its name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;

  public static final int abc_cab_background_internal_bg = 2131230786;

  public static final int abc_cab_background_top_material = 2131230787;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230788;

  public static final int abc_control_background_material = 2131230789;

  public static final int abc_dialog_material_background = 2131230790;

  public static final int abc_edit_text_material = 2131230791;

  /**
   * Because these are constant expressions, any of them can serve as a case label in a switch over
   * an int id. Two labels with the same value would not compile, and no two constants in this
   * class share a value, so no clash arises among them.
   */
  public static final int abc_ic_ab_back_material = 2131230792;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;

  public static final int abc_ic_clear_material = 2131230794;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;

  public static final int abc_ic_go_search_api_material = 2131230796;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;

  public static final int abc_ic_menu_overflow_material = 2131230799;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;

  public static final int abc_ic_search_api_material = 2131230803;

  public static final int abc_ic_voice_search_api_material = 2131230804;

  public static final int abc_item_background_holo_dark = 2131230805;

  public static final int abc_item_background_holo_light = 2131230806;

  public static final int abc_list_divider_material = 2131230807;

  public static final int abc_list_divider_mtrl_alpha = 2131230808;

  public static final int abc_list_focused_holo = 2131230809;

  public static final int abc_list_longpressed_holo = 2131230810;

  public static final int abc_list_pressed_holo_dark = 2131230811;

  public static final int abc_list_pressed_holo_light = 2131230812;

  /**
   * The two long selector names here hold 2131230813 and 2131230814; name length costs nothing at
   * run time in calling code, since a constant variable is embedded there as its int value alone.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230813;

  public static final int abc_list_selector_background_transition_holo_light = 2131230814;

  public static final int abc_list_selector_disabled_holo_dark = 2131230815;

  public static final int abc_list_selector_disabled_holo_light = 2131230816;

  public static final int abc_list_selector_holo_dark = 2131230817;

  public static final int abc_list_selector_holo_light = 2131230818;

  /**
   * From abc_ab_share_pack_mtrl_alpha at 2131230771 through abc_vector_test at 2131230849, every
   * step is exactly one, 79 values for 79 constants. Arithmetic across this run happens to land on
   * a declared constant, but the class makes no promise of that.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;

  public static final int abc_popup_background_mtrl_mult = 2131230820;

  public static final int abc_ratingbar_indicator_material = 2131230821;

  public static final int abc_ratingbar_material = 2131230822;

  public static final int abc_ratingbar_small_material = 2131230823;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230828;

  public static final int abc_seekbar_thumb_material = 2131230829;

  public static final int abc_seekbar_tick_mark_material = 2131230830;

  public static final int abc_seekbar_track_material = 2131230831;

  public static final int abc_spinner_mtrl_am_alpha = 2131230832;

  public static final int abc_spinner_textfield_background_material = 2131230833;

  /**
   * The full and half star forms sit at 2131230834 and 2131230835; they are two ids, not a base
   * plus a flag, so one cannot be reached by adjusting the other.
   */
  public static final int abc_star_black_48dp = 2131230834;

  public static final int abc_star_half_black_48dp = 2131230835;

  public static final int abc_switch_thumb_material = 2131230836;

  public static final int abc_switch_track_mtrl_alpha = 2131230837;

  public static final int abc_tab_indicator_material = 2131230838;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230839;

  public static final int abc_text_cursor_material = 2131230840;

  public static final int abc_text_select_handle_left_mtrl = 2131230841;

  public static final int abc_text_select_handle_middle_mtrl = 2131230842;

  public static final int abc_text_select_handle_right_mtrl = 2131230843;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230844;

  public static final int abc_textfield_default_mtrl_alpha = 2131230845;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;

  public static final int abc_textfield_search_material = 2131230848;

  /**
   * abc_vector_test, 2131230849 or 0x7F080081, ends the dense run. The next constant in the
   * source, avd_hide_password, jumps to 2131230876, a step of 27, and above_shadow fills only one
   * slot in between, at 2131230850.
   */
  public static final int abc_vector_test = 2131230849;

  /**
   * 2131230876 is 0x7F08009C, entry 156. The hide and show forms are separate ids, 2131230876 and
   * 2131230877, so code that switches between them must hold both constants rather than add or
   * subtract one.
   */
  public static final int avd_hide_password = 2131230876;

  public static final int avd_show_password = 2131230877;

  /**
   * back is 2131230878 and below_shadow 2131230884, a gap of six, so the low 16 bits of an id are
   * not a count of the constants declared before it.
   */
  public static final int back = 2131230878;

  /**
   * below_shadow at 2131230884 and above_shadow at 2131230850 are 34 apart and declared far apart;
   * no relation between them can be read from the values.
   */
  public static final int below_shadow = 2131230884;

  public static final int bg_beta = 2131230891;

  public static final int bg_black_r16 = 2131230894;

  public static final int bg_black_stroke = 2131230896;

  public static final int bg_brand_green_r8 = 2131230901;

  public static final int bg_brand_r12 = 2131230902;

  public static final int bg_brand_r16 = 2131230903;

  public static final int bg_brand_r4 = 2131230904;

  public static final int bg_brand_r6 = 2131230905;

  public static final int bg_brand_r8 = 2131230906;

  public static final int bg_brand_r9 = 2131230907;

  public static final int bg_btn_gray = 2131230908;

  /**
   * bg_common_dialog begins a run from 2131230920 to 2131230928 with a step of one, while
   * bg_btn_gray just before it sits at 2131230908, twelve lower.
   */
  public static final int bg_common_dialog = 2131230920;

  public static final int bg_common_dialog_gray = 2131230921;

  public static final int bg_common_primary_r12 = 2131230922;

  public static final int bg_common_r12_white = 2131230923;

  public static final int bg_common_r16_dialog = 2131230924;

  public static final int bg_common_r16_white = 2131230925;

  public static final int bg_common_r24_dialog = 2131230926;

  public static final int bg_common_r8 = 2131230927;

  /**
   * Narrowing any of these ids to short keeps only the low 16 bits. For this constant, 2131230928
   * becomes 208, which drops the shared 0x7F08 prefix, so ids must be held in an int.
   */
  public static final int bg_dialog_album_items_background_easy_photos = 2131230928;

  public static final int bg_edit_bottom_bar_finish = 2131230933;

  public static final int bg_folder_icon = 2131230939;

  public static final int bg_gray_r8 = 2131230944;

  public static final int bg_gray_stroke = 2131230945;

  public static final int bg_home_share_app = 2131230954;

  public static final int bg_loading_black = 2131230970;

  public static final int bg_loading_progress_whit = 2131230971;

  /**
   * The three bg_menu_done_easy_photos forms hold 2131230973, 2131230974 and 2131230975; they
   * compare unequal with ==, so code choosing among them must name the one it wants.
   */
  public static final int bg_menu_done_easy_photos = 2131230973;

  public static final int bg_menu_done_easy_photos_2 = 2131230974;

  public static final int bg_menu_done_easy_photos_gray = 2131230975;

  public static final int bg_pic_repair = 2131230982;

  public static final int bg_pri = 2131230984;

  public static final int bg_primary_r16 = 2131230985;

  public static final int bg_r4 = 2131230986;

  public static final int bg_r8 = 2131230987;

  public static final int bg_second_level_menu_easy_photos = 2131231001;

  public static final int bg_seek_bar_alpha_easy_photos = 2131231002;

  /**
   * bg_select_false_easy_photos at 2131231004 and bg_select_true_easy_photos at 2131231009 differ
   * by five. A Java boolean is not an int and cannot be added to an id, so picking one of the two
   * takes a conditional expression.
   */
  public static final int bg_select_false_easy_photos = 2131231004;

  public static final int bg_select_false_easy_photos_1 = 2131231005;

  public static final int bg_select_false_unable_easy_photos = 2131231006;

  public static final int bg_select_true_easy_photos = 2131231009;

  public static final int bg_select_true_easy_photos_1 = 2131231010;

  public static final int bg_selected_frame_easy_photos = 2131231012;

  public static final int bg_selected_frame_puzzle_easy_photos = 2131231013;

  /**
   * bg_switch_black through bg_switch_white_8 take the five consecutive values 2131231024 to
   * 2131231028; that is enough to tell them apart in a switch, but their ordering carries no
   * meaning beyond that.
   */
  public static final int bg_switch_black = 2131231024;

  public static final int bg_switch_gray = 2131231025;

  public static final int bg_switch_white = 2131231026;

  public static final int bg_switch_white_4 = 2131231027;

  public static final int bg_switch_white_8 = 2131231028;

  public static final int bg_text_select_crop = 2131231037;

  public static final int bg_text_sticker_editor_easy_photos = 2131231042;

  public static final int bg_topic_image = 2131231046;

  public static final int bg_unselected_frame_puzzle_easy_photos = 2131231050;

  /**
   * big_tip_image is 2131231055. Subtracting the base 2131230720 leaves 335, which is 0x14F, so in
   * hex the id reads 0x7F08014F.
   */
  public static final int big_tip_image = 2131231055;

  public static final int black_dot = 2131231057;

  public static final int brand_ovral = 2131231061;

  /**
   * The four btn_checkbox constants run from 2131231063 to 2131231066; each is its own id and none
   * is an alias of another.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231063;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231064;

  public static final int btn_checkbox_unchecked_mtrl = 2131231065;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231066;

  public static final int btn_enable_shape = 2131231067;

  public static final int btn_enable_shape_r15 = 2131231068;

  public static final int btn_radio_off_mtrl = 2131231069;

  /**
   * The off-to-on form at 2131231070 and the on-to-off form at 2131231072 sit two apart with
   * btn_radio_on_mtrl between them at 2131231071, so in this group source order and value order
   * agree.
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231070;

  public static final int btn_radio_on_mtrl = 2131231071;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231072;

  public static final int btn_shape_brand_r14 = 2131231074;

  public static final int btn_shape_r15 = 2131231075;

  public static final int btn_state_selector = 2131231076;

  public static final int btn_state_selector_r15 = 2131231077;

  public static final int btn_unenable_shape = 2131231078;

  public static final int btn_unenable_shape_r15 = 2131231079;

  /**
   * center_bg at 2131231087 follows btn_unenable_shape_r15 at 2131231079, a step of eight. Gaps
   * like this one mean the constants cannot be treated as indices into one contiguous array.
   */
  public static final int center_bg = 2131231087;

  public static final int checkbox_select_selector3 = 2131231089;

  public static final int checkbox_select_selector_normal = 2131231090;

  public static final int checkbox_select_selector_on_pic = 2131231091;

  public static final int checkbox_select_selector_small = 2131231092;

  public static final int checkbox_selector = 2131231093;

  public static final int checkbox_selector_01 = 2131231094;

  public static final int circle_round = 2131231098;

  public static final int circle_selected = 2131231099;

  /**
   * The ck_ constants span 2131231101 to 2131231109 but skip 2131231102, so even inside one name
   * group the values are not guaranteed to be back to back.
   */
  public static final int ck_checked_01 = 2131231101;

  public static final int ck_selected = 2131231103;

  public static final int ck_selected_file = 2131231104;

  public static final int ck_unable_01 = 2131231105;

  public static final int ck_unchecked_01 = 2131231106;

  public static final int ck_unselect = 2131231107;

  public static final int ck_unselect_file = 2131231108;

  public static final int ck_unselect_small = 2131231109;

  /**
   * close_to_cancel is 2131231110 and close_to_cancle 2131231111. The names are almost alike but
   * the values differ, so a comparison written against one never matches the other.
   */
  public static final int close_to_cancel = 2131231110;

  public static final int close_to_cancle = 2131231111;

  public static final int cloud_method = 2131231113;

  public static final int colo_notice_circle = 2131231114;

  public static final int commmon_checkbox_select = 2131231118;

  public static final int concave_bg = 2131231119;

  public static final int concave_radius_bg = 2131231120;

  public static final int copy = 2131231121;

  public static final int custom_progress = 2131231126;

  public static final int custom_toast_bg = 2131231127;

  public static final int danger_btn_bg = 2131231131;

  /**
   * default_avatar is 2131231132, or 0x7F08019C, entry 412. As a plain int it can be kept in a
   * field or passed through a Bundle and later handed to a resource lookup without conversion.
   */
  public static final int default_avatar = 2131231132;

  public static final int default_cursor_drawable = 2131231133;

  public static final int default_edit_text_background = 2131231134;

  /**
   * depression_rectangle through dialog_confirm_btn_bg take every value from 2131231138 to
   * 2131231148, eleven constants on eleven consecutive ids.
   */
  public static final int depression_rectangle = 2131231138;

  public static final int design_bottom_navigation_item_background = 2131231139;

  public static final int design_fab_background = 2131231140;

  public static final int design_ic_visibility = 2131231141;

  public static final int design_ic_visibility_off = 2131231142;

  public static final int design_password_eye = 2131231143;

  public static final int design_snackbar_background = 2131231144;

  public static final int dialog_cancel_btn_bg = 2131231145;

  public static final int dialog_close = 2131231146;

  public static final int dialog_close_white = 2131231147;

  public static final int dialog_confirm_btn_bg = 2131231148;

  /**
   * dialog_loading_drawable at 2131231150 starts a run that ends at dialog_tip_shape, 2131231158.
   * The value 2131231149 just before it belongs to no constant in this class.
   */
  public static final int dialog_loading_drawable = 2131231150;

  public static final int dialog_share_app_login_shape = 2131231151;

  public static final int dialog_share_app_place_holder_shape = 2131231152;

  public static final int dialog_share_app_share_target_shape = 2131231153;

  public static final int dialog_share_app_top_view_shape = 2131231154;

  public static final int dialog_share_friend_place_holder_shape = 2131231155;

  public static final int dialog_share_type_msg_link_shape = 2131231156;

  public static final int dialog_share_type_msg_shape = 2131231157;

  public static final int dialog_tip_shape = 2131231158;

  /**
   * folder_edit_dialog is 2131231188, thirty above dialog_tip_shape, and its _cancel and _comfirm
   * forms follow at 2131231189 and 2131231190. Java resolves these fields by exact name at compile
   * time, so a reference must use the spelling shown.
   */
  public static final int folder_edit_dialog = 2131231188;

  public static final int folder_edit_dialog_cancel = 2131231189;

  public static final int folder_edit_dialog_comfirm = 2131231190;

  public static final int folder_logo = 2131231192;

  public static final int grid_tip_image = 2131231208;

  public static final int guide_bg = 2131231212;

  public static final int guide_bg_2 = 2131231213;

  public static final int guide_button_bg = 2131231214;

  /**
   * home_photo is 2131231221 and home_take_photo 2131231230, nine apart; the _disable and _logo
   * forms follow at 2131231231 and 2131231232.
   */
  public static final int home_photo = 2131231221;

  public static final int home_take_photo = 2131231230;

  public static final int home_take_photo_disable = 2131231231;

  public static final int home_take_photo_logo = 2131231232;

  public static final int i_know_btn_bg = 2131231233;

  /**
   * From ic_1_long at 2131231234 to ic_9_1_selected at 2131231283 the values rise by one per
   * constant, fifty constants on fifty values, and each plain name is followed straight away by
   * its _selected form.
   */
  public static final int ic_1_long = 2131231234;

  /**
   * In each pair of this run the _selected id is the plain id plus one; ic_2_1 is 2131231236 and
   * ic_2_1_selected 2131231237, for example. The class does not declare that relation, so code
   * that needs the selected form should reference that constant by name.
   */
  public static final int ic_1_long_selected = 2131231235;

  public static final int ic_2_1 = 2131231236;

  public static final int ic_2_1_selected = 2131231237;

  public static final int ic_2_2 = 2131231238;

  public static final int ic_2_2_selected = 2131231239;

  public static final int ic_2_3 = 2131231240;

  public static final int ic_2_3_selected = 2131231241;

  public static final int ic_2_4 = 2131231242;

  public static final int ic_2_4_selected = 2131231243;

  public static final int ic_3_1 = 2131231244;

  public static final int ic_3_1_selected = 2131231245;

  public static final int ic_3_2 = 2131231246;

  public static final int ic_3_2_selected = 2131231247;

  public static final int ic_3_3 = 2131231248;

  public static final int ic_3_3_selected = 2131231249;

  public static final int ic_3_4 = 2131231250;

  public static final int ic_3_4_selected = 2131231251;

  public static final int ic_3_5 = 2131231252;

  public static final int ic_3_5_selected = 2131231253;

  /**
   * ic_4_1 is 2131231254, or 0x7F080216, entry 534. The digits in its name do not appear in the
   * value.
   */
  public static final int ic_4_1 = 2131231254;

  public static final int ic_4_1_selected = 2131231255;

  public static final int ic_4_2 = 2131231256;

  public static final int ic_4_2_selected = 2131231257;

  public static final int ic_4_3 = 2131231258;

  public static final int ic_4_3_selected = 2131231259;

  public static final int ic_4_4 = 2131231260;

  public static final int ic_4_4_selected = 2131231261;

  public static final int ic_4_5 = 2131231262;

  public static final int ic_4_5_selected = 2131231263;

  public static final int ic_5_1 = 2131231264;

  public static final int ic_5_1_selected = 2131231265;

  public static final int ic_5_2 = 2131231266;

  public static final int ic_5_2_selected = 2131231267;

  public static final int ic_5_3 = 2131231268;

  public static final int ic_5_3_selected = 2131231269;

  public static final int ic_5_4 = 2131231270;

  public static final int ic_5_4_selected = 2131231271;

  public static final int ic_6_1 = 2131231272;

  public static final int ic_6_1_selected = 2131231273;

  public static final int ic_6_2 = 2131231274;

  public static final int ic_6_2_selected = 2131231275;

  public static final int ic_7_1 = 2131231276;

  public static final int ic_7_1_selected = 2131231277;

  public static final int ic_7_2 = 2131231278;

  public static final int ic_7_2_selected = 2131231279;

  public static final int ic_8_1 = 2131231280;

  public static final int ic_8_1_selected = 2131231281;

  public static final int ic_9_1 = 2131231282;

  public static final int ic_9_1_selected = 2131231283;

  /**
   * ic_album_item_choose_easy_photos at 2131231291 follows ic_9_1_selected at 2131231283 after a
   * step of eight, which closes the run of paired constants.
   */
  public static final int ic_album_item_choose_easy_photos = 2131231291;

  public static final int ic_album_items_name_easy_photos = 2131231292;

  public static final int ic_arrow_back_easy_photos = 2131231293;

  public static final int ic_arrow_back_white_24dp = 2131231294;

  public static final int ic_arrow_down_easy_photos = 2131231295;

  public static final int ic_arrow_right_small = 2131231297;

  public static final int ic_arrow_up_easy_photos = 2131231298;

  public static final int ic_back_black = 2131231300;

  public static final int ic_back_full = 2131231301;

  public static final int ic_baseline_arrow_drop_down_24 = 2131231309;

  public static final int ic_black_easy_photos = 2131231310;

  public static final int ic_blue_easy_photos = 2131231311;

  public static final int ic_camera = 2131231314;

  public static final int ic_camera_easy_photos = 2131231315;

  public static final int ic_check2_selected = 2131231319;

  public static final int ic_check2_unselect = 2131231320;

  public static final int ic_chevron_left = 2131231321;

  public static final int ic_chevron_right = 2131231322;

  public static final int ic_clear_easy_photos = 2131231324;

  public static final int ic_close_white = 2131231327;

  /**
   * ic_color_checked at 2131231336 and ic_color_checked_false at 2131231337 are consecutive, but a
   * checked flag still has to be mapped explicitly to one or the other, because a boolean does not
   * convert to an int in Java.
   */
  public static final int ic_color_checked = 2131231336;

  public static final int ic_color_checked_false = 2131231337;

  public static final int ic_cyan_easy_photos = 2131231355;

  public static final int ic_delete_easyy_photos = 2131231359;

  public static final int ic_delete_gray = 2131231360;

  public static final int ic_down_load = 2131231362;

  public static final int ic_edit_easy_photos = 2131231368;

  public static final int ic_exchanage = 2131231384;

  public static final int ic_gray_easy_photos = 2131231398;

  public static final int ic_gray_sync_ing = 2131231399;

  public static final int ic_green_easy_photos = 2131231400;

  /**
   * The four ic_mtrl_ constants occupy 2131231456 to 2131231459, fifty-six above
   * ic_green_easy_photos at 2131231400.
   */
  public static final int ic_mtrl_checked_circle = 2131231456;

  public static final int ic_mtrl_chip_checked_black = 2131231457;

  public static final int ic_mtrl_chip_checked_circle = 2131231458;

  public static final int ic_mtrl_chip_close_circle = 2131231459;

  public static final int ic_narr_down = 2131231462;

  public static final int ic_notice_close = 2131231469;

  public static final int ic_notice_white = 2131231471;

  public static final int ic_notifications_easy_photos = 2131231472;

  public static final int ic_orange_easy_photos = 2131231473;

  public static final int ic_oval = 2131231478;

  public static final int ic_play_easy_photos = 2131231494;

  public static final int ic_purple_easy_photos = 2131231497;

  public static final int ic_puzzle_corner_easy_photos = 2131231499;

  public static final int ic_puzzle_flip_easy_photos = 2131231500;

  public static final int ic_puzzle_mirror_easy_photos = 2131231501;

  public static final int ic_puzzle_padding_easy_photos = 2131231502;

  public static final int ic_puzzle_replace_easy_photos = 2131231503;

  public static final int ic_puzzle_rotate_easy_photos = 2131231504;

  /**
   * In this part of the file value order follows name order, so ic_radio_select at 2131231505 is
   * the smaller id and ic_radio_unselect at 2131231506 the larger.
   */
  public static final int ic_radio_select = 2131231505;

  public static final int ic_radio_unselect = 2131231506;

  public static final int ic_red_easy_photos = 2131231510;

  public static final int ic_selector_easy_photos = 2131231522;

  public static final int ic_selector_true_easy_photos = 2131231523;

  public static final int ic_settings_easy_photos = 2131231524;

  public static final int ic_share_item_album = 2131231529;

  public static final int ic_share_item_email = 2131231530;

  public static final int ic_share_item_friend = 2131231531;

  public static final int ic_share_item_link = 2131231532;

  public static final int ic_share_item_more = 2131231533;

  public static final int ic_share_item_qq = 2131231534;

  public static final int ic_share_item_sms = 2131231535;

  public static final int ic_share_item_wechat = 2131231536;

  public static final int ic_share_type_friend_chage = 2131231539;

  public static final int ic_share_type_msg_copyed = 2131231540;

  public static final int ic_svg_edit_right_retate = 2131231551;

  public static final int ic_svg_reset = 2131231554;

  public static final int ic_sync_ing = 2131231556;

  public static final int ic_sync_success = 2131231558;

  /**
   * ic_tab_camera_3 is 2131231559 and ic_tab_canera_2 2131231560. Value order follows the letters
   * of the names, not the trailing numbers, so the _2 form holds the larger id.
   */
  public static final int ic_tab_camera_3 = 2131231559;

  public static final int ic_tab_canera_2 = 2131231560;

  public static final int ic_title_more = 2131231579;

  public static final int ic_title_share = 2131231580;

  public static final int ic_topic_more = 2131231586;

  public static final int ic_topic_share = 2131231588;

  public static final int ic_tube_end = 2131231590;

  public static final int ic_tube_middle = 2131231591;

  public static final int ic_tube_start = 2131231592;

  /**
   * The off form at 2131231593 and the on form at 2131231594 are adjacent; choosing between them
   * by state still takes an explicit condition, as with every such pair in this class.
   */
  public static final int ic_twotone_toggle_off = 2131231593;

  public static final int ic_twotone_toggle_on = 2131231594;

  public static final int ic_waiting_upload = 2131231603;

  public static final int ic_warn = 2131231604;

  public static final int ic_web_share_logo = 2131231605;

  public static final int ic_white_easy_photos = 2131231606;

  public static final int ic_wx_frend_circle = 2131231608;

  public static final int ic_yelow_easy_photos = 2131231609;

  /**
   * icon_back_black through icon_custom_white take six consecutive ids from 2131231610 to
   * 2131231615, with each black form one below its white form.
   */
  public static final int icon_back_black = 2131231610;

  public static final int icon_back_white = 2131231611;

  public static final int icon_checkmark_black = 2131231612;

  public static final int icon_checkmark_white = 2131231613;

  public static final int icon_custom_black = 2131231614;

  public static final int icon_custom_white = 2131231615;

  public static final int invitation_code_underline = 2131231627;

  public static final int line_drawable = 2131231633;

  public static final int loading_bg = 2131231639;

  /**
   * logo, 2131231648, is 0x7F0803A0: subtracting the base 2131230720 leaves 928, which is 0x3A0.
   * logo_2 follows at 2131231649.
   */
  public static final int logo = 2131231648;

  public static final int logo_2 = 2131231649;

  public static final int main_color_23_round_rect_shape = 2131231657;

  public static final int material_ic_calendar_black_24dp = 2131231662;

  public static final int material_ic_clear_black_24dp = 2131231663;

  public static final int material_ic_edit_black_24dp = 2131231664;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231665;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231666;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231667;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231668;

  /**
   * The md_ constants run without a break from 2131231669 to 2131231680, twelve ids. The
   * material_ic_ group just before them covers 2131231662 to 2131231668, so together the two
   * groups make an unbroken span of 19 values.
   */
  public static final int md_btn_selected = 2131231669;

  public static final int md_btn_selected_dark = 2131231670;

  public static final int md_btn_selector = 2131231671;

  public static final int md_btn_selector_dark = 2131231672;

  public static final int md_btn_shape = 2131231673;

  public static final int md_item_selected = 2131231674;

  public static final int md_item_selected_dark = 2131231675;

  public static final int md_item_selector = 2131231676;

  public static final int md_item_selector_dark = 2131231677;

  public static final int md_item_shape = 2131231678;

  public static final int md_nav_back = 2131231679;

  public static final int md_transparent = 2131231680;

  /**
   * mtrl_dialog_background opens another run, 2131231696 to 2131231704, after a step of sixteen
   * from md_transparent at 2131231680.
   */
  public static final int mtrl_dialog_background = 2131231696;

  public static final int mtrl_dropdown_arrow = 2131231697;

  public static final int mtrl_ic_arrow_drop_down = 2131231698;

  public static final int mtrl_ic_arrow_drop_up = 2131231699;

  public static final int mtrl_ic_cancel = 2131231700;

  public static final int mtrl_ic_error = 2131231701;

  public static final int mtrl_popupmenu_background = 2131231702;

  public static final int mtrl_popupmenu_background_dark = 2131231703;

  public static final int mtrl_tabs_default_indicator = 2131231704;

  /**
   * navigation_empty_icon and net_error sit at 2131231710 and 2131231711, and notice_bg follows at
   * 2131231713, skipping one value.
   */
  public static final int navigation_empty_icon = 2131231710;

  public static final int net_error = 2131231711;

  public static final int notice_bg = 2131231713;

  /**
   * notification_action_background through old_repair_tip1 fill 2131231714 to 2131231726, thirteen
   * consecutive ids, so each notification_bg form is told apart only by its own constant.
   */
  public static final int notification_action_background = 2131231714;

  public static final int notification_bg = 2131231715;

  public static final int notification_bg_low = 2131231716;

  public static final int notification_bg_low_normal = 2131231717;

  public static final int notification_bg_low_pressed = 2131231718;

  public static final int notification_bg_normal = 2131231719;

  public static final int notification_bg_normal_pressed = 2131231720;

  public static final int notification_icon_background = 2131231721;

  public static final int notification_template_icon_bg = 2131231722;

  public static final int notification_template_icon_low_bg = 2131231723;

  public static final int notification_tile_bg = 2131231724;

  public static final int notify_panel_notification_icon_bg = 2131231725;

  public static final int old_repair_tip1 = 2131231726;

  public static final int oral_collect_im = 2131231729;

  public static final int oval_btn_bg = 2131231732;

  public static final int person_sign_in_dialog_shape = 2131231734;

  public static final int pic_repair_tip = 2131231745;

  public static final int pic_repair_tip_1 = 2131231746;

  /**
   * pop_bg_bottom_right to pop_center_down take 2131231749 to 2131231753. pop_primary_down_center
   * resumes at 2131231756, so two values inside the pop_ names are skipped.
   */
  public static final int pop_bg_bottom_right = 2131231749;

  public static final int pop_bg_top_left = 2131231750;

  public static final int pop_bg_top_right = 2131231751;

  public static final int pop_bg_top_right_2 = 2131231752;

  public static final int pop_center_down = 2131231753;

  public static final int pop_primary_down_center = 2131231756;

  public static final int pop_primary_down_left = 2131231757;

  public static final int pop_primary_up_right = 2131231758;

  public static final int pop_tips_text_background = 2131231759;

  /**
   * priamary_btn_bg at 2131231761 and priamary_btn_disable_bg at 2131231762 must be referenced
   * with exactly the spelling shown; primary_radius_button_bg at 2131231763 is a different
   * identifier.
   */
  public static final int priamary_btn_bg = 2131231761;

  public static final int priamary_btn_disable_bg = 2131231762;

  public static final int primary_radius_button_bg = 2131231763;

  public static final int private_folder = 2131231765;

  public static final int puzzle_icon = 2131231766;

  public static final int radio_selector = 2131231774;

  public static final int rectangle_bg = 2131231780;

  public static final int rectangle_copy = 2131231781;

  public static final int reset_edit_input = 2131231783;

  public static final int retangle_btn_bg = 2131231784;

  public static final int second_btn_bg = 2131231805;

  public static final int select_btn_bg = 2131231808;

  /**
   * The six share_sdk_ constants occupy 2131231824 to 2131231829, and the two constants after them
   * continue to 2131231831 without a break.
   */
  public static final int share_sdk_copy_link = 2131231824;

  public static final int share_sdk_default_icon = 2131231825;

  public static final int share_sdk_pop_up_white = 2131231826;

  public static final int share_sdk_q_zone = 2131231827;

  public static final int share_sdk_share_more_dark = 2131231828;

  public static final int share_sdk_wx_friend = 2131231829;

  public static final int share_type_friend_change_shape_bg = 2131231830;

  public static final int small_btn_card_bg = 2131231831;

  /**
   * svg_all_page at 2131231870 starts the svg_ constants, whose values are widely spaced:
   * svg_back_bold is five higher at 2131231875, and a later step of 40 runs from
   * svg_select_handle_right at 2131232065 to the next svg_ value at 2131232105.
   */
  public static final int svg_all_page = 2131231870;

  public static final int svg_back_bold = 2131231875;

  public static final int svg_back_white = 2131231878;

  public static final int svg_black_sure = 2131231882;

  public static final int svg_circle_white_close_btn = 2131231890;

  public static final int svg_close_btn = 2131231893;

  public static final int svg_cur_page = 2131231906;

  public static final int svg_edit_delete = 2131231924;

  public static final int svg_edit_left_retate = 2131231926;

  public static final int svg_edit_select_all = 2131231930;

  public static final int svg_finish = 2131231949;

  /**
   * svg_flashlight_off at 2131231951 and svg_flashlight_on at 2131231952 are adjacent, yet an
   * on/off state still needs an explicit choice between the two constants.
   */
  public static final int svg_flashlight_off = 2131231951;

  public static final int svg_flashlight_on = 2131231952;

  public static final int svg_folder_background = 2131231953;

  public static final int svg_home_photo_disable = 2131231962;

  public static final int svg_home_share_app = 2131231963;

  public static final int svg_ic_reverse_triangle = 2131231971;

  public static final int svg_invitation_copy = 2131231983;

  public static final int svg_login_delete_icon = 2131231990;

  public static final int svg_mine_menu = 2131232002;

  public static final int svg_move = 2131232004;

  public static final int svg_nav_back = 2131232006;

  public static final int svg_pop_triangle = 2131232021;

  public static final int svg_rename = 2131232040;

  public static final int svg_scanner_take_photo = 2131232060;

  /**
   * svg_select_handle, its _left form and its _right form hold 2131232063, 2131232064 and
   * 2131232065, so the plain form has the smallest id of the three.
   */
  public static final int svg_select_handle = 2131232063;

  public static final int svg_select_handle_left = 2131232064;

  public static final int svg_select_handle_right = 2131232065;

  public static final int svg_wechat_icon = 2131232105;

  public static final int svg_wechate_big_icon = 2131232106;

  /**
   * switch_thumb through switch_track_selector run from 2131232113 to 2131232116.
   * sync_remind_select and its _no form follow at 2131232118 and 2131232119, skipping 2131232117.
   */
  public static final int switch_thumb = 2131232113;

  public static final int switch_track_off = 2131232114;

  public static final int switch_track_on = 2131232115;

  public static final int switch_track_selector = 2131232116;

  public static final int sync_remind_select = 2131232118;

  public static final int sync_remind_select_no = 2131232119;

  public static final int test_custom_background = 2131232127;

  /**
   * theme_0 through theme_3 hold 2131232132 to 2131232135. Adding an index to theme_0 relies on
   * spacing the class does not promise: an index of 4 gives 2131232136, which is theme_red_dot. An
   * int array built from the four constants keeps the mapping explicit.
   */
  public static final int theme_0 = 2131232132;

  public static final int theme_1 = 2131232133;

  public static final int theme_2 = 2131232134;

  public static final int theme_3 = 2131232135;

  public static final int theme_red_dot = 2131232136;

  public static final int thumb_seek_bar_alpha_easy_photos = 2131232139;

  public static final int tip_dialog = 2131232142;

  public static final int titlebar_bg = 2131232143;

  public static final int toolbar_bg = 2131232144;

  /**
   * The dark and light tooltip frames are adjacent at 2131232145 and 2131232146; a dark or light
   * mode must still pick one of them explicitly.
   */
  public static final int tooltip_frame_dark = 2131232145;

  public static final int tooltip_frame_light = 2131232146;

  /**
   * transparent_rect through txt_more fill 2131232150 to 2131232153, four consecutive ids.
   */
  public static final int transparent_rect = 2131232150;

  public static final int transparent_rect_repeat = 2131232151;

  public static final int transparentgrid = 2131232152;

  public static final int txt_more = 2131232153;

  /**
   * The ten constants starting here take 2131232185 to 2131232194, after a step of 32 from
   * txt_more at 2131232153. From here the values rise by one per constant as far as 2131232288.
   */
  public static final int vivo_noti_download_anim_color_0_rom3 = 2131232185;

  public static final int vivo_noti_download_anim_color_1_rom3 = 2131232186;

  public static final int vivo_noti_download_anim_color_2_rom3 = 2131232187;

  public static final int vivo_noti_download_anim_color_3_rom3 = 2131232188;

  public static final int vivo_noti_download_anim_color_4_rom3 = 2131232189;

  public static final int vivo_noti_download_anim_white_0_rom3 = 2131232190;

  public static final int vivo_noti_download_anim_white_1_rom3 = 2131232191;

  public static final int vivo_noti_download_anim_white_2_rom3 = 2131232192;

  public static final int vivo_noti_download_anim_white_3_rom3 = 2131232193;

  public static final int vivo_noti_download_anim_white_4_rom3 = 2131232194;

  /**
   * This block rises by one per constant from 2131232195 to 2131232270, seventy-six ids, so the
   * constants in it follow name order and never share a value.
   */
  public static final int vivo_upgrade_checkbox_bg = 2131232195;

  public static final int vivo_upgrade_checkbox_checked = 2131232196;

  public static final int vivo_upgrade_checkbox_checked_pad = 2131232197;

  public static final int vivo_upgrade_checkbox_normal = 2131232198;

  public static final int vivo_upgrade_checkbox_pad_os20 = 2131232199;

  public static final int vivo_upgrade_checkbox_press = 2131232200;

  public static final int vivo_upgrade_checkbox_select = 2131232201;

  public static final int vivo_upgrade_checkbox_select_gdpr = 2131232202;

  public static final int vivo_upgrade_checkbox_select_pad = 2131232203;

  public static final int vivo_upgrade_checkbox_select_vos = 2131232204;

  public static final int vivo_upgrade_checkbox_svg = 2131232205;

  public static final int vivo_upgrade_checkbox_unchecked = 2131232206;

  public static final int vivo_upgrade_checkbox_unchecked_pad = 2131232207;

  /**
   * The checked constant here is 2131232208, and the unchecked constant with the same prefix,
   * further down, is 2131232268, sixty apart, so selecting by state has to name both constants.
   */
  public static final int vivo_upgrade_checked = 2131232208;

  public static final int vivo_upgrade_custom_btn_bg_gdpr = 2131232209;

  public static final int vivo_upgrade_custom_btn_dark_gdpr = 2131232210;

  public static final int vivo_upgrade_dialog_bg_day = 2131232211;

  public static final int vivo_upgrade_dialog_bg_day_night = 2131232212;

  public static final int vivo_upgrade_dialog_bg_gdpr = 2131232213;

  public static final int vivo_upgrade_dialog_bg_night = 2131232214;

  public static final int vivo_upgrade_dialog_bg_os20 = 2131232215;

  public static final int vivo_upgrade_dialog_bg_vos20 = 2131232216;

  public static final int vivo_upgrade_dialog_cancel_bg = 2131232217;

  public static final int vivo_upgrade_dialog_cancel_normal = 2131232218;

  public static final int vivo_upgrade_dialog_cancel_press = 2131232219;

  public static final int vivo_upgrade_dialog_ok_bg = 2131232220;

  public static final int vivo_upgrade_dialog_ok_normal = 2131232221;

  public static final int vivo_upgrade_dialog_ok_press = 2131232222;

  public static final int vivo_upgrade_dialog_os11_btnemphasize = 2131232223;

  public static final int vivo_upgrade_dialog_os11_btnnoemphasize = 2131232224;

  public static final int vivo_upgrade_dialog_os20_btnemphasize = 2131232225;

  public static final int vivo_upgrade_dialog_os20_checkbox_selected_bg_svg = 2131232226;

  public static final int vivo_upgrade_dialog_os20_checkbox_unselected_svg = 2131232227;

  public static final int vivo_upgrade_dialog_pad_bg = 2131232228;

  public static final int vivo_upgrade_dialog_pad_os20_btnemphasize = 2131232229;

  /**
   * The download notification icon constants run from 2131232230 to 2131232235 in the alphabetical
   * order of their suffixes, which puts the _android8 form one above the plain form.
   */
  public static final int vivo_upgrade_download_notification_icon = 2131232230;

  public static final int vivo_upgrade_download_notification_icon_android8 = 2131232231;

  public static final int vivo_upgrade_download_notification_icon_black = 2131232232;

  public static final int vivo_upgrade_download_notification_icon_image = 2131232233;

  public static final int vivo_upgrade_download_notification_icon_rom3 = 2131232234;

  public static final int vivo_upgrade_download_notification_icon_white = 2131232235;

  public static final int vivo_upgrade_downloadfailed_notification_icon = 2131232236;

  public static final int vivo_upgrade_downloadfailed_notification_icon_rom3 = 2131232237;

  public static final int vivo_upgrade_jar_stat2_sys_download_rom3 = 2131232238;

  public static final int vivo_upgrade_jar_stat3_sys_download_anim_b_rom3 = 2131232239;

  public static final int vivo_upgrade_jar_stat3_sys_download_anim_w_rom3 = 2131232240;

  /**
   * These five constants take 2131232241 to 2131232245. Each is 56 above the matching constant in
   * the set at 2131232185 to 2131232189; the two sets are separate ids and cannot stand in for
   * each other.
   */
  public static final int vivo_upgrade_noti_download_anim_color_0_rom4 = 2131232241;

  public static final int vivo_upgrade_noti_download_anim_color_1_rom4 = 2131232242;

  public static final int vivo_upgrade_noti_download_anim_color_2_rom4 = 2131232243;

  public static final int vivo_upgrade_noti_download_anim_color_3_rom4 = 2131232244;

  public static final int vivo_upgrade_noti_download_anim_color_4_rom4 = 2131232245;

  public static final int vivo_upgrade_notify_downloadfailed_black = 2131232246;

  public static final int vivo_upgrade_notify_downloadfailed_black_rom8 = 2131232247;

  public static final int vivo_upgrade_notify_downloadfailed_red = 2131232248;

  public static final int vivo_upgrade_notify_downloadfailed_white = 2131232249;

  public static final int vivo_upgrade_notify_downloadfailed_white_rom8 = 2131232250;

  public static final int vivo_upgrade_os20_checkbox_checked = 2131232251;

  public static final int vivo_upgrade_os20_checkbox_unchecked = 2131232252;

  public static final int vivo_upgrade_pad_os20_checkbox_checked = 2131232253;

  public static final int vivo_upgrade_pad_os20_checkbox_unchecked = 2131232254;

  /**
   * The eight progress_horizontal forms hold 2131232255 to 2131232262. Choosing one from a mode or
   * a flag needs an explicit mapping, since no value here is derived from another.
   */
  public static final int vivo_upgrade_progress_horizontal = 2131232255;

  public static final int vivo_upgrade_progress_horizontal_day = 2131232256;

  public static final int vivo_upgrade_progress_horizontal_gdpr = 2131232257;

  public static final int vivo_upgrade_progress_horizontal_night = 2131232258;

  public static final int vivo_upgrade_progress_horizontal_os11 = 2131232259;

  public static final int vivo_upgrade_progress_horizontal_os20 = 2131232260;

  public static final int vivo_upgrade_progress_horizontal_os9 = 2131232261;

  public static final int vivo_upgrade_progress_horizontal_vos = 2131232262;

  public static final int vivo_upgrade_progress_indeterminate_horizontal = 2131232263;

  public static final int vivo_upgrade_progressbar_indeterminate1 = 2131232264;

  public static final int vivo_upgrade_progressbar_indeterminate2 = 2131232265;

  public static final int vivo_upgrade_progressbar_indeterminate3 = 2131232266;

  public static final int vivo_upgrade_stat_sys_download_android8 = 2131232267;

  public static final int vivo_upgrade_unchecked = 2131232268;

  public static final int vivo_upgrade_vos_checkbox_checked = 2131232269;

  public static final int vivo_upgrade_vos_checkbox_unchecked = 2131232270;

  /**
   * The eighteen constants beginning here run from 2131232271 to 2131232288, directly after
   * 2131232270. With them, the unbroken span that started at 2131232185 reaches 104 values.
   */
  public static final int webview_sdk_default_icon = 2131232271;

  public static final int webview_sdk_error_blue_textview_bg_pressed = 2131232272;

  public static final int webview_sdk_error_blue_textview_round_border_selector = 2131232273;

  public static final int webview_sdk_ic_invalid_url = 2131232274;

  public static final int webview_sdk_ic_title_back_arrow_white = 2131232275;

  public static final int webview_sdk_network_abnormal_status_error_image = 2131232276;

  public static final int webview_sdk_network_abnormal_status_slow_image = 2131232277;

  public static final int webview_sdk_network_abnormal_status_wlan_not_confirm_image = 2131232278;

  public static final int webview_sdk_network_abnormal_status_wlan_not_work_image = 2131232279;

  public static final int webview_sdk_network_abnormal_status_wlan_signal_weak_image = 2131232280;

  public static final int webview_sdk_network_error_svg = 2131232281;

  public static final int webview_sdk_news_detail_error_blue_textview_bg = 2131232282;

  public static final int webview_sdk_round_both_end_bg_blue = 2131232283;

  public static final int webview_sdk_share = 2131232284;

  public static final int webview_sdk_share_icon = 2131232285;

  /**
   * The head, highlight and tail forms hold 2131232286, 2131232287 and 2131232288, the last three
   * values of that unbroken span.
   */
  public static final int webview_sdk_webprogress_head = 2131232286;

  public static final int webview_sdk_webprogress_highlight = 2131232287;

  public static final int webview_sdk_webprogress_tail = 2131232288;

  /**
   * yellow_radius_shape, the largest value here at 2131232290, is 0x7F080622, entry 1570, and it
   * steps over 2131232289. Every value in the class is below Integer.MAX_VALUE, 2147483647, and
   * each has a top byte of 0x7F, below 0x80, so every id is positive and a negative int is never
   * one of these.
   */
  public static final int yellow_radius_shape = 2131232290;

  /**
   * The private no-argument constructor is the only constructor, so code outside this class cannot
   * create an instance; together with final and the all-static members, it leaves the class
   * serving only as a namespace for the constants.
   */
  private R$drawable() {}
}
