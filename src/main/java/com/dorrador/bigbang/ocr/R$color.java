/*
 * Holds color resource identifiers as public static int fields, one per name, for code to pass
 * wherever a color resource id is expected. The fields are not final, so each use reads the field
 * at run time instead of inlining a constant.
 */
package com.dorrador.bigbang.ocr;

public final class R$color {
    public static int colorAccent = 2131099774;
    public static int colorPrimary = 2131099775;
    public static int colorPrimaryDark = 2131099776;
    /**
     * color_777777 and color_white are neighbours by name only: their values, 2131099790 and
     * 2131099813, differ by 23, so no id can be computed from the one beside it.
     */
    public static int color_777777 = 2131099790;
    public static int color_white = 2131099813;
    public static int easy_photos_fg_accent = 2131099889;
    public static int home_tab_text_color_selector = 2131099926;
    public static int main_about_color_version_has_new_false = 2131100266;
    public static int main_about_color_version_has_new_true = 2131100267;
    public static int main_color_about_us_version = 2131100268;
    public static int main_color_app_bg = 2131100269;
    public static int main_color_line_dfe0e8 = 2131100270;
    public static int main_line_color = 2131100271;
    public static int main_meet_item_btn_color = 2131100272;
    public static int main_meet_item_line_color = 2131100273;
    public static int main_meet_item_time_color = 2131100274;
    public static int main_meet_item_wait_start_color = 2131100275;
    public static int main_meet_type_intro_color = 2131100276;
    public static int main_meet_user_number_color = 2131100277;
    public static int main_menu_item_word_color = 2131100278;
    public static int main_red_color = 2131100279;
    public static int main_tran_color = 2131100280;
    public static int main_user_name_color = 2131100281;
    public static int main_username_color = 2131100282;
    public static int main_white_color = 2131100283;

    /**
     * Private and empty, so no instance can be made outside this class and all access goes through
     * the static fields.
     */
    private R$color() {
    }
}
