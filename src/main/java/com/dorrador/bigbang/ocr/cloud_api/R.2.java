package com.dorrador.bigbang.ocr.cloud_api;

public final class R {
  public static final class string {
    public static final int abc_action_bar_home_description=0x7f120008;

    public static final int abc_action_bar_up_description=0x7f120009;

    public static final int abc_action_menu_overflow_description=0x7f12000a;

    public static final int abc_action_mode_done=0x7f12000b;

    public static final int abc_activity_chooser_view_see_all=0x7f12000c;

    public static final int abc_activitychooserview_choose_application=0x7f12000d;

    public static final int abc_capital_off=0x7f12000e;

    public static final int abc_capital_on=0x7f12000f;

    public static final int abc_menu_alt_shortcut_label=0x7f120010;

    public static final int abc_menu_ctrl_shortcut_label=0x7f120011;

    public static final int abc_menu_delete_shortcut_label=0x7f120012;

    public static final int abc_menu_enter_shortcut_label=0x7f120013;

    public static final int abc_menu_function_shortcut_label=0x7f120014;

    public static final int abc_menu_meta_shortcut_label=0x7f120015;

    public static final int abc_menu_shift_shortcut_label=0x7f120016;

    public static final int abc_menu_space_shortcut_label=0x7f120017;

    public static final int abc_menu_sym_shortcut_label=0x7f120018;

    public static final int abc_prepend_shortcut_label=0x7f120019;

    public static final int abc_search_hint=0x7f12001a;

    public static final int abc_searchview_description_clear=0x7f12001b;

    public static final int abc_searchview_description_query=0x7f12001c;

    public static final int abc_searchview_description_search=0x7f12001d;

    public static final int abc_searchview_description_submit=0x7f12001e;

    public static final int abc_searchview_description_voice=0x7f12001f;

    public static final int abc_shareactionprovider_share_with=0x7f120020;

    public static final int abc_shareactionprovider_share_with_application=0x7f120021;

    public static final int abc_toolbar_collapse_description=0x7f120022;

    public static final int account_remove_failed=0x7f120027;

    public static final int ai_paint=0x7f120040;

    public static final int ai_photo_switch=0x7f120046;

    public static final int ai_photo_tip=0x7f120047;

    public static final int am_hello=0x7f120055;

    public static final int androidx_camera_default_config_provider=0x7f120057;

    public static final int app_name=0x7f120058;

    public static final int app_new_version=0x7f120059;

    public static final int app_new_version_negative=0x7f12005c;

    public static final int app_new_version_positive=0x7f12005d;

    public static final int appbar_scrolling_view_behavior=0x7f12005e;

    public static final int bottom_sheet_behavior=0x7f120075;

    public static final int cancel_download=0x7f12007e;

    public static final int change_net=0x7f12009d;

    public static final int change_net_tip_test=0x7f12009e;

    public static final int character_counter_content_description=0x7f12009f;

    public static final int character_counter_overflowed_content_description=0x7f1200a0;

    public static final int character_counter_pattern=0x7f1200a1;

    public static final int check_network=0x7f1200a3;

    public static final int chip_text=0x7f1200a8;

    public static final int clear_text_end_icon_content_description=0x7f1200af;

    public static final int clip_failed=0x7f1200b7;

    public static final int clip_success=0x7f1200b8;

    public static final int config_encrypt=0x7f1200f0;

    public static final int confirm=0x7f1200f1;

    public static final int copy=0x7f1200fc;

    public static final int copy_success=0x7f120103;

    public static final int daylight_hello=0x7f12011d;

    public static final int deep_night_hello=0x7f12011f;

    public static final int default_filedownloader_notification_content=0x7f120120;

    public static final int default_filedownloader_notification_title=0x7f120121;

    public static final int define_roundedimageview=0x7f120124;

    public static final int developing=0x7f120134;

    public static final int dialog_cancel=0x7f120136;

    public static final int dialog_continue=0x7f12013d;

