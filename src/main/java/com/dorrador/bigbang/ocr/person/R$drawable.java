/*
 * Holds int IDs for drawable resources, with one public static field per resource name. Code
 * passes these IDs to image and background setters or resource lookups rather than using the
 * numbers directly. The fields are not final, so they are not compile-time constants and cannot
 * serve as switch case labels. Nothing is computed or stored here beyond these values.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$drawable {
    public static int arrow_right = 2131231019;
    public static int bg_device_list_r2 = 2131231083;
    public static int bg_forgotpassword_seekbar = 2131231098;
    public static int bg_person_rounded = 2131231146;
    public static int bg_person_top = 2131231147;
    public static int bg_seekbar_thumb = 2131231178;
    public static int bg_unlock3 = 2131231229;
    public static int bind_wx_success = 2131231242;
    public static int btn_grey_r15 = 2131231255;
    public static int buding_icon = 2131231267;
    public static int circle_theme_item_selector = 2131231299;
    public static int device_border = 2131231369;
    public static int dialog_view_list_setting_bg = 2131231384;
    /**
     * The names feedback_btn_enable_shape, feedback_btn_selector and feedback_btn_un_enable_shape
     * hold three separate values, so referring to one of them does not bring in the others.
     */
    public static int feedback_btn_enable_shape = 2131231400;
    public static int feedback_btn_selector = 2131231401;
    public static int feedback_btn_un_enable_shape = 2131231402;
    public static int feedback_edit_shape = 2131231403;
    public static int ic_account_setting = 2131231536;
    /**
     * The two default avatar IDs differ, 2131231627 against 2131231628, so code that picks between
     * them must pass the exact one it wants.
     */
    public static int ic_default_avatar_login = 2131231627;
    public static int ic_default_avatar_un_login = 2131231628;
    public static int ic_device_android = 2131231632;
    public static int ic_device_harmony = 2131231633;
    public static int ic_device_ios = 2131231634;
    public static int ic_nav_menu_check_apk = 2131231750;
    public static int ic_nav_menu_user_agreement = 2131231751;
    public static int ic_nav_menu_user_feedback = 2131231752;
    public static int ic_personal_suggest = 2131231797;
    public static int ic_personal_update = 2131231798;
    public static int ic_personal_xieyi = 2131231799;
    public static int ic_recycle_bin_setting = 2131231823;
    /**
     * The names ic_seekbar_thumb, bg_seekbar_thumb, seek_bar_drawable and
     * bg_forgotpassword_seekbar are four distinct IDs, so each name refers to its own resource.
     */
    public static int ic_seekbar_thumb = 2131231835;
    public static int ic_settings_small_cloud = 2131231839;
    public static int ic_slide_cache = 2131231861;
    public static int ic_slide_invitation_code = 2131231862;
    public static int ic_slide_invoice = 2131231863;
    public static int ic_slide_setting = 2131231864;
    public static int ic_sync_setting = 2131231884;
    public static int ic_theme_switch = 2131231907;
    public static int ic_user_info_list = 2131231927;
    public static int ic_waring_logo = 2131231935;
    public static int icon_enter = 2131231955;
    public static int icon_enter_1 = 2131231956;
    public static int person_sign_in_know_shape = 2131232273;
    public static int person_sign_in_shape = 2131232274;
    public static int person_use_app_times_shape = 2131232275;
    public static int red_dot = 2131232326;
    public static int seek_bar_drawable = 2131232346;
    public static int svg_add_picture = 2131232402;
    public static int svg_icon_delete = 2131232522;
    public static int svg_lock = 2131232536;
    public static int svg_login_out = 2131232538;
    public static int svg_personal_calendar = 2131232567;
    public static int svg_recommend_friend = 2131232584;
    public static int svg_sign_in = 2131232620;
    public static int waring_red_50 = 2131232813;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * fields.
     */
    private R$drawable() {
    }
}
