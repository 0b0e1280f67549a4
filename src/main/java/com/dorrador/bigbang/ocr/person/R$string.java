/*
 * Defines 910 public int constants in a final class that has only a private constructor, so the
 * class is never instantiated and serves only as a namespace of fixed keys. Each field is a
 * constant variable set from an int literal, so other classes that read one have the number copied
 * into their own compiled code, and no call order or shared state is involved. The values grow
 * strictly from the top field to the bottom one, from 2131886088 to 2131887978, and no two are
 * equal. They are not contiguous, however, so one key cannot be reliably derived from another by
 * adding an offset, and each field must be referenced by its exact name.
 */
package com.dorrador.bigbang.ocr.person;

/**
 * With the class final and its only constructor private, code outside it can neither subclass nor
 * instantiate it, so every use is a static reference such as R$string.cancel. Because each field
 * is a constant variable, reading one does not cause this class to be initialized, and the number
 * is folded into the reading class at compile time. If a number here is edited, callers keep the
 * old value until they are compiled again.
 */
public final class R$string {
    /**
     * This is the first and lowest value. This field and the 26 below it, down to
     * abc_toolbar_collapse_description, hold the unbroken numbers 2131886088 to 2131886114, which
     * is 27 fields on 27 consecutive numbers. Across the whole class, 910 fields are spread over
     * the 1891 numbers from 2131886088 to 2131887978 inclusive, so 981 numbers in that span belong
     * to no field here.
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
     * The account fields continue straight on at 2131886115 but break twice. No field holds
     * 2131886120, which lies between account_remove_failed and account_remove_slide_tips, or
     * 2131886124, which lies between account_remove_success_content and account_write_off. Code
     * that steps from one account key to the next by adding 1 would therefore reach a number that
     * names nothing in this class.
     */
    public static final int account = 2131886115;
    public static final int account_edit = 2131886116;
    public static final int account_message = 2131886117;
    public static final int account_my = 2131886118;
    public static final int account_remove_failed = 2131886119;
    public static final int account_remove_slide_tips = 2131886121;
    public static final int account_remove_success = 2131886122;
    public static final int account_remove_success_content = 2131886123;
    public static final int account_write_off = 2131886125;
    public static final int account_write_off_fail = 2131886126;
    /**
     * After account_write_off_fail at 2131886126, the next value jumps by 13 to 2131886139, and
     * gaps like this recur to the end of the file. The only ordering the values give is that each
     * is larger than the one above it. Sharing a name prefix therefore says nothing about how far
     * apart two keys are.
     */
    public static final int after_verification = 2131886139;
    public static final int ai_paint = 2131886144;
    public static final int ai_photo_switch = 2131886150;
    public static final int ai_photo_tip = 2131886151;
    /**
     * Fields that share a suffix are scattered by name rather than grouped. am_hello is
     * 2131886165, daylight_hello 2131886365, deep_night_hello 2131886367, early_morning_hello
     * 2131886460, mid_hello 2131886779, night_hello 2131886969 and pm_hello 2131887152. A switch
     * or table over this set must list each field by name, since the numbers form no pattern of
     * their own.
     */
    public static final int am_hello = 2131886165;
    public static final int androidx_camera_default_config_provider = 2131886167;
    public static final int app_name = 2131886168;
    public static final int app_new_version = 2131886169;
    public static final int app_new_version_content = 2131886170;
    public static final int app_new_version_loading = 2131886171;
    public static final int app_new_version_negative = 2131886172;
    public static final int app_new_version_positive = 2131886173;
    public static final int appbar_scrolling_view_behavior = 2131886174;
    /**
     * bottom_sheet_behavior at 2131886197 comes 23 after appbar_scrolling_view_behavior at
     * 2131886174. Like every field here, it is only an int key and holds none of the content its
     * name mentions, so code that needs that content must hand the number to whatever lookup
     * consumes these keys.
     */
    public static final int bottom_sheet_behavior = 2131886197;
    public static final int camera_temp_file_error_easy_photos = 2131886199;
    public static final int cancel = 2131886201;
    public static final int cancel_download = 2131886206;
    public static final int cancel_easy_photos = 2131886207;
    public static final int change_net = 2131886237;
    public static final int change_net_tip_test = 2131886238;
    public static final int character_counter_content_description = 2131886239;
    public static final int character_counter_overflowed_content_description = 2131886240;
    public static final int character_counter_pattern = 2131886241;
    public static final int check_network = 2131886243;
    public static final int check_nick_name_fail = 2131886244;
    public static final int chip_text = 2131886248;
    public static final int clear_text_end_icon_content_description = 2131886255;
    public static final int clip_failed = 2131886263;
    public static final int clip_success = 2131886264;
    public static final int cloud_points = 2131886285;
    public static final int cloud_space = 2131886286;
    public static final int config_encrypt = 2131886320;
    public static final int confirm = 2131886321;
    public static final int contact_default = 2131886326;
    public static final int contacts_tips = 2131886327;
    public static final int copy = 2131886332;
    public static final int copy_success = 2131886339;
    public static final int ct_account_auth_custom_privacy_text = 2131886355;
    public static final int ct_account_auth_privacy_text = 2131886356;
    public static final int ct_account_brand_text = 2131886357;
    public static final int daylight_hello = 2131886365;
    public static final int deep_night_hello = 2131886367;
    public static final int default_filedownloader_notification_content = 2131886368;
    public static final int default_filedownloader_notification_title = 2131886369;
    public static final int define_roundedimageview = 2131886372;
    public static final int developing = 2131886388;
    public static final int dialog_cancel = 2131886390;
    public static final int dialog_continue = 2131886397;
    public static final int doc_detect_close = 2131886431;
    public static final int doc_detect_enable = 2131886432;
    public static final int doc_detect_open = 2131886433;
    public static final int doc_scan = 2131886436;
    public static final int done_easy_photos = 2131886450;
    /**
     * download, download_dsp, download_error and download_ing take the four consecutive numbers
     * 2131886451 to 2131886454. The early_morning_hello field two lines below jumps to 2131886460,
     * which leaves 2131886455 to 2131886459 unused.
     */
    public static final int download = 2131886451;
    public static final int download_dsp = 2131886452;
    public static final int download_error = 2131886453;
    public static final int download_ing = 2131886454;
    public static final int early_morning_hello = 2131886460;
    public static final int edit_easy_photos = 2131886465;
    public static final int edit_image_title_easy_photos = 2131886467;
    public static final int edit_reset = 2131886471;
    public static final int edit_rotate_left = 2131886475;
    /**
     * edit_rotate_left_90 is 2131886476 and edit_rotate_right_90 is 2131886478, and no field holds
     * 2131886477. Despite their names, the two rotation keys are not one apart, and a test such as
     * id == edit_rotate_left_90 + 1 matches no field in this class.
     */
    public static final int edit_rotate_left_90 = 2131886476;
    public static final int edit_rotate_right_90 = 2131886478;
    public static final int empty_easy_photos = 2131886479;
    public static final int entry_contacts = 2131886484;
    public static final int error_icon_content_description = 2131886495;
    public static final int exposed_dropdown_menu_content_description = 2131886511;
    public static final int fab_transformation_scrim_behavior = 2131886513;
    public static final int fab_transformation_sheet_behavior = 2131886514;
    public static final int feed_back_input_tip = 2131886516;
    public static final int feedback = 2131886517;
    public static final int feedback_number = 2131886518;
    /**
     * footer_loading through footer_loading_to_load fill the five consecutive numbers 2131886564
     * to 2131886568. footer_loading_2 sits at 2131886565, which is the base plus 1. The digit 2 in
     * its name is part of the identifier and does not match its offset from the base.
     */
    public static final int footer_loading = 2131886564;
    public static final int footer_loading_2 = 2131886565;
    public static final int footer_loading_error = 2131886566;
    public static final int footer_loading_finish = 2131886567;
    public static final int footer_loading_to_load = 2131886568;
    public static final int get_points = 2131886580;
    public static final int gif_easy_photos = 2131886583;
    public static final int go_to_delete = 2131886587;
    public static final int guide_capture = 2131886594;
    public static final int guide_msg = 2131886596;
    public static final int guide_notice_1 = 2131886597;
    public static final int guide_notice_2 = 2131886598;
    public static final int guide_title = 2131886599;
    public static final int hd_million_pixels = 2131886606;
    public static final int header_cancel = 2131886607;
    /**
     * header_cancel at 2131886607 sits directly above this run, and header_refresh_1 to
     * header_refresh_6 hold 2131886608 to 2131886613. Within this class, header_refresh_n
     * therefore equals 2131886607 plus n for n from 1 to 6. The formula fails outside that range
     * without any error: n = 0 gives header_cancel, n = 7 gives header_refresh_ing at 2131886614,
     * and n = 8 gives header_refresh_success. Any computed index must therefore be bounded to
     * 1..6.
     */
    public static final int header_refresh_1 = 2131886608;
    public static final int header_refresh_2 = 2131886609;
    public static final int header_refresh_3 = 2131886610;
    public static final int header_refresh_4 = 2131886611;
    public static final int header_refresh_5 = 2131886612;
    public static final int header_refresh_6 = 2131886613;
    public static final int header_refresh_ing = 2131886614;
    public static final int header_refresh_success = 2131886615;
    public static final int hello_blank_fragment = 2131886616;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886617;
    public static final int hint = 2131886619;
    public static final int hms_push_channel = 2131886621;
    public static final int hms_push_google = 2131886622;
    public static final int hms_push_vmall = 2131886623;
    public static final int i_know = 2131886633;
    public static final int icon_content_description = 2131886634;
    public static final int import_from_album = 2131886654;
    /**
     * input_invitation_code and its hint are adjacent at 2131886669 and 2131886670.
     * invitation_code_has_inputed at 2131886674 and its _with_parenthesis variant at 2131886676
     * leave 2131886675 unused. The three result keys that follow take 2131886677 to 2131886679.
     */
    public static final int input_invitation_code = 2131886669;
    public static final int input_invitation_code_hint = 2131886670;
    public static final int invitation_code_has_inputed = 2131886674;
    public static final int invitation_code_has_inputed_with_parenthesis = 2131886676;
    public static final int invitation_code_input_failed = 2131886677;
    public static final int invitation_code_input_success = 2131886678;
    public static final int invitation_code_not_exist = 2131886679;
    public static final int item_view_role_description = 2131886682;
    public static final int join_unlock = 2131886684;
    /**
     * language_ch and language_en are adjacent at 2131886690 and 2131886691. Every value in the
     * class is a distinct compile-time constant, so case labels built from any set of these
     * fields, including this pair, never collide in a switch.
     */
    public static final int language_ch = 2131886690;
    public static final int language_en = 2131886691;
    public static final int latest_version = 2131886694;
    /**
     * The nine library_roundedimageview fields run unbroken from 2131886699 to 2131886707. The
     * mixed-case names authorWebsite and isOpenSource are spelled as they stand. Java field names
     * are case-sensitive, so a reference must match that spelling exactly or it will not compile.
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
    public static final int loading = 2131886709;
    public static final int local_data_deal_tip = 2131886711;
    public static final int login = 2131886717;
    public static final int login_out_success = 2131886734;
    public static final int login_success = 2131886744;
    public static final int login_to_get_invitation_code = 2131886745;
    public static final int long_images_not_supported = 2131886759;
    public static final int low_memory_tips = 2131886763;
    public static final int material_slider_range_end = 2131886765;
    public static final int material_slider_range_start = 2131886766;
    public static final int mid_hello = 2131886779;
    /**
     * This field and the 99 below it, down to model_loading, hold the 100 unbroken numbers
     * 2131886780 to 2131886879. The digits at the end of this name belong only to the identifier.
     * The field's value is 2131886780, and nothing in the class lets code recover 4119301 from
     * that number, so a table keyed by those digits has to be written out field by field.
     */
    public static final int mob_verify_error_msg_4119301 = 2131886780;
    public static final int mob_verify_error_msg_4119302 = 2131886781;
    public static final int mob_verify_error_msg_4119303 = 2131886782;
    public static final int mob_verify_error_msg_4119310 = 2131886783;
    public static final int mob_verify_error_msg_4119311 = 2131886784;
    public static final int mob_verify_error_msg_4119330 = 2131886785;
    public static final int mob_verify_error_msg_4119331 = 2131886786;
    public static final int mob_verify_error_msg_4119520 = 2131886787;
    public static final int mob_verify_error_msg_4119521 = 2131886788;
    public static final int mob_verify_error_msg_4119522 = 2131886789;
    public static final int mob_verify_error_msg_4119523 = 2131886790;
    public static final int mob_verify_error_msg_5119104 = 2131886791;
    public static final int mob_verify_error_msg_5119105 = 2131886792;
    public static final int mob_verify_error_msg_5119310 = 2131886793;
    public static final int mob_verify_error_msg_5119340 = 2131886794;
    public static final int mob_verify_error_msg_5119341 = 2131886795;
    public static final int mob_verify_error_msg_5119501 = 2131886796;
    public static final int mob_verify_error_msg_5119502 = 2131886797;
    public static final int mob_verify_error_msg_5119503 = 2131886798;
    public static final int mob_verify_error_msg_5119504 = 2131886799;
    public static final int mob_verify_error_msg_5119505 = 2131886800;
    public static final int mob_verify_error_msg_5119506 = 2131886801;
    public static final int mob_verify_error_msg_5119507 = 2131886802;
    public static final int mob_verify_error_msg_5119510 = 2131886803;
    public static final int mob_verify_error_msg_5119511 = 2131886804;
    public static final int mob_verify_error_msg_5119512 = 2131886805;
    public static final int mob_verify_error_msg_5119513 = 2131886806;
    public static final int mob_verify_error_msg_5119531 = 2131886807;
    public static final int mob_verify_error_msg_5119540 = 2131886808;
    public static final int mob_verify_error_msg_5119541 = 2131886809;
    public static final int mob_verify_error_msg_5119542 = 2131886810;
    public static final int mob_verify_error_msg_5119543 = 2131886811;
    public static final int mob_verify_error_msg_5119544 = 2131886812;
    public static final int mob_verify_error_msg_5119545 = 2131886813;
    public static final int mob_verify_error_msg_5119546 = 2131886814;
    public static final int mob_verify_error_msg_6119000 = 2131886815;
    public static final int mob_verify_error_msg_6119001 = 2131886816;
    public static final int mob_verify_error_msg_6119002 = 2131886817;
    public static final int mob_verify_error_msg_6119005 = 2131886818;
    public static final int mob_verify_error_msg_6119095 = 2131886819;
    public static final int mob_verify_error_msg_6119096 = 2131886820;
    public static final int mob_verify_error_msg_6119097 = 2131886821;
    public static final int mob_verify_error_msg_6119098 = 2131886822;
    public static final int mob_verify_error_msg_6119099 = 2131886823;
    public static final int mob_verify_error_msg_6119101 = 2131886824;
    public static final int mob_verify_error_msg_6119201 = 2131886825;
    public static final int mob_verify_error_msg_6119202 = 2131886826;
    public static final int mob_verify_error_msg_6119203 = 2131886827;
    public static final int mob_verify_error_msg_6119401 = 2131886828;
    public static final int mob_verify_error_msg_6119402 = 2131886829;
    public static final int mob_verify_error_msg_6119403 = 2131886830;
    public static final int mob_verify_error_msg_6119404 = 2131886831;
    public static final int mob_verify_error_msg_6119405 = 2131886832;
    public static final int mob_verify_error_msg_6119406 = 2131886833;
    public static final int mob_verify_error_msg_6119407 = 2131886834;
    /**
     * The page keys in this block continue the same run, taking 2131886835 to 2131886852, which is
     * 18 fields one apart. The names pair up across the three operator-style middle words, but
     * each pair sits three apart only because of where its names fall in the list.
     */
    public static final int mob_verify_page_one_key_login_call_finish_method = 2131886835;
    public static final int mob_verify_page_one_key_login_click_return_button = 2131886836;
    public static final int mob_verify_page_one_key_login_cmcc_get_token_err = 2131886837;
    public static final int mob_verify_page_one_key_login_cmcc_pre_err = 2131886838;
    public static final int mob_verify_page_one_key_login_cmcc_pull_up_page_err = 2131886839;
    public static final int mob_verify_page_one_key_login_ctcc_get_token_err = 2131886840;
    public static final int mob_verify_page_one_key_login_ctcc_pre_err = 2131886841;
    public static final int mob_verify_page_one_key_login_ctcc_pull_up_page_err = 2131886842;
    public static final int mob_verify_page_one_key_login_cucc_get_token_err = 2131886843;
    public static final int mob_verify_page_one_key_login_cucc_pre_err = 2131886844;
    public static final int mob_verify_page_one_key_login_cucc_pull_up_page_err = 2131886845;
    public static final int mob_verify_page_one_key_login_get_token_err = 2131886846;
    public static final int mob_verify_page_one_key_login_network_unexist = 2131886847;
    public static final int mob_verify_page_one_key_login_oauthpage_cannot_be_repeatedly_pulled_up = 2131886848;
    public static final int mob_verify_page_one_key_login_oauthpage_opened = 2131886849;
    public static final int mob_verify_page_one_key_login_other_way_login = 2131886850;
    public static final int mob_verify_page_one_key_login_pre_err = 2131886851;
    public static final int mob_verify_page_one_key_login_pull_up_page_err = 2131886852;
    public static final int mobile_data_tip_content = 2131886853;
    public static final int mobile_data_tip_tittle = 2131886854;
    public static final int mobpush_channel_mob_push_name = 2131886855;
    public static final int mobpush_channel_silence_name = 2131886856;
    public static final int mobpush_fcm_topic_invalid = 2131886857;
    public static final int mobpush_hw_api_unavailable = 2131886858;
    public static final int mobpush_hw_bindfail_resolution_required = 2131886859;
    public static final int mobpush_hw_canceled = 2131886860;
    public static final int mobpush_hw_developer_error = 2131886861;
    public static final int mobpush_hw_internal_error = 2131886862;
    public static final int mobpush_hw_invalid_account = 2131886863;
    public static final int mobpush_hw_license_check_failed = 2131886864;
    public static final int mobpush_hw_network_error = 2131886865;
    public static final int mobpush_hw_service_disabled = 2131886866;
    public static final int mobpush_hw_service_invalid = 2131886867;
    public static final int mobpush_hw_service_missing = 2131886868;
    public static final int mobpush_hw_service_missing_permission = 2131886869;
    public static final int mobpush_hw_service_unsupported = 2131886870;
    public static final int mobpush_hw_service_version_update_required = 2131886871;
    public static final int mobpush_hw_sign_in_required = 2131886872;
    public static final int mobpush_hw_timeout = 2131886873;
    public static final int mobpush_success = 2131886874;
    public static final int mobpush_xm_autherication_error = 2131886875;
    public static final int mobpush_xm_internal_error = 2131886876;
    public static final int mobpush_xm_invalid_payload = 2131886877;
    public static final int mobpush_xm_service_unavailable = 2131886878;
    public static final int model_loading = 2131886879;
    /**
     * model_loading at 2131886879 ends the 100-number run. modify_fail here is 2131886881, so
     * 2131886880 belongs to no field. The steps that follow are uneven as well: 2131886883,
     * 2131886884, 2131886889, 2131886892 and 2131886898.
     */
    public static final int modify_fail = 2131886881;
    public static final int modify_success = 2131886883;
    public static final int module_id = 2131886884;
    public static final int move = 2131886889;
    public static final int move_photo_to_adjust = 2131886892;
    public static final int msa_cert_key = 2131886898;
    public static final int msg_no_camera_easy_photos = 2131886899;
    /**
     * From here to mtrl_picker_toggle_to_year_selection, 35 fields hold the consecutive numbers
     * 2131886900 to 2131886934. Several names in this run, such as
     * mtrl_picker_date_header_selected and mtrl_picker_range_header_selected, differ by only one
     * word. A slip that lands on a sibling name still compiles and yields a different valid key
     * rather than an error.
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
     * After that 35-field run, the values spread out again: 2131886941, 2131886947, 2131886949,
     * 2131886950, 2131886954, 2131886956 and 2131886957. Neighbouring names here are up to seven
     * apart, so comparisons must use the named field.
     */
    public static final int my_invitation_code = 2131886941;
    public static final int my_thumb = 2131886947;
    public static final int nav_app_bar_navigate_up_description = 2131886949;
    public static final int nav_app_bar_open_drawer_description = 2131886950;
    public static final int net_disconnected = 2131886954;
    public static final int network_error = 2131886956;
    public static final int network_state_content = 2131886957;
    public static final int next = 2131886965;
    public static final int next_month = 2131886967;
    public static final int nick_name = 2131886968;
    public static final int night_hello = 2131886969;
    /**
     * no is 2131886970, while yes near the end of the class is 2131887978, exactly 1008 higher.
     * The two are linked only by name, so choosing between them takes a conditional on the two
     * fields, not an offset.
     */
    public static final int no = 2131886970;
    public static final int no_available_local = 2131886973;
    public static final int no_available_notice_1 = 2131886974;
    public static final int no_more_reminders = 2131886983;
    public static final int no_nick = 2131886985;
    public static final int no_notice_today = 2131886986;
    public static final int no_photos_easy_photos = 2131886988;
    public static final int not_install_wx = 2131886996;
    public static final int notice_dsp = 2131887001;
    public static final int notice_fail_dsp = 2131887002;
    public static final int notice_see = 2131887004;
    public static final int oral_collect_tip_title = 2131887019;
    public static final int original_easy_photos = 2131887024;
    /**
     * page_cynodex_featured at 2131887028 and page_cynodex_latest at 2131887029 come before
     * page_choose_puzzlepic at 2131887030, although "ch" sorts before "cy" in plain character
     * order. The list is therefore not strictly sorted by name. A search that assumes name order
     * and value order agree, such as a binary search by name over these values, would misplace
     * these three.
     */
    public static final int page_cynodex_featured = 2131887028;
    public static final int page_cynodex_latest = 2131887029;
    public static final int page_choose_puzzlepic = 2131887030;
    public static final int page_doc_read = 2131887031;
    public static final int page_fm_detail_pic = 2131887032;
    public static final int page_mypaint = 2131887033;
    public static final int page_mypaint_collect = 2131887034;
    public static final int page_post_detail = 2131887035;
    public static final int password_toggle_content_description = 2131887042;
    public static final int path_password_eye = 2131887044;
    public static final int path_password_eye_mask_strike_through = 2131887045;
    public static final int path_password_eye_mask_visible = 2131887046;
    public static final int path_password_strike_through = 2131887047;
    /**
     * From permission_cancel at 2131887061 down to person_feedback_success at 2131887095, 35
     * fields hold 35 consecutive numbers. The next field, person_login_out, is 2131887097, so
     * 2131887096 belongs to no field. The run then resumes for 22 more fields, up to
     * person_word_times at 2131887118.
     */
    public static final int permission_cancel = 2131887061;
    public static final int permission_go_open = 2131887062;
    public static final int permission_import = 2131887063;
    public static final int permission_login = 2131887064;
    public static final int permission_setting = 2131887065;
    public static final int permission_theme = 2131887066;
    public static final int permission_title = 2131887067;
    public static final int permission_update = 2131887068;
    public static final int permissions_again_easy_photos = 2131887069;
    public static final int permissions_die_easy_photos = 2131887070;
    public static final int person_all_user_agreement_title = 2131887071;
    public static final int person_app_current_new_version = 2131887072;
    public static final int person_app_current_version = 2131887073;
    public static final int person_app_current_version_format_number = 2131887074;
    public static final int person_app_new_version = 2131887075;
    public static final int person_app_no_new_version = 2131887076;
    public static final int person_app_record_number = 2131887077;
    public static final int person_app_test = 2131887078;
    public static final int person_bind_wx = 2131887079;
    public static final int person_bind_wx_2 = 2131887080;
    public static final int person_bind_wx_loading = 2131887081;
    public static final int person_bind_wx_success = 2131887082;
    public static final int person_bind_wx_success_tip = 2131887083;
    public static final int person_cloud_sync = 2131887084;
    public static final int person_cloud_sync_tip = 2131887085;
    public static final int person_current_net_poor = 2131887086;
    public static final int person_doc_times = 2131887087;
    public static final int person_error = 2131887088;
    public static final int person_excel_times = 2131887089;
    public static final int person_feedback_commit = 2131887090;
    public static final int person_feedback_edit_hint = 2131887091;
    public static final int person_feedback_fail = 2131887092;
    public static final int person_feedback_loading = 2131887093;
    public static final int person_feedback_picture_tip = 2131887094;
    public static final int person_feedback_success = 2131887095;
    public static final int person_login_out = 2131887097;
    public static final int person_login_out_cancel = 2131887098;
    public static final int person_login_out_cloud = 2131887099;
    public static final int person_login_out_confirm = 2131887100;
    public static final int person_login_out_force = 2131887101;
    public static final int person_login_out_tip = 2131887102;
    public static final int person_login_out_tip1 = 2131887103;
    public static final int person_login_out_tip2 = 2131887104;
    public static final int person_login_out_warn = 2131887105;
    public static final int person_other_device_login_tip = 2131887106;
    public static final int person_policy_agreement = 2131887107;
    public static final int person_settings = 2131887108;
    public static final int person_sign_in = 2131887109;
    public static final int person_sign_in_know = 2131887110;
    public static final int person_sign_in_tip = 2131887111;
    public static final int person_sign_in_today = 2131887112;
    public static final int person_times_unit = 2131887113;
    public static final int person_transform_word_times = 2131887114;
    public static final int person_user_feedback_title = 2131887115;
    public static final int person_user_permission = 2131887116;
    public static final int person_user_service_agreement = 2131887117;
    public static final int person_word_times = 2131887118;
    /**
     * After person_word_times at 2131887118, the value jumps by 22 to 2131887140. This field and
     * the one below it, whose name adds _1, sit at 2131887140 and 2131887141. Here the trailing
     * digit happens to match the offset because the names are adjacent, while footer_loading_2
     * above shows the two need not agree.
     */
    public static final int picture_selection_easy_photos = 2131887140;
    public static final int picture_selection_easy_photos_1 = 2131887141;
    public static final int picture_to_big_tips = 2131887142;
    public static final int pixels = 2131887145;
    public static final int please_login = 2131887150;
    public static final int please_login_get_cloud = 2131887151;
    public static final int pm_hello = 2131887152;
    public static final int preview_current_number_easy_photos = 2131887163;
    public static final int previous_month = 2131887164;
    public static final int processing = 2131887170;
    public static final int push_cat_body = 2131887174;
    public static final int push_cat_head = 2131887175;
    public static final int push_notice = 2131887176;
    public static final int puzzle_easy_photos = 2131887181;
    public static final int puzzle_tip_easy_photos = 2131887182;
    public static final int puzzle_title_easy_photos = 2131887183;
    public static final int qq_help = 2131887185;
    public static final int quit_login = 2131887192;
    public static final int rationale_ask = 2131887193;
    public static final int rationale_ask_again = 2131887194;
    public static final int recommend_friend = 2131887223;
    public static final int recycle_bin = 2131887227;
    public static final int refresh = 2131887236;
    public static final int release_log_on = 2131887240;
    public static final int remove_account_dialog_tips = 2131887241;
    public static final int remove_account_dsc = 2131887242;
    public static final int remove_complete = 2131887243;
    public static final int rename_content_length = 2131887244;
    public static final int reshape = 2131887257;
    public static final int retry_download = 2131887263;
    public static final int revert_image_title_easy_photos = 2131887265;
    public static final int reward_center = 2131887266;
    public static final int reward_center_dsp = 2131887267;
    public static final int reward_record = 2131887268;
    public static final int save = 2131887273;
    public static final int sd_million_pixels = 2131887301;
    public static final int search_menu_title = 2131887308;
    /**
     * From this field down to select_all, 107 fields hold the unbroken numbers 2131887310 to
     * 2131887416, the longest unbroken run in the class. search_menu_title just above is
     * 2131887308, so 2131887309 belongs to no field.
     */
    public static final int sec_verify_error_log_authpage_timeout = 2131887310;
    public static final int sec_verify_error_log_init_appkey_null = 2131887311;
    public static final int sec_verify_error_log_init_no_privacy = 2131887312;
    public static final int sec_verify_error_log_init_server_failed = 2131887313;
    public static final int sec_verify_error_log_init_timeout = 2131887314;
    public static final int sec_verify_error_log_init_unexpected_error = 2131887315;
    public static final int sec_verify_error_log_no_error = 2131887316;
    public static final int sec_verify_error_log_no_net = 2131887317;
    public static final int sec_verify_error_log_preverify_timeout = 2131887318;
    public static final int sec_verify_error_log_verify_timeout = 2131887319;
    /**
     * The numeric suffixes here repeat ones used earlier in the class, but the values do not line
     * up. The field ending 4119301 is 2131886780 earlier and 2131887320 here, 540 apart. The pair
     * ending 5119104 is 2131886791 and 2131887329, only 538 apart, because the earlier group has
     * fields ending 4119522 and 4119523 that this group lacks. Mapping one group to the other
     * therefore needs a name-by-name table.
     */
    public static final int sec_verify_error_msg_4119301 = 2131887320;
    public static final int sec_verify_error_msg_4119302 = 2131887321;
    public static final int sec_verify_error_msg_4119303 = 2131887322;
    public static final int sec_verify_error_msg_4119310 = 2131887323;
    public static final int sec_verify_error_msg_4119311 = 2131887324;
    public static final int sec_verify_error_msg_4119330 = 2131887325;
    public static final int sec_verify_error_msg_4119331 = 2131887326;
    public static final int sec_verify_error_msg_4119520 = 2131887327;
    public static final int sec_verify_error_msg_4119521 = 2131887328;
    public static final int sec_verify_error_msg_5119104 = 2131887329;
    public static final int sec_verify_error_msg_5119105 = 2131887330;
    public static final int sec_verify_error_msg_5119303 = 2131887331;
    public static final int sec_verify_error_msg_5119310 = 2131887332;
    public static final int sec_verify_error_msg_6119000 = 2131887333;
    public static final int sec_verify_error_msg_6119001 = 2131887334;
    public static final int sec_verify_error_msg_6119002 = 2131887335;
    public static final int sec_verify_error_msg_6119003 = 2131887336;
    public static final int sec_verify_error_msg_6119004 = 2131887337;
    public static final int sec_verify_error_msg_6119005 = 2131887338;
    public static final int sec_verify_error_msg_6119095 = 2131887339;
    public static final int sec_verify_error_msg_6119096 = 2131887340;
    public static final int sec_verify_error_msg_6119097 = 2131887341;
    public static final int sec_verify_error_msg_6119098 = 2131887342;
    public static final int sec_verify_error_msg_6119099 = 2131887343;
    public static final int sec_verify_error_msg_6119401 = 2131887344;
    public static final int sec_verify_error_msg_6119402 = 2131887345;
    public static final int sec_verify_error_msg_6119403 = 2131887346;
    public static final int sec_verify_error_msg_6119404 = 2131887347;
    public static final int sec_verify_error_msg_6119405 = 2131887348;
    /**
     * The three op fields hold 2131887349 to 2131887351. The unsuffixed agreement title follows at
     * 2131887352, and the three suffixed titles at 2131887353 to 2131887355. Each suffixed title
     * is its matching op field plus 4 only because of where the names fall.
     */
    public static final int sec_verify_op_cm = 2131887349;
    public static final int sec_verify_op_ct = 2131887350;
    public static final int sec_verify_op_cu = 2131887351;
    public static final int sec_verify_page_agreement_title = 2131887352;
    public static final int sec_verify_page_agreement_title_cmcc = 2131887353;
    public static final int sec_verify_page_agreement_title_ctcc = 2131887354;
    public static final int sec_verify_page_agreement_title_cucc = 2131887355;
    public static final int sec_verify_page_one_key_login_agreement_customize_1 = 2131887356;
    public static final int sec_verify_page_one_key_login_agreement_customize_2 = 2131887357;
    public static final int sec_verify_page_one_key_login_agreement_customize_3 = 2131887358;
    public static final int sec_verify_page_one_key_login_agreement_ssl_error = 2131887359;
    public static final int sec_verify_page_one_key_login_agreement_tv = 2131887360;
    public static final int sec_verify_page_one_key_login_agreement_tv_cmcc = 2131887361;
    public static final int sec_verify_page_one_key_login_call_finish_method = 2131887362;
    public static final int sec_verify_page_one_key_login_click_return_button = 2131887363;
    public static final int sec_verify_page_one_key_login_cmcc_get_token_err = 2131887364;
    public static final int sec_verify_page_one_key_login_cmcc_pre_err = 2131887365;
    public static final int sec_verify_page_one_key_login_cmcc_pull_up_page_err = 2131887366;
    public static final int sec_verify_page_one_key_login_ctcc_get_token_err = 2131887367;
    public static final int sec_verify_page_one_key_login_ctcc_pre_err = 2131887368;
    public static final int sec_verify_page_one_key_login_ctcc_pull_up_page_err = 2131887369;
    public static final int sec_verify_page_one_key_login_cucc_get_token_err = 2131887370;
    public static final int sec_verify_page_one_key_login_cucc_pre_err = 2131887371;
    public static final int sec_verify_page_one_key_login_cucc_pull_up_page_err = 2131887372;
    public static final int sec_verify_page_one_key_login_cucc_version_name = 2131887373;
    public static final int sec_verify_page_one_key_login_cus_privacy_pre_1 = 2131887374;
    public static final int sec_verify_page_one_key_login_cus_privacy_pre_2 = 2131887375;
    public static final int sec_verify_page_one_key_login_cus_privacy_pre_3 = 2131887376;
    public static final int sec_verify_page_one_key_login_data_parser_exception = 2131887377;
    public static final int sec_verify_page_one_key_login_description_logo = 2131887378;
    public static final int sec_verify_page_one_key_login_get_token_err = 2131887379;
    public static final int sec_verify_page_one_key_login_hint_service_applier = 2131887380;
    public static final int sec_verify_page_one_key_login_hint_service_applier_cmcc = 2131887381;
    public static final int sec_verify_page_one_key_login_init_timeout = 2131887382;
    public static final int sec_verify_page_one_key_login_login = 2131887383;
    public static final int sec_verify_page_one_key_login_network_exception = 2131887384;
    public static final int sec_verify_page_one_key_login_network_unexist = 2131887385;
    public static final int sec_verify_page_one_key_login_oauthpage_cannot_be_repeatedly_pulled_up = 2131887386;
    public static final int sec_verify_page_one_key_login_oauthpage_close = 2131887387;
    public static final int sec_verify_page_one_key_login_oauthpage_opened = 2131887388;
    public static final int sec_verify_page_one_key_login_oauthpage_opening = 2131887389;
    public static final int sec_verify_page_one_key_login_other_login = 2131887390;
    public static final int sec_verify_page_one_key_login_other_way_login = 2131887391;
    public static final int sec_verify_page_one_key_login_pre_err = 2131887392;
    public static final int sec_verify_page_one_key_login_preverify_timeout = 2131887393;
    public static final int sec_verify_page_one_key_login_privacy = 2131887394;
    public static final int sec_verify_page_one_key_login_privacy_error = 2131887395;
    public static final int sec_verify_page_one_key_login_privacy_part1 = 2131887396;
    public static final int sec_verify_page_one_key_login_privacy_part2 = 2131887397;
    public static final int sec_verify_page_one_key_login_pull_up_page_err = 2131887398;
    public static final int sec_verify_page_one_key_login_pull_up_page_timeout = 2131887399;
    public static final int sec_verify_page_one_key_login_request_error = 2131887400;
    public static final int sec_verify_page_one_key_login_switch_exception = 2131887401;
    public static final int sec_verify_page_one_key_login_switch_failed = 2131887402;
    public static final int sec_verify_page_one_key_login_switch_mobile_network_failed = 2131887403;
    public static final int sec_verify_page_one_key_login_switch_timeout = 2131887404;
    public static final int sec_verify_page_one_key_login_title = 2131887405;
    public static final int sec_verify_page_one_key_login_toast_agreement = 2131887406;
    public static final int sec_verify_page_one_key_login_toast_err_agreement = 2131887407;
    public static final int sec_verify_page_one_key_login_verify_ca_root_certificate_failed = 2131887408;
    public static final int sec_verify_page_one_key_login_verify_login_failed = 2131887409;
    public static final int sec_verify_page_one_key_login_verify_timeout = 2131887410;
    public static final int sec_verify_service_and_privacy = 2131887411;
    public static final int sec_verify_text_popup_dialog_confirm = 2131887412;
    public static final int sec_verify_title_bar_description_left = 2131887413;
    public static final int sec_verify_title_bar_description_right = 2131887414;
    public static final int security_and_privacy = 2131887415;
    public static final int select_all = 2131887416;
    /**
     * select_puzzle_photos at 2131887423 is seven above select_all at 2131887416. The selector
     * fields then run unbroken from 2131887430 to 2131887444, fifteen fields in all. Their
     * reach_max hint variants differ only by suffix, so a reference must name the exact variant
     * wanted.
     */
    public static final int select_puzzle_photos = 2131887423;
    public static final int selector_action_done_easy_photos = 2131887430;
    public static final int selector_action_import_done_easy_photos = 2131887431;
    public static final int selector_easy_photos = 2131887432;
    public static final int selector_folder_all_easy_photos = 2131887433;
    public static final int selector_folder_all_video_photo_easy_photos = 2131887434;
    public static final int selector_folder_video_easy_photos = 2131887435;
    public static final int selector_image_size_error_easy_photos = 2131887436;
    public static final int selector_image_type_error_easy_photos = 2131887437;
    public static final int selector_permission_error_easy_photos = 2131887438;
    public static final int selector_preview_easy_photos = 2131887439;
    public static final int selector_reach_max_hint_easy_photos = 2131887440;
    public static final int selector_reach_max_image_hint_easy_photos = 2131887441;
    public static final int selector_reach_max_image_hint_easy_photos_for_retake = 2131887442;
    public static final int selector_reach_max_image_hint_puzzle = 2131887443;
    public static final int selector_reach_max_video_hint_easy_photos = 2131887444;
    public static final int service_name = 2131887448;
    public static final int setting = 2131887449;
    public static final int setting_any_net_auto_sync = 2131887450;
    public static final int setting_use_cloud_sync = 2131887452;
    /**
     * This field and the 33 below it, down to share_current_page, hold the unbroken numbers
     * 2131887457 to 2131887490. Inside the run, the target fields from 2131887472 to 2131887480
     * and the type fields from 2131887481 to 2131887489 have different counts, nine and nine, but
     * different orders of names. An index into one set therefore does not select the matching
     * entry in the other.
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
     * The share_sdk fields resume at 2131887497, seven above share_current_page at 2131887490, and
     * run ten in a row to 2131887506. The three share fields after them sit at 2131887510 to
     * 2131887512, leaving 2131887507 to 2131887509 unused.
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
    public static final int space_un_available_title = 2131887542;
    /**
     * From here to start_login_message, 20 fields hold 2131887553 to 2131887572 without a break.
     * The seven srl_footer fields from 2131887555 to 2131887561 precede the eight srl_header
     * fields from 2131887562 to 2131887569. Because the two sets differ in size and in their state
     * names, a footer state cannot be turned into the matching header state by a fixed offset.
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
    public static final int start_action_done_easy_photos = 2131887570;
    public static final int start_login = 2131887571;
    public static final int start_login_message = 2131887572;
    public static final int start_syncs = 2131887577;
    public static final int status_bar_notification_info_overflow = 2131887583;
    public static final int super_clear_pixels = 2131887592;
    /**
     * sync is 2131887606 and sync_close_button is 2131887610, so 2131887607 to 2131887609 hold no
     * field. Further gaps follow at 2131887615, 2131887616, 2131887618, 2131887621 and from
     * 2131887626 to 2131887628, before syncs at 2131887629.
     */
    public static final int sync = 2131887606;
    public static final int sync_close_button = 2131887610;
    public static final int sync_close_dsp = 2131887611;
    public static final int sync_close_dsp1 = 2131887612;
    public static final int sync_close_title = 2131887613;
    public static final int sync_close_title1 = 2131887614;
    public static final int sync_error_tip = 2131887617;
    public static final int sync_file = 2131887619;
    public static final int sync_file_notice = 2131887620;
    public static final int sync_list_data_error = 2131887622;
    public static final int sync_mine = 2131887623;
    public static final int sync_no_net_tip = 2131887624;
    public static final int sync_server_error_tip = 2131887625;
    public static final int syncs = 2131887629;
    public static final int system_default_channel = 2131887630;
    public static final int template_easy_photos = 2131887641;
    public static final int text_sticker_date_easy_photos = 2131887652;
    public static final int text_sticker_easy_photos = 2131887653;
    public static final int text_sticker_hint_easy_photos = 2131887654;
    public static final int text_sticker_hint_name_easy_photos = 2131887655;
    /**
     * theme_1 to theme_3 hold 2131887656 to 2131887658, so theme_n equals 2131887655 plus n for n
     * from 1 to 3. theme_default follows at 2131887659 and theme_fail at 2131887660. As a result,
     * n = 4 silently yields theme_default, and n = 0 yields the field just above theme_1.
     */
    public static final int theme_1 = 2131887656;
    public static final int theme_2 = 2131887657;
    public static final int theme_3 = 2131887658;
    public static final int theme_default = 2131887659;
    public static final int theme_fail = 2131887660;
    public static final int theme_success = 2131887661;
    public static final int theme_switch = 2131887662;
    public static final int tip_scan = 2131887664;
    public static final int tips = 2131887666;
    public static final int tips_demoire_failed = 2131887668;
    public static final int tips_deshadow_failed = 2131887669;
    public static final int title_ai_art_guide = 2131887672;
    public static final int title_my_comic = 2131887677;
    public static final int title_settings_dialog = 2131887678;
    public static final int to_see = 2131887684;
    public static final int to_see_2 = 2131887685;
    public static final int tourist = 2131887712;
    /**
     * This group starts with six fields at 2131887721 to 2131887726. No field holds 2131887727,
     * and the group resumes at 2131887728 with 42 unbroken numbers up to unbind_phone_hint at
     * 2131887769. The earlier sec_verify keys are not among these values, so a key from one group
     * never equals a key from the other.
     */
    public static final int umcsdk_account_login = 2131887721;
    public static final int umcsdk_account_name = 2131887722;
    public static final int umcsdk_auto_login = 2131887723;
    public static final int umcsdk_auto_login_ing = 2131887724;
    public static final int umcsdk_capability = 2131887725;
    public static final int umcsdk_capaids_text = 2131887726;
    public static final int umcsdk_cmcc_wap = 2131887728;
    public static final int umcsdk_cmcc_wifi = 2131887729;
    public static final int umcsdk_get = 2131887730;
    public static final int umcsdk_get_sms_code = 2131887731;
    public static final int umcsdk_getphonenumber_timeout = 2131887732;
    public static final int umcsdk_getsmscode_failure = 2131887733;
    public static final int umcsdk_hint_passwd = 2131887734;
    public static final int umcsdk_hint_username = 2131887735;
    public static final int umcsdk_local_mobile = 2131887736;
    public static final int umcsdk_login = 2131887737;
    public static final int umcsdk_login_account_info_expire = 2131887738;
    public static final int umcsdk_login_failure = 2131887739;
    public static final int umcsdk_login_ing = 2131887740;
    public static final int umcsdk_login_limit = 2131887741;
    public static final int umcsdk_login_other_number = 2131887742;
    public static final int umcsdk_login_owner_number = 2131887743;
    public static final int umcsdk_login_success = 2131887744;
    public static final int umcsdk_network_error = 2131887745;
    public static final int umcsdk_oauth_version_name = 2131887746;
    public static final int umcsdk_openapi_error = 2131887747;
    public static final int umcsdk_other_wap = 2131887748;
    public static final int umcsdk_other_wifi = 2131887749;
    public static final int umcsdk_permission = 2131887750;
    public static final int umcsdk_permission_no = 2131887751;
    public static final int umcsdk_permission_ok = 2131887752;
    public static final int umcsdk_permission_tips = 2131887753;
    public static final int umcsdk_phonenumber_failure = 2131887754;
    public static final int umcsdk_pref_about = 2131887755;
    public static final int umcsdk_pref_item1 = 2131887756;
    public static final int umcsdk_pref_item2 = 2131887757;
    public static final int umcsdk_pref_value1 = 2131887758;
    public static final int umcsdk_pref_value2 = 2131887759;
    public static final int umcsdk_sms_login = 2131887760;
    public static final int umcsdk_smscode_error = 2131887761;
    public static final int umcsdk_smscode_wait_time = 2131887762;
    public static final int umcsdk_smslogin_failure = 2131887763;
    public static final int umcsdk_sure = 2131887764;
    public static final int umcsdk_switch_account = 2131887765;
    public static final int umcsdk_verify_identity = 2131887766;
    public static final int umcsdk_version_name = 2131887767;
    public static final int unbind_phone = 2131887768;
    public static final int unbind_phone_hint = 2131887769;
    public static final int unlock_success = 2131887771;
    public static final int use_space = 2131887778;
    public static final int use_traffic_always = 2131887779;
    /**
     * user_content_n equals 2131887780 plus n for n from 1 to 9. user_info_get_list takes
     * 2131887790 and no field holds 2131887791. user_purpose_n below then equals 2131887791 plus
     * n, so the two parallel sets start 11 apart.
     */
    public static final int user_content_1 = 2131887781;
    public static final int user_content_2 = 2131887782;
    public static final int user_content_3 = 2131887783;
    public static final int user_content_4 = 2131887784;
    public static final int user_content_5 = 2131887785;
    public static final int user_content_6 = 2131887786;
    public static final int user_content_7 = 2131887787;
    public static final int user_content_8 = 2131887788;
    public static final int user_content_9 = 2131887789;
    public static final int user_info_get_list = 2131887790;
    public static final int user_purpose_1 = 2131887792;
    public static final int user_purpose_2 = 2131887793;
    public static final int user_purpose_3 = 2131887794;
    public static final int user_purpose_4 = 2131887795;
    public static final int user_purpose_5 = 2131887796;
    public static final int user_purpose_6 = 2131887797;
    public static final int user_purpose_7 = 2131887798;
    public static final int user_purpose_8 = 2131887799;
    public static final int user_purpose_9 = 2131887800;
    /**
     * user_scene_n equals 2131887800 plus n for n from 1 to 9, continuing directly after
     * user_purpose_9 at 2131887800. The purpose and scene sets are therefore nine apart, unlike
     * the gap of 11 between the content and purpose sets.
     */
    public static final int user_scene_1 = 2131887801;
    public static final int user_scene_2 = 2131887802;
    public static final int user_scene_3 = 2131887803;
    public static final int user_scene_4 = 2131887804;
    public static final int user_scene_5 = 2131887805;
    public static final int user_scene_6 = 2131887806;
    public static final int user_scene_7 = 2131887807;
    public static final int user_scene_8 = 2131887808;
    public static final int user_scene_9 = 2131887809;
    /**
     * user_situation breaks the pattern of its neighbours. _1 is 2131887810 and _2 is 2131887811,
     * then user_situation_2_1 takes 2131887812, so _3 is 2131887813 rather than 2131887812. Adding
     * n minus 1 to user_situation_1 works only for n of 1 or 2, and for n = 9 it gives 2131887818,
     * which is user_situation_8.
     */
    public static final int user_situation_1 = 2131887810;
    public static final int user_situation_2 = 2131887811;
    public static final int user_situation_2_1 = 2131887812;
    public static final int user_situation_3 = 2131887813;
    public static final int user_situation_4 = 2131887814;
    public static final int user_situation_5 = 2131887815;
    public static final int user_situation_6 = 2131887816;
    public static final int user_situation_7 = 2131887817;
    public static final int user_situation_8 = 2131887818;
    public static final int user_situation_9 = 2131887819;
    /**
     * user_title_n equals 2131887820 plus n for n from 1 to 9, after 2131887820 is left unused.
     * The gaps between the first members of the five parallel user sets are therefore 11, 9, 9 and
     * 11, so no single stride links them.
     */
    public static final int user_title_1 = 2131887821;
    public static final int user_title_2 = 2131887822;
    public static final int user_title_3 = 2131887823;
    public static final int user_title_4 = 2131887824;
    public static final int user_title_5 = 2131887825;
    public static final int user_title_6 = 2131887826;
    public static final int user_title_7 = 2131887827;
    public static final int user_title_8 = 2131887828;
    public static final int user_title_9 = 2131887829;
    /**
     * The vcode_page fields hold 36 consecutive numbers, 2131887830 to 2131887865, and continue
     * the run that began at user_title_1. Many names differ by one short segment, such as
     * fview_pic against fview_tablerec, so a slip still compiles to a valid but different key.
     * vcode_page_fcan_fview_edit is spelled as it stands.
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
    public static final int video_easy_photos = 2131887868;
    public static final int video_selection_easy_photos = 2131887869;
    /**
     * This field and the 55 below it, down to the one at 2131887925, form 56 consecutive numbers.
     * No field holds 2131887926. The next 13 fields run unbroken from 2131887927 to 2131887939,
     * with several near-identical names distinguished only by an _os11 suffix.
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
     * The webview_sdk fields take 21 unbroken numbers, 2131887947 to 2131887967. The seven
     * network_abnormal_status fields among them sit at 2131887954 to 2131887960, so their
     * positions depend on the alphabetical placement of each status word.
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
     * wx_unbind is 2131887977 and yes, the last field, is 2131887978, the highest value in the
     * class. It is 15595669 below Integer.MAX_VALUE, so every key is a positive int and can be
     * compared or stored without trouble. Adding two keys, however, overflows int: 2131886088 +
     * 2131886088 is 4263772176, well above 2147483647.
     */
    public static final int wx_unbind = 2131887977;
    public static final int yes = 2131887978;

    /**
     * This is the only constructor, and it is private, so code outside the class cannot create an
     * instance. Its empty body means nothing runs even if it is called from inside, and no field
     * depends on an instance existing.
     */
    private R$string() {
    }
}