    public static final int doc_scan=0x7f120164;

    public static final int download=0x7f120173;

    public static final int download_dsp=0x7f120174;

    public static final int download_error=0x7f120175;

    public static final int download_ing=0x7f120176;

    public static final int early_morning_hello=0x7f12017c;

    public static final int edit_rotate_left=0x7f12018b;

    public static final int error_icon_content_description=0x7f12019f;

    public static final int exposed_dropdown_menu_content_description=0x7f1201af;

    public static final int fab_transformation_scrim_behavior=0x7f1201b1;

    public static final int fab_transformation_sheet_behavior=0x7f1201b2;

    public static final int footer_loading=0x7f1201e4;

    public static final int footer_loading_2=0x7f1201e5;

    public static final int footer_loading_error=0x7f1201e6;

    public static final int footer_loading_finish=0x7f1201e7;

    public static final int footer_loading_to_load=0x7f1201e8;

    public static final int go_to_delete=0x7f1201fb;

    public static final int guide_capture=0x7f120202;

    public static final int guide_msg=0x7f120204;

    public static final int guide_notice_1=0x7f120205;

    public static final int guide_notice_2=0x7f120206;

    public static final int guide_title=0x7f120207;

    public static final int header_cancel=0x7f12020f;

    public static final int header_refresh_1=0x7f120210;

    public static final int header_refresh_2=0x7f120211;

    public static final int header_refresh_3=0x7f120212;

    public static final int header_refresh_4=0x7f120213;

    public static final int header_refresh_5=0x7f120214;

    public static final int header_refresh_6=0x7f120215;

    public static final int header_refresh_ing=0x7f120216;

    public static final int header_refresh_success=0x7f120217;

    public static final int hide_bottom_view_on_scroll_behavior=0x7f120219;

    public static final int hint=0x7f12021b;

    public static final int i_know=0x7f120229;

    public static final int icon_content_description=0x7f12022a;

    public static final int import_from_album=0x7f12023e;

    public static final int item_view_role_description=0x7f12025a;

    public static final int language_ch=0x7f120262;

    public static final int language_en=0x7f120263;

    public static final int library_roundedimageview_author=0x7f12026b;

    public static final int library_roundedimageview_authorWebsite=0x7f12026c;

    public static final int library_roundedimageview_isOpenSource=0x7f12026d;

    public static final int library_roundedimageview_libraryDescription=0x7f12026e;

    public static final int library_roundedimageview_libraryName=0x7f12026f;

    public static final int library_roundedimageview_libraryVersion=0x7f120270;

    public static final int library_roundedimageview_libraryWebsite=0x7f120271;

    public static final int library_roundedimageview_licenseId=0x7f120272;

    public static final int library_roundedimageview_repositoryLink=0x7f120273;

    public static final int loading=0x7f120275;

    public static final int local_data_deal_tip=0x7f120277;

    public static final int login=0x7f12027d;

    public static final int login_to_get_invitation_code=0x7f120299;

    public static final int low_memory_tips=0x7f1202ab;

    public static final int material_slider_range_end=0x7f1202ad;

    public static final int material_slider_range_start=0x7f1202ae;

    public static final int mid_hello=0x7f1202bb;

    public static final int mobile_data_tip_content=0x7f120305;

    public static final int mobile_data_tip_tittle=0x7f120306;

    public static final int model_loading=0x7f12031f;

    public static final int module_id=0x7f120324;

    public static final int move=0x7f120329;

    public static final int move_photo_to_adjust=0x7f12032c;

    public static final int msa_cert_key=0x7f120332;

    public static final int mtrl_badge_numberless_content_description=0x7f120334;

    public static final int mtrl_chip_close_icon_content_description=0x7f120335;

    public static final int mtrl_exceed_max_badge_number_content_description=0x7f120336;

    public static final int mtrl_exceed_max_badge_number_suffix=0x7f120337;

    public static final int mtrl_picker_a11y_next_month=0x7f120338;

