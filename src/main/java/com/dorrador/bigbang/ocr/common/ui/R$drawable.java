/*
 * Maps drawable resource names to integer ids for Resources.getDrawable, ContextCompat.getDrawable
 * or view setters such as setImageResource and setBackgroundResource. A field holds only the id;
 * an id missing from the running app's resources makes these lookups throw
 * Resources.NotFoundException. Ids ascend with the declared order, which compares the names as
 * text, so digits inside a name do not decide the order and neighbours are not always one apart.
 * Drawables loaded from the same id share their constant state, so a caller that tints or changes
 * the alpha of one copy should call mutate() first or other copies loaded from that id can change
 * too. The fields are not final and cannot be switch case labels.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$drawable {
    /**
     * above_shadow is the first id here at 2131230989; the next field, back, is 2131231022, 33
     * higher.
     */
    public static int above_shadow = 2131230989;

    public static int back = 2131231022;

    public static int below_shadow = 2131231030;

    /**
     * bg_beta here (2131231039) is a drawable id, while R$color.bg_beta (2131099741) is a color
     * id; the class prefix decides which of the two resources a call reaches.
     */
    public static int bg_beta = 2131231039;

    public static int bg_black_r16 = 2131231042;

    public static int bg_black_stroke = 2131231044;

    public static int bg_brand_border_r6 = 2131231048;

    public static int bg_brand_green_r8 = 2131231050;

    /**
     * The bg_brand_r ids follow name text: r12 at 2131231051 and r16 at 2131231052 precede r4 at
     * 2131231053, then r6, r8 and r9 at 2131231056.
     */
    public static int bg_brand_r12 = 2131231051;

    public static int bg_brand_r16 = 2131231052;

    public static int bg_brand_r4 = 2131231053;

    public static int bg_brand_r6 = 2131231054;

    public static int bg_brand_r8 = 2131231055;

    public static int bg_brand_r9 = 2131231056;

    /**
     * bg_common_dialog (2131231070) and bg_common_dialog_gray (2131231071) are different resources
     * one id apart, so a background set from one never shows the other.
     */
    public static int bg_common_dialog = 2131231070;

    public static int bg_common_dialog_gray = 2131231071;

    public static int bg_common_hw_dialog = 2131231072;

    public static int bg_common_primary_r12 = 2131231073;

    public static int bg_common_r12_white = 2131231074;

    public static int bg_common_r16_dialog = 2131231075;

    public static int bg_common_r16_white = 2131231076;

    public static int bg_common_r20_white = 2131231077;

    public static int bg_common_r24 = 2131231078;

    public static int bg_common_r24_dialog = 2131231079;

    public static int bg_common_r8 = 2131231080;

    public static int bg_common_r8_white = 2131231081;

    public static int bg_common_white = 2131231082;

    public static int bg_edit_bottom_bar_finish = 2131231090;

    public static int bg_folder_icon = 2131231096;

    public static int bg_gray_r8 = 2131231102;

    public static int bg_gray_stroke = 2131231103;

    public static int bg_home_share_app = 2131231112;

    public static int bg_loading_black = 2131231129;

    public static int bg_loading_progress_whit = 2131231130;

    public static int bg_pay_backgrond_small = 2131231141;

    public static int bg_pay_btn_gray_r22 = 2131231142;

    public static int bg_pay_btn_r22 = 2131231143;

    public static int bg_pay_btn_r8 = 2131231144;

    public static int bg_pic_repair = 2131231150;

    public static int bg_primary_r16 = 2131231153;

    public static int bg_r4 = 2131231156;

    public static int bg_r8 = 2131231157;

    public static int bg_switch_black = 2131231203;

    public static int bg_switch_gray = 2131231204;

    public static int bg_switch_white = 2131231205;

    public static int bg_switch_white_4 = 2131231206;

    public static int bg_switch_white_8 = 2131231207;

    public static int bg_topic_image = 2131231225;

    public static int bg_white_normal_r8 = 2131231236;

    public static int bg_white_r14 = 2131231238;

    public static int bg_white_r6 = 2131231239;

    public static int bg_white_select_r8 = 2131231240;

    public static int brand_ovral = 2131231247;

    /**
     * btn_enable_shape and btn_enable_shape_r15 (2131231253 and 2131231254) are two separate
     * resources; the suffix selects the second id, it is not a configuration qualifier resolved at
     * run time.
     */
    public static int btn_enable_shape = 2131231253;

    public static int btn_enable_shape_r15 = 2131231254;

    public static int btn_shape_brand_r14 = 2131231261;

    public static int btn_shape_r15 = 2131231262;

    public static int btn_state_selector = 2131231263;

    public static int btn_state_selector_r15 = 2131231264;

    public static int btn_unenable_shape = 2131231265;

    public static int btn_unenable_shape_r15 = 2131231266;

    public static int center_bg = 2131231280;

    public static int checkbox_select_selector3 = 2131231282;

    public static int checkbox_select_selector_gray_normal = 2131231283;

    public static int checkbox_select_selector_normal = 2131231284;

    public static int checkbox_select_selector_on_file = 2131231285;

    public static int checkbox_select_selector_on_pic = 2131231286;

    public static int checkbox_select_selector_small = 2131231287;

    public static int checkbox_select_selector_small_hw = 2131231288;

    public static int circle_round = 2131231297;

    public static int circle_selected = 2131231298;

    /**
     * ck_checked_01 through ck_unselect_small_hw take ids 2131231301 to 2131231314 with gaps, for
     * example ck_checked_01 at 2131231301 then ck_selected at 2131231304.
     */
    public static int ck_checked_01 = 2131231301;

    public static int ck_selected = 2131231304;

    public static int ck_selected_file = 2131231305;

    public static int ck_selected_hw = 2131231306;

    public static int ck_unable_01 = 2131231307;

    public static int ck_unchecked_01 = 2131231308;

    public static int ck_unselect = 2131231309;

    public static int ck_unselect_file = 2131231310;

    public static int ck_unselect_file_1 = 2131231311;

    public static int ck_unselect_gray = 2131231312;

    public static int ck_unselect_small = 2131231313;

    public static int ck_unselect_small_hw = 2131231314;

    public static int clear_all_color = 2131231315;

    public static int close_16 = 2131231316;

    /**
     * close_to_cancel (2131231317) and close_to_cancle (2131231318) are two distinct drawable ids,
     * and R$id.close_to_cancel (2131296674) is a third value of another type, so each call must
     * use the exact field it needs.
     */
    public static int close_to_cancel = 2131231317;

    public static int close_to_cancle = 2131231318;

    public static int cloud_method = 2131231320;

    public static int colo_notice_circle = 2131231321;

    public static int color_item_bg = 2131231325;

    public static int color_select_icon = 2131231326;

    public static int commmon_checkbox_select = 2131231327;

    public static int concave_bg = 2131231347;

    public static int concave_radius_bg = 2131231348;

    public static int copy = 2131231350;

    public static int custom_progress = 2131231354;

    public static int danger_btn_bg = 2131231356;

    public static int default_avatar = 2131231357;

    public static int default_cursor_drawable = 2131231358;

    public static int depression_rectangle = 2131231363;

    public static int dialog_cancel_btn_bg = 2131231370;

    public static int dialog_close = 2131231371;

    public static int dialog_close_white = 2131231372;

    public static int dialog_confirm_btn_bg = 2131231373;

    /**
     * dialog_loading_drawable here and R$mipmap.dialog_loading_img (2131623937) are separate
     * resources in separate tables, though both load through getDrawable.
     */
    public static int dialog_loading_drawable = 2131231375;

    public static int dialog_share_app_login_shape = 2131231376;

    public static int dialog_share_app_place_holder_shape = 2131231377;

    public static int dialog_share_app_share_target_shape = 2131231378;

    public static int dialog_share_app_top_view_shape = 2131231379;

    public static int dialog_share_friend_place_holder_shape = 2131231380;

    public static int dialog_share_type_msg_link_shape = 2131231381;

    public static int dialog_share_type_msg_shape = 2131231382;

    public static int dialog_tip_shape = 2131231383;

    public static int file_word_logo = 2131231413;

    public static int folder_edit_dialog = 2131231417;

    public static int folder_edit_dialog_cancel = 2131231418;

    public static int folder_edit_dialog_comfirm = 2131231419;

    public static int folder_logo = 2131231421;

    public static int guide_bg = 2131231444;

    public static int guide_bg_2 = 2131231445;

    public static int guide_button_bg = 2131231446;

    public static int home_photo = 2131231462;

    public static int home_take_photo = 2131231472;

    public static int home_take_photo_disable = 2131231473;

    public static int home_take_photo_logo = 2131231474;

    public static int home_take_photo_new = 2131231475;

    public static int hw_other_bg = 2131231477;

    public static int hw_sure_bg = 2131231478;

    public static int hw_white_bg = 2131231479;

    public static int i_know_btn_bg = 2131231480;

    public static int ic_arrow_back_white_24dp = 2131231543;

    public static int ic_arrow_right_24 = 2131231546;

    public static int ic_arrow_right_small = 2131231547;

    public static int ic_back_black = 2131231550;

    public static int ic_baseline_arrow_drop_down_24 = 2131231560;

    public static int ic_camera = 2131231571;

    public static int ic_check2_selected = 2131231576;

    public static int ic_check2_unselect = 2131231577;

    public static int ic_check2_unselect_red = 2131231578;

    public static int ic_close_white = 2131231587;

    /**
     * ic_color_checked_false (2131231597) is followed by ic_device_android at 2131231632, with 34
     * unlisted ids between them.
     */
    public static int ic_color_checked_false = 2131231597;

    public static int ic_device_android = 2131231632;

    public static int ic_device_harmony = 2131231633;

    public static int ic_device_ios = 2131231634;

    public static int ic_down_load = 2131231636;

    public static int ic_exchanage = 2131231658;

    public static int ic_gray_sync_ing = 2131231677;

    public static int ic_narr_down = 2131231748;

    public static int ic_notice_close = 2131231755;

    public static int ic_notice_white = 2131231757;

    public static int ic_radio_select = 2131231819;

    public static int ic_radio_unselect = 2131231820;

    /**
     * The eight ic_share_item_ ids run without gaps from album at 2131231843 to wechat at
     * 2131231850, and ic_share_type_friend_chage resumes at 2131231853, so code that picks one per
     * share target must still name each field.
     */
    public static int ic_share_item_album = 2131231843;

    public static int ic_share_item_email = 2131231844;

    public static int ic_share_item_friend = 2131231845;

    public static int ic_share_item_link = 2131231846;

    public static int ic_share_item_more = 2131231847;

    public static int ic_share_item_qq = 2131231848;

    public static int ic_share_item_sms = 2131231849;

    public static int ic_share_item_wechat = 2131231850;

    public static int ic_share_type_friend_chage = 2131231853;

    public static int ic_share_type_msg_copyed = 2131231854;

    public static int ic_svg_edit_right_retate = 2131231870;

    public static int ic_svg_reset = 2131231880;

    public static int ic_sync_ing = 2131231883;

    public static int ic_sync_success = 2131231885;

    /**
     * ic_tab_camera_3 (2131231886) comes before ic_tab_canera_2 (2131231887) because the names are
     * compared letter by letter and m sorts before n, long before the trailing digits are reached.
     */
    public static int ic_tab_camera_3 = 2131231886;

    public static int ic_tab_canera_2 = 2131231887;

    public static int ic_title_more = 2131231910;

    public static int ic_title_share = 2131231911;

    public static int ic_topic_more = 2131231917;

    public static int ic_topic_share = 2131231919;

    /**
     * ic_twotone_toggle_off and ic_twotone_toggle_on hold adjacent ids 2131231924 and 2131231925;
     * showing a state means choosing one field per state, not adding an offset.
     */
    public static int ic_twotone_toggle_off = 2131231924;

    public static int ic_twotone_toggle_on = 2131231925;

    public static int ic_waiting_upload = 2131231934;

    public static int ic_web_share_logo = 2131231938;

    public static int ic_wx_frend_circle = 2131231946;

    public static int icon_original_color = 2131231963;

    public static int id_photo = 2131231969;

    public static int invitation_code_underline = 2131231971;

    public static int item_bg = 2131231976;

    public static int last_login = 2131231978;

    public static int line_drawable = 2131231981;

    public static int loading_bg = 2131231987;

    public static int logo = 2131231997;

    public static int logo_2 = 2131231998;

    public static int net_error = 2131232082;

    public static int notice_bg = 2131232085;

    public static int old_repair_tip1 = 2131232099;

    public static int oral_collect_im = 2131232102;

    public static int oval_btn_bg = 2131232231;

    public static int pic_repair_tip = 2131232283;

    public static int pic_repair_tip_1 = 2131232284;

    /**
     * pop_primary_down_center, pop_primary_down_left and pop_primary_up_right hold consecutive ids
     * 2131232296 to 2131232298.
     */
    public static int pop_primary_down_center = 2131232296;

    public static int pop_primary_down_left = 2131232297;

    public static int pop_primary_up_right = 2131232298;

    /**
     * priamary_btn_bg at 2131232301 sorts before primary_radius_button_bg at 2131232304 because a
     * sorts before m at the fourth letter.
     */
    public static int priamary_btn_bg = 2131232301;

    public static int priamary_btn_bg_2x = 2131232302;

    public static int priamary_btn_disable_bg = 2131232303;

    public static int primary_radius_button_bg = 2131232304;

    public static int private_folder = 2131232308;

    public static int puzzle_icon = 2131232309;

    public static int radio_selector = 2131232317;

    public static int rectangle_bg = 2131232324;

    public static int rectangle_copy = 2131232325;

    public static int reset_edit_input = 2131232328;

    public static int retangle_btn_bg = 2131232329;

    public static int retangle_btn_bg_r12 = 2131232330;

    public static int second_btn_bg = 2131232343;

    public static int second_btn_bg_2x = 2131232344;

    public static int select_btn_bg = 2131232349;

    public static int share_type_friend_change_shape_bg = 2131232371;

    public static int small_btn_card_bg = 2131232373;

    /**
     * The svg_ group starts at 2131232413 with svg_alipay_logo and ends at 2131232660 with
     * svg_wechate_big_icon, with unlisted ids in between, for instance 2131232414 between
     * svg_alipay_logo and svg_all_page.
     */
    public static int svg_alipay_logo = 2131232413;

    public static int svg_all_page = 2131232415;

    public static int svg_back_bold = 2131232420;

    public static int svg_back_white = 2131232423;

    public static int svg_black_sure = 2131232427;

    public static int svg_circle_white_close_btn = 2131232435;

    public static int svg_close_btn = 2131232438;

    public static int svg_close_btn_white = 2131232439;

    public static int svg_confirm_btn = 2131232449;

    public static int svg_cur_page = 2131232453;

    public static int svg_edit_delete = 2131232471;

    public static int svg_edit_left_retate = 2131232473;

    public static int svg_edit_select_all = 2131232477;

    public static int svg_finish = 2131232496;

    /**
     * svg_flashlight_off and svg_flashlight_on are adjacent ids 2131232498 and 2131232499; a
     * toggle chooses between the two fields.
     */
    public static int svg_flashlight_off = 2131232498;

    public static int svg_flashlight_on = 2131232499;

    public static int svg_folder_background = 2131232500;

    public static int svg_home_photo_disable = 2131232509;

    public static int svg_home_share_app = 2131232510;

    public static int svg_invitation_copy = 2131232530;

    public static int svg_mine_menu = 2131232549;

    public static int svg_move = 2131232551;

    public static int svg_nav_back = 2131232553;

    public static int svg_pay_normal_bg = 2131232564;

    public static int svg_pay_select_bg = 2131232565;

    public static int svg_rename = 2131232590;

    public static int svg_scanner_take_photo = 2131232610;

    public static int svg_select_handle = 2131232613;

    public static int svg_select_handle_left = 2131232614;

    public static int svg_select_handle_right = 2131232615;

    public static int svg_vip_btn_backgroud = 2131232656;

    public static int svg_vip_icon_20 = 2131232657;

    public static int svg_wechat_icon = 2131232658;

    public static int svg_wechat_log = 2131232659;

    public static int svg_wechate_big_icon = 2131232660;

    /**
     * switch_thumb is 2131232668 and the three switch_track_ ids are 2131232671 to 2131232673, so
     * two unlisted ids lie between the thumb and the tracks.
     */
    public static int switch_thumb = 2131232668;

    public static int switch_track_off = 2131232671;

    public static int switch_track_on = 2131232672;

    public static int switch_track_selector = 2131232673;

    public static int sync_remind_select = 2131232675;

    public static int sync_remind_select_no = 2131232676;

    public static int theme_red_dot = 2131232695;

    public static int tip_dialog = 2131232702;

    public static int titlebar_bg = 2131232703;

    public static int toolbar_bg = 2131232704;

    /**
     * vip_logo_20 and vip_timeout_20 are adjacent at 2131232725 and 2131232726.
     */
    public static int vip_logo_20 = 2131232725;

    public static int vip_timeout_20 = 2131232726;

    /**
     * yellow_radius_shape is the highest id here, 2131232837, which is 1848 above above_shadow.
     */
    public static int yellow_radius_shape = 2131232837;

    /**
     * Private constructor blocks instantiation; only the static ids are meant to be used.
     */
    private R$drawable() {
    }
}
