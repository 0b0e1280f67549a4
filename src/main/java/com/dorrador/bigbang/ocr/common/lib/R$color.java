/*
 * Holds the module's color resource ids as public static int fields, each set once by the static
 * initializer below; the private constructor keeps the class from being instantiated, so it is
 * used only through its static fields.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$color {
    /**
     * The fields are not final, so they are not compile-time constants: readers get each value
     * from the class at run time rather than a copy fixed when their own code was compiled.
     */
    public static int colorAccent;
    public static int colorPrimary;
    public static int colorPrimaryDark;
    public static int color_777777;
    public static int main_about_color_version_has_new_false;
    public static int main_about_color_version_has_new_true;
    public static int main_color_about_us_version;
    public static int main_color_app_bg;
    public static int main_color_line_dfe0e8;
    public static int main_line_color;
    public static int main_meet_item_btn_color;
    public static int main_meet_item_line_color;
    public static int main_meet_item_time_color;
    public static int main_meet_item_wait_start_color;
    public static int main_meet_type_intro_color;
    public static int main_meet_user_number_color;
    public static int main_red_color;
    public static int main_tran_color;
    public static int main_user_name_color;
    public static int main_username_color;
    public static int main_white_color;

    static {
        // Java runs this block once, on first use of the class, so every field holds its id before
        // any code can read it.
        R$color.colorPrimary = 0x7F06007F;
        R$color.colorPrimaryDark = 0x7F060080;
        R$color.colorAccent = 0x7F06007E;
        R$color.main_color_app_bg = 0x7F06026D;
        R$color.color_777777 = 0x7F06008E;
        R$color.main_line_color = 0x7F06026F;
        R$color.main_meet_item_time_color = 0x7F060272;
        R$color.main_meet_item_btn_color = 0x7F060270;
        R$color.main_meet_type_intro_color = 0x7F060274;
        R$color.main_meet_user_number_color = 0x7F060275;
        R$color.main_meet_item_wait_start_color = 0x7F060273;
        R$color.main_user_name_color = 0x7F060279;
        R$color.main_meet_item_line_color = 0x7F060271;
        R$color.main_username_color = 0x7F06027A;
        R$color.main_white_color = 0x7F06027B;
        R$color.main_red_color = 0x7F060277;
        R$color.main_color_about_us_version = 0x7F06026C;
        R$color.main_about_color_version_has_new_false = 0x7F06026A;
        R$color.main_about_color_version_has_new_true = 0x7F06026B;
        R$color.main_tran_color = 0x7F060278;
        R$color.main_color_line_dfe0e8 = 0x7F06026E;
    }

    private R$color() {
    }
}