    public static final int mtrl_picker_a11y_prev_month=0x7f120339;

    public static final int mtrl_picker_announce_current_selection=0x7f12033a;

    public static final int mtrl_picker_cancel=0x7f12033b;

    public static final int mtrl_picker_confirm=0x7f12033c;

    public static final int mtrl_picker_date_header_selected=0x7f12033d;

    public static final int mtrl_picker_date_header_title=0x7f12033e;

    public static final int mtrl_picker_date_header_unselected=0x7f12033f;

    public static final int mtrl_picker_day_of_week_column_header=0x7f120340;

    public static final int mtrl_picker_invalid_format=0x7f120341;

    public static final int mtrl_picker_invalid_format_example=0x7f120342;

    public static final int mtrl_picker_invalid_format_use=0x7f120343;

    public static final int mtrl_picker_invalid_range=0x7f120344;

    public static final int mtrl_picker_navigate_to_year_description=0x7f120345;

    public static final int mtrl_picker_out_of_range=0x7f120346;

    public static final int mtrl_picker_range_header_only_end_selected=0x7f120347;

    public static final int mtrl_picker_range_header_only_start_selected=0x7f120348;

    public static final int mtrl_picker_range_header_selected=0x7f120349;

    public static final int mtrl_picker_range_header_title=0x7f12034a;

    public static final int mtrl_picker_range_header_unselected=0x7f12034b;

    public static final int mtrl_picker_save=0x7f12034c;

    public static final int mtrl_picker_text_input_date_hint=0x7f12034d;

    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f12034e;

    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f12034f;

    public static final int mtrl_picker_text_input_day_abbr=0x7f120350;

    public static final int mtrl_picker_text_input_month_abbr=0x7f120351;

    public static final int mtrl_picker_text_input_year_abbr=0x7f120352;

    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f120353;

    public static final int mtrl_picker_toggle_to_day_selection=0x7f120354;

    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f120355;

    public static final int mtrl_picker_toggle_to_year_selection=0x7f120356;

    public static final int my_invitation_code=0x7f12035d;

    public static final int nav_app_bar_navigate_up_description=0x7f120365;

    public static final int nav_app_bar_open_drawer_description=0x7f120366;

    public static final int network_error=0x7f12036c;

    public static final int network_state_content=0x7f12036d;

    public static final int next_month=0x7f120377;

    public static final int night_hello=0x7f120379;

    public static final int no=0x7f12037a;

    public static final int no_available_local=0x7f12037d;

    public static final int no_available_notice_1=0x7f12037e;

    public static final int no_more_reminders=0x7f120387;

    public static final int no_notice_today=0x7f12038a;

    public static final int not_install_wx=0x7f120394;

    public static final int notice_dsp=0x7f120399;

    public static final int notice_fail_dsp=0x7f12039a;

    public static final int notice_see=0x7f12039c;

    public static final int oral_collect_tip_title=0x7f1203ab;

    public static final int page_cynodex_featured=0x7f1203b4;

    public static final int page_cynodex_latest=0x7f1203b5;

    public static final int page_choose_puzzlepic=0x7f1203b6;

    public static final int page_doc_read=0x7f1203b7;

    public static final int page_fm_detail_pic=0x7f1203b8;

    public static final int page_mypaint=0x7f1203b9;

    public static final int page_mypaint_collect=0x7f1203ba;

    public static final int page_post_detail=0x7f1203bb;

    public static final int password_toggle_content_description=0x7f1203c2;

    public static final int path_password_eye=0x7f1203c4;

    public static final int path_password_eye_mask_strike_through=0x7f1203c5;

    public static final int path_password_eye_mask_visible=0x7f1203c6;

    public static final int path_password_strike_through=0x7f1203c7;

    public static final int permission_cancel=0x7f1203d5;

    public static final int permission_go_open=0x7f1203d6;

    public static final int permission_import=0x7f1203d7;

