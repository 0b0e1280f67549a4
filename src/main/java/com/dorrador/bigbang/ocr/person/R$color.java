/*
 * Maps color resource names to int IDs. Each value is a resource ID, not an ARGB color, so it must
 * be resolved through the app's resources before it can be drawn. The fields are public static but
 * not final, so they are not compile-time constants.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$color {
    public static int color_E4E4E9 = 2131099799;
    public static int edit_background = 2131099893;
    public static int feedback_btn_enable = 2131099905;
    public static int feedback_btn_un_enable = 2131099906;
    public static int person_08080D = 2131100829;
    public static int person_bind_wx_confirm = 2131100830;
    public static int person_item_new_version_color = 2131100831;
    public static int person_item_title_color = 2131100832;
    public static int person_main_item_divider = 2131100833;
    public static int person_red_dot = 2131100834;
    public static int person_sign_in_color = 2131100835;
    public static int person_sign_in_know = 2131100836;
    public static int person_sign_in_word_color = 2131100837;
    public static int person_times_divider = 2131100838;
    public static int person_use_app_times = 2131100839;
    public static int person_use_app_times_tip = 2131100840;
    public static int person_use_app_times_unit = 2131100841;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * fields.
     */
    private R$color() {
    }
}
