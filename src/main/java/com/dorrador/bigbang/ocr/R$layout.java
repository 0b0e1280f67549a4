/*
 * Holds layout resource identifiers as public static, non-final int fields, declared in name order
 * with rising values. activity_main, activity_setting and fragment_main share names with the
 * R.layout fields that LayoutIdMap boxes, and activity_splash shares its name with the layout
 * SplashActivity passes to setContentView.
 */
package com.dorrador.bigbang.ocr;

public final class R$layout {
    public static int activity_cloud_setting = 2131492906;
    public static int activity_guide_a = 2131492924;
    public static int activity_main = 2131492935;
    public static int activity_new_guide = 2131492939;
    public static int activity_setting = 2131492961;
    public static int activity_splash = 2131492966;
    public static int activity_wxentry = 2131492980;
    public static int dialog_first_unlock_skin = 2131493049;
    public static int dialog_menu = 2131493061;
    public static int dialog_theme_setting = 2131493098;
    public static int dialog_unlock_skin = 2131493102;
    public static int fragment_main = 2131493131;
    public static int item_bottom_dialog = 2131493224;
    public static int item_guide = 2131493258;
    public static int layout_side_person = 2131493341;
    public static int save_to_app_activity = 2131493519;
    public static int sec_verify_one_key_bind = 2131493521;
    public static int sec_verify_one_key_login = 2131493522;
    public static int sec_verify_one_key_login_d = 2131493523;
    public static int theme_item_layout = 2131493559;
    public static int vivo_upgrade_new_dialog_message = 2131493572;

    /**
     * The private empty constructor blocks instantiation, so only the static fields are meant to
     * be read.
     */
    private R$layout() {
    }
}