    public static final int permission_login=0x7f1203d8;

    public static final int permission_setting=0x7f1203d9;

    public static final int permission_theme=0x7f1203da;

    public static final int permission_title=0x7f1203db;

    public static final int permission_update=0x7f1203dc;

    public static final int person_policy_agreement=0x7f120403;

    public static final int person_user_service_agreement=0x7f12040d;

    public static final int picture_to_big_tips=0x7f120426;

    public static final int pm_hello=0x7f120430;

    public static final int previous_month=0x7f12043c;

    public static final int processing=0x7f120442;

    public static final int rationale_ask=0x7f120459;

    public static final int rationale_ask_again=0x7f12045a;

    public static final int rename_content_length=0x7f12048c;

    public static final int retry_download=0x7f12049f;

    public static final int search_menu_title=0x7f1204cc;

    public static final int selector_reach_max_image_hint_puzzle=0x7f120553;

    public static final int share_app_copy_success=0x7f120561;

    public static final int share_app_dialog_sub_title=0x7f120562;

    public static final int share_app_dialog_sub_title1=0x7f120563;

    public static final int share_app_email_title=0x7f120564;

    public static final int share_app_fuction_desc=0x7f120565;

    public static final int share_app_image_desc=0x7f120566;

    public static final int share_app_msg_not_install_qq=0x7f120567;

    public static final int share_app_msg_not_install_wechat=0x7f120568;

    public static final int share_app_msg_share_app_download_title=0x7f120569;

    public static final int share_app_msg_share_error=0x7f12056a;

    public static final int share_app_name=0x7f12056b;

    public static final int share_app_phone_qr_down_load=0x7f12056c;

    public static final int share_app_save_album_fail=0x7f12056d;

    public static final int share_app_save_album_success=0x7f12056e;

    public static final int share_app_share_content=0x7f12056f;

    public static final int share_app_target_album=0x7f120570;

    public static final int share_app_target_email=0x7f120571;

    public static final int share_app_target_friends=0x7f120572;

    public static final int share_app_target_friends_post=0x7f120573;

    public static final int share_app_target_link=0x7f120574;

    public static final int share_app_target_more=0x7f120575;

    public static final int share_app_target_qq=0x7f120576;

    public static final int share_app_target_sms=0x7f120577;

    public static final int share_app_target_wechat=0x7f120578;

    public static final int share_app_type_friend_change=0x7f120579;

    public static final int share_app_type_friend_down_load=0x7f12057a;

    public static final int share_app_type_friend_qr_desc=0x7f12057b;

    public static final int share_app_type_friend_save_to_send=0x7f12057c;

    public static final int share_app_type_link_copyed=0x7f12057d;

    public static final int share_app_type_msg_to_more=0x7f12057e;

    public static final int share_app_type_msg_to_qq=0x7f12057f;

    public static final int share_app_type_msg_to_wechat=0x7f120580;

    public static final int share_app_type_to_friend=0x7f120581;

    public static final int share_current_page=0x7f120582;

    public static final int share_sdk_copy_link=0x7f120589;

    public static final int share_sdk_copy_link_tips=0x7f12058a;

    public static final int share_sdk_more=0x7f12058b;

    public static final int share_sdk_share=0x7f12058c;

    public static final int share_sdk_share_to_qq=0x7f12058d;

    public static final int share_sdk_share_to_qqZone=0x7f12058e;

    public static final int share_sdk_share_to_weibo=0x7f12058f;

    public static final int share_sdk_share_to_weixin=0x7f120590;

    public static final int share_sdk_share_to_weixin_friend=0x7f120591;

    public static final int share_sdk_share_with_no_net=0x7f120592;

    public static final int share_to_wechat=0x7f120596;

    public static final int share_whole_page=0x7f120597;

    public static final int share_wx_app=0x7f120598;

    public static final int space_un_available_title=0x7f1205b6;

    public static final int srl_component_falsify=0x7f1205c1;

