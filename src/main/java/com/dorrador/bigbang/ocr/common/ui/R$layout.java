/*
 * Maps layout resource names to ids for LayoutInflater.inflate, Activity.setContentView or
 * Dialog.setContentView. Inflating with a parent and attachToRoot set to false keeps the root's
 * layout parameters without adding the view, while passing null as the parent drops them. Ids rise
 * with the names compared as text, with gaps, so each layout is reached only through its own
 * field.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$layout {
    public static int bubble_popup_window_layout = 2131492989;

    public static int community_title_layout = 2131492994;

    public static int dialog_app_update_layout = 2131493021;

    /**
     * dialog_common_alert (2131493030) and dialog_common_alert_horizontal (2131493031) are
     * separate layouts, so view ids looked up after inflating must exist in the one actually
     * chosen, or findViewById returns null.
     */
    public static int dialog_common_alert = 2131493030;

    public static int dialog_common_alert_horizontal = 2131493031;

    public static int dialog_common_alert_hw_save = 2131493032;

    public static int dialog_common_card_alert = 2131493033;

    public static int dialog_common_desp_alert = 2131493034;

    /**
     * dialog_common_edit is 2131493035 and dialog_common_three_alert is 2131493037; 2131493036 has
     * no field here.
     */
    public static int dialog_common_edit = 2131493035;

    public static int dialog_common_three_alert = 2131493037;

    public static int dialog_common_with_close_alert = 2131493038;

    public static int dialog_copy_result = 2131493040;

    public static int dialog_export_result = 2131493047;

    public static int dialog_folder_operate = 2131493051;

    /**
     * dialog_intput_edit (2131493052) is a different layout from dialog_common_edit (2131493035);
     * the field name must be used exactly as declared.
     */
    public static int dialog_intput_edit = 2131493052;

    public static int dialog_loading = 2131493057;

    public static int dialog_loading_download = 2131493058;

    public static int dialog_loading_full_screen = 2131493059;

    public static int dialog_login_out_layout = 2131493060;

    public static int dialog_move_select = 2131493064;

    public static int dialog_new_user_guide = 2131493065;

    public static int dialog_oral_collect_tip = 2131493066;

    public static int dialog_permission_purpose = 2131493071;

    public static int dialog_photos_input_loading = 2131493072;

    public static int dialog_progress_loading = 2131493076;

    public static int dialog_save_file_tip_layout = 2131493080;

    public static int dialog_scanner_select = 2131493081;

    public static int dialog_share_app = 2131493083;

    public static int dialog_share_app_pic_repair = 2131493084;

    public static int dialog_share_app_type_friend = 2131493085;

    public static int dialog_share_app_type_msg = 2131493086;

    public static int dialog_share_oral = 2131493088;

    public static int dialog_share_pic = 2131493089;

    public static int dialog_share_select_for_big_mode = 2131493090;

    public static int dialog_share_topic_repair = 2131493091;

    public static int dialog_tip_layout = 2131493099;

    public static int dialog_tri_button = 2131493101;

    public static int insert_text_bottom_bar_view = 2131493215;

    public static int item_share_image = 2131493295;

    public static int item_share_image_index = 2131493296;

    public static int layout_language_select = 2131493335;

    public static int my_classic_header = 2131493433;

    public static int notice_layout = 2131493440;

    public static int popup_guide_tips = 2131493510;

    public static int progress_bar = 2131493513;

    public static int share_app_target_item = 2131493529;

    /**
     * title_layout, title_layout2 and title_layout3 hold consecutive ids 2131493561 to 2131493563.
     */
    public static int title_layout = 2131493561;

    public static int title_layout2 = 2131493562;

    public static int title_layout3 = 2131493563;

    public static int topic_classic_footer = 2131493566;

    public static int topic_classic_header = 2131493567;

    /**
     * Private constructor blocks instantiation.
     */
    private R$layout() {
    }
}
