/*
 * Maps view id names to integer ids that layouts assign with android:id and code looks up with
 * findViewById, which returns null when no view in the searched hierarchy carries the id. A field
 * holds only the number, so one field serves every layout that declares that id name. Ids rise
 * with the declared order of the names compared as text. Because the fields are not final, a
 * switch over View.getId() cannot use them as case labels; comparisons need if and else chains.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$id {
    /**
     * all_user_agreement_fragment (2131296433) and user_agreement_fragment (2131299059) are
     * unrelated numbers; a lookup for one never finds the other.
     */
    public static int all_user_agreement_fragment = 2131296433;

    public static int anchored = 2131296444;

    public static int animation_view = 2131296449;

    public static int avatar = 2131296477;

    public static int back_iv = 2131296481;

    public static int basin = 2131296498;

    public static int bg = 2131296504;

    public static int bind_time_tv = 2131296511;

    public static int bottom = 2131296523;

    public static int bubble_i_know = 2131296565;

    public static int camera_btn = 2131296580;

    /**
     * cancel (2131296581) and cancel_btn (2131296584) are different ids; a lookup with the wrong
     * one returns null or another view, never a near match.
     */
    public static int cancel = 2131296581;

    public static int cancel_btn = 2131296584;

    public static int card_containt = 2131296593;

    public static int checkbox_iv = 2131296629;

    public static int checkbox_layout = 2131296630;

    public static int checkbox_tv = 2131296631;

    public static int clear = 2131296660;

    public static int close = 2131296668;

    /**
     * R$id.close_to_cancel is 2131296674, a view id that differs from R$drawable.close_to_cancel
     * at 2131231317 although the names match.
     */
    public static int close_to_cancel = 2131296674;

    public static int collapsed = 2131296688;

    public static int conform = 2131296733;

    public static int content = 2131296741;

    public static int delete = 2131296856;

    public static int desc = 2131296864;

    public static int desc_containt = 2131296865;

    /**
     * dialog_loading_view, dialog_message and dialog_title take consecutive ids 2131296885 to
     * 2131296887, while the plain message and title ids, 2131297696 and 2131298710, are separate
     * numbers.
     */
    public static int dialog_loading_view = 2131296885;

    public static int dialog_message = 2131296886;

    public static int dialog_title = 2131296887;

    public static int divider = 2131296898;

    public static int done = 2131296922;

    public static int edit = 2131296950;

    public static int edit_dialog_cancel = 2131296958;

    public static int edit_dialog_conform = 2131296959;

    public static int edit_rename = 2131296962;

    public static int edit_text = 2131296963;

    public static int exchange_iv = 2131297007;

    public static int expanded = 2131297011;

    public static int extra_containt = 2131297018;

    public static int first_btn = 2131297064;

    public static int flat = 2131297100;

    public static int folder_count = 2131297115;

    public static int folder_name = 2131297125;

    public static int from_language_tv = 2131297158;

    public static int gif = 2131297172;

    public static int hidden = 2131297216;

    public static int highlight = 2131297219;

    public static int horizontal_space1 = 2131297229;

    public static int host_fragment = 2131297230;

    /**
     * image, image1 and image2 hold 2131297251 to 2131297253; image_content follows at 2131297255,
     * leaving 2131297254 without a field here.
     */
    public static int image = 2131297251;

    public static int image1 = 2131297252;

    public static int image2 = 2131297253;

    public static int image_content = 2131297255;

    public static int image_layout = 2131297256;

    public static int image_list = 2131297257;

    public static int image_share = 2131297258;

    public static int indicator_content = 2131297283;

    public static int indicator_list = 2131297284;

    public static int invitation_layout = 2131297300;

    public static int iv_avatar = 2131297342;

    public static int iv_back = 2131297343;

    public static int iv_cancel = 2131297349;

    public static int iv_copy_invitation_code = 2131297363;

    public static int iv_device_icon = 2131297369;

    public static int iv_menu = 2131297394;

    public static int iv_pic = 2131297404;

    public static int iv_save = 2131297417;

    public static int iv_share = 2131297422;

    /**
     * iv_share_app_cancle through iv_share_type_msg_cancle take seven consecutive ids, 2131297423
     * to 2131297429.
     */
    public static int iv_share_app_cancle = 2131297423;

    public static int iv_share_friend_bg = 2131297424;

    public static int iv_share_friend_qr_code = 2131297425;

    public static int iv_share_icon = 2131297426;

    public static int iv_share_qr_code = 2131297427;

    public static int iv_share_type_friend_cancle = 2131297428;

    public static int iv_share_type_msg_cancle = 2131297429;

    /**
     * leftBottom 2131297472, leftTop 2131297474, rightBottom 2131298248 and rightTop 2131298250
     * each name a separate id; one unlisted number lies inside each pair.
     */
    public static int leftBottom = 2131297472;

    public static int leftTop = 2131297474;

    public static int ll_bg_friend_view = 2131297518;

    public static int ll_bottom = 2131297520;

    public static int ll_root = 2131297547;

    public static int ll_share_friend = 2131297548;

    public static int loading_progress = 2131297559;

    public static int ltb_negative = 2131297608;

    public static int ltb_positive = 2131297609;

    public static int message = 2131297696;

    /**
     * module1 and module2 are adjacent ids 2131297755 and 2131297756.
     */
    public static int module1 = 2131297755;

    public static int module2 = 2131297756;

    public static int name_tv = 2131297807;

    public static int negative = 2131297822;

    public static int nick = 2131297849;

    public static int normal = 2131297870;

    public static int normal_folder_cover = 2131297871;

    public static int notice_close = 2131297876;

    public static int notice_dsp = 2131297877;

    public static int other = 2131297988;

    public static int oval = 2131297991;

    public static int photo_btn = 2131298056;

    /**
     * positive (2131298100), ltb_positive (2131297609) and tv_positive (2131298912) are three
     * different ids, so a layout and the code reading it must agree on exactly one; the same holds
     * for negative, ltb_negative and tv_negative.
     */
    public static int positive = 2131298100;

    public static int pressed = 2131298103;

    public static int progress = 2131298120;

    public static int qr = 2131298135;

    public static int rect = 2131298186;

    public static int remove = 2131298217;

    public static int rename = 2131298219;

    public static int rename_iv = 2131298221;

    public static int reset = 2131298227;

    public static int rightBottom = 2131298248;

    public static int rightTop = 2131298250;

    public static int rl_share_app_top_view = 2131298274;

    public static int rl_share_view = 2131298275;

    public static int round = 2131298312;

    public static int rounded = 2131298313;

    public static int rv_share_target = 2131298334;

    public static int scan_normal = 2131298357;

    public static int scan_sample = 2131298358;

    public static int second_btn = 2131298399;

    public static int see = 2131298400;

    public static int select_layout = 2131298415;

    public static int share = 2131298433;

    public static int share_ln = 2131298440;

    public static int share_type_friend_click_view = 2131298451;

    public static int share_type_msg_click_view = 2131298452;

    public static int share_view = 2131298453;

    public static int small = 2131298493;

    public static int space = 2131298505;

    public static int space_2 = 2131298507;

    /**
     * The five srl_classics_ ids run without gaps from 2131298531 to 2131298535.
     */
    public static int srl_classics_arrow = 2131298531;

    public static int srl_classics_center = 2131298532;

    public static int srl_classics_progress = 2131298533;

    public static int srl_classics_title = 2131298534;

    public static int srl_classics_update = 2131298535;

    public static int text = 2131298638;

    public static int third_btn = 2131298695;

    public static int time = 2131298700;

    public static int tip = 2131298703;

    public static int tipTextView = 2131298704;

    public static int title = 2131298710;

    public static int to_language_tv = 2131298728;

    public static int tv_app_name = 2131298809;

    public static int tv_content = 2131298823;

    public static int tv_device_name = 2131298841;

    public static int tv_file_path = 2131298858;

    public static int tv_folder_type = 2131298862;

    public static int tv_invitation_code = 2131298873;

    public static int tv_login_to_get_invitation_code = 2131298886;

    public static int tv_negative = 2131298892;

    public static int tv_nick = 2131298896;

    public static int tv_positive = 2131298912;

    public static int tv_progress = 2131298916;

    public static int tv_progress_count = 2131298917;

    public static int tv_right_text = 2131298944;

    /**
     * tv_share_app_name through tv_share_scan_qr run from 2131298955 to 2131298959, then
     * tv_share_type_msg_copy jumps to 2131298962.
     */
    public static int tv_share_app_name = 2131298955;

    public static int tv_share_current_page = 2131298956;

    public static int tv_share_des = 2131298957;

    public static int tv_share_friend_change = 2131298958;

    public static int tv_share_scan_qr = 2131298959;

    public static int tv_share_type_msg_copy = 2131298962;

    public static int tv_share_type_msg_link = 2131298963;

    public static int tv_share_whole_page = 2131298964;

    public static int tv_title = 2131298993;

    /**
     * user_agreement_fragment (2131299059), user_feedback_fragment (2131299061) and
     * user_settings_fragment (2131299071) are not contiguous, so none can be reached by stepping
     * from another.
     */
    public static int user_agreement_fragment = 2131299059;

    public static int user_feedback_fragment = 2131299061;

    public static int user_settings_fragment = 2131299071;

    public static int view_share_app_place_holder = 2131299119;

    public static int view_top = 2131299120;

    /**
     * Private constructor blocks instantiation; the class only groups static ids.
     */
    private R$id() {
    }
}