    public static final int srl_content_empty=0x7f1205c2;

    public static final int srl_footer_failed=0x7f1205c3;

    public static final int srl_footer_finish=0x7f1205c4;

    public static final int srl_footer_loading=0x7f1205c5;

    public static final int srl_footer_nothing=0x7f1205c6;

    public static final int srl_footer_pulling=0x7f1205c7;

    public static final int srl_footer_refreshing=0x7f1205c8;

    public static final int srl_footer_release=0x7f1205c9;

    public static final int srl_header_failed=0x7f1205ca;

    public static final int srl_header_finish=0x7f1205cb;

    public static final int srl_header_loading=0x7f1205cc;

    public static final int srl_header_pulling=0x7f1205cd;

    public static final int srl_header_refreshing=0x7f1205ce;

    public static final int srl_header_release=0x7f1205cf;

    public static final int srl_header_secondary=0x7f1205d0;

    public static final int srl_header_update=0x7f1205d1;

    public static final int start_login=0x7f1205d3;

    public static final int start_login_message=0x7f1205d4;

    public static final int start_syncs=0x7f1205d9;

    public static final int status_bar_notification_info_overflow=0x7f1205df;

    public static final int sync_close_button=0x7f1205fa;

    public static final int sync_close_dsp=0x7f1205fb;

    public static final int sync_close_dsp1=0x7f1205fc;

    public static final int sync_close_title=0x7f1205fd;

    public static final int sync_close_title1=0x7f1205fe;

    public static final int sync_error_tip=0x7f120601;

    public static final int sync_file=0x7f120603;

    public static final int sync_file_notice=0x7f120604;

    public static final int sync_no_net_tip=0x7f120608;

    public static final int sync_server_error_tip=0x7f120609;

    public static final int syncs=0x7f12060d;

    public static final int tip_scan=0x7f120630;

    public static final int tips_demoire_failed=0x7f120634;

    public static final int tips_deshadow_failed=0x7f120635;

    public static final int title_ai_art_guide=0x7f120638;

    public static final int title_my_comic=0x7f12063d;

    public static final int title_settings_dialog=0x7f12063e;

    public static final int unlock_success=0x7f12069b;

    public static final int use_space=0x7f1206a2;

    public static final int use_traffic_always=0x7f1206a3;

    public static final int vcode_page_account=0x7f1206d6;

    public static final int vcode_page_bind_new_phone=0x7f1206d7;

    public static final int vcode_page_change_phone_number=0x7f1206d8;

    public static final int vcode_page_farch=0x7f1206d9;

    public static final int vcode_page_farch_detail=0x7f1206da;

    public static final int vcode_page_farch_fimp=0x7f1206db;

    public static final int vcode_page_farch_folder=0x7f1206dc;

    public static final int vcode_page_farch_fview=0x7f1206dd;

    public static final int vcode_page_farch_fview_pic=0x7f1206de;

    public static final int vcode_page_farch_fview_tablerec=0x7f1206df;

    public static final int vcode_page_farch_fview_textrec=0x7f1206e0;

    public static final int vcode_page_fcan_fview_edit=0x7f1206e1;

    public static final int vcode_page_fscan=0x7f1206e2;

    public static final int vcode_page_fscan_fview=0x7f1206e3;

    public static final int vcode_page_fscan_fview_pic=0x7f1206e4;

    public static final int vcode_page_fscan_fview_tablerec=0x7f1206e5;

    public static final int vcode_page_fscan_fview_textrec=0x7f1206e6;

    public static final int vcode_page_hp=0x7f1206e7;

    public static final int vcode_page_invcode=0x7f1206e8;

    public static final int vcode_page_login=0x7f1206e9;

    public static final int vcode_page_login_phnum=0x7f1206ea;

    public static final int vcode_page_me=0x7f1206eb;

    public static final int vcode_page_pic=0x7f1206ec;

    public static final int vcode_page_pic_chopic=0x7f1206ed;

