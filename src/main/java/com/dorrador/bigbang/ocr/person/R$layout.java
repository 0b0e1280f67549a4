/*
 * Maps layout resource names to int IDs that are passed to inflation and content-setting calls to
 * build a view hierarchy. The fields are public static and not final, so they are read at run time
 * and cannot be switch case labels.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$layout {
    public static int account_activity = 2131492892;
    public static int account_algorithm_record = 2131492893;
    public static int activity_all_agreement_layout = 2131492902;
    public static int activity_device_list = 2131492910;
    public static int activity_feedback_layout = 2131492918;
    public static int activity_person_module = 2131492944;
    public static int activity_user_info_list = 2131492974;
    public static int bind_wx_dialog = 2131492987;
    /**
     * The name crop_view also exists in R$id with the value 2131296829; only this value,
     * 2131492999, names the layout.
     */
    public static int crop_view = 2131492999;
    public static int dialog_account_remove = 2131493019;
    public static int dialog_remoce_account_success = 2131493078;
    public static int dialog_theme_setting = 2131493098;
    public static int edit_user_activity = 2131493108;
    public static int feedback_pricture_item_layout = 2131493109;
    public static int fragment_all_user_agreement = 2131493115;
    public static int fragment_mine = 2131493132;
    public static int fragment_person_main = 2131493134;
    public static int fragment_person_module = 2131493135;
    public static int fragment_test_data = 2131493141;
    public static int fragment_user_agreement = 2131493146;
    public static int fragment_user_feedback = 2131493147;
    public static int fragment_user_settings = 2131493148;
    public static int item_device_list_layout = 2131493241;
    public static int nav_header_main = 2131493434;
    /**
     * The name person_main_item_layout also names an attribute array in R$styleable; here it is a
     * single layout ID, 2131493505.
     */
    public static int person_main_item_layout = 2131493505;
    public static int remove_account_activity = 2131493516;
    public static int sign_in_dialog = 2131493533;
    public static int theme_item_layout = 2131493559;
    public static int times_item_layout = 2131493560;
    public static int user_info_item_layout = 2131493568;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * fields.
     */
    private R$layout() {
    }
}
