/*
 * Holds a flat table of named int constants, one per string key, for code that refers to a string
 * by number rather than by its text. Every member is a public static final int with a literal
 * initializer, so each is a compile-time constant. Per the Java language rules, javac copies the
 * number into the class files of any code that reads it, and a changed value reaches those callers
 * only when they are recompiled as well. There are no methods, no instances and no mutable state.
 * Nothing here checks that the numbers are unique or ordered, so any code that maps a number back
 * to a name depends on them staying distinct.
 */
package com.dorrador.bigbang.ocr.scan.api;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside. Its members are reached statically, as R$string.name. The dollar sign
 * is a legal identifier character, so this compiles as an ordinary top-level class. Its binary
 * name is the same one that a nested class named string inside a class named R in this package
 * would get. The two therefore cannot be compiled into the same output together.
 */
public final class R$string {
    /**
     * The first group of 27 fields, down to abc_toolbar_collapse_description, is one gap-free run
     * of values from 2131886088 to 2131886114 (2131886114 − 2131886088 + 1 = 27). Inserting a new
     * name in the middle of such a run with a value that is already taken would give two names one
     * number. Nothing in this class would detect that.
     */
    public static final int abc_action_bar_home_description = 2131886088;
    public static final int abc_action_bar_up_description = 2131886089;
    public static final int abc_action_menu_overflow_description = 2131886090;
    public static final int abc_action_mode_done = 2131886091;
    public static final int abc_activity_chooser_view_see_all = 2131886092;
    public static final int abc_activitychooserview_choose_application = 2131886093;
    public static final int abc_capital_off = 2131886094;
    public static final int abc_capital_on = 2131886095;
    public static final int abc_menu_alt_shortcut_label = 2131886096;
    public static final int abc_menu_ctrl_shortcut_label = 2131886097;
    public static final int abc_menu_delete_shortcut_label = 2131886098;
    public static final int abc_menu_enter_shortcut_label = 2131886099;
    public static final int abc_menu_function_shortcut_label = 2131886100;
    public static final int abc_menu_meta_shortcut_label = 2131886101;
    public static final int abc_menu_shift_shortcut_label = 2131886102;
    public static final int abc_menu_space_shortcut_label = 2131886103;
    public static final int abc_menu_sym_shortcut_label = 2131886104;
    public static final int abc_prepend_shortcut_label = 2131886105;
    public static final int abc_search_hint = 2131886106;
    public static final int abc_searchview_description_clear = 2131886107;
    public static final int abc_searchview_description_query = 2131886108;
    public static final int abc_searchview_description_search = 2131886109;
    public static final int abc_searchview_description_submit = 2131886110;
    public static final int abc_searchview_description_voice = 2131886111;
    public static final int abc_shareactionprovider_share_with = 2131886112;
    public static final int abc_shareactionprovider_share_with_application = 2131886113;
    public static final int abc_toolbar_collapse_description = 2131886114;
    /**
     * Declaration order does not follow value order. ai_paint (2131886144) is declared before
     * account_remove_failed (2131886119), which is 25 lower. Constant fields do not depend on
     * their position, so neither a value nor a neighbour can be inferred from where a field sits.
     * Always read the literal.
     */
    public static final int ai_paint = 2131886144;
    public static final int account_remove_failed = 2131886119;
    public static final int ai_photo_switch = 2131886150;
    public static final int ai_photo_tip = 2131886151;
    /**
     * Names that share a suffix do not share a value range. am_hello is 2131886165 and pm_hello is
     * 2131887152, 987 apart. daylight_hello, deep_night_hello, early_morning_hello, mid_hello and
     * night_hello fall at other scattered points, so code cannot step from one greeting key to
     * another by arithmetic.
     */
    public static final int am_hello = 2131886165;
    public static final int androidx_camera_default_config_provider = 2131886167;
    public static final int app_name = 2131886168;
    /**
     * The three app_new_version fields are not consecutive. The base is 2131886169, while
     * _negative and _positive are 2131886172 and 2131886173. The two numbers in between have no
     * name here.
     */
    public static final int app_new_version = 2131886169;
    public static final int app_new_version_negative = 2131886172;
    public static final int app_new_version_positive = 2131886173;
    public static final int appbar_scrolling_view_behavior = 2131886174;
    public static final int bottom_sheet_behavior = 2131886197;
    public static final int cancel_download = 2131886206;
    public static final int change_net = 2131886237;
    public static final int change_net_tip_test = 2131886238;
    public static final int character_counter_content_description = 2131886239;
    public static final int character_counter_overflowed_content_description = 2131886240;
    public static final int character_counter_pattern = 2131886241;
    public static final int check_network = 2131886243;
    public static final int chip_text = 2131886248;
    public static final int clear_text_end_icon_content_description = 2131886255;
    /**
     * config_encrypt (2131886320) and confirm (2131886321) are declared ahead of clip_failed
     * (2131886263) and clip_success (2131886264). Like ai_paint above, this shows that line order
     * and numeric order are independent in this class.
     */
    public static final int config_encrypt = 2131886320;
    public static final int confirm = 2131886321;
    public static final int clip_failed = 2131886263;
    public static final int clip_success = 2131886264;
    public static final int copy = 2131886332;
    public static final int copy_success = 2131886339;
    public static final int daylight_hello = 2131886365;
    public static final int deep_night_hello = 2131886367;
    public static final int default_filedownloader_notification_content = 2131886368;
    public static final int default_filedownloader_notification_title = 2131886369;
    public static final int define_roundedimageview = 2131886372;
    public static final int developing = 2131886388;
    public static final int dialog_cancel = 2131886390;
    public static final int dialog_continue = 2131886397;
    public static final int doc_scan = 2131886436;
    public static final int download = 2131886451;
    public static final int download_dsp = 2131886452;
    public static final int download_error = 2131886453;
    public static final int download_ing = 2131886454;
    public static final int early_morning_hello = 2131886460;
    public static final int edit_rotate_left = 2131886475;
    public static final int error_icon_content_description = 2131886495;
    public static final int exposed_dropdown_menu_content_description = 2131886511;
    public static final int fab_transformation_scrim_behavior = 2131886513;
    public static final int fab_transformation_sheet_behavior = 2131886514;
    /**
     * Among the footer_loading fields, _to_load (2131886568) is declared before _finish
     * (2131886567). A lookup that assumes line order equals value order would pair these two the
     * wrong way round.
     */
    public static final int footer_loading = 2131886564;
    public static final int footer_loading_2 = 2131886565;
    public static final int footer_loading_error = 2131886566;
    public static final int footer_loading_to_load = 2131886568;
    public static final int footer_loading_finish = 2131886567;
    public static final int go_to_delete = 2131886587;
    public static final int guide_capture = 2131886594;
    /**
     * i_know (2131886633) is declared between guide_capture (2131886594) and guide_msg
     * (2131886596). It is far above both. The guide fields themselves skip 2131886595, so the
     * guide keys also do not form a single run.
     */
    public static final int i_know = 2131886633;
    public static final int guide_msg = 2131886596;
    public static final int guide_notice_1 = 2131886597;
    public static final int guide_notice_2 = 2131886598;
    public static final int guide_title = 2131886599;
    /**
     * header_cancel through header_refresh_success are nine consecutive values, from 2131886607 to
     * 2131886615. Within that run, header_refresh_n equals 2131886607 + n for n from 1 to 6. For
     * example, header_refresh_4 = 2131886607 + 4 = 2131886611. That relation holds only for the
     * numbers written here and is not enforced by anything.
     */
    public static final int header_cancel = 2131886607;
    public static final int header_refresh_1 = 2131886608;
    public static final int header_refresh_2 = 2131886609;
    public static final int header_refresh_3 = 2131886610;
    public static final int header_refresh_4 = 2131886611;
    public static final int header_refresh_5 = 2131886612;
    public static final int header_refresh_6 = 2131886613;
    public static final int header_refresh_ing = 2131886614;
    public static final int header_refresh_success = 2131886615;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886617;
    public static final int hint = 2131886619;
    public static final int icon_content_description = 2131886634;
    public static final int import_from_album = 2131886654;
    public static final int item_view_role_description = 2131886682;
    /**
     * language_ch and language_en are adjacent values, 2131886690 and 2131886691. Their names
     * carry only a short suffix, so any code choosing between them by that suffix must use these
     * exact names.
     */
    public static final int language_ch = 2131886690;
    public static final int language_en = 2131886691;
    /**
     * The nine library_roundedimageview fields run consecutively from 2131886699 to 2131886707.
     * That run follows define_roundedimageview at 2131886372, which is declared separately further
     * up. The names are used here exactly as they stand.
     */
    public static final int library_roundedimageview_author = 2131886699;
    public static final int library_roundedimageview_authorWebsite = 2131886700;
    public static final int library_roundedimageview_isOpenSource = 2131886701;
    public static final int library_roundedimageview_libraryDescription = 2131886702;
    public static final int library_roundedimageview_libraryName = 2131886703;
    public static final int library_roundedimageview_libraryVersion = 2131886704;
    public static final int library_roundedimageview_libraryWebsite = 2131886705;
    public static final int library_roundedimageview_licenseId = 2131886706;
    public static final int library_roundedimageview_repositoryLink = 2131886707;
    /**
     * loading (2131886709), local_data_deal_tip (2131886711) and login (2131886717) are close in
     * value but not consecutive. login_to_get_invitation_code jumps to 2131886745 and
     * low_memory_tips to 2131886763, so gaps appear even between alphabetically adjacent names.
     */
    public static final int loading = 2131886709;
    public static final int local_data_deal_tip = 2131886711;
    public static final int login = 2131886717;
    public static final int login_to_get_invitation_code = 2131886745;
    public static final int low_memory_tips = 2131886763;
    /**
     * material_slider_range_end is 2131886765 and _start is 2131886766. The end key has the lower
     * number because the numbers here follow the alphabetical order of the names, not their
     * meaning.
     */
    public static final int material_slider_range_end = 2131886765;
    public static final int material_slider_range_start = 2131886766;
    public static final int mid_hello = 2131886779;
    public static final int mobile_data_tip_content = 2131886853;
    public static final int mobile_data_tip_tittle = 2131886854;
    /**
     * model_loading (2131886879), module_id (2131886884), move (2131886889) and
     * move_photo_to_adjust (2131886892) are spaced irregularly by 5, 5 and 3. Nothing in this
     * class explains the spacing, so no value should be derived from another.
     */
    public static final int model_loading = 2131886879;
    public static final int module_id = 2131886884;
    public static final int move = 2131886889;
    public static final int move_photo_to_adjust = 2131886892;
    public static final int msa_cert_key = 2131886898;
    /**
     * The four fields from mtrl_badge_numberless_content_description to
     * mtrl_exceed_max_badge_number_suffix are 2131886900 to 2131886903. The 31 mtrl_picker fields
     * after them continue without a break, from 2131886904 to 2131886934. Together that makes 35
     * consecutive values.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886900;
    public static final int mtrl_chip_close_icon_content_description = 2131886901;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886902;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886903;
    public static final int mtrl_picker_a11y_next_month = 2131886904;
    public static final int mtrl_picker_a11y_prev_month = 2131886905;
    public static final int mtrl_picker_announce_current_selection = 2131886906;
    public static final int mtrl_picker_cancel = 2131886907;
    public static final int mtrl_picker_confirm = 2131886908;
    public static final int mtrl_picker_date_header_selected = 2131886909;
    public static final int mtrl_picker_date_header_title = 2131886910;
    public static final int mtrl_picker_date_header_unselected = 2131886911;
    public static final int mtrl_picker_day_of_week_column_header = 2131886912;
    public static final int mtrl_picker_invalid_format = 2131886913;
    public static final int mtrl_picker_invalid_format_example = 2131886914;
    public static final int mtrl_picker_invalid_format_use = 2131886915;
    public static final int mtrl_picker_invalid_range = 2131886916;
    public static final int mtrl_picker_navigate_to_year_description = 2131886917;
    public static final int mtrl_picker_out_of_range = 2131886918;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886919;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886920;
    public static final int mtrl_picker_range_header_selected = 2131886921;
    public static final int mtrl_picker_range_header_title = 2131886922;
    public static final int mtrl_picker_range_header_unselected = 2131886923;
    public static final int mtrl_picker_save = 2131886924;
    public static final int mtrl_picker_text_input_date_hint = 2131886925;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886926;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886927;
    public static final int mtrl_picker_text_input_day_abbr = 2131886928;
    public static final int mtrl_picker_text_input_month_abbr = 2131886929;
    public static final int mtrl_picker_text_input_year_abbr = 2131886930;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886931;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886932;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886933;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886934;
    /**
     * my_invitation_code (2131886941) and the two nav_app_bar fields (2131886949, 2131886950) sit
     * between the picker run and network_error (2131886956). The spacing again shows that the
     * values are sparse across the full range.
     */
    public static final int my_invitation_code = 2131886941;
    public static final int nav_app_bar_navigate_up_description = 2131886949;
    public static final int nav_app_bar_open_drawer_description = 2131886950;
    public static final int network_error = 2131886956;
    public static final int network_state_content = 2131886957;
    public static final int next_month = 2131886967;
    public static final int night_hello = 2131886969;
    /**
     * no is 2131886970 and its counterpart yes, on the final field line, is 2131887978, exactly
     * 1008 higher. Paired meanings do not imply nearby numbers.
     */
    public static final int no = 2131886970;
    public static final int no_available_local = 2131886973;
    public static final int no_available_notice_1 = 2131886974;
    public static final int no_more_reminders = 2131886983;
    public static final int no_notice_today = 2131886986;
    public static final int not_install_wx = 2131886996;
    public static final int notice_dsp = 2131887001;
    public static final int notice_fail_dsp = 2131887002;
    public static final int notice_see = 2131887004;
    public static final int oral_collect_tip_title = 2131887019;
    /**
     * page_cynodex_featured (2131887028) and page_cynodex_latest (2131887029) come before
     * page_choose_puzzlepic (2131887030) in both declaration and value. So this page_ group is
     * numbered in the order written rather than alphabetically, which differs from the groups
     * around it.
     */
    public static final int page_cynodex_featured = 2131887028;
    public static final int page_cynodex_latest = 2131887029;
    public static final int page_choose_puzzlepic = 2131887030;
    public static final int page_doc_read = 2131887031;
    public static final int page_fm_detail_pic = 2131887032;
    public static final int page_mypaint = 2131887033;
    public static final int page_mypaint_collect = 2131887034;
    public static final int page_post_detail = 2131887035;
    /**
     * password_toggle_content_description is 2131887042, and the four path_password fields run
     * from 2131887044 to 2131887047. 2131887043 has no name here, so these five keys are not one
     * unbroken run.
     */
    public static final int password_toggle_content_description = 2131887042;
    public static final int path_password_eye = 2131887044;
    public static final int path_password_eye_mask_strike_through = 2131887045;
    public static final int path_password_eye_mask_visible = 2131887046;
    public static final int path_password_strike_through = 2131887047;
    /**
     * The eight permission fields, from permission_cancel to permission_update, are consecutive:
     * 2131887061 to 2131887068. person_policy_agreement follows at 2131887107 and
     * person_user_service_agreement at 2131887117, ten apart.
     */
    public static final int permission_cancel = 2131887061;
    public static final int permission_go_open = 2131887062;
    public static final int permission_import = 2131887063;
    public static final int permission_login = 2131887064;
    public static final int permission_setting = 2131887065;
    public static final int permission_theme = 2131887066;
    public static final int permission_title = 2131887067;
    public static final int permission_update = 2131887068;
    public static final int person_policy_agreement = 2131887107;
    public static final int person_user_service_agreement = 2131887117;
    public static final int picture_to_big_tips = 2131887142;
    public static final int pm_hello = 2131887152;
    public static final int previous_month = 2131887164;
    public static final int processing = 2131887170;
    /**
     * rationale_ask (2131887193) and rationale_ask_again (2131887194) are adjacent values. A
     * caller that picks the second prompt must still name the field directly rather than add one
     * to the first.
     */
    public static final int rationale_ask = 2131887193;
    public static final int rationale_ask_again = 2131887194;
    public static final int rename_content_length = 2131887244;
    public static final int retry_download = 2131887263;
    public static final int search_menu_title = 2131887308;
    public static final int selector_reach_max_image_hint_puzzle = 2131887443;
    /**
     * The 34 fields from share_app_copy_success to share_current_page run consecutively from
     * 2131887457 to 2131887490 (2131887490 − 2131887457 + 1 = 34). The share_sdk fields then start
     * a separate run at 2131887497 after a gap of six numbers.
     */
    public static final int share_app_copy_success = 2131887457;
    public static final int share_app_dialog_sub_title = 2131887458;
    public static final int share_app_dialog_sub_title1 = 2131887459;
    public static final int share_app_email_title = 2131887460;
    public static final int share_app_fuction_desc = 2131887461;
    public static final int share_app_image_desc = 2131887462;
    public static final int share_app_msg_not_install_qq = 2131887463;
    public static final int share_app_msg_not_install_wechat = 2131887464;
    public static final int share_app_msg_share_app_download_title = 2131887465;
    public static final int share_app_msg_share_error = 2131887466;
    public static final int share_app_name = 2131887467;
    public static final int share_app_phone_qr_down_load = 2131887468;
    public static final int share_app_save_album_fail = 2131887469;
    public static final int share_app_save_album_success = 2131887470;
    public static final int share_app_share_content = 2131887471;
    public static final int share_app_target_album = 2131887472;
    public static final int share_app_target_email = 2131887473;
    public static final int share_app_target_friends = 2131887474;
    public static final int share_app_target_friends_post = 2131887475;
    public static final int share_app_target_link = 2131887476;
    public static final int share_app_target_more = 2131887477;
    public static final int share_app_target_qq = 2131887478;
    public static final int share_app_target_sms = 2131887479;
    public static final int share_app_target_wechat = 2131887480;
    public static final int share_app_type_friend_change = 2131887481;
    public static final int share_app_type_friend_down_load = 2131887482;
    public static final int share_app_type_friend_qr_desc = 2131887483;
    public static final int share_app_type_friend_save_to_send = 2131887484;
    public static final int share_app_type_link_copyed = 2131887485;
    public static final int share_app_type_msg_to_more = 2131887486;
    public static final int share_app_type_msg_to_qq = 2131887487;
    public static final int share_app_type_msg_to_wechat = 2131887488;
    public static final int share_app_type_to_friend = 2131887489;
    public static final int share_current_page = 2131887490;
    /**
     * The ten share_sdk fields are consecutive from 2131887497 to 2131887506. The three fields
     * after them are 2131887510, 2131887511 and 2131887512, so this prefix group does not connect
     * to its neighbours.
     */
    public static final int share_sdk_copy_link = 2131887497;
    public static final int share_sdk_copy_link_tips = 2131887498;
    public static final int share_sdk_more = 2131887499;
    public static final int share_sdk_share = 2131887500;
    public static final int share_sdk_share_to_qq = 2131887501;
    public static final int share_sdk_share_to_qqZone = 2131887502;
    public static final int share_sdk_share_to_weibo = 2131887503;
    public static final int share_sdk_share_to_weixin = 2131887504;
    public static final int share_sdk_share_to_weixin_friend = 2131887505;
    public static final int share_sdk_share_with_no_net = 2131887506;
    public static final int share_to_wechat = 2131887510;
    public static final int share_whole_page = 2131887511;
    public static final int share_wx_app = 2131887512;
    /**
     * space_un_available_title (2131887542) is followed by the srl fields starting at 2131887553.
     * The group between them is labelled only by the prefix srl, which is used here as it stands.
     */
    public static final int space_un_available_title = 2131887542;
    /**
     * The 17 srl fields are consecutive from 2131887553 to 2131887569. srl_component_falsify and
     * srl_content_empty take the first two numbers, the seven srl_footer fields take 2131887555 to
     * 2131887561, and the eight srl_header fields take 2131887562 to 2131887569.
     */
    public static final int srl_component_falsify = 2131887553;
    public static final int srl_content_empty = 2131887554;
    public static final int srl_footer_failed = 2131887555;
    public static final int srl_footer_finish = 2131887556;
    public static final int srl_footer_loading = 2131887557;
    public static final int srl_footer_nothing = 2131887558;
    public static final int srl_footer_pulling = 2131887559;
    public static final int srl_footer_refreshing = 2131887560;
    public static final int srl_footer_release = 2131887561;
    public static final int srl_header_failed = 2131887562;
    public static final int srl_header_finish = 2131887563;
    public static final int srl_header_loading = 2131887564;
    public static final int srl_header_pulling = 2131887565;
    public static final int srl_header_refreshing = 2131887566;
    public static final int srl_header_release = 2131887567;
    public static final int srl_header_secondary = 2131887568;
    public static final int srl_header_update = 2131887569;
    /**
     * start_login (2131887571) and start_login_message (2131887572) are adjacent, but start_syncs
     * jumps to 2131887577. status_bar_notification_info_overflow then sits at 2131887583, so this
     * stretch has several unnamed numbers.
     */
    public static final int start_login = 2131887571;
    public static final int start_login_message = 2131887572;
    public static final int start_syncs = 2131887577;
    public static final int status_bar_notification_info_overflow = 2131887583;
    /**
     * The sync fields are not a single run. The five sync_close fields use 2131887610 to
     * 2131887614, after which come 2131887617, 2131887619, 2131887620, 2131887624, 2131887625 and,
     * for syncs, 2131887629. Code must not step through them by incrementing a number.
     */
    public static final int sync_close_button = 2131887610;
    public static final int sync_close_dsp = 2131887611;
    public static final int sync_close_dsp1 = 2131887612;
    public static final int sync_close_title = 2131887613;
    public static final int sync_close_title1 = 2131887614;
    public static final int sync_error_tip = 2131887617;
    public static final int sync_file = 2131887619;
    public static final int sync_file_notice = 2131887620;
    public static final int sync_no_net_tip = 2131887624;
    public static final int sync_server_error_tip = 2131887625;
    public static final int syncs = 2131887629;
    /**
     * tip_scan (2131887664), the two tips_ failure keys (2131887668, 2131887669) and the three
     * title_ keys (2131887672, 2131887677, 2131887678) are spread with small gaps. Any two of them
     * can be told apart only by the exact literal.
     */
    public static final int tip_scan = 2131887664;
    public static final int tips_demoire_failed = 2131887668;
    public static final int tips_deshadow_failed = 2131887669;
    public static final int title_ai_art_guide = 2131887672;
    public static final int title_my_comic = 2131887677;
    public static final int title_settings_dialog = 2131887678;
    /**
     * unlock_success (2131887771), use_space (2131887778) and use_traffic_always (2131887779)
     * precede the vcode_page run. unlock_success is 59 below the run's first value.
     */
    public static final int unlock_success = 2131887771;
    public static final int use_space = 2131887778;
    public static final int use_traffic_always = 2131887779;
    /**
     * The 36 vcode_page fields are consecutive from 2131887830 to 2131887865 (2131887865 −
     * 2131887830 + 1 = 36). Some suffixes differ by a single letter, such as farch, fcan and
     * fscan. They are separate keys with separate numbers and are used here exactly as written.
     */
    public static final int vcode_page_account = 2131887830;
    public static final int vcode_page_bind_new_phone = 2131887831;
    public static final int vcode_page_change_phone_number = 2131887832;
    public static final int vcode_page_farch = 2131887833;
    public static final int vcode_page_farch_detail = 2131887834;
    public static final int vcode_page_farch_fimp = 2131887835;
    public static final int vcode_page_farch_folder = 2131887836;
    public static final int vcode_page_farch_fview = 2131887837;
    public static final int vcode_page_farch_fview_pic = 2131887838;
    public static final int vcode_page_farch_fview_tablerec = 2131887839;
    public static final int vcode_page_farch_fview_textrec = 2131887840;
    public static final int vcode_page_fcan_fview_edit = 2131887841;
    public static final int vcode_page_fscan = 2131887842;
    public static final int vcode_page_fscan_fview = 2131887843;
    public static final int vcode_page_fscan_fview_pic = 2131887844;
    public static final int vcode_page_fscan_fview_tablerec = 2131887845;
    public static final int vcode_page_fscan_fview_textrec = 2131887846;
    public static final int vcode_page_hp = 2131887847;
    public static final int vcode_page_invcode = 2131887848;
    public static final int vcode_page_login = 2131887849;
    public static final int vcode_page_login_phnum = 2131887850;
    public static final int vcode_page_me = 2131887851;
    public static final int vcode_page_pic = 2131887852;
    public static final int vcode_page_pic_chopic = 2131887853;
    public static final int vcode_page_prepro = 2131887854;
    public static final int vcode_page_recpro = 2131887855;
    public static final int vcode_page_recpro_tablerec = 2131887856;
    public static final int vcode_page_recpro_textrec = 2131887857;
    public static final int vcode_page_scanres = 2131887858;
    public static final int vcode_page_scanres_pic = 2131887859;
    public static final int vcode_page_scanres_tablerec = 2131887860;
    public static final int vcode_page_scanres_textrec = 2131887861;
    public static final int vcode_page_set = 2131887862;
    public static final int vcode_page_sfinish = 2131887863;
    public static final int vcode_page_share = 2131887864;
    public static final int vcode_page_sync_cloud = 2131887865;
    /**
     * The 69 upgrade-prefixed fields span 2131887870 to 2131887939 but skip 2131887926.
     * system_install is 2131887925 and traffic_upgrade_guide is 2131887927. So the group has 70
     * numbers in its span but only 69 names, and a position-to-value calculation past
     * system_install would be off by one.
     */
    public static final int vivo_upgrade_accessibility_btn = 2131887870;
    public static final int vivo_upgrade_accessibility_dialog = 2131887871;
    public static final int vivo_upgrade_agree = 2131887872;
    public static final int vivo_upgrade_apk_deleted_before_install = 2131887873;
    public static final int vivo_upgrade_apk_deleted_before_install_os11 = 2131887874;
    public static final int vivo_upgrade_app_down_complete = 2131887875;
    public static final int vivo_upgrade_app_down_complete_os11 = 2131887876;
    public static final int vivo_upgrade_app_down_lastest_package = 2131887877;
    public static final int vivo_upgrade_app_local_new_version = 2131887878;
    public static final int vivo_upgrade_app_new_version = 2131887879;
    public static final int vivo_upgrade_cancel = 2131887880;
    public static final int vivo_upgrade_cancel_download = 2131887881;
    public static final int vivo_upgrade_click_install = 2131887882;
    public static final int vivo_upgrade_doenloadcomplate_exitandinstall = 2131887883;
    public static final int vivo_upgrade_download__disk_not_enough = 2131887884;
    public static final int vivo_upgrade_download_background = 2131887885;
    public static final int vivo_upgrade_download_file_check_error = 2131887886;
    public static final int vivo_upgrade_download_file_check_error_message = 2131887887;
    public static final int vivo_upgrade_download_file_error_disk_not_enough = 2131887888;
    public static final int vivo_upgrade_download_file_error_impossible = 2131887889;
    public static final int vivo_upgrade_download_file_exception_text = 2131887890;
    public static final int vivo_upgrade_download_install = 2131887891;
    public static final int vivo_upgrade_download_notification_check_failed_text = 2131887892;
    public static final int vivo_upgrade_download_notification_download_failed_os11 = 2131887893;
    public static final int vivo_upgrade_download_notification_download_failed_text = 2131887894;
    public static final int vivo_upgrade_download_notification_sdcard_failed_text = 2131887895;
    public static final int vivo_upgrade_exit_app = 2131887896;
    public static final int vivo_upgrade_ignore_version = 2131887897;
    public static final int vivo_upgrade_install_app = 2131887898;
    public static final int vivo_upgrade_install_later = 2131887899;
    public static final int vivo_upgrade_install_now = 2131887900;
    public static final int vivo_upgrade_installcomplate_exitapp = 2131887901;
    public static final int vivo_upgrade_is_updating = 2131887902;
    public static final int vivo_upgrade_msg_latest_version = 2131887903;
    public static final int vivo_upgrade_msg_latest_version_os11 = 2131887904;
    public static final int vivo_upgrade_network_error = 2131887905;
    public static final int vivo_upgrade_network_error_no_period = 2131887906;
    public static final int vivo_upgrade_network_unconnected = 2131887907;
    public static final int vivo_upgrade_new_features = 2131887908;
    public static final int vivo_upgrade_next_time = 2131887909;
    public static final int vivo_upgrade_no_notice_in_seven = 2131887910;
    public static final int vivo_upgrade_not_agree = 2131887911;
    public static final int vivo_upgrade_notification_channel_category = 2131887912;
    public static final int vivo_upgrade_notification_channel_name = 2131887913;
    public static final int vivo_upgrade_ok = 2131887914;
    public static final int vivo_upgrade_package_force_update = 2131887915;
    public static final int vivo_upgrade_package_update = 2131887916;
    public static final int vivo_upgrade_patch_failed = 2131887917;
    public static final int vivo_upgrade_query_failed = 2131887918;
    public static final int vivo_upgrade_query_failed_os11 = 2131887919;
    public static final int vivo_upgrade_query_protected = 2131887920;
    public static final int vivo_upgrade_redownload = 2131887921;
    public static final int vivo_upgrade_retry_download = 2131887922;
    public static final int vivo_upgrade_server_exception = 2131887923;
    public static final int vivo_upgrade_system_cancel = 2131887924;
    public static final int vivo_upgrade_system_install = 2131887925;
    public static final int vivo_upgrade_traffic_upgrade_guide = 2131887927;
    public static final int vivo_upgrade_update_dialog_version_size = 2131887928;
    public static final int vivo_upgrade_update_dialog_version_text = 2131887929;
    public static final int vivo_upgrade_update_ignore = 2131887930;
    public static final int vivo_upgrade_update_now = 2131887931;
    public static final int vivo_upgrade_upgrade_info = 2131887932;
    public static final int vivo_upgrade_v_fun_card_url = 2131887933;
    public static final int vivo_upgrade_v_fun_download = 2131887934;
    public static final int vivo_upgrade_wlanguide_desc = 2131887935;
    public static final int vivo_upgrade_wlanguide_no_notice = 2131887936;
    public static final int vivo_upgrade_wlanguide_open = 2131887937;
    public static final int vivo_upgrade_wlanguide_openappstore_failed = 2131887938;
    public static final int vivo_upgrade_wlanguide_openwlan_failed = 2131887939;
    /**
     * The 21 webview_sdk fields are consecutive from 2131887947 to 2131887967 (2131887967 −
     * 2131887947 + 1 = 21). Several names differ only in a middle word, such as
     * abnormal_status_wlan_not_work_text versus abnormal_status_wlan_weak_text, so the exact field
     * name matters.
     */
    public static final int webview_sdk_first_collect_tip = 2131887947;
    public static final int webview_sdk_important = 2131887948;
    public static final int webview_sdk_invalid_url_layout_close_btn = 2131887949;
    public static final int webview_sdk_invalid_url_text = 2131887950;
    public static final int webview_sdk_network_abnormal_check_connections = 2131887951;
    public static final int webview_sdk_network_abnormal_check_setting = 2131887952;
    public static final int webview_sdk_network_abnormal_connect_network = 2131887953;
    public static final int webview_sdk_network_abnormal_status_bg_download_text = 2131887954;
    public static final int webview_sdk_network_abnormal_status_default_text = 2131887955;
    public static final int webview_sdk_network_abnormal_status_limit_speed_text = 2131887956;
    public static final int webview_sdk_network_abnormal_status_not_confirm_text = 2131887957;
    public static final int webview_sdk_network_abnormal_status_signal_strength_text = 2131887958;
    public static final int webview_sdk_network_abnormal_status_unstable_text = 2131887959;
    public static final int webview_sdk_network_abnormal_status_wlan_not_work_text = 2131887960;
    public static final int webview_sdk_network_abnormal_status_wlan_weak_text = 2131887961;
    public static final int webview_sdk_network_abnormal_try_refresh = 2131887962;
    public static final int webview_sdk_network_abnormal_try_refresh_or_check_setting = 2131887963;
    public static final int webview_sdk_network_error_news_already_delete = 2131887964;
    public static final int webview_sdk_not_connected_to_network = 2131887965;
    public static final int webview_sdk_not_connected_to_network_to_try = 2131887966;
    public static final int webview_sdk_response = 2131887967;
    /**
     * yes holds the largest value in the class, 2131887978. The smallest is 2131886088 on the
     * first field line, a span of 1890. The 426 fields therefore cover well under a quarter of the
     * 1891 numbers in that range. Every value is positive and stays 15595669 below
     * Integer.MAX_VALUE, so plain int arithmetic on these constants cannot overflow.
     */
    public static final int yes = 2131887978;

    /**
     * Declaring this empty private constructor suppresses the public default one that Java would
     * otherwise add. Together with the final modifier, this means the class serves only as a
     * holder for its static constants.
     */
    private R$string() {
    }
}
