/*
 * Holds int view identifiers as static fields of a non-instantiable holder class. Fields follow
 * ASCII name order, where uppercase letters come before the underscore and lowercase letters, and
 * the values rise strictly in that same order, from beta_tv at 2131296503 to view_pager at
 * 2131299118. The fields are non-final, so each one is read at run time wherever it is used.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$id {
    public static int beta_tv = 2131296503;
    public static int bottom_menu = 2131296537;
    public static int bottom_shoot_view = 2131296540;
    /**
     * btnStart precedes btn_back because S sorts before the underscore; the values agree,
     * 2131296550 then 2131296551.
     */
    public static int btnStart = 2131296550;
    public static int btn_back = 2131296551;
    public static int card_tips_view_group = 2131296597;
    public static int center = 2131296608;
    public static int checkBox = 2131296625;
    public static int checkContentLayout = 2131296626;
    public static int clear = 2131296660;
    /**
     * These four color_ ids, 2131296697, 2131296698, 2131296702 and 2131296704, are not the
     * identifiers in R$color despite the shared words.
     */
    public static int color_blue = 2131296697;
    public static int color_gray = 2131296698;
    public static int color_red = 2131296702;
    public static int color_white = 2131296704;
    /**
     * conten_layout sorts before content because the underscore precedes t; they are separate ids,
     * 2131296739 and 2131296741.
     */
    public static int conten_layout = 2131296739;
    public static int content = 2131296741;
    public static int count_down_notice = 2131296792;
    public static int count_linearLayout = 2131296793;
    public static int count_tv = 2131296795;
    public static int cover_layout = 2131296812;
    public static int cropOriginPhotoView = 2131296819;
    public static int cropRootView = 2131296821;
    public static int crop_origin_picture_button_layout = 2131296826;
    public static int crop_origin_picture_root_layout = 2131296827;
    public static int desc_tv = 2131296866;
    public static int dimension = 2131296888;
    /**
     * docCheckOpen, docCorrection and gridLineOpen each come with Sw and Tv variants, three
     * consecutive ids per base name, such as 2131296903 to 2131296905.
     */
    public static int docCheckOpen = 2131296903;
    public static int docCheckOpenSw = 2131296904;
    public static int docCheckOpenTv = 2131296905;
    public static int docCorrection = 2131296906;
    public static int docCorrectionSw = 2131296907;
    public static int docCorrectionTv = 2131296908;
    public static int driving_licence = 2131296936;
    public static int fiv = 2131297070;
    public static int focus_view = 2131297111;
    public static int gif = 2131297172;
    public static int gridLineOpen = 2131297194;
    public static int gridLineOpenSw = 2131297195;
    public static int gridLineOpenTv = 2131297196;
    public static int guideline = 2131297205;
    public static int hollow_card_view = 2131297220;
    public static int horizontal = 2131297226;
    public static int horizontal_refresh = 2131297228;
    public static int horizontal_space1 = 2131297229;
    public static int household_register = 2131297231;
    public static int household_register_joint = 2131297232;
    public static int i_know_layout = 2131297234;
    public static int image = 2131297251;
    public static int item = 2131297306;
    /**
     * ivCropBack sorts before the iv_ fields because C precedes the underscore; its value
     * 2131297331 keeps that order.
     */
    public static int ivCropBack = 2131297331;
    public static int iv_a4_photo_notice_arrow = 2131297337;
    public static int iv_album = 2131297338;
    public static int iv_arrow = 2131297341;
    public static int iv_back = 2131297343;
    public static int iv_bottom_back = 2131297348;
    public static int iv_card_cover = 2131297350;
    public static int iv_card_guide = 2131297354;
    public static int iv_counter = 2131297364;
    public static int iv_doc_classification = 2131297370;
    public static int iv_file_detection = 2131297377;
    public static int iv_flashlight = 2131297380;
    public static int iv_grid_line = 2131297386;
    public static int iv_hd = 2131297387;
    public static int iv_member_logo = 2131297393;
    public static int iv_next_page = 2131297396;
    public static int iv_next_page_notice = 2131297397;
    public static int iv_preview = 2131297406;
    public static int iv_preview_white = 2131297407;
    public static int iv_selected = 2131297420;
    public static int iv_shoot = 2131297430;
    public static int iv_thumbnail = 2131297445;
    public static int iv_thumbnail_next_light = 2131297446;
    public static int language_select_view = 2131297463;
    public static int left = 2131297471;
    public static int limit_free_layout = 2131297487;
    public static int limit_free_tv = 2131297488;
    public static int ll_bg_select = 2131297519;
    public static int ll_bottom_menu = 2131297523;
    public static int ll_bottom_view = 2131297525;
    public static int ll_top_view = 2131297553;
    public static int mode_select_parent = 2131297747;
    public static int mode_select_tablayout = 2131297748;
    public static int mode_tip_parent = 2131297749;
    public static int moreView = 2131297765;
    public static int multi_card = 2131297794;
    public static int next_time_tv = 2131297848;
    public static int office_scroll_picker = 2131297889;
    public static int office_select_tablayout = 2131297890;
    /**
     * only_card_a4 sits one above only_card, at 2131297905.
     */
    public static int only_card = 2131297904;
    public static int only_card_a4 = 2131297905;
    public static int oral_correction_dialog_view = 2131297910;
    public static int oral_correction_notice = 2131297911;
    public static int oral_correction_tip = 2131297912;
    /**
     * This view id is separate from the drawables ic_passport and ic_passport_demo in R$drawable,
     * which have their own values.
     */
    public static int passport = 2131298004;
    public static int pixel = 2131298079;
    public static int placeholder = 2131298080;
    public static int pop_triangle_dark = 2131298093;
    public static int preview_parent_view = 2131298108;
    public static int recycleView = 2131298189;
    public static int recycler_view = 2131298195;
    public static int replay = 2131298225;
    public static int resolution = 2131298233;
    public static int right = 2131298247;
    public static int right_album = 2131298251;
    public static int right_flip_camera = 2131298255;
    public static int right_shoot_view = 2131298259;
    public static int rl_card_tips = 2131298265;
    public static int rl_completed_pic = 2131298266;
    public static int rootCl = 2131298281;
    public static int root_view = 2131298305;
    public static int rv_card_menu = 2131298321;
    public static int rv_specification_menu = 2131298335;
    /**
     * scannerConfig and scanner_config are different ids, 2131298359 and 2131298360, so the
     * capitalised and underscored forms cannot be swapped.
     */
    public static int scannerConfig = 2131298359;
    public static int scanner_config = 2131298360;
    public static int search_btn = 2131298376;
    public static int search_edit = 2131298380;
    public static int search_layout = 2131298390;
    public static int search_no_result = 2131298393;
    public static int search_result_rv = 2131298395;
    public static int size = 2131298484;
    public static int specification_refresh = 2131298518;
    public static int start = 2131298538;
    public static int startTv = 2131298541;
    public static int surfaceview = 2131298587;
    public static int tab_layout = 2131298606;
    public static int time_to_close = 2131298701;
    public static int tip_layout = 2131298705;
    public static int tips = 2131298706;
    /**
     * tips2 at 2131298707 sorts between tips and title, since a name that is a prefix of another
     * comes first.
     */
    public static int tips2 = 2131298707;
    public static int title = 2131298710;
    public static int title_tv = 2131298722;
    public static int top_bar_layout = 2131298740;
    public static int translateGif = 2131298762;
    public static int tv_album = 2131298804;
    public static int tv_crop_mode_select = 2131298834;
    public static int tv_describe = 2131298840;
    public static int tv_i_know = 2131298867;
    public static int tv_move_crop_point_notice = 2131298890;
    public static int tv_next_page = 2131298894;
    /**
     * iv_next_page above holds a different id from tv_next_page, 2131297396 against 2131298894.
     */
    public static int tv_next_thumbnail = 2131298895;
    public static int tv_pdf = 2131298904;
    public static int tv_pic_count = 2131298906;
    public static int tv_rotate_left = 2131298946;
    public static int tv_rotate_right = 2131298947;
    public static int tv_scan_tips = 2131298949;
    public static int tv_scan_tips_2 = 2131298950;
    public static int tv_step = 2131298979;
    public static int tv_text = 2131298985;
    public static int tv_tips_text = 2131298992;
    public static int tv_title = 2131298993;
    /**
     * This view id is distinct from the drawables ic_vehicle_license and ic_vehicle_license_demo.
     */
    public static int vehicle_license = 2131299096;
    public static int vertical = 2131299098;
    public static int view_finder = 2131299110;
    public static int view_month = 2131299116;
    /**
     * The highest value; a field added after it in name order keeps the rising order only with a
     * value above 2131299118.
     */
    public static int view_pager = 2131299118;

    private R$id() {
    }
}
