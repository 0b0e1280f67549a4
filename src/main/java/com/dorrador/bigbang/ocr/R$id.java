/*
 * Holds identifiers as public static, non-final int fields that other code reads by field name.
 * Names are declared in plain character order, where an uppercase letter and then an underscore
 * sort before lowercase letters, and values rise with that order. Gaps between values, often
 * larger than one, mean the ids are not sequential, so each must be referenced through its own
 * field.
 */
package com.dorrador.bigbang.ocr;

public final class R$id {
    /**
     * account is 2131296335 and account_image is 2131296337, a gap of 2 between adjacent names,
     * which shows why one id cannot be reached by adding 1 to another.
     */
    public static int account = 2131296335;
    public static int account_image = 2131296337;
    public static int account_layout = 2131296338;
    public static int activity_main_drawer_layout = 2131296367;
    public static int activity_navigation_view = 2131296368;
    /**
     * all_user_agreement_fragment (2131296433) and user_agreement_fragment (2131299059) are
     * distinct ids, so names that share a suffix do not share a value.
     */
    public static int all_user_agreement_fragment = 2131296433;
    public static int all_user_info_get_fragment = 2131296434;
    public static int all_user_info_share_fragment = 2131296435;
    public static int anim = 2131296446;
    public static int arrow_right_4 = 2131296462;
    public static int arrow_right_5 = 2131296463;
    public static int banner = 2131296491;
    public static int bg = 2131296504;
    public static int bind_phone_number_fragment = 2131296510;
    public static int bottom_layout = 2131296534;
    public static int bottom_tab_layout = 2131296541;
    public static int cache_clear = 2131296575;
    public static int cache_clear_arrow = 2131296576;
    public static int cache_clear_im = 2131296577;
    public static int capture_root = 2131296591;
    /**
     * center, center_image and center_name (2131296608, 2131296612, 2131296613) show that a
     * shorter name sorts before its extensions and that a gap of 4 can sit inside one name prefix.
     */
    public static int center = 2131296608;
    public static int center_image = 2131296612;
    public static int center_name = 2131296613;
    public static int close = 2131296668;
    public static int close_btn = 2131296669;
    /**
     * cloudSyncType sits between close_btn and color_layout because comparison runs character by
     * character: after clo, the s in close_btn precedes the u in cloudSyncType.
     */
    public static int cloudSyncType = 2131296676;
    public static int color_layout = 2131296699;
    public static int color_name = 2131296700;
    public static int confirm = 2131296730;
    /**
     * conten_layout_3 sorts before content_layout_1 because at the seventh character an underscore
     * precedes t, and its value, 2131296740, is lower than 2131296748 to match.
     */
    public static int conten_layout_3 = 2131296740;
    public static int content_layout_1 = 2131296748;
    public static int content_layout_2 = 2131296749;
    public static int content_layout_4 = 2131296750;
    public static int crop_origin_picture_root_layout = 2131296827;
    public static int dialog_cancel = 2131296883;
    public static int dialog_grid = 2131296884;
    public static int empty_view = 2131296978;
    public static int feedback = 2131297026;
    public static int feedback_line = 2131297031;
    public static int focus_circle = 2131297105;
    public static int focus_close = 2131297106;
    public static int focus_layout = 2131297107;
    public static int focus_mask = 2131297108;
    public static int focus_photo_iv = 2131297109;
    public static int focus_text = 2131297110;
    /**
     * folderListFragment and homeFragment use camel case where most names here use underscores,
     * and Java field names are case-sensitive, so the casing shown is the one to reference.
     */
    public static int folderListFragment = 2131297112;
    public static int go_main = 2131297178;
    public static int help_notice = 2131297213;
    public static int homeFragment = 2131297223;
    public static int host_fragment = 2131297230;
    public static int icache_tv = 2131297237;
    public static int icode_tv = 2131297238;
    public static int icon = 2131297239;
    /**
     * Same name as R$drawable.icon_loading but a different value, 2131297245 against 2131231960,
     * so the class, not the name, picks the resource.
     */
    public static int icon_loading = 2131297245;
    public static int image = 2131297251;
    public static int invitation_code_image = 2131297298;
    public static int invitation_code_layout = 2131297299;
    public static int invitation_tips = 2131297301;
    public static int invoice = 2131297302;
    public static int invoice_im = 2131297303;
    public static int item_menu_dialog = 2131297311;
    public static int iv_close = 2131297356;
    public static int iv_icon = 2131297388;
    public static int iv_item_icon = 2131297389;
    public static int iv_red_dot = 2131297411;
    public static int iv_shoot = 2131297430;
    public static int iv_unlock = 2131297450;
    public static int line = 2131297489;
    public static int ll_bottom = 2131297520;
    public static int ll_pil_private = 2131297541;
    public static int ll_pil_user = 2131297542;
    public static int ll_record_label = 2131297546;
    public static int login_fragment_view_other_login_tip = 2131297575;
    public static int login_wx = 2131297599;
    public static int ly_btn = 2131297610;
    /**
     * mainViewpager comes before main_navation and mainfragment because V (86) precedes _ (95),
     * which precedes f (102), and the values follow: 2131297630, 2131297632, 2131297633.
     */
    public static int mainViewpager = 2131297630;
    public static int main_navation = 2131297632;
    public static int mainfragment = 2131297633;
    public static int menu_dialog = 2131297694;
    public static int my_ai_paint = 2131297798;
    public static int nav_check_apk_version = 2131297808;
    public static int nav_main_login_btn = 2131297813;
    public static int notice_view = 2131297879;
    /**
     * The one_key_login_ ids run from 2131297896 to 2131297903 with no gaps, eight names in a row,
     * while v_one_key_login_tv_other_phone_number_login further down is a separate id, 2131299085,
     * outside that run.
     */
    public static int one_key_login_btn_one_login = 2131297896;
    public static int one_key_login_iv_back = 2131297897;
    public static int one_key_login_iv_logo = 2131297898;
    public static int one_key_login_iv_logo_edit = 2131297899;
    public static int one_key_login_title = 2131297900;
    public static int one_key_login_tv_local_phone_number = 2131297901;
    public static int one_key_login_tv_other_phone_number_login = 2131297902;
    public static int one_key_login_welcome = 2131297903;
    public static int paint_image = 2131297998;
    public static int personStr = 2131298048;
    public static int person_version_name = 2131298052;
    public static int person_version_title = 2131298053;
    public static int photo_iv = 2131298059;
    public static int previewView = 2131298104;
    public static int privacy_policy = 2131298115;
    public static int push = 2131298128;
    public static int push_tv = 2131298130;
    public static int recommend_friend = 2131298173;
    public static int recommend_friend_im = 2131298174;
    public static int recommend_friend_line = 2131298175;
    public static int record_number_arrow = 2131298181;
    public static int record_number_layout = 2131298182;
    public static int record_number_title = 2131298183;
    public static int recycle_bin = 2131298190;
    public static int recycle_bin_im = 2131298191;
    public static int recycler_view = 2131298195;
    public static int root_layout = 2131298303;
    public static int root_view = 2131298305;
    public static int sec_verify_page_one_key_login_main_container = 2131298398;
    /**
     * setting, settingFinish and setting_image take 2131298429, 2131298430 and 2131298431, and
     * since F sorts before the underscore, settingFinish sits between the other two.
     */
    public static int setting = 2131298429;
    public static int settingFinish = 2131298430;
    public static int setting_image = 2131298431;
    public static int shoot_notice = 2131298469;
    public static int space_tv = 2131298515;
    public static int splash = 2131298519;
    public static int step_root_1 = 2131298557;
    public static int sv_context = 2131298588;
    public static int switchCloudType = 2131298590;
    public static int sync = 2131298600;
    public static int sync_image = 2131298601;
    public static int test_data_fragment = 2131298635;
    public static int them_tv = 2131298688;
    public static int theme = 2131298689;
    public static int theme_switch = 2131298691;
    public static int theme_switch_im = 2131298692;
    public static int theme_switch_title = 2131298693;
    public static int theme_switch_title_root = 2131298694;
    public static int title = 2131298710;
    public static int title_view = 2131298723;
    public static int top_bar_layout = 2131298740;
    public static int tv_go = 2131298865;
    public static int tv_home = 2131298866;
    public static int tv_item_name = 2131298874;
    public static int tv_join_unlock = 2131298875;
    public static int tv_last_login = 2131298878;
    public static int tv_mine = 2131298888;
    public static int tv_tip = 2131298990;
    public static int tv_title = 2131298993;
    public static int update_dot = 2131299050;
    public static int user_agreement_fragment = 2131299059;
    public static int user_feedback_fragment = 2131299061;
    public static int user_feedback_im = 2131299062;
    public static int user_settings_fragment = 2131299071;
    public static int v_center = 2131299082;
    public static int v_login_wx = 2131299084;
    public static int v_one_key_login_tv_other_phone_number_login = 2131299085;
    public static int v_white = 2131299089;
    /**
     * The vivo_upgrade_ ids jump from 2131299149 to 2131299158 between
     * vivo_upgrade_install_message and vivo_upgrade_subtitle_patch_size, a gap of 9 even though
     * the names are adjacent.
     */
    public static int vivo_upgrade_checkbox = 2131299142;
    public static int vivo_upgrade_desc = 2131299143;
    public static int vivo_upgrade_desc_title = 2131299144;
    public static int vivo_upgrade_download_progress = 2131299145;
    public static int vivo_upgrade_download_progress_layout = 2131299146;
    public static int vivo_upgrade_download_progress_text = 2131299147;
    public static int vivo_upgrade_error_message = 2131299148;
    public static int vivo_upgrade_install_message = 2131299149;
    public static int vivo_upgrade_subtitle_patch_size = 2131299158;
    public static int vivo_upgrade_subtitle_scrollview = 2131299159;
    public static int vivo_upgrade_subtitle_size = 2131299160;
    public static int vivo_upgrade_subtitle_size_name = 2131299161;
    public static int vivo_upgrade_subtitle_slash = 2131299162;
    public static int vivo_upgrade_subtitle_version = 2131299163;
    public static int vivo_upgrade_subtitle_version_layout = 2131299164;
    public static int vivo_upgrade_title = 2131299165;

    /**
     * Private empty constructor, so the class serves only as a holder of the static fields.
     */
    private R$id() {
    }
}
