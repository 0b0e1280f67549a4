/*
 * Maps names to the int IDs that layouts assign to views and that code passes to lookups such as
 * findViewById. A lookup with an ID that the current inflated hierarchy does not contain returns
 * null, so each ID is useful only together with a layout that declares it. The fields are public
 * static but not final, so they are not compile-time constants and cannot be switch case labels.
 * Several names here also appear in R$attr, R$layout or R$styleable with other values, so the
 * class prefix decides which resource a name means.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$id {
    /**
     * The account-prefixed names are separate IDs; account and account_number, for example, hold
     * 2131296335 and 2131296339, so each must match the id set on its own view.
     */
    public static int account = 2131296335;
    public static int account_edit = 2131296336;
    public static int account_image = 2131296337;
    public static int account_number = 2131296339;
    public static int account_status = 2131296340;
    public static int account_status_right_tv = 2131296341;
    public static int account_status_tv = 2131296342;
    public static int account_write_off = 2131296343;
    public static int activity_navigation_view = 2131296368;
    public static int all_user_agreement_fragment = 2131296433;
    public static int anim = 2131296446;
    public static int animation_view = 2131296449;
    /**
     * The numeric suffixes in arrow_right_0 and arrow_right_2 through arrow_right_7 are part of
     * the names only; the values 2131296459 to 2131296465 are not indexes, so each ID must be
     * referenced by its own field.
     */
    public static int arrow_right_0 = 2131296459;
    public static int arrow_right_2 = 2131296460;
    public static int arrow_right_3 = 2131296461;
    public static int arrow_right_4 = 2131296462;
    public static int arrow_right_5 = 2131296463;
    public static int arrow_right_6 = 2131296464;
    public static int arrow_right_7 = 2131296465;
    public static int arrow_right_device_list = 2131296466;
    public static int arrow_right_subscribe = 2131296467;
    public static int arrow_right_update = 2131296468;
    public static int bg = 2131296504;
    public static int bind_time_tv = 2131296511;
    public static int bottom = 2131296523;
    public static int card_info_layout = 2131296595;
    public static int center = 2131296608;
    public static int center_image = 2131296612;
    public static int center_name = 2131296613;
    public static int clear_text = 2131296662;
    public static int close = 2131296668;
    public static int cloud_points = 2131296684;
    public static int cloud_space = 2131296685;
    public static int color_layout = 2131296699;
    public static int color_name = 2131296700;
    public static int complete_layout = 2131296725;
    public static int confirm = 2131296730;
    public static int content = 2131296741;
    public static int content_1 = 2131296744;
    public static int crop_image_view = 2131296824;
    /**
     * Here crop_view is 2131296829, while R$layout.crop_view is 2131492999, so passing this one
     * where a layout ID is expected does not name the same resource.
     */
    public static int crop_view = 2131296829;
    public static int device_info_layout = 2131296876;
    public static int device_list = 2131296877;
    public static int device_list_recyclerView = 2131296878;
    public static int device_list_title = 2131296879;
    public static int device_list_tv = 2131296880;
    public static int divider = 2131296898;
    public static int done = 2131296922;
    public static int edit = 2131296950;
    public static int et_feedback = 2131296997;
    public static int et_phone_num = 2131297001;
    public static int ex_bind_tv = 2131297005;
    public static int export_info_layout = 2131297016;
    public static int feedback_content_layout = 2131297027;
    public static int feedback_dsp = 2131297028;
    public static int feedback_dsp_layout = 2131297029;
    public static int feedback_img_layout = 2131297030;
    public static int get_point = 2131297169;
    public static int host_fragment = 2131297230;
    public static int icode_tv = 2131297238;
    public static int icon_layout = 2131297244;
    public static int invitation_code_image = 2131297298;
    public static int invitation_code_layout = 2131297299;
    /**
     * The value of item_left_image, 2131297310, identifies a view, while R$attr.itemLeftImage,
     * 2130969397, identifies an attribute; the two cannot be swapped even though their names
     * match.
     */
    public static int item_left_image = 2131297310;
    public static int item_right_image = 2131297314;
    public static int iv = 2131297321;
    public static int iv_back = 2131297343;
    public static int iv_complete = 2131297360;
    public static int iv_delete = 2131297367;
    public static int iv_device_icon = 2131297369;
    public static int iv_red_dot = 2131297411;
    public static int iv_tip = 2131297447;
    public static int iv_user_settings_back = 2131297451;
    /**
     * Likewise, left_text and right_text differ from R$attr.leftText and R$attr.rightText, which
     * hold 2130969533 and 2130969878.
     */
    public static int left_text = 2131297479;
    /**
     * The names line, line_1 to line_4, line_8, line_device_list and line_update each carry their
     * own value; line_1 is 2131297492 and line_2 is 2131297496, so the numbered names do not form
     * a run of consecutive IDs.
     */
    public static int line = 2131297489;
    public static int line_1 = 2131297492;
    public static int line_2 = 2131297496;
    public static int line_3 = 2131297497;
    public static int line_4 = 2131297498;
    public static int line_8 = 2131297499;
    public static int line_device_list = 2131297500;
    public static int line_update = 2131297502;
    public static int ll_slide_finish = 2131297549;
    public static int ll_version = 2131297555;
    public static int login_dsp = 2131297563;
    public static int login_wx = 2131297599;
    public static int logout = 2131297601;
    public static int logout_layout = 2131297602;
    public static int ltb_account_remove = 2131297607;
    public static int my_account = 2131297797;
    public static int name_root = 2131297806;
    public static int nav_check_apk_version = 2131297808;
    public static int nav_head_icon = 2131297810;
    public static int nav_head_layout = 2131297811;
    public static int nav_main_login_btn = 2131297813;
    public static int nav_title_name = 2131297814;
    public static int negative = 2131297822;
    public static int net_error_view = 2131297826;
    public static int nick_name = 2131297850;
    public static int nick_name_tv = 2131297851;
    public static int nick_title = 2131297852;
    /**
     * The values of number_1 and number_2 are 2131297886 and 2131297887, and each must be looked
     * up separately.
     */
    public static int number_1 = 2131297886;
    public static int number_2 = 2131297887;
    public static int person_feedback_picture_tip_id = 2131298049;
    /**
     * The value of person_main_fragment, 2131298050, is a different ID from the layout
     * R$layout.fragment_person_main, 2131493134.
     */
    public static int person_main_fragment = 2131298050;
    public static int person_navigation = 2131298051;
    public static int phone_layout = 2131298055;
    public static int pil_feedback = 2131298072;
    public static int pil_new_version = 2131298073;
    public static int pil_private = 2131298074;
    public static int pil_test_enter = 2131298075;
    public static int pil_user = 2131298076;
    public static int pil_wx = 2131298077;
    public static int positive = 2131298100;
    public static int qq_copy = 2131298133;
    public static int qq_help_id = 2131298134;
    public static int recommend_friend = 2131298173;
    public static int recommend_friend_im = 2131298174;
    public static int record_label = 2131298179;
    public static int record_number = 2131298180;
    public static int record_number_tv = 2131298184;
    public static int recycle_bin = 2131298190;
    public static int recycle_bin_im = 2131298191;
    public static int recycler_view = 2131298195;
    public static int remove_layout = 2131298218;
    public static int right_text = 2131298261;
    public static int roles_tv = 2131298278;
    /**
     * The values of root_0 to root_3 are 2131298283, 2131298284, 2131298288 and 2131298293, so
     * stepping from one to the next by adding 1 would reach the wrong ID after root_1.
     */
    public static int root_0 = 2131298283;
    public static int root_1 = 2131298284;
    public static int root_2 = 2131298288;
    public static int root_3 = 2131298293;
    public static int root_renewal = 2131298304;
    public static int root_waring = 2131298310;
    public static int root_waring_tv = 2131298311;
    public static int rv_picture = 2131298330;
    public static int save = 2131298336;
    public static int sb_progress = 2131298345;
    public static int setting = 2131298429;
    public static int setting_image = 2131298431;
    public static int soft_info_layout = 2131298499;
    public static int space_tv = 2131298515;
    public static int submit = 2131298569;
    public static int subscribe_name = 2131298571;
    public static int subscribe_name_tv = 2131298572;
    public static int subscribe_title = 2131298575;
    public static int sure_layout = 2131298584;
    public static int sure_tv = 2131298585;
    public static int sync = 2131298600;
    public static int sync_image = 2131298601;
    public static int test_data_fragment = 2131298635;
    public static int theme_switch = 2131298691;
    public static int theme_switch_im = 2131298692;
    public static int theme_switch_title = 2131298693;
    public static int theme_switch_title_root = 2131298694;
    public static int thumb = 2131298697;
    public static int thumb_root = 2131298698;
    /**
     * The names title (2131298710), title1, title2 and title_view are four separate IDs;
     * title_view here is a single int, while R$styleable.title_view is an int array of attribute
     * IDs.
     */
    public static int title = 2131298710;
    public static int title1 = 2131298711;
    public static int title2 = 2131298712;
    public static int title_view = 2131298723;
    public static int tv_all_user_agreement_title = 2131298808;
    public static int tv_confirm = 2131298822;
    public static int tv_current_device = 2131298838;
    public static int tv_device_name = 2131298841;
    public static int tv_join_unlock = 2131298875;
    public static int tv_login_out = 2131298885;
    public static int tv_refresh = 2131298935;
    public static int tv_reshape = 2131298939;
    public static int tv_rotate_left = 2131298946;
    public static int tv_sign_know = 2131298967;
    public static int tv_slide_finish = 2131298974;
    public static int tv_slide_tips = 2131298976;
    public static int tv_test_back = 2131298984;
    /**
     * The view IDs tv_use_times, tv_use_times_tip and tv_use_times_unit, 2131299001 to 2131299003,
     * are distinct from the attribute IDs R$attr.timesNumber, timesTip and timesUnit, 2130970265
     * to 2130970267.
     */
    public static int tv_use_times = 2131299001;
    public static int tv_use_times_tip = 2131299002;
    public static int tv_use_times_unit = 2131299003;
    public static int tv_user_agreement_title = 2131299004;
    public static int tv_user_feedback_title = 2131299005;
    public static int unbind_tv = 2131299039;
    public static int update_dot = 2131299050;
    public static int update_password_root = 2131299051;
    public static int user_agreement_fragment = 2131299059;
    public static int user_content = 2131299060;
    public static int user_feedback_fragment = 2131299061;
    public static int user_feedback_im = 2131299062;
    public static int user_purpose = 2131299063;
    public static int user_scene = 2131299064;
    /**
     * The user_settings entries form two groups of checkbox, layout and tv names, six IDs in all,
     * plus user_settings_line; each view in a group needs its own ID to be found.
     */
    public static int user_settings_any_net_sync_checkbox = 2131299065;
    public static int user_settings_any_net_sync_layout = 2131299066;
    public static int user_settings_any_net_sync_tv = 2131299067;
    public static int user_settings_cloud_sync_checkbox = 2131299068;
    public static int user_settings_cloud_sync_layout = 2131299069;
    public static int user_settings_cloud_sync_tv = 2131299070;
    public static int user_settings_line = 2131299072;
    public static int user_situation = 2131299073;
    public static int user_title = 2131299074;
    public static int waring_content_tv = 2131299168;
    public static int waring_iv = 2131299169;
    public static int waring_title_tv = 2131299170;
    public static int web_view = 2131299172;
    public static int wechat_img_phone_layout = 2131299174;
    public static int wechat_nick_layout = 2131299175;
    public static int wx_bind = 2131299204;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * fields.
     */
    private R$id() {
    }
}
