/*
 * Maps each named UI string to the int ID that Android's resource system uses to find its text, so
 * callers write R$string.cancel instead of a bare number. Callers pass these IDs to calls such as
 * Context.getString, Resources.getString or TextView.setText. The class holds no state and runs no
 * code: every member is a public static final int with a literal initializer, and a private
 * constructor stops any instance from being made. Lookup goes one way, from name to ID to text,
 * and the text chosen for an ID depends on the device's locale and configuration at the moment of
 * the call.
 */
package com.dorrador.bigbang.ocr.cloud;

import androidx.annotation.StringRes;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves only as a namespace; code reaches its fields through the class name,
 * as in R$string.confirm.
 */
public final class R$string {
    @StringRes public static final int abandon_sync = 2131886087;
    /**
     * Field values rise strictly in declaration order and no two are equal, running from
     * 2131886087 above to 2131887978 for yes near the end, so a switch over any set of these
     * fields has no duplicate case labels. The largest value stays below Integer.MAX_VALUE
     * (2147483647), so every literal is a legal int and needs no long suffix or cast.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2131886088;
    @StringRes
    public static final int abc_action_bar_up_description = 2131886089;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131886090;
    @StringRes public static final int abc_action_mode_done = 2131886091;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131886092;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131886093;
    @StringRes public static final int abc_capital_off = 2131886094;
    @StringRes public static final int abc_capital_on = 2131886095;
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131886096;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131886097;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131886098;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131886099;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131886100;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131886101;
    @StringRes public static final int abc_menu_shift_shortcut_label = 2131886102;
    @StringRes public static final int abc_menu_space_shortcut_label = 2131886103;
    @StringRes public static final int abc_menu_sym_shortcut_label = 2131886104;
    @StringRes public static final int abc_prepend_shortcut_label = 2131886105;
    @StringRes public static final int abc_search_hint = 2131886106;
    @StringRes
    public static final int abc_searchview_description_clear = 2131886107;
    @StringRes
    public static final int abc_searchview_description_query = 2131886108;
    @StringRes
    public static final int abc_searchview_description_search = 2131886109;
    @StringRes
    public static final int abc_searchview_description_submit = 2131886110;
    @StringRes
    public static final int abc_searchview_description_voice = 2131886111;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131886112;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131886113;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131886114;
    /**
     * The numbers are not contiguous: abc_toolbar_collapse_description is 2131886114,
     * account_remove_failed jumps to 2131886119, and account_remove_title is 2131886124 while
     * account_remove_message just above it is 2131886120, a step of four. One string's ID can't be
     * reached by adding an offset to another's; each has to be named directly.
     */
    @StringRes
    public static final int account_remove_failed = 2131886119;
    @StringRes public static final int account_remove_message = 2131886120;
    @StringRes public static final int account_remove_title = 2131886124;
    @StringRes public static final int ai_paint = 2131886144;
    @StringRes
    public static final int ai_photo_switch = 2131886150;
    @StringRes
    public static final int ai_photo_tip = 2131886151;
    @StringRes public static final int all_sync_setting = 2131886163;
    @StringRes public static final int all_sync_setting_msg = 2131886164;
    @StringRes public static final int am_hello = 2131886165;
    @StringRes
    public static final int androidx_camera_default_config_provider = 2131886167;
    /**
     * Like every field here, app_name holds only an ID, so printing or concatenating it yields
     * 2131886168 rather than any text; getString(R$string.app_name) resolves it. When the text
     * behind an ID contains format specifiers, getString(id, args) fills them, but the int records
     * nothing about placeholders, so that has to be checked against the resource text itself.
     */
    @StringRes public static final int app_name = 2131886168;
    @StringRes
    public static final int app_new_version = 2131886169;
    @StringRes
    public static final int app_new_version_negative = 2131886172;
    @StringRes
    public static final int app_new_version_positive = 2131886173;
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131886174;
    @StringRes
    public static final int bottom_sheet_behavior = 2131886197;
    /**
     * cancel (2131886201), cancel_button_title (2131886204) and cancel_download (2131886206) are
     * three separate IDs. Because all are plain ints with the same annotation, neither the
     * compiler nor lint objects when one is used in place of another, so the name written in the
     * caller alone decides which text appears.
     */
    @StringRes public static final int cancel = 2131886201;
    @StringRes
    public static final int cancel_button_title = 2131886204;
    @StringRes public static final int cancel_download = 2131886206;
    @StringRes public static final int card_scan = 2131886225;
    @StringRes
    public static final int change_net = 2131886237;
    @StringRes
    public static final int change_net_tip_test = 2131886238;
    @StringRes
    public static final int character_counter_content_description = 2131886239;
    @StringRes
    public static final int character_counter_overflowed_content_description = 2131886240;
    @StringRes
    public static final int character_counter_pattern = 2131886241;
    @StringRes public static final int check_network = 2131886243;
    @StringRes public static final int chip_text = 2131886248;
    @StringRes public static final int clear_all_message = 2131886252;
    @StringRes
    public static final int clear_text_end_icon_content_description = 2131886255;
    @StringRes
    public static final int clip_failed = 2131886263;
    @StringRes
    public static final int clip_success = 2131886264;
    @StringRes public static final int cloud_button_title = 2131886266;
    @StringRes public static final int cloud_close = 2131886267;
    @StringRes public static final int cloud_close_dsp = 2131886268;
    @StringRes public static final int cloud_close_recover_tip = 2131886269;
    @StringRes public static final int cloud_close_title = 2131886270;
    @StringRes public static final int cloud_close_title1 = 2131886271;
    @StringRes public static final int cloud_close_title2 = 2131886272;
    @StringRes public static final int cloud_online = 2131886275;
    @StringRes public static final int cloud_open = 2131886276;
    @StringRes public static final int cloud_open1 = 2131886277;
    @StringRes public static final int cloud_open_dsp = 2131886278;
    @StringRes public static final int cloud_open_private = 2131886279;
    /**
     * cloud_open_private_0 through cloud_open_private_3 hold four consecutive values, 2131886280
     * to 2131886283, so base plus i for i from 0 to 3 lands on them only because of the numbers
     * shown here. An array written as {cloud_open_private_0, cloud_open_private_1,
     * cloud_open_private_2, cloud_open_private_3} gives index access that keeps working even if
     * the numbers stop being adjacent.
     */
    @StringRes public static final int cloud_open_private_0 = 2131886280;
    @StringRes public static final int cloud_open_private_1 = 2131886281;
    @StringRes public static final int cloud_open_private_2 = 2131886282;
    @StringRes public static final int cloud_open_private_3 = 2131886283;
    @StringRes public static final int cloud_open_title = 2131886284;
    @StringRes
    public static final int cloud_space_not_enough = 2131886287;
    @StringRes
    public static final int cloud_space_not_enough_tip = 2131886288;
    @StringRes
    public static final int cloud_space_not_enough_tip1 = 2131886289;
    @StringRes
    public static final int cloud_space_not_enough_tip2 = 2131886290;
    @StringRes public static final int cloud_sync_type = 2131886291;
    /**
     * The same holds for cloud_type_0 to cloud_type_2 at 2131886292 to 2131886294. Indexed through
     * an array of those three fields, index 0 gives 2131886292 and index 2 gives 2131886294, while
     * index 3 throws ArrayIndexOutOfBoundsException. Plain arithmetic would instead run on past
     * cloud_type_2 into numbers that belong to no field here, as config_encrypt is 2131886320.
     */
    @StringRes public static final int cloud_type_0 = 2131886292;
    @StringRes public static final int cloud_type_1 = 2131886293;
    @StringRes public static final int cloud_type_2 = 2131886294;
    @StringRes public static final int config_encrypt = 2131886320;
    /**
     * confirm (2131886321) and conform (2131886325) are distinct constants four apart; a caller
     * naming one gets only that one's text, so the two similar spellings are not interchangeable
     * at runtime even though both compile anywhere an int fits.
     */
    @StringRes public static final int confirm = 2131886321;
    @StringRes public static final int conform = 2131886325;
    @StringRes public static final int copy = 2131886332;
    @StringRes public static final int copy_success = 2131886339;
    @StringRes public static final int day_donate = 2131886364;
    @StringRes public static final int daylight_hello = 2131886365;
    @StringRes public static final int deep_night_hello = 2131886367;
    @StringRes public static final int default_filedownloader_notification_content = 2131886368;
    @StringRes public static final int default_filedownloader_notification_title = 2131886369;
    @StringRes public static final int define_roundedimageview = 2131886372;
    @StringRes
    public static final int delete_button_title = 2131886374;
    @StringRes public static final int delete_recycle_bin_tip = 2131886383;
    @StringRes public static final int developing = 2131886388;
    @StringRes public static final int dialog_cancel = 2131886390;
    @StringRes public static final int dialog_continue = 2131886397;
    @StringRes public static final int doc_scan = 2131886436;
    @StringRes public static final int donate_notice = 2131886449;
    @StringRes public static final int download = 2131886451;
    @StringRes public static final int download_dsp = 2131886452;
    @StringRes public static final int download_error = 2131886453;
    @StringRes public static final int download_ing = 2131886454;
    @StringRes public static final int early_morning_hello = 2131886460;
    @StringRes public static final int edit_rotate_left = 2131886475;
    @StringRes
    public static final int error_icon_content_description = 2131886495;
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131886511;
    @StringRes public static final int fab_transformation_scrim_behavior = 2131886513;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131886514;
    @StringRes public static final int first_login_notice = 2131886549;
    @StringRes public static final int footer_loading = 2131886564;
    @StringRes public static final int footer_loading_2 = 2131886565;
    @StringRes public static final int footer_loading_error = 2131886566;
    @StringRes public static final int footer_loading_finish = 2131886567;
    @StringRes public static final int footer_loading_to_load = 2131886568;
    @StringRes
    public static final int forword_button_title = 2131886575;
    @StringRes public static final int free_space = 2131886576;
    @StringRes
    public static final int go_login = 2131886585;
    @StringRes
    public static final int go_to_delete = 2131886587;
    @StringRes public static final int guide_capture = 2131886594;
    @StringRes public static final int guide_msg = 2131886596;
    @StringRes public static final int guide_notice_1 = 2131886597;
    @StringRes public static final int guide_notice_2 = 2131886598;
    @StringRes public static final int guide_title = 2131886599;
    @StringRes public static final int has_close_cloud_dsp = 2131886600;
    @StringRes public static final int has_not_enough_storage_space = 2131886601;
    @StringRes
    public static final int has_open_cloud_dsp = 2131886602;
    @StringRes
    public static final int has_open_cloud_title = 2131886603;
    @StringRes public static final int header_cancel = 2131886607;
    /**
     * header_refresh_1 to header_refresh_6 fill 2131886608 to 2131886613, with header_cancel
     * directly below at 2131886607 and header_refresh_ing directly above at 2131886614. A numeric
     * loop that is off by one at either end therefore silently picks up a neighbouring string
     * instead of failing, which an array of the six fields would avoid.
     */
    @StringRes public static final int header_refresh_1 = 2131886608;
    @StringRes public static final int header_refresh_2 = 2131886609;
    @StringRes public static final int header_refresh_3 = 2131886610;
    @StringRes public static final int header_refresh_4 = 2131886611;
    @StringRes public static final int header_refresh_5 = 2131886612;
    @StringRes public static final int header_refresh_6 = 2131886613;
    @StringRes public static final int header_refresh_ing = 2131886614;
    @StringRes public static final int header_refresh_success = 2131886615;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131886617;
    @StringRes
    public static final int hint = 2131886619;
    @StringRes public static final int i_know = 2131886633;
    @StringRes
    public static final int icon_content_description = 2131886634;
    @StringRes public static final int import_from_album = 2131886654;
    @StringRes
    public static final int item_view_role_description = 2131886682;
    @StringRes public static final int know = 2131886688;
    /**
     * language_ch and language_en are adjacent ints (2131886690 and 2131886691), yet the text
     * returned for either still comes from whichever locale's resources are active when getString
     * runs; the ID fixes which entry is looked up, not which language it is read in.
     */
    @StringRes public static final int language_ch = 2131886690;
    @StringRes public static final int language_en = 2131886691;
    @StringRes
    public static final int library_roundedimageview_author = 2131886699;
    @StringRes
    public static final int library_roundedimageview_authorWebsite = 2131886700;
    @StringRes
    public static final int library_roundedimageview_isOpenSource = 2131886701;
    @StringRes
    public static final int library_roundedimageview_libraryDescription = 2131886702;
    @StringRes
    public static final int library_roundedimageview_libraryName = 2131886703;
    @StringRes
    public static final int library_roundedimageview_libraryVersion = 2131886704;
    @StringRes
    public static final int library_roundedimageview_libraryWebsite = 2131886705;
    @StringRes
    public static final int library_roundedimageview_licenseId = 2131886706;
    @StringRes
    public static final int library_roundedimageview_repositoryLink = 2131886707;
    @StringRes
    public static final int loading = 2131886709;
    @StringRes
    public static final int loading_content = 2131886710;
    @StringRes
    public static final int local_data_deal_tip = 2131886711;
    @StringRes
    public static final int local_space_not_enough = 2131886713;
    @StringRes
    public static final int local_space_not_enough_tip = 2131886714;
    @StringRes
    public static final int local_space_not_enough_tip1 = 2131886715;
    @StringRes
    public static final int login = 2131886717;
    @StringRes public static final int login_to_get_invitation_code = 2131886745;
    @StringRes public static final int low_memory_tips = 2131886763;
    @StringRes public static final int material_slider_range_end = 2131886765;
    @StringRes public static final int material_slider_range_start = 2131886766;
    @StringRes public static final int mid_hello = 2131886779;
    @StringRes
    public static final int mobile_data_tip_content = 2131886853;
    @StringRes
    public static final int mobile_data_tip_tittle = 2131886854;
    @StringRes public static final int model_loading = 2131886879;
    @StringRes public static final int module_id = 2131886884;
    @StringRes public static final int move = 2131886889;
    @StringRes public static final int move_photo_to_adjust = 2131886892;
    @StringRes
    public static final int msa_cert_key = 2131886898;
    /**
     * mtrl_ IDs run without a break from 2131886900 to 2131886934, the four badge entries first
     * and then thirty-one picker entries from 2131886904 onward. This class never reads any of
     * them, since it has no methods; they matter only to code that names them.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131886900;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131886901;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886902;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886903;
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131886904;
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131886905;
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131886906;
    @StringRes
    public static final int mtrl_picker_cancel = 2131886907;
    @StringRes
    public static final int mtrl_picker_confirm = 2131886908;
    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131886909;
    @StringRes public static final int mtrl_picker_date_header_title = 2131886910;
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131886911;
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131886912;
    @StringRes
    public static final int mtrl_picker_invalid_format = 2131886913;
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131886914;
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131886915;
    @StringRes
    public static final int mtrl_picker_invalid_range = 2131886916;
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131886917;
    @StringRes
    public static final int mtrl_picker_out_of_range = 2131886918;
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131886919;
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131886920;
    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131886921;
    @StringRes public static final int mtrl_picker_range_header_title = 2131886922;
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131886923;
    @StringRes
    public static final int mtrl_picker_save = 2131886924;
    @StringRes public static final int mtrl_picker_text_input_date_hint = 2131886925;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886926;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886927;
    @StringRes public static final int mtrl_picker_text_input_day_abbr = 2131886928;
    @StringRes public static final int mtrl_picker_text_input_month_abbr = 2131886929;
    @StringRes public static final int mtrl_picker_text_input_year_abbr = 2131886930;
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886931;
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131886932;
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886933;
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131886934;
    @StringRes public static final int my_invitation_code = 2131886941;
    @StringRes
    public static final int nav_app_bar_navigate_up_description = 2131886949;
    @StringRes
    public static final int nav_app_bar_open_drawer_description = 2131886950;
    @StringRes
    public static final int network_error = 2131886956;
    @StringRes
    public static final int network_state_content = 2131886957;
    @StringRes
    public static final int next_month = 2131886967;
    @StringRes public static final int night_hello = 2131886969;
    @StringRes public static final int no = 2131886970;
    @StringRes public static final int no_available_local = 2131886973;
    @StringRes public static final int no_available_notice_1 = 2131886974;
    @StringRes
    public static final int no_more_reminders = 2131886983;
    @StringRes public static final int no_notice_today = 2131886986;
    @StringRes public static final int not_install_wx = 2131886996;
    @StringRes public static final int notice = 2131886999;
    @StringRes public static final int notice_dsp = 2131887001;
    @StringRes public static final int notice_fail_dsp = 2131887002;
    @StringRes public static final int notice_see = 2131887004;
    @StringRes public static final int only_wifi_sync_setting = 2131887013;
    @StringRes public static final int only_wifi_sync_setting_msg = 2131887014;
    @StringRes
    public static final int oral_collect_tip_title = 2131887019;
    @StringRes
    public static final int page_cynodex_featured = 2131887028;
    @StringRes public static final int page_cynodex_latest = 2131887029;
    /**
     * page_cynodex_latest (2131887029) comes before page_choose_puzzlepic (2131887030) although
     * "ch" sorts before "cy", so IDs follow neither the alphabetical order of names nor any rule a
     * caller can derive. Sorting fields by name and expecting ascending IDs fails at exactly this
     * pair.
     */
    @StringRes
    public static final int page_choose_puzzlepic = 2131887030;
    @StringRes public static final int page_doc_read = 2131887031;
    @StringRes public static final int page_fm_detail_pic = 2131887032;
    @StringRes
    public static final int page_mypaint = 2131887033;
    @StringRes public static final int page_mypaint_collect = 2131887034;
    @StringRes public static final int page_post_detail = 2131887035;
    @StringRes public static final int paper_erasure = 2131887039;
    @StringRes public static final int password_toggle_content_description = 2131887042;
    @StringRes public static final int path_password_eye = 2131887044;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131887045;
    @StringRes public static final int path_password_eye_mask_visible = 2131887046;
    @StringRes public static final int path_password_strike_through = 2131887047;
    @StringRes public static final int permission_cancel = 2131887061;
    @StringRes public static final int permission_go_open = 2131887062;
    @StringRes
    public static final int permission_import = 2131887063;
    @StringRes public static final int permission_login = 2131887064;
    @StringRes
    public static final int permission_setting = 2131887065;
    @StringRes
    public static final int permission_theme = 2131887066;
    @StringRes
    public static final int permission_title = 2131887067;
    @StringRes
    public static final int permission_update = 2131887068;
    @StringRes
    public static final int person_policy_agreement = 2131887107;
    @StringRes public static final int person_user_service_agreement = 2131887117;
    @StringRes public static final int photo_repair = 2131887123;
    @StringRes public static final int picture_to_big_tips = 2131887142;
    @StringRes public static final int pm_hello = 2131887152;
    @StringRes
    public static final int previous_month = 2131887164;
    @StringRes public static final int private_folder = 2131887166;
    @StringRes
    public static final int private_folder_delete_msg = 2131887167;
    @StringRes public static final int private_folder_dsp = 2131887168;
    @StringRes
    public static final int private_folder_dsp_2 = 2131887169;
    @StringRes
    public static final int processing = 2131887170;
    @StringRes public static final int rationale_ask = 2131887193;
    @StringRes
    public static final int rationale_ask_again = 2131887194;
    @StringRes
    public static final int recognition_excel = 2131887200;
    @StringRes public static final int recognition_text = 2131887203;
    /**
     * recycle_bin through recycle_bin_unit form an unbroken run from 2131887227 to 2131887235. Any
     * of these ints saved in a Bundle, Intent extra or SharedPreferences keeps a number tied to
     * the resource table it came from; if that table changes, the stored int may name a different
     * string or none, so only the field name stays stable across such changes.
     */
    @StringRes public static final int recycle_bin = 2131887227;
    @StringRes
    public static final int recycle_bin_clean_all = 2131887228;
    @StringRes
    public static final int recycle_bin_info_of_date = 2131887229;
    @StringRes
    public static final int recycle_bin_info_of_position = 2131887230;
    @StringRes public static final int recycle_bin_no_content = 2131887231;
    @StringRes
    public static final int recycle_bin_recover = 2131887232;
    @StringRes
    public static final int recycle_bin_retry = 2131887233;
    @StringRes
    public static final int recycle_bin_select_all = 2131887234;
    @StringRes
    public static final int recycle_bin_unit = 2131887235;
    @StringRes
    public static final int rename_content_length = 2131887244;
    @StringRes
    public static final int retry_download = 2131887263;
    @StringRes
    public static final int search_menu_title = 2131887308;
    @StringRes public static final int selected_file = 2131887426;
    @StringRes public static final int selected_file_unit = 2131887427;
    @StringRes
    public static final int selector_reach_max_image_hint_puzzle = 2131887443;
    /**
     * share_app_ IDs run consecutively from 2131887457 (share_app_copy_success) to 2131887489
     * (share_app_type_to_friend), thirty-three values, and share_current_page follows at
     * 2131887490, so the prefix does not mark where the run ends.
     */
    @StringRes
    public static final int share_app_copy_success = 2131887457;
    @StringRes
    public static final int share_app_dialog_sub_title = 2131887458;
    @StringRes
    public static final int share_app_dialog_sub_title1 = 2131887459;
    @StringRes
    public static final int share_app_email_title = 2131887460;
    @StringRes
    public static final int share_app_fuction_desc = 2131887461;
    @StringRes
    public static final int share_app_image_desc = 2131887462;
    @StringRes
    public static final int share_app_msg_not_install_qq = 2131887463;
    @StringRes
    public static final int share_app_msg_not_install_wechat = 2131887464;
    @StringRes
    public static final int share_app_msg_share_app_download_title = 2131887465;
    @StringRes
    public static final int share_app_msg_share_error = 2131887466;
    @StringRes
    public static final int share_app_name = 2131887467;
    @StringRes
    public static final int share_app_phone_qr_down_load = 2131887468;
    @StringRes
    public static final int share_app_save_album_fail = 2131887469;
    @StringRes
    public static final int share_app_save_album_success = 2131887470;
    @StringRes
    public static final int share_app_share_content = 2131887471;
    @StringRes
    public static final int share_app_target_album = 2131887472;
    @StringRes
    public static final int share_app_target_email = 2131887473;
    @StringRes
    public static final int share_app_target_friends = 2131887474;
    @StringRes
    public static final int share_app_target_friends_post = 2131887475;
    @StringRes
    public static final int share_app_target_link = 2131887476;
    @StringRes
    public static final int share_app_target_more = 2131887477;
    @StringRes
    public static final int share_app_target_qq = 2131887478;
    @StringRes
    public static final int share_app_target_sms = 2131887479;
    @StringRes public static final int share_app_target_wechat = 2131887480;
    @StringRes public static final int share_app_type_friend_change = 2131887481;
    @StringRes public static final int share_app_type_friend_down_load = 2131887482;
    @StringRes public static final int share_app_type_friend_qr_desc = 2131887483;
    @StringRes public static final int share_app_type_friend_save_to_send = 2131887484;
    @StringRes public static final int share_app_type_link_copyed = 2131887485;
    @StringRes public static final int share_app_type_msg_to_more = 2131887486;
    @StringRes public static final int share_app_type_msg_to_qq = 2131887487;
    @StringRes public static final int share_app_type_msg_to_wechat = 2131887488;
    @StringRes public static final int share_app_type_to_friend = 2131887489;
    @StringRes public static final int share_current_page = 2131887490;
    /**
     * share_sdk_ entries cover 2131887497 to 2131887506, after which the numbering skips to
     * share_to_wechat at 2131887510, a gap of four between neighbouring fields.
     */
    @StringRes public static final int share_sdk_copy_link = 2131887497;
    @StringRes
    public static final int share_sdk_copy_link_tips = 2131887498;
    @StringRes
    public static final int share_sdk_more = 2131887499;
    @StringRes public static final int share_sdk_share = 2131887500;
    @StringRes public static final int share_sdk_share_to_qq = 2131887501;
    @StringRes public static final int share_sdk_share_to_qqZone = 2131887502;
    @StringRes public static final int share_sdk_share_to_weibo = 2131887503;
    @StringRes public static final int share_sdk_share_to_weixin = 2131887504;
    @StringRes public static final int share_sdk_share_to_weixin_friend = 2131887505;
    @StringRes public static final int share_sdk_share_with_no_net = 2131887506;
    @StringRes public static final int share_to_wechat = 2131887510;
    @StringRes public static final int share_whole_page = 2131887511;
    @StringRes public static final int share_wx_app = 2131887512;
    @StringRes public static final int sign_in_donate = 2131887516;
    @StringRes
    public static final int sign_in_donate_btn = 2131887517;
    @StringRes public static final int signed_in = 2131887524;
    @StringRes
    public static final int space_un_available_title = 2131887542;
    /**
     * All seventeen srl_ fields sit in one run from 2131887553 to 2131887569, header and footer
     * entries interleaved only by name order; any choice between, say, srl_header_loading
     * (2131887564) and srl_footer_loading (2131887557) is again made solely by the name used.
     */
    @StringRes
    public static final int srl_component_falsify = 2131887553;
    @StringRes
    public static final int srl_content_empty = 2131887554;
    @StringRes
    public static final int srl_footer_failed = 2131887555;
    @StringRes
    public static final int srl_footer_finish = 2131887556;
    @StringRes
    public static final int srl_footer_loading = 2131887557;
    @StringRes public static final int srl_footer_nothing = 2131887558;
    @StringRes public static final int srl_footer_pulling = 2131887559;
    @StringRes public static final int srl_footer_refreshing = 2131887560;
    @StringRes
    public static final int srl_footer_release = 2131887561;
    @StringRes
    public static final int srl_header_failed = 2131887562;
    @StringRes
    public static final int srl_header_finish = 2131887563;
    @StringRes public static final int srl_header_loading = 2131887564;
    @StringRes public static final int srl_header_pulling = 2131887565;
    @StringRes public static final int srl_header_refreshing = 2131887566;
    @StringRes public static final int srl_header_release = 2131887567;
    @StringRes
    public static final int srl_header_secondary = 2131887568;
    @StringRes
    public static final int srl_header_update = 2131887569;
    @StringRes
    public static final int start_login = 2131887571;
    @StringRes
    public static final int start_login_message = 2131887572;
    @StringRes public static final int start_sync = 2131887575;
    @StringRes public static final int start_syncs = 2131887577;
    @StringRes public static final int status_bar_notification_info_overflow = 2131887583;
    @StringRes
    public static final int sync = 2131887606;
    /**
     * The sync_ group is broken twice: after sync at 2131887606 the next is
     * sync_clock_skew_exceeded at 2131887609, and after sync_ing at 2131887621 comes
     * sync_no_net_tip at 2131887624, so 2131887622 and 2131887623 belong to no field here.
     */
    @StringRes
    public static final int sync_clock_skew_exceeded = 2131887609;
    @StringRes
    public static final int sync_close_button = 2131887610;
    @StringRes
    public static final int sync_close_dsp = 2131887611;
    @StringRes
    public static final int sync_close_dsp1 = 2131887612;
    @StringRes public static final int sync_close_title = 2131887613;
    @StringRes
    public static final int sync_close_title1 = 2131887614;
    @StringRes
    public static final int sync_complete = 2131887615;
    @StringRes
    public static final int sync_error = 2131887616;
    @StringRes public static final int sync_error_tip = 2131887617;
    @StringRes
    public static final int sync_fail = 2131887618;
    @StringRes
    public static final int sync_file = 2131887619;
    @StringRes public static final int sync_file_notice = 2131887620;
    @StringRes public static final int sync_ing = 2131887621;
    @StringRes public static final int sync_no_net_tip = 2131887624;
    @StringRes public static final int sync_server_error_tip = 2131887625;
    /**
     * sync_space_no_enough_1 and sync_space_no_enough_2 are 2131887626 and 2131887627, with
     * sync_space_no_enough_title right after at 2131887628, so a two-step loop from the first
     * would stop just short of the title while a three-step one would include it.
     */
    @StringRes
    public static final int sync_space_no_enough_1 = 2131887626;
    @StringRes public static final int sync_space_no_enough_2 = 2131887627;
    @StringRes public static final int sync_space_no_enough_title = 2131887628;
    @StringRes public static final int syncs = 2131887629;
    @StringRes public static final int tip_scan = 2131887664;
    @StringRes public static final int tips_demoire_failed = 2131887668;
    @StringRes
    public static final int tips_deshadow_failed = 2131887669;
    @StringRes
    public static final int title_ai_art_guide = 2131887672;
    @StringRes
    public static final int title_my_comic = 2131887677;
    @StringRes
    public static final int title_settings_dialog = 2131887678;
    @StringRes public static final int to_update_system_time = 2131887687;
    @StringRes public static final int total_space = 2131887711;
    @StringRes public static final int unlock_success = 2131887771;
    @StringRes public static final int update_ing = 2131887774;
    @StringRes public static final int use_space = 2131887778;
    @StringRes public static final int use_traffic_always = 2131887779;
    @StringRes public static final int used_space = 2131887780;
    @StringRes
    public static final int user_steal_space_notice = 2131887820;
    /**
     * Thirty-six vcode_page_ fields take every value from 2131887830 to 2131887865 with no gap,
     * each its own constant; a mapping from these IDs to anything else needs one entry per field,
     * since nothing in the numbers groups them.
     */
    @StringRes
    public static final int vcode_page_account = 2131887830;
    @StringRes
    public static final int vcode_page_bind_new_phone = 2131887831;
    @StringRes
    public static final int vcode_page_change_phone_number = 2131887832;
    @StringRes
    public static final int vcode_page_farch = 2131887833;
    @StringRes
    public static final int vcode_page_farch_detail = 2131887834;
    @StringRes public static final int vcode_page_farch_fimp = 2131887835;
    @StringRes
    public static final int vcode_page_farch_folder = 2131887836;
    @StringRes
    public static final int vcode_page_farch_fview = 2131887837;
    @StringRes
    public static final int vcode_page_farch_fview_pic = 2131887838;
    @StringRes
    public static final int vcode_page_farch_fview_tablerec = 2131887839;
    @StringRes public static final int vcode_page_farch_fview_textrec = 2131887840;
    @StringRes
    public static final int vcode_page_fcan_fview_edit = 2131887841;
    @StringRes
    public static final int vcode_page_fscan = 2131887842;
    @StringRes public static final int vcode_page_fscan_fview = 2131887843;
    @StringRes
    public static final int vcode_page_fscan_fview_pic = 2131887844;
    @StringRes
    public static final int vcode_page_fscan_fview_tablerec = 2131887845;
    @StringRes
    public static final int vcode_page_fscan_fview_textrec = 2131887846;
    @StringRes
    public static final int vcode_page_hp = 2131887847;
    @StringRes
    public static final int vcode_page_invcode = 2131887848;
    @StringRes
    public static final int vcode_page_login = 2131887849;
    @StringRes
    public static final int vcode_page_login_phnum = 2131887850;
    @StringRes
    public static final int vcode_page_me = 2131887851;
    @StringRes
    public static final int vcode_page_pic = 2131887852;
    @StringRes
    public static final int vcode_page_pic_chopic = 2131887853;
    @StringRes
    public static final int vcode_page_prepro = 2131887854;
    @StringRes
    public static final int vcode_page_recpro = 2131887855;
    @StringRes
    public static final int vcode_page_recpro_tablerec = 2131887856;
    @StringRes
    public static final int vcode_page_recpro_textrec = 2131887857;
    @StringRes
    public static final int vcode_page_scanres = 2131887858;
    @StringRes
    public static final int vcode_page_scanres_pic = 2131887859;
    @StringRes
    public static final int vcode_page_scanres_tablerec = 2131887860;
    @StringRes
    public static final int vcode_page_scanres_textrec = 2131887861;
    @StringRes
    public static final int vcode_page_set = 2131887862;
    @StringRes
    public static final int vcode_page_sfinish = 2131887863;
    @StringRes
    public static final int vcode_page_share = 2131887864;
    @StringRes
    public static final int vcode_page_sync_cloud = 2131887865;
    /**
     * vivo_upgrade_ values run from 2131887870 to 2131887939 with exactly one skip, 2131887926,
     * which lies between vivo_upgrade_system_install (2131887925) and
     * vivo_upgrade_traffic_upgrade_guide (2131887927).
     */
    @StringRes
    public static final int vivo_upgrade_accessibility_btn = 2131887870;
    @StringRes public static final int vivo_upgrade_accessibility_dialog = 2131887871;
    @StringRes
    public static final int vivo_upgrade_agree = 2131887872;
    @StringRes public static final int vivo_upgrade_apk_deleted_before_install = 2131887873;
    @StringRes public static final int vivo_upgrade_apk_deleted_before_install_os11 = 2131887874;
    @StringRes public static final int vivo_upgrade_app_down_complete = 2131887875;
    @StringRes public static final int vivo_upgrade_app_down_complete_os11 = 2131887876;
    @StringRes public static final int vivo_upgrade_app_down_lastest_package = 2131887877;
    @StringRes public static final int vivo_upgrade_app_local_new_version = 2131887878;
    @StringRes public static final int vivo_upgrade_app_new_version = 2131887879;
    @StringRes
    public static final int vivo_upgrade_cancel = 2131887880;
    @StringRes public static final int vivo_upgrade_cancel_download = 2131887881;
    @StringRes public static final int vivo_upgrade_click_install = 2131887882;
    @StringRes public static final int vivo_upgrade_doenloadcomplate_exitandinstall = 2131887883;
    @StringRes public static final int vivo_upgrade_download__disk_not_enough = 2131887884;
    @StringRes public static final int vivo_upgrade_download_background = 2131887885;
    @StringRes public static final int vivo_upgrade_download_file_check_error = 2131887886;
    @StringRes public static final int vivo_upgrade_download_file_check_error_message = 2131887887;
    @StringRes public static final int vivo_upgrade_download_file_error_disk_not_enough = 2131887888;
    @StringRes public static final int vivo_upgrade_download_file_error_impossible = 2131887889;
    @StringRes public static final int vivo_upgrade_download_file_exception_text = 2131887890;
    @StringRes public static final int vivo_upgrade_download_install = 2131887891;
    @StringRes public static final int vivo_upgrade_download_notification_check_failed_text = 2131887892;
    @StringRes public static final int vivo_upgrade_download_notification_download_failed_os11 = 2131887893;
    @StringRes public static final int vivo_upgrade_download_notification_download_failed_text = 2131887894;
    @StringRes public static final int vivo_upgrade_download_notification_sdcard_failed_text = 2131887895;
    @StringRes public static final int vivo_upgrade_exit_app = 2131887896;
    @StringRes public static final int vivo_upgrade_ignore_version = 2131887897;
    @StringRes public static final int vivo_upgrade_install_app = 2131887898;
    @StringRes public static final int vivo_upgrade_install_later = 2131887899;
    @StringRes public static final int vivo_upgrade_install_now = 2131887900;
    @StringRes public static final int vivo_upgrade_installcomplate_exitapp = 2131887901;
    @StringRes public static final int vivo_upgrade_is_updating = 2131887902;
    @StringRes public static final int vivo_upgrade_msg_latest_version = 2131887903;
    @StringRes public static final int vivo_upgrade_msg_latest_version_os11 = 2131887904;
    @StringRes public static final int vivo_upgrade_network_error = 2131887905;
    @StringRes
    public static final int vivo_upgrade_network_error_no_period = 2131887906;
    @StringRes
    public static final int vivo_upgrade_network_unconnected = 2131887907;
    @StringRes
    public static final int vivo_upgrade_new_features = 2131887908;
    @StringRes public static final int vivo_upgrade_next_time = 2131887909;
    @StringRes
    public static final int vivo_upgrade_no_notice_in_seven = 2131887910;
    @StringRes
    public static final int vivo_upgrade_not_agree = 2131887911;
    @StringRes public static final int vivo_upgrade_notification_channel_category = 2131887912;
    @StringRes public static final int vivo_upgrade_notification_channel_name = 2131887913;
    @StringRes public static final int vivo_upgrade_ok = 2131887914;
    @StringRes public static final int vivo_upgrade_package_force_update = 2131887915;
    @StringRes public static final int vivo_upgrade_package_update = 2131887916;
    @StringRes public static final int vivo_upgrade_patch_failed = 2131887917;
    @StringRes public static final int vivo_upgrade_query_failed = 2131887918;
    @StringRes public static final int vivo_upgrade_query_failed_os11 = 2131887919;
    @StringRes public static final int vivo_upgrade_query_protected = 2131887920;
    @StringRes public static final int vivo_upgrade_redownload = 2131887921;
    @StringRes public static final int vivo_upgrade_retry_download = 2131887922;
    @StringRes public static final int vivo_upgrade_server_exception = 2131887923;
    @StringRes public static final int vivo_upgrade_system_cancel = 2131887924;
    @StringRes public static final int vivo_upgrade_system_install = 2131887925;
    @StringRes public static final int vivo_upgrade_traffic_upgrade_guide = 2131887927;
    @StringRes public static final int vivo_upgrade_update_dialog_version_size = 2131887928;
    @StringRes public static final int vivo_upgrade_update_dialog_version_text = 2131887929;
    @StringRes public static final int vivo_upgrade_update_ignore = 2131887930;
    @StringRes public static final int vivo_upgrade_update_now = 2131887931;
    @StringRes public static final int vivo_upgrade_upgrade_info = 2131887932;
    @StringRes public static final int vivo_upgrade_v_fun_card_url = 2131887933;
    @StringRes
    public static final int vivo_upgrade_v_fun_download = 2131887934;
    @StringRes public static final int vivo_upgrade_wlanguide_desc = 2131887935;
    @StringRes public static final int vivo_upgrade_wlanguide_no_notice = 2131887936;
    @StringRes public static final int vivo_upgrade_wlanguide_open = 2131887937;
    @StringRes
    public static final int vivo_upgrade_wlanguide_openappstore_failed = 2131887938;
    @StringRes
    public static final int vivo_upgrade_wlanguide_openwlan_failed = 2131887939;
    /**
     * webview_sdk_ IDs run from 2131887947 to webview_sdk_response at 2131887967 without gaps; the
     * next field, yes, is 2131887978, eleven higher.
     */
    @StringRes
    public static final int webview_sdk_first_collect_tip = 2131887947;
    @StringRes public static final int webview_sdk_important = 2131887948;
    @StringRes public static final int webview_sdk_invalid_url_layout_close_btn = 2131887949;
    @StringRes public static final int webview_sdk_invalid_url_text = 2131887950;
    @StringRes public static final int webview_sdk_network_abnormal_check_connections = 2131887951;
    @StringRes
    public static final int webview_sdk_network_abnormal_check_setting = 2131887952;
    @StringRes
    public static final int webview_sdk_network_abnormal_connect_network = 2131887953;
    @StringRes
    public static final int webview_sdk_network_abnormal_status_bg_download_text = 2131887954;
    @StringRes public static final int webview_sdk_network_abnormal_status_default_text = 2131887955;
    @StringRes
    public static final int webview_sdk_network_abnormal_status_limit_speed_text = 2131887956;
    @StringRes public static final int webview_sdk_network_abnormal_status_not_confirm_text = 2131887957;
    @StringRes public static final int webview_sdk_network_abnormal_status_signal_strength_text = 2131887958;
    @StringRes
    public static final int webview_sdk_network_abnormal_status_unstable_text = 2131887959;
    @StringRes public static final int webview_sdk_network_abnormal_status_wlan_not_work_text = 2131887960;
    @StringRes
    public static final int webview_sdk_network_abnormal_status_wlan_weak_text = 2131887961;
    @StringRes public static final int webview_sdk_network_abnormal_try_refresh = 2131887962;
    @StringRes public static final int webview_sdk_network_abnormal_try_refresh_or_check_setting = 2131887963;
    @StringRes public static final int webview_sdk_network_error_news_already_delete = 2131887964;
    @StringRes
    public static final int webview_sdk_not_connected_to_network = 2131887965;
    @StringRes
    public static final int webview_sdk_not_connected_to_network_to_try = 2131887966;
    @StringRes
    public static final int webview_sdk_response = 2131887967;
    /**
     * yes (2131887978) and no (2131886970) differ by 1008, but both are plain ints, so passing one
     * where the other is meant compiles, passes lint and shows the opposite label at runtime.
     */
    @StringRes public static final int yes = 2131887978;

    /**
     * Declaring this constructor private replaces the public no-argument constructor Java would
     * otherwise add, so new R$string() fails to compile outside this class; its empty body has
     * nothing to set up because every field is static.
     */
    private R$string() {
    }
}