    public static final int vcode_page_prepro=0x7f1206ee;

    public static final int vcode_page_recpro=0x7f1206ef;

    public static final int vcode_page_recpro_tablerec=0x7f1206f0;

    public static final int vcode_page_recpro_textrec=0x7f1206f1;

    public static final int vcode_page_scanres=0x7f1206f2;

    public static final int vcode_page_scanres_pic=0x7f1206f3;

    public static final int vcode_page_scanres_tablerec=0x7f1206f4;

    public static final int vcode_page_scanres_textrec=0x7f1206f5;

    public static final int vcode_page_set=0x7f1206f6;

    public static final int vcode_page_sfinish=0x7f1206f7;

    public static final int vcode_page_share=0x7f1206f8;

    public static final int vcode_page_sync_cloud=0x7f1206f9;

    public static final int vivo_upgrade_accessibility_btn=0x7f1206fe;

    public static final int vivo_upgrade_accessibility_dialog=0x7f1206ff;

    public static final int vivo_upgrade_agree=0x7f120700;

    public static final int vivo_upgrade_apk_deleted_before_install=0x7f120701;

    public static final int vivo_upgrade_apk_deleted_before_install_os11=0x7f120702;

    public static final int vivo_upgrade_app_down_complete=0x7f120703;

    public static final int vivo_upgrade_app_down_complete_os11=0x7f120704;

    public static final int vivo_upgrade_app_down_lastest_package=0x7f120705;

    public static final int vivo_upgrade_app_local_new_version=0x7f120706;

    public static final int vivo_upgrade_app_new_version=0x7f120707;

    public static final int vivo_upgrade_cancel=0x7f120708;

    public static final int vivo_upgrade_cancel_download=0x7f120709;

    public static final int vivo_upgrade_click_install=0x7f12070a;

    public static final int vivo_upgrade_doenloadcomplate_exitandinstall=0x7f12070b;

    public static final int vivo_upgrade_download__disk_not_enough=0x7f12070c;

    public static final int vivo_upgrade_download_background=0x7f12070d;

    public static final int vivo_upgrade_download_file_check_error=0x7f12070e;

    public static final int vivo_upgrade_download_file_check_error_message=0x7f12070f;

    public static final int vivo_upgrade_download_file_error_disk_not_enough=0x7f120710;

    public static final int vivo_upgrade_download_file_error_impossible=0x7f120711;

    public static final int vivo_upgrade_download_file_exception_text=0x7f120712;

    public static final int vivo_upgrade_download_install=0x7f120713;

    public static final int vivo_upgrade_download_notification_check_failed_text=0x7f120714;

    public static final int vivo_upgrade_download_notification_download_failed_os11=0x7f120715;

    public static final int vivo_upgrade_download_notification_download_failed_text=0x7f120716;

    public static final int vivo_upgrade_download_notification_sdcard_failed_text=0x7f120717;

    public static final int vivo_upgrade_exit_app=0x7f120718;

    public static final int vivo_upgrade_ignore_version=0x7f120719;

    public static final int vivo_upgrade_install_app=0x7f12071a;

    public static final int vivo_upgrade_install_later=0x7f12071b;

    public static final int vivo_upgrade_install_now=0x7f12071c;

    public static final int vivo_upgrade_installcomplate_exitapp=0x7f12071d;

    public static final int vivo_upgrade_is_updating=0x7f12071e;

    public static final int vivo_upgrade_msg_latest_version=0x7f12071f;

    public static final int vivo_upgrade_msg_latest_version_os11=0x7f120720;

    public static final int vivo_upgrade_network_error=0x7f120721;

    public static final int vivo_upgrade_network_error_no_period=0x7f120722;

    public static final int vivo_upgrade_network_unconnected=0x7f120723;

    public static final int vivo_upgrade_new_features=0x7f120724;

    public static final int vivo_upgrade_next_time=0x7f120725;

    public static final int vivo_upgrade_no_notice_in_seven=0x7f120726;

