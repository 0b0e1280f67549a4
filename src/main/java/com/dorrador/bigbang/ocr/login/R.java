package com.dorrador.bigbang.ocr.login;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int alpha_check_box_anim = 2130771980;

        private anim() {
        }
    }

    public static final class attr {
        public static int blockSize = 2130968725;
        public static int edit_input_type = 2130969165;
        public static int etHint = 2130969196;
        public static int etHintColor = 2130969197;
        public static int etText = 2130969198;
        public static int etTextColor = 2130969199;
        public static int etTextSize = 2130969200;
        public static int leftImg = 2130969532;
        public static int letterColor = 2130969535;
        public static int letterSize = 2130969536;
        public static int max_fail_count = 2130969643;
        public static int max_length = 2130969644;
        public static int mode = 2130969680;
        public static int progressDrawable = 2130969825;
        public static int psw_background_color = 2130969826;
        public static int psw_border_color = 2130969827;
        public static int psw_border_radius = 2130969828;
        public static int psw_border_selected_color = 2130969829;
        public static int psw_border_width = 2130969830;
        public static int psw_cover_bitmap_id = 2130969831;
        public static int psw_cover_bitmap_width = 2130969832;
        public static int psw_cover_circle_color = 2130969833;
        public static int psw_cover_circle_radius = 2130969834;
        public static int psw_cover_text = 2130969835;
        public static int psw_cursor_color = 2130969836;
        public static int psw_cursor_corner_radius = 2130969837;
        public static int psw_cursor_height = 2130969838;
        public static int psw_cursor_width = 2130969839;
        public static int psw_item_margin = 2130969840;
        public static int psw_mode = 2130969841;
        public static int psw_show_cursor = 2130969842;
        public static int psw_style = 2130969843;
        public static int psw_text_color = 2130969844;
        public static int rightImg = 2130969877;
        public static int selectColor = 2130969918;
        public static int src = 2130970006;
        public static int thumbDrawable = 2130970239;

        private attr() {
        }
    }

    public static final class color {
        public static int login_bind_phone_number = 2131099935;
        public static int login_color_black = 2131099936;
        public static int login_color_btn_bg = 2131099937;
        public static int login_color_line_dddddd = 2131099938;
        public static int login_edit_background = 2131099939;
        public static int login_logo_name = 2131099940;
        public static int login_phone_number_divider = 2131099941;
        public static int login_phone_number_hint = 2131099942;
        public static int login_user_agreement_word_color = 2131099943;
        public static int login_verification_code_enable_shape = 2131099944;
        public static int login_wx_btn_enable = 2131099945;
        public static int login_wx_btn_unenable = 2131099946;
        public static int login_wx_color = 2131099947;
        public static int verification_code_selector = 2131100936;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_0 = 2131165378;
        public static int dp_1 = 2131165380;
        public static int dp_10 = 2131165381;
        public static int dp_100 = 2131165382;
        public static int dp_101 = 2131165383;
        public static int dp_102 = 2131165384;
        public static int dp_103 = 2131165385;
        public static int dp_104 = 2131165386;
        public static int dp_105 = 2131165387;
        public static int dp_106 = 2131165388;
        public static int dp_107 = 2131165389;
        public static int dp_108 = 2131165390;
        public static int dp_109 = 2131165391;
        public static int dp_11 = 2131165392;
        public static int dp_110 = 2131165393;
        public static int dp_12 = 2131165398;
        public static int dp_120 = 2131165399;
        public static int dp_13 = 2131165405;
        public static int dp_130 = 2131165406;
        public static int dp_14 = 2131165409;
        public static int dp_140 = 2131165410;
        public static int dp_15 = 2131165412;
        public static int dp_150 = 2131165413;
        public static int dp_152 = 2131165414;
        public static int dp_16 = 2131165419;
        public static int dp_160 = 2131165420;
        public static int dp_17 = 2131165421;
        public static int dp_170 = 2131165422;
        public static int dp_18 = 2131165423;
        public static int dp_180 = 2131165424;
        public static int dp_188 = 2131165425;
        public static int dp_19 = 2131165426;
        public static int dp_190 = 2131165427;
        public static int dp_192 = 2131165428;
        public static int dp_2 = 2131165430;
        public static int dp_20 = 2131165431;
        public static int dp_200 = 2131165432;
        public static int dp_21 = 2131165433;
        public static int dp_210 = 2131165434;
        public static int dp_22 = 2131165436;
        public static int dp_220 = 2131165437;
        public static int dp_23 = 2131165439;
        public static int dp_230 = 2131165440;
        public static int dp_234 = 2131165441;
        public static int dp_24 = 2131165443;
        public static int dp_240 = 2131165444;
        public static int dp_25 = 2131165446;
        public static int dp_250 = 2131165447;
        public static int dp_256 = 2131165448;
        public static int dp_26 = 2131165449;
        public static int dp_260 = 2131165450;
        public static int dp_27 = 2131165451;
        public static int dp_270 = 2131165452;
        public static int dp_28 = 2131165453;
        public static int dp_280 = 2131165454;
        public static int dp_29 = 2131165455;
        public static int dp_290 = 2131165456;
        public static int dp_3 = 2131165457;
        public static int dp_30 = 2131165458;
        public static int dp_300 = 2131165459;
        public static int dp_31 = 2131165461;
        public static int dp_310 = 2131165462;
        public static int dp_32 = 2131165465;
        public static int dp_320 = 2131165466;
        public static int dp_33 = 2131165468;
        public static int dp_330 = 2131165469;
        public static int dp_34 = 2131165470;
        public static int dp_340 = 2131165471;
        public static int dp_35 = 2131165472;
        public static int dp_350 = 2131165473;
        public static int dp_36 = 2131165474;
        public static int dp_360 = 2131165475;
        public static int dp_364 = 2131165476;
        public static int dp_37 = 2131165477;
        public static int dp_370 = 2131165478;
        public static int dp_38 = 2131165480;
        public static int dp_380 = 2131165481;
        public static int dp_39 = 2131165482;
        public static int dp_390 = 2131165483;
        public static int dp_4 = 2131165484;
        public static int dp_40 = 2131165485;
        public static int dp_400 = 2131165486;
        public static int dp_41 = 2131165488;
        public static int dp_410 = 2131165489;
        public static int dp_42 = 2131165490;
        public static int dp_420 = 2131165491;
        public static int dp_43 = 2131165492;
        public static int dp_430 = 2131165493;
        public static int dp_435 = 2131165494;
        public static int dp_44 = 2131165495;
        public static int dp_440 = 2131165496;
        public static int dp_45 = 2131165497;
        public static int dp_450 = 2131165498;
        public static int dp_46 = 2131165499;
        public static int dp_460 = 2131165500;
        public static int dp_47 = 2131165501;
        public static int dp_470 = 2131165502;
        public static int dp_48 = 2131165503;
        public static int dp_480 = 2131165504;
        public static int dp_49 = 2131165505;
        public static int dp_490 = 2131165506;
        public static int dp_5 = 2131165508;
        public static int dp_50 = 2131165509;
        public static int dp_500 = 2131165510;
        public static int dp_51 = 2131165511;
        public static int dp_510 = 2131165512;
        public static int dp_52 = 2131165513;
        public static int dp_520 = 2131165514;
        public static int dp_53 = 2131165515;
        public static int dp_530 = 2131165516;
        public static int dp_54 = 2131165517;
        public static int dp_540 = 2131165518;
        public static int dp_55 = 2131165519;
        public static int dp_550 = 2131165520;
        public static int dp_56 = 2131165521;
        public static int dp_560 = 2131165522;
        public static int dp_57 = 2131165523;
        public static int dp_570 = 2131165524;
        public static int dp_58 = 2131165526;
        public static int dp_580 = 2131165527;
        public static int dp_59 = 2131165528;
        public static int dp_590 = 2131165529;
        public static int dp_6 = 2131165530;
        public static int dp_60 = 2131165531;
        public static int dp_600 = 2131165532;
        public static int dp_61 = 2131165533;
        public static int dp_610 = 2131165534;
        public static int dp_62 = 2131165535;
        public static int dp_620 = 2131165536;
        public static int dp_63 = 2131165537;
        public static int dp_630 = 2131165538;
        public static int dp_64 = 2131165539;
        public static int dp_640 = 2131165540;
        public static int dp_65 = 2131165541;
        public static int dp_650 = 2131165542;
        public static int dp_66 = 2131165543;
        public static int dp_660 = 2131165544;
        public static int dp_67 = 2131165545;
        public static int dp_670 = 2131165546;
        public static int dp_68 = 2131165547;
        public static int dp_680 = 2131165548;
        public static int dp_69 = 2131165549;
        public static int dp_690 = 2131165550;
        public static int dp_7 = 2131165551;
        public static int dp_70 = 2131165552;
        public static int dp_700 = 2131165553;
        public static int dp_71 = 2131165554;
        public static int dp_710 = 2131165555;
        public static int dp_72 = 2131165556;
        public static int dp_73 = 2131165557;
        public static int dp_74 = 2131165558;
        public static int dp_75 = 2131165559;
        public static int dp_76 = 2131165560;
        public static int dp_77 = 2131165561;
        public static int dp_78 = 2131165562;
        public static int dp_79 = 2131165563;
        public static int dp_8 = 2131165564;
        public static int dp_80 = 2131165565;
        public static int dp_81 = 2131165566;
        public static int dp_82 = 2131165567;
        public static int dp_83 = 2131165568;
        public static int dp_84 = 2131165569;
        public static int dp_85 = 2131165570;
        public static int dp_86 = 2131165571;
        public static int dp_87 = 2131165572;
        public static int dp_88 = 2131165573;
        public static int dp_89 = 2131165574;
        public static int dp_9 = 2131165575;
        public static int dp_90 = 2131165576;
        public static int dp_91 = 2131165577;
        public static int dp_92 = 2131165578;
        public static int dp_93 = 2131165579;
        public static int dp_94 = 2131165580;
        public static int dp_95 = 2131165581;
        public static int dp_96 = 2131165582;
        public static int dp_97 = 2131165583;
        public static int dp_98 = 2131165584;
        public static int dp_99 = 2131165585;
        public static int txt_size_10 = 2131167083;
        public static int txt_size_11 = 2131167084;
        public static int txt_size_12 = 2131167085;
        public static int txt_size_13 = 2131167086;
        public static int txt_size_14 = 2131167087;
        public static int txt_size_15 = 2131167088;
        public static int txt_size_16 = 2131167089;
        public static int txt_size_17 = 2131167090;
        public static int txt_size_18 = 2131167091;
        public static int txt_size_19 = 2131167092;
        public static int txt_size_20 = 2131167093;
        public static int txt_size_21 = 2131167094;
        public static int txt_size_22 = 2131167095;
        public static int txt_size_6 = 2131167098;
        public static int txt_size_7 = 2131167099;
        public static int txt_size_8 = 2131167100;
        public static int txt_size_9 = 2131167101;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_captcha_button = 2131231059;
        public static int bg_dialog_wechat_direct_login = 2131231087;
        public static int bg_e4e4e4_r8 = 2131231089;
        public static int captcha = 2131231273;
        public static int captcha_error = 2131231274;
        public static int captcha_finish = 2131231275;
        public static int captcha_progress = 2131231276;
        public static int captcha_refresh = 2131231277;
        public static int captcha_thumb = 2131231278;
        public static int checkbox_user_agreement_selector = 2131231291;
        public static int ck_privacy_policy = 2131231302;
        public static int container_backgroud = 2131231349;
        public static int edit_shape = 2131231399;
        public static int ic_back_black = 2131231550;
        public static int ic_clear = 2131231581;
        public static int ic_login_qq = 2131231724;
        public static int ic_login_wechat = 2131231725;
        public static int ic_password_see = 2131231771;
        public static int ic_password_see_on = 2131231772;
        public static int ic_svg_check_box = 2131231869;
        public static int ic_svg_email = 2131231871;
        public static int ic_svg_email_left = 2131231872;
        public static int ic_svg_google = 2131231874;
        public static int ic_svg_password_close = 2131231875;
        public static int ic_svg_password_left = 2131231876;
        public static int ic_svg_password_open = 2131231877;
        public static int ic_svg_phone = 2131231878;
        public static int ic_svg_red_uncheck = 2131231879;
        public static int ic_svg_uncheck_box = 2131231881;
        public static int icon_login_phone = 2131231961;
        public static int icon_select = 2131231965;
        public static int icon_select_no = 2131231966;
        public static int login_btn_bg = 2131231990;
        public static int login_logo = 2131231991;
        public static int login_verification_code_enable_shape = 2131231992;
        public static int login_verification_code_unenable_shape = 2131231993;
        public static int login_wx_btn_enable_shape = 2131231994;
        public static int login_wx_btn_selector = 2131231995;
        public static int login_wx_btn_unenable_shape = 2131231996;
        public static int po_seekbar = 2131232288;
        public static int pwd_show_selector = 2131232310;
        public static int refresh = 2131232327;
        public static int right = 2131232331;
        public static int svg_user_agreement_icon = 2131232655;
        public static int thumb = 2131232698;
        public static int verification_code_selector = 2131232724;
        public static int wrong = 2131232836;

        private drawable() {
        }
    }

    public static final class ViewIds {
        public static int Bitmap = 2131296262;
        public static int Circle = 2131296266;
        public static int OriginalText = 2131296276;
        public static int StyleDefault = 2131296286;
        public static int StyleOneself = 2131296287;
        public static int StyleUnderLine = 2131296288;
        public static int Text = 2131296293;
        public static int accessFailed = 2131296298;
        public static int accessFailedText = 2131296299;
        public static int accessRight = 2131296300;
        public static int accessText = 2131296301;
        public static int again_verify = 2131296378;
        public static int back_icon = 2131296480;
        public static int background_view = 2131296483;
        public static int bind_phone_number_dialog_fragment = 2131296509;
        public static int bind_phone_number_fragment = 2131296510;
        public static int blind_message = 2131296514;
        public static int blind_message_1 = 2131296515;
        public static int bottom_layout = 2131296534;
        public static int btn_complete = 2131296555;
        public static int cancel_captcha = 2131296586;
        public static int captcha = 2131296590;
        public static int change_message = 2131296618;
        public static int change_message_view = 2131296619;
        public static int change_phone_layout = 2131296620;
        public static int change_phone_tv = 2131296621;
        public static int ck_privacy_policy = 2131296648;
        public static int cl_bottom = 2131296655;
        public static int content_layout = 2131296747;
        public static int defalt_phone_view = 2131296851;
        public static int email_code_title = 2131296970;
        public static int email_code_title_context = 2131296971;
        public static int email_code_verify_fragment = 2131296972;
        public static int email_forgot_fragment = 2131296973;
        public static int email_name = 2131296974;
        public static int email_password_fragment = 2131296975;
        public static int email_register_fragment = 2131296976;
        public static int email_update_password_fragment = 2131296977;
        public static int et_code = 2131296995;
        public static int et_email = 2131296996;
        public static int et_invitation_code = 2131296998;
        public static int et_password = 2131296999;
        public static int et_phone = 2131297000;
        public static int et_search = 2131297003;
        public static int et_verification_code = 2131297004;
        public static int forgot_password = 2131297134;
        public static int get_code_input_layout = 2131297168;
        public static int group_invitation = 2131297198;
        public static int host_fragment = 2131297230;
        public static int ib_clear_delete = 2131297235;
        public static int ib_phone_number_delete = 2131297236;
        public static int invitation_code_fragment = 2131297296;
        public static int invitation_code_fragment_iv_back = 2131297297;
        public static int iv_close = 2131297356;
        public static int login_ecode_fragment_iv_back = 2131297564;
        public static int login_email = 2131297565;
        public static int login_fragment = 2131297566;
        public static int login_fragment_btn_one_login = 2131297567;
        public static int login_fragment_iv_back = 2131297568;
        public static int login_fragment_iv_logo = 2131297569;
        public static int login_fragment_tv_local_phone_number = 2131297570;
        public static int login_fragment_tv_logo_name = 2131297571;
        public static int login_fragment_tv_other_phone_number_login = 2131297572;
        public static int login_fragment_view_other_login_line0 = 2131297573;
        public static int login_fragment_view_other_login_line1 = 2131297574;
        public static int login_fragment_view_other_login_tip = 2131297575;
        public static int login_google = 2131297576;
        public static int login_input_delete_iv = 2131297577;
        public static int login_input_et = 2131297578;
        public static int login_input_left_img = 2131297579;
        public static int login_navition = 2131297581;
        public static int login_other_dialog_fragment = 2131297582;
        public static int login_other_fragment = 2131297583;
        public static int login_other_fragment_code_tip = 2131297584;
        public static int login_other_fragment_input_1 = 2131297585;
        public static int login_other_fragment_input_2 = 2131297586;
        public static int login_other_fragment_input_3 = 2131297587;
        public static int login_other_fragment_input_vertical = 2131297588;
        public static int login_other_fragment_invitation_code_tip = 2131297589;
        public static int login_other_fragment_iv_back = 2131297590;
        public static int login_other_fragment_iv_logo = 2131297591;
        public static int login_other_fragment_number_tip = 2131297592;
        public static int login_other_fragment_title = 2131297593;
        public static int login_other_fragment_tv_phone_first = 2131297594;
        public static int login_other_fragment_welcome = 2131297595;
        public static int login_phone_number = 2131297596;
        public static int login_qq = 2131297597;
        public static int login_username_line = 2131297598;
        public static int login_wx = 2131297599;
        public static int mode_bar = 2131297745;
        public static int mode_nonbar = 2131297746;
        public static int password_title = 2131298005;
        public static int phone_input_layout = 2131298054;
        public static int privacy_policy = 2131298115;
        public static int refresh = 2131298204;
        public static int register_account = 2131298210;
        public static int reset_back = 2131298228;
        public static int reset_ok = 2131298229;
        public static int reset_pwd = 2131298230;
        public static int reset_pwd_intro_tv = 2131298231;
        public static int reset_pwd_ok = 2131298232;
        public static int rv_country_or_region = 2131298324;
        public static int rv_pick = 2131298329;
        public static int seekbar = 2131298406;
        public static int set_back = 2131298423;
        public static int set_ok = 2131298424;
        public static int set_pwd = 2131298425;
        public static int set_pwd_intro_tv = 2131298426;
        public static int set_pwd_ok = 2131298427;
        public static int show_password = 2131298477;
        public static int side = 2131298478;
        public static int third_login_group = 2131298696;
        public static int title_view = 2131298723;
        public static int toolbar = 2131298733;
        public static int toolbar_back = 2131298734;
        public static int toolbar_title = 2131298735;
        public static int top_layout = 2131298742;
        public static int tvPrivacyPolicy = 2131298794;
        public static int tv_code = 2131298816;
        public static int tv_done = 2131298843;
        public static int tv_get_code = 2131298863;
        public static int tv_get_phone = 2131298864;
        public static int tv_last_login = 2131298878;
        public static int tv_letter = 2131298880;
        public static int tv_name = 2131298891;
        public static int tv_send_phone = 2131298954;
        public static int tv_skip = 2131298973;
        public static int tv_submit = 2131298980;
        public static int tv_tip = 2131298990;
        public static int tv_title = 2131298993;
        public static int tv_title2 = 2131298994;
        public static int update_complete = 2131299049;
        public static int verify_number = 2131299097;
        public static int vertifyView = 2131299102;

        private ViewIds() {
        }
    }

    public static final class layout {
        public static int activity_bind_phone = 2131492903;
        public static int activity_change_phone = 2131492905;
        public static int activity_login_bind_module_main = 2131492930;
        public static int activity_login_bind_module_main_dialog = 2131492931;
        public static int activity_login_invitation_code_module_main = 2131492932;
        public static int activity_login_module_main = 2131492933;
        public static int activity_login_module_main_dialog = 2131492934;
        public static int activity_pick = 2131492946;
        public static int activity_reset_pwd = 2131492955;
        public static int activity_set_pwd = 2131492960;
        public static int container = 2131492995;
        public static int dialog_captcha = 2131493025;
        public static int dialog_picker = 2131493073;
        public static int dialog_wechat_direct_login = 2131493103;
        public static int fragment_bind_phone_number = 2131493116;
        public static int fragment_bind_phone_number_dialog = 2131493117;
        public static int fragment_email_code_verify = 2131493118;
        public static int fragment_email_code_verify_dialog = 2131493119;
        public static int fragment_email_register = 2131493120;
        public static int fragment_email_update_password = 2131493121;
        public static int fragment_fotgot = 2131493124;
        public static int fragment_fotgot_email_dialog = 2131493125;
        public static int fragment_invitation_code = 2131493127;
        public static int fragment_login_main = 2131493128;
        public static int fragment_login_other = 2131493129;
        public static int fragment_login_other_dialog = 2131493130;
        public static int fragment_password_email_dialog = 2131493133;
        public static int fragment_register_email_dialog = 2131493137;
        public static int include_privacy_policy = 2131493187;
        public static int include_title = 2131493211;
        public static int item_country_region = 2131493237;
        public static int item_country_region_large_padding = 2131493238;
        public static int item_letter = 2131493265;
        public static int login_input_layout = 2131493353;

        private layout() {
        }
    }

    public static final class navigation {
        public static int login_bind_module_main_dialog_navigation = 2131689473;
        public static int login_bind_module_main_navigation = 2131689474;
        public static int login_invitation_code_module_main_navigation = 2131689475;
        public static int login_module_main_dialog_navigation = 2131689476;
        public static int login_module_main_navigation = 2131689477;

        private navigation() {
        }
    }

    public static final class style {
        public static int FullscreenTheme = 2131951947;
        public static int MySeekbarSytle = 2131951993;
        public static int TranslucentStyle = 2131952485;

        private style() {
        }
    }

    public static final class styleable {
        public static int Captcha_blockSize = 0;
        public static int Captcha_max_fail_count = 1;
        public static int Captcha_mode = 2;
        public static int Captcha_progressDrawable = 3;
        public static int Captcha_src = 4;
        public static int Captcha_thumbDrawable = 5;
        public static int MNPasswordEditText_psw_background_color = 0;
        public static int MNPasswordEditText_psw_border_color = 1;
        public static int MNPasswordEditText_psw_border_radius = 2;
        public static int MNPasswordEditText_psw_border_selected_color = 3;
        public static int MNPasswordEditText_psw_border_width = 4;
        public static int MNPasswordEditText_psw_cover_bitmap_id = 5;
        public static int MNPasswordEditText_psw_cover_bitmap_width = 6;
        public static int MNPasswordEditText_psw_cover_circle_color = 7;
        public static int MNPasswordEditText_psw_cover_circle_radius = 8;
        public static int MNPasswordEditText_psw_cover_text = 9;
        public static int MNPasswordEditText_psw_cursor_color = 10;
        public static int MNPasswordEditText_psw_cursor_corner_radius = 11;
        public static int MNPasswordEditText_psw_cursor_height = 12;
        public static int MNPasswordEditText_psw_cursor_width = 13;
        public static int MNPasswordEditText_psw_item_margin = 14;
        public static int MNPasswordEditText_psw_mode = 15;
        public static int MNPasswordEditText_psw_show_cursor = 16;
        public static int MNPasswordEditText_psw_style = 17;
        public static int MNPasswordEditText_psw_text_color = 18;
        public static int SideBar_letterColor = 0;
        public static int SideBar_letterSize = 1;
        public static int SideBar_selectColor = 2;
        public static int loginInputLayout_edit_input_type = 0;
        public static int loginInputLayout_etHint = 1;
        public static int loginInputLayout_etHintColor = 2;
        public static int loginInputLayout_etText = 3;
        public static int loginInputLayout_etTextColor = 4;
        public static int loginInputLayout_etTextSize = 5;
        public static int loginInputLayout_leftImg = 6;
        public static int loginInputLayout_max_length = 7;
        public static int loginInputLayout_rightImg = 8;
        public static int[] Captcha = {R.attr.blockSize, R.attr.max_fail_count, R.attr.mode, R.attr.progressDrawable, R.attr.src, R.attr.thumbDrawable};
        public static int[] MNPasswordEditText = {R.attr.psw_background_color, R.attr.psw_border_color, R.attr.psw_border_radius, R.attr.psw_border_selected_color, R.attr.psw_border_width, R.attr.psw_cover_bitmap_id, R.attr.psw_cover_bitmap_width, R.attr.psw_cover_circle_color, R.attr.psw_cover_circle_radius, R.attr.psw_cover_text, R.attr.psw_cursor_color, R.attr.psw_cursor_corner_radius, R.attr.psw_cursor_height, R.attr.psw_cursor_width, R.attr.psw_item_margin, R.attr.psw_mode, R.attr.psw_show_cursor, R.attr.psw_style, R.attr.psw_text_color};
        public static int[] SideBar = {R.attr.letterColor, R.attr.letterSize, R.attr.selectColor};
        public static int[] loginInputLayout = {R.attr.edit_input_type, R.attr.etHint, R.attr.etHintColor, R.attr.etText, R.attr.etTextColor, R.attr.etTextSize, R.attr.leftImg, R.attr.max_length, R.attr.rightImg};

        private styleable() {
        }
    }
}
