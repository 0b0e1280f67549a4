/*
 * Holds drawable resource identifiers as public static, non-final int fields, so every reference
 * reads the stored value at run time rather than a constant folded in where it is used. Fields are
 * declared in name order and their values rise in that same order, with gaps, so no id may be
 * derived from another by arithmetic. The private constructor keeps the class from being
 * instantiated from outside.
 */
package com.dorrador.bigbang.ocr;

public final class R$drawable {
    public static int bg_btn_to_theme = 2131231058;
    public static int bg_dialog_first_unlock_skin = 2131231086;
    public static int bg_fragment_radius = 2131231099;
    public static int bg_unlock = 2131231227;
    public static int bg_unlock2 = 2131231228;
    public static int bg_unlock3 = 2131231229;
    public static int buding_icon = 2131231267;
    public static int circle_theme_item_selector = 2131231299;
    /**
     * guide_1, guide_2 and guide_3 happen to be consecutive, 2131231441 to 2131231443, but code
     * that steps through them should still name each field, since neighbours elsewhere, such as
     * bg_unlock3 and buding_icon, jump from 2131231229 to 2131231267.
     */
    public static int guide_1 = 2131231441;
    public static int guide_2 = 2131231442;
    public static int guide_3 = 2131231443;
    public static int home_tab_file_selector = 2131231467;
    public static int home_tab_home_selector = 2131231468;
    public static int home_tab_mine_selector = 2131231469;
    public static int home_tab_mine_selector2 = 2131231470;
    public static int ic_cloud_guide_setting = 2131231592;
    public static int ic_launcher_background = 2131231718;
    public static int ic_login_edit = 2131231723;
    public static int ic_main_file_select = 2131231729;
    public static int ic_main_file_unselect = 2131231730;
    public static int ic_main_home_select = 2131231731;
    public static int ic_main_home_unselect = 2131231732;
    public static int ic_main_mine_select = 2131231733;
    public static int ic_main_mine_unselect = 2131231734;
    public static int ic_mian_top_select = 2131231737;
    public static int ic_my_ai_paint = 2131231746;
    public static int ic_nav_menu_bg = 2131231749;
    public static int ic_notice_setting = 2131231756;
    public static int ic_privacy_setting = 2131231808;
    public static int ic_update_setting = 2131231926;
    public static int ic_user_info_setting = 2131231928;
    public static int ic_vivo_noti_3p_momo_color = 2131231933;
    public static int icon_load = 2131231959;
    /**
     * icon_loading here is 2131231960, while R$id.icon_loading is 2131297245, so the same name in
     * two of these classes stands for two different ids and the class chosen decides which
     * resource is used.
     */
    public static int icon_loading = 2131231960;
    public static int launcher = 2131231979;
    public static int launcher_en = 2131231980;
    public static int main_bottom_tab_bg = 2131232013;
    public static int main_bottom_tab_gradient_bg = 2131232014;
    public static int splash_launcher = 2131232389;
    public static int svg_dialog_close = 2131232459;
    public static int svg_dialog_theme = 2131232460;
    public static int svg_dialog_unlock = 2131232461;
    public static int svg_lock = 2131232536;
    public static int svg_login_out = 2131232538;
    public static int svg_main_menu_card = 2131232540;
    public static int svg_main_menu_close = 2131232541;
    public static int svg_main_menu_excel = 2131232542;
    public static int svg_main_menu_file = 2131232543;
    public static int svg_main_menu_picture = 2131232544;
    public static int svg_main_menu_word = 2131232545;
    public static int svg_recommend_friend = 2131232584;
    public static int svg_tab_add = 2131232640;
    public static int svg_tab_file_normal = 2131232641;
    public static int svg_tab_file_selected = 2131232642;
    public static int svg_tab_mine_normal = 2131232643;
    public static int svg_tab_mine_selected = 2131232644;
    public static int svg_tab_shoot = 2131232645;
    public static int svg_theme_switch_locked = 2131232650;
    public static int theme_select_drawable = 2131232696;
    public static int theme_unselect_drawable = 2131232697;

    /**
     * The private empty constructor blocks instances, leaving the class as a holder for its static
     * fields only.
     */
    private R$drawable() {
    }
}