    public static final int vivo_upgrade_not_agree=0x7f120727;

    public static final int vivo_upgrade_notification_channel_category=0x7f120728;

    public static final int vivo_upgrade_notification_channel_name=0x7f120729;

    public static final int vivo_upgrade_ok=0x7f12072a;

    public static final int vivo_upgrade_package_force_update=0x7f12072b;

    public static final int vivo_upgrade_package_update=0x7f12072c;

    public static final int vivo_upgrade_patch_failed=0x7f12072d;

    public static final int vivo_upgrade_query_failed=0x7f12072e;

    public static final int vivo_upgrade_query_failed_os11=0x7f12072f;

    public static final int vivo_upgrade_query_protected=0x7f120730;

    public static final int vivo_upgrade_redownload=0x7f120731;

    public static final int vivo_upgrade_retry_download=0x7f120732;

    public static final int vivo_upgrade_server_exception=0x7f120733;

    public static final int vivo_upgrade_system_cancel=0x7f120734;

    public static final int vivo_upgrade_system_install=0x7f120735;

    public static final int vivo_upgrade_traffic_upgrade_guide=0x7f120737;

    public static final int vivo_upgrade_update_dialog_version_size=0x7f120738;

    public static final int vivo_upgrade_update_dialog_version_text=0x7f120739;

    public static final int vivo_upgrade_update_ignore=0x7f12073a;

    public static final int vivo_upgrade_update_now=0x7f12073b;

    public static final int vivo_upgrade_upgrade_info=0x7f12073c;

    public static final int vivo_upgrade_v_fun_card_url=0x7f12073d;

    public static final int vivo_upgrade_v_fun_download=0x7f12073e;

    public static final int vivo_upgrade_wlanguide_desc=0x7f12073f;

    public static final int vivo_upgrade_wlanguide_no_notice=0x7f120740;

    public static final int vivo_upgrade_wlanguide_open=0x7f120741;

    public static final int vivo_upgrade_wlanguide_openappstore_failed=0x7f120742;

    public static final int vivo_upgrade_wlanguide_openwlan_failed=0x7f120743;

    public static final int webview_sdk_first_collect_tip=0x7f12074b;

    public static final int webview_sdk_important=0x7f12074c;

    public static final int webview_sdk_invalid_url_layout_close_btn=0x7f12074d;

    public static final int webview_sdk_invalid_url_text=0x7f12074e;

    public static final int webview_sdk_network_abnormal_check_connections=0x7f12074f;

    public static final int webview_sdk_network_abnormal_check_setting=0x7f120750;

    public static final int webview_sdk_network_abnormal_connect_network=0x7f120751;

    public static final int webview_sdk_network_abnormal_status_bg_download_text=0x7f120752;

    public static final int webview_sdk_network_abnormal_status_default_text=0x7f120753;

    public static final int webview_sdk_network_abnormal_status_limit_speed_text=0x7f120754;

    public static final int webview_sdk_network_abnormal_status_not_confirm_text=0x7f120755;

    public static final int webview_sdk_network_abnormal_status_signal_strength_text=0x7f120756;

    public static final int webview_sdk_network_abnormal_status_unstable_text=0x7f120757;

    public static final int webview_sdk_network_abnormal_status_wlan_not_work_text=0x7f120758;

    public static final int webview_sdk_network_abnormal_status_wlan_weak_text=0x7f120759;

    public static final int webview_sdk_network_abnormal_try_refresh=0x7f12075a;

    public static final int webview_sdk_network_abnormal_try_refresh_or_check_setting=0x7f12075b;

    public static final int webview_sdk_network_error_news_already_delete=0x7f12075c;

    public static final int webview_sdk_not_connected_to_network=0x7f12075d;

    public static final int webview_sdk_not_connected_to_network_to_try=0x7f12075e;

    public static final int webview_sdk_response=0x7f12075f;

    public static final int yes=0x7f12076a;

    private string() {}
  }
}
