/*
 * Holds a fixed table of named int identifiers as public static final fields of one final class
 * that cannot be instantiated, so callers only ever read them as static constants such as
 * R$id.title. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that references it and it may appear in switch case labels. Editing a number here
 * therefore does not reach already compiled callers until they are rebuilt. The numbers have gaps
 * and do not follow numeric suffixes in the names, so code must pick an identifier by its field,
 * never by position or by arithmetic on another value.
 */
package com.dorrador.bigbang.ocr.file;

/**
 * Marked final so no subclass can add or shadow identifiers, and the only constructor is private,
 * so the class serves purely as a namespace for the constants below.
 */
public final class R$id {
    /**
     * The sequence opens at 2131296260, BOTTOM_START follows at 2131296261, and FixedBehind jumps
     * to 2131296264. No field holds 2131296262 or 2131296263, so adding an offset to one
     * identifier to reach another can produce a number that matches nothing in this table.
     */
    public static final int BOTTOM_END = 2131296260;

    public static final int BOTTOM_START = 2131296261;

    public static final int FixedBehind = 2131296264;

    public static final int FixedFront = 2131296265;

    public static final int MatchLayout = 2131296268;

    public static final int NO_DEBUG = 2131296271;

    public static final int SHOW_ALL = 2131296275;

    public static final int SHOW_PATH = 2131296276;

    public static final int SHOW_PROGRESS = 2131296277;

    /**
     * Differs from the field scale (2131297746) only in letter case; Java names are
     * case-sensitive, so these are two separate constants with different values and must not be
     * swapped.
     */
    public static final int Scale = 2131296279;

    public static final int TOP_END = 2131296281;

    public static final int TOP_START = 2131296282;

    public static final int Translate = 2131296284;

    public static final int _divider = 2131296285;

    public static final int accelerate = 2131296286;

    public static final int accessibility_action_clickable_span = 2131296287;

    /**
     * The numbers in this group follow the string order of the names, not their numeric suffix: _0
     * is 2131296288, _1 is 2131296289, but _10 is 2131296290 and _19 is 2131296299. So
     * accessibility_custom_action_0 + 2 equals accessibility_custom_action_10, not _2; map an
     * index to one of these fields through an explicit array or switch rather than by adding to
     * the first value.
     */
    public static final int accessibility_custom_action_0 = 2131296288;

    public static final int accessibility_custom_action_1 = 2131296289;

    public static final int accessibility_custom_action_10 = 2131296290;

    public static final int accessibility_custom_action_11 = 2131296291;

    public static final int accessibility_custom_action_12 = 2131296292;

    public static final int accessibility_custom_action_13 = 2131296293;

    public static final int accessibility_custom_action_14 = 2131296294;

    public static final int accessibility_custom_action_15 = 2131296295;

    public static final int accessibility_custom_action_16 = 2131296296;

    public static final int accessibility_custom_action_17 = 2131296297;

    public static final int accessibility_custom_action_18 = 2131296298;

    public static final int accessibility_custom_action_19 = 2131296299;

    /**
     * Sits at 2131296300, after all ten _1x entries (2131296290 to 2131296299), which is why the
     * suffix order and the numeric order part ways here.
     */
    public static final int accessibility_custom_action_2 = 2131296300;

    public static final int accessibility_custom_action_20 = 2131296301;

    public static final int accessibility_custom_action_21 = 2131296302;

    public static final int accessibility_custom_action_22 = 2131296303;

    public static final int accessibility_custom_action_23 = 2131296304;

    public static final int accessibility_custom_action_24 = 2131296305;

    public static final int accessibility_custom_action_25 = 2131296306;

    public static final int accessibility_custom_action_26 = 2131296307;

    public static final int accessibility_custom_action_27 = 2131296308;

    public static final int accessibility_custom_action_28 = 2131296309;

    public static final int accessibility_custom_action_29 = 2131296310;

    /**
     * Holds 2131296311, only after _20 through _29 (2131296301 to 2131296310), again showing that
     * the suffix digit does not predict the value.
     */
    public static final int accessibility_custom_action_3 = 2131296311;

    public static final int accessibility_custom_action_30 = 2131296312;

    /**
     * The highest suffix, _31, is 2131296313, yet _4 through _9 come after it at 2131296314 to
     * 2131296319, so the largest value in the group belongs to _9, not _31.
     */
    public static final int accessibility_custom_action_31 = 2131296313;

    public static final int accessibility_custom_action_4 = 2131296314;

    public static final int accessibility_custom_action_5 = 2131296315;

    public static final int accessibility_custom_action_6 = 2131296316;

    public static final int accessibility_custom_action_7 = 2131296317;

    public static final int accessibility_custom_action_8 = 2131296318;

    public static final int accessibility_custom_action_9 = 2131296319;

    public static final int account = 2131296320;

    public static final int account_edit = 2131296321;

    public static final int account_image = 2131296322;

    public static final int account_number = 2131296324;

    public static final int account_write_off = 2131296325;

    public static final int action0 = 2131296326;

    public static final int action_bar = 2131296327;

    public static final int action_bar_activity_content = 2131296328;

    public static final int action_bar_container = 2131296329;

    public static final int action_bar_root = 2131296330;

    public static final int action_bar_spinner = 2131296331;

    public static final int action_bar_subtitle = 2131296332;

    public static final int action_bar_title = 2131296333;

    public static final int action_container = 2131296334;

    public static final int action_context_bar = 2131296335;

    public static final int action_divider = 2131296336;

    public static final int action_image = 2131296337;

    public static final int action_menu_divider = 2131296338;

    public static final int action_menu_presenter = 2131296339;

    public static final int action_mode_bar = 2131296340;

    public static final int action_mode_bar_stub = 2131296341;

    public static final int action_mode_close_button = 2131296342;

    public static final int action_text = 2131296343;

    public static final int actions = 2131296344;

    public static final int activity_chooser_view_content = 2131296345;

    public static final int activity_navigation_view = 2131296347;

    public static final int ad_frame_easy_photos = 2131296348;

    public static final int add = 2131296349;

    public static final int add_folder_iv = 2131296350;

    public static final int add_layout = 2131296351;

    public static final int add_tv = 2131296352;

    public static final int adjust = 2131296353;

    public static final int agree_btn = 2131296354;

    public static final int ai_magic_erasure = 2131296355;

    public static final int ai_magic_erasure_tv = 2131296356;

    public static final int ai_oral_correction = 2131296357;

    public static final int ai_oral_correction_tv = 2131296358;

    public static final int ai_paint = 2131296359;

    public static final int ai_paint_lable = 2131296360;

    public static final int ai_paper_erasure = 2131296361;

    public static final int ai_paper_erasure_tv = 2131296362;

    public static final int ai_photo = 2131296363;

    public static final int ai_photo_tv = 2131296364;

    public static final int ai_repair = 2131296365;

    public static final int ai_repair_tv = 2131296366;

    public static final int ai_tool_central_space = 2131296367;

    public static final int ai_tool_title = 2131296368;

    public static final int ai_tools = 2131296369;

    public static final int ai_translate = 2131296370;

    public static final int ai_translate_tv = 2131296371;

    public static final int album_import = 2131296372;

    public static final int alertTitle = 2131296373;

    public static final int aligned = 2131296374;

    public static final int all_or_cancel_select_layout = 2131296376;

    public static final int all_select_layout = 2131296377;

    public static final int all_select_tv = 2131296378;

    public static final int all_space_tv = 2131296379;

    public static final int all_user_agreement_fragment = 2131296380;

    public static final int alpha_label = 2131296383;

    public static final int alpha_seeker = 2131296384;

    public static final int alpha_value = 2131296385;

    public static final int always = 2131296386;

    public static final int anchored = 2131296387;

    public static final int anim = 2131296388;

    public static final int animateToEnd = 2131296389;

    public static final int animateToStart = 2131296390;

    public static final int animation_view = 2131296391;

    public static final int app_bar_layout = 2131296392;

    public static final int app_icon = 2131296393;

    public static final int app_name = 2131296394;

    public static final int argbView = 2131296395;

    /**
     * Unlike the accessibility group, arrow_right_2 to arrow_right_7 hold the consecutive values
     * 2131296396 to 2131296401 in suffix order; this holds only for these six fields and is no
     * general rule for the table.
     */
    public static final int arrow_right_2 = 2131296396;

    public static final int arrow_right_3 = 2131296397;

    public static final int arrow_right_4 = 2131296398;

    public static final int arrow_right_5 = 2131296399;

    public static final int arrow_right_6 = 2131296400;

    public static final int arrow_right_7 = 2131296401;

    public static final int asConfigured = 2131296402;

    public static final int async = 2131296403;

    public static final int auto = 2131296404;

    public static final int autoComplete = 2131296405;

    public static final int autoCompleteToEnd = 2131296406;

    public static final int autoCompleteToStart = 2131296407;

    public static final int automatic = 2131296409;

    public static final int avatar = 2131296410;

    public static final int back = 2131296411;

    public static final int back_icon = 2131296412;

    public static final int back_iv = 2131296413;

    public static final int banner = 2131296415;

    public static final int banner_data_key = 2131296416;

    public static final int banner_pos_key = 2131296417;

    public static final int barrier = 2131296418;

    public static final int baseline = 2131296419;

    public static final int basin = 2131296420;

    public static final int beginning = 2131296422;

    public static final int bg = 2131296424;

    public static final int bl_album_items = 2131296426;

    public static final int blocking = 2131296430;

    public static final int blue_label = 2131296431;

    public static final int blue_seeker = 2131296432;

    public static final int blue_value = 2131296433;

    public static final int bottom = 2131296436;

    public static final int bottomBarLayout = 2131296437;

    public static final int bottomBtnLayout = 2131296438;

    public static final int bottomView = 2131296440;

    public static final int bottom_bar = 2131296441;

    public static final int bottom_bar_container = 2131296442;

    public static final int bottom_bar_second_line = 2131296443;

    public static final int bottom_btn = 2131296444;

    public static final int bottom_color_menu = 2131296445;

    public static final int bottom_crop_rotate_menu = 2131296446;

    public static final int bottom_layout = 2131296447;

    public static final int bottom_menu = 2131296448;

    public static final int bottom_root = 2131296450;

    public static final int bounce = 2131296454;

    public static final int btn1 = 2131296455;

    public static final int btn2 = 2131296456;

    public static final int btn_back = 2131296458;

    public static final int btn_character_mode = 2131296459;

    public static final int btn_color_checkbox = 2131296460;

    public static final int btn_crop = 2131296462;

    public static final int btn_edit = 2131296463;

    public static final int btn_edit_view = 2131296464;

    public static final int btn_finish = 2131296465;

    public static final int btn_full_text_mode = 2131296466;

    public static final int btn_layout = 2131296467;

    public static final int btn_recognize_checkbox = 2131296468;

    public static final int btn_sentence_mode = 2131296469;

    public static final int bubble_i_know = 2131296470;

    public static final int button = 2131296472;

    public static final int buttonPanel = 2131296473;

    public static final int button_layout = 2131296474;

    public static final int button_layout_divider = 2131296475;

    public static final int camera_btn = 2131296478;

    public static final int cancel = 2131296479;

    public static final int cancel_action = 2131296480;

    public static final int cancel_all_select_tv = 2131296481;

    public static final int cancel_btn = 2131296482;

    public static final int cancel_button = 2131296483;

    public static final int cancel_search = 2131296484;

    public static final int cancel_select_tv = 2131296485;

    public static final int cancel_tv = 2131296486;

    public static final int cardRootView = 2131296488;

    public static final int card_info_layout = 2131296489;

    public static final int card_menu = 2131296490;

    public static final int center = 2131296492;

    public static final int center_image = 2131296494;

    public static final int center_name = 2131296495;

    public static final int chain = 2131296497;

    public static final int change_style_iv = 2131296503;

    public static final int change_style_iv_1 = 2131296504;

    public static final int check = 2131296505;

    public static final int check_area = 2131296508;

    public static final int checkbox = 2131296509;

    public static final int checkbox_iv = 2131296510;

    public static final int checkbox_layout = 2131296511;

    public static final int checkbox_tv = 2131296512;

    public static final int checked = 2131296513;

    public static final int chip = 2131296514;

    public static final int chip1 = 2131296515;

    public static final int chip2 = 2131296516;

    public static final int chip3 = 2131296517;

    public static final int chip_group = 2131296518;

    public static final int choose_file_iv = 2131296519;

    public static final int chronometer = 2131296520;

    /**
     * ck_color_batch, ck_color_batch1 and ck_color_batch2 hold 2131296522, 2131296523 and
     * 2131296524; the unsuffixed name comes first, so ck_color_batch1 is the base value plus 1,
     * not the base value itself.
     */
    public static final int ck_color_batch = 2131296522;

    public static final int ck_color_batch1 = 2131296523;

    public static final int ck_color_batch2 = 2131296524;

    public static final int ck_color_tips = 2131296525;

    public static final int ck_doc_detect = 2131296526;

    public static final int ck_recognize_batch = 2131296528;

    public static final int ck_text_batch = 2131296529;

    public static final int clErrorLayout = 2131296530;

    public static final int cl_top = 2131296531;

    public static final int clamp = 2131296532;

    public static final int classify_tv = 2131296533;

    public static final int clear = 2131296535;

    public static final int clear_search_history = 2131296536;

    public static final int clear_text = 2131296537;

    public static final int close = 2131296542;

    public static final int close_btn = 2131296543;

    public static final int close_button = 2131296544;

    public static final int close_icon = 2131296545;

    public static final int close_to_cancel = 2131296546;

    public static final int cloud_close_view = 2131296549;

    public static final int cloud_points = 2131296552;

    public static final int cloud_space = 2131296553;

    public static final int collapseActionView = 2131296554;

    public static final int collapsed = 2131296555;

    public static final int colorArgbPage = 2131296559;

    public static final int colorChooserPager = 2131296560;

    public static final int colorChooserPagerDots = 2131296561;

    public static final int colorPresetGrid = 2131296562;

    public static final int colorRv = 2131296563;

    public static final int color_layout = 2131296564;

    public static final int color_name = 2131296565;

    public static final int color_panel = 2131296566;

    public static final int color_view = 2131296567;

    public static final int column = 2131296568;

    public static final int column_reverse = 2131296569;

    public static final int common_dialog_bottom_ll = 2131296579;

    public static final int common_dialog_cancel_tv = 2131296580;

    public static final int common_dialog_close_iv = 2131296581;

    public static final int common_dialog_confirm_tv = 2131296582;

    public static final int common_dialog_message_tv = 2131296583;

    public static final int common_dialog_title_tv = 2131296584;

    public static final int common_dialog_top_rl = 2131296585;

    public static final int common_dialog_vertical_line = 2131296586;

    public static final int compare_pic = 2131296587;

    public static final int compatible = 2131296588;

    public static final int complete = 2131296589;

    public static final int complete_layout = 2131296590;

    public static final int complete_notice = 2131296591;

    public static final int complete_root = 2131296592;

    public static final int confirm = 2131296593;

    public static final int confirm_button = 2131296594;

    public static final int confirm_tv = 2131296595;

    public static final int conner_icon = 2131296596;

    public static final int conner_icon_2 = 2131296597;

    public static final int container = 2131296598;

    public static final int container_layout = 2131296599;

    public static final int content = 2131296602;

    public static final int contentLayout = 2131296603;

    public static final int contentPanel = 2131296604;

    public static final int content_layout = 2131296605;

    public static final int content_long_puzzle = 2131296608;

    public static final int content_template_puzzle = 2131296609;

    public static final int content_tip_tv = 2131296610;

    public static final int content_tv1 = 2131296611;

    public static final int content_tv2 = 2131296612;

    public static final int content_tv3 = 2131296613;

    public static final int context_list = 2131296614;

    public static final int context_list_layout = 2131296615;

    public static final int context_list_panel = 2131296616;

    public static final int context_list_title = 2131296617;

    public static final int continue_to_add = 2131296618;

    public static final int coordinator = 2131296619;

    public static final int coordinator_layout = 2131296620;

    public static final int copy = 2131296621;

    public static final int correctionCardView = 2131296622;

    public static final int correctionView = 2131296623;

    public static final int correction_card_recornize_result = 2131296624;

    public static final int correction_card_right_answer = 2131296625;

    public static final int correction_content_page = 2131296626;

    public static final int correction_indicator_adapter_item_text = 2131296627;

    public static final int correction_indicator_ll = 2131296628;

    public static final int correction_result_indication_view = 2131296629;

    public static final int correction_result_item_answer = 2131296630;

    public static final int correction_result_item_unsupport_text = 2131296631;

    public static final int correction_result_item_unsupport_title = 2131296632;

    public static final int cos = 2131296633;

    public static final int create_time = 2131296636;

    public static final int create_time_1 = 2131296637;

    public static final int create_time_2 = 2131296638;

    public static final int create_time_layout = 2131296639;

    /**
     * Both cropControllerContainer (2131296640) and crop_controller_container (2131296645) exist
     * as distinct constants; looking up a view or tag with the wrong spelling yields a different
     * identifier.
     */
    public static final int cropControllerContainer = 2131296640;

    /**
     * cropPagerRecyclerView (2131296642) and crop_pager_recycler_view (2131296650) are separate
     * fields with different values despite naming the same words in two styles.
     */
    public static final int cropPagerRecyclerView = 2131296642;

    public static final int crop_controller_container = 2131296645;

    public static final int crop_image_view = 2131296646;

    public static final int crop_origin_photo_view = 2131296647;

    public static final int crop_origin_picture_root_layout = 2131296649;

    public static final int crop_pager_recycler_view = 2131296650;

    public static final int crop_view = 2131296651;

    public static final int ct_account_app_logo = 2131296652;

    public static final int ct_account_brand_view = 2131296653;

    public static final int ct_account_desensphone = 2131296654;

    public static final int ct_account_login_btn = 2131296655;

    public static final int ct_account_login_loading = 2131296656;

    public static final int ct_account_login_text = 2131296657;

    public static final int ct_account_nav_goback = 2131296658;

    public static final int ct_account_other_login_way = 2131296659;

    public static final int ct_auth_privacy_checkbox = 2131296660;

    public static final int ct_auth_privacy_text = 2131296661;

    public static final int current_add = 2131296662;

    public static final int current_date = 2131296663;

    public static final int current_month = 2131296664;

    public static final int current_year = 2131296665;

    public static final int custom = 2131296666;

    public static final int customPanel = 2131296667;

    public static final int cut = 2131296668;

    public static final int dataBinding = 2131296669;

    public static final int date = 2131296670;

    public static final int dateTimePickerPager = 2131296671;

    public static final int date_picker_actions = 2131296672;

    public static final int datetimeDatePicker = 2131296673;

    public static final int datetimePickerPagerDots = 2131296674;

    public static final int datetimeTimePicker = 2131296675;

    public static final int day_list = 2131296676;

    public static final int decelerate = 2131296677;

    public static final int decelerateAndComplete = 2131296678;

    public static final int decor_content_parent = 2131296679;

    public static final int default_activity_button = 2131296681;

    public static final int delete = 2131296682;

    public static final int delete_dialog_cancel = 2131296684;

    public static final int delete_dialog_conform = 2131296685;

    public static final int delete_dialog_msg = 2131296686;

    public static final int delete_tv = 2131296687;

    public static final int deltaRelative = 2131296688;

    public static final int desc = 2131296690;

    public static final int desc_containt = 2131296691;

    public static final int design_bottom_sheet = 2131296692;

    public static final int design_menu_item_action_area = 2131296693;

    public static final int design_menu_item_action_area_stub = 2131296694;

    public static final int design_menu_item_text = 2131296695;

    public static final int design_navigation_view = 2131296696;

    public static final int detail_more = 2131296697;

    public static final int detail_rv = 2131296698;

    public static final int detail_share = 2131296699;

    public static final int device_info_layout = 2131296700;

    public static final int device_tv = 2131296701;

    public static final int dialog_button = 2131296702;

    public static final int dialog_loading_view = 2131296705;

    public static final int dialog_message = 2131296706;

    public static final int dialog_title = 2131296707;

    public static final int disableHome = 2131296710;

    public static final int disagree_btn = 2131296713;

    public static final int divider = 2131296714;

    public static final int divider_line = 2131296715;

    public static final int division_line_1 = 2131296716;

    public static final int division_line_2 = 2131296717;

    public static final int doc_add_big_iv = 2131296724;

    public static final int doc_add_big_tv = 2131296725;

    public static final int doc_add_iv = 2131296726;

    public static final int doc_add_layout = 2131296727;

    public static final int doc_add_tv = 2131296728;

    public static final int doc_bottom_layout = 2131296729;

    public static final int doc_bottom_view = 2131296730;

    public static final int doc_detail_cover = 2131296731;

    public static final int doc_detail_item = 2131296732;

    public static final int doc_edit_finish = 2131296733;

    public static final int doc_edit_select_all = 2131296734;

    public static final int doc_edit_view_pager = 2131296735;

    public static final int document_scanning = 2131296736;

    public static final int done = 2131296737;

    public static final int down_arrow = 2131296738;

    public static final int dragDown = 2131296740;

    public static final int dragEnd = 2131296741;

    public static final int dragLeft = 2131296742;

    public static final int dragRight = 2131296743;

    public static final int dragStart = 2131296744;

    public static final int dragUp = 2131296745;

    public static final int drag_tip = 2131296746;

    public static final int dropdown_menu = 2131296748;

    public static final int dsp = 2131296749;

    public static final int easeIn = 2131296752;

    public static final int easeInOut = 2131296753;

    public static final int easeOut = 2131296754;

    public static final int edit = 2131296755;

    public static final int edit_again = 2131296756;

    public static final int edit_again_bottom_btn = 2131296757;

    public static final int edit_again_crop = 2131296758;

    public static final int edit_again_next = 2131296759;

    public static final int edit_again_rotate_left = 2131296760;

    public static final int edit_again_rotate_right = 2131296761;

    public static final int edit_again_select_all = 2131296762;

    public static final int edit_dialog_cancel = 2131296763;

    public static final int edit_dialog_conform = 2131296764;

    public static final int edit_query = 2131296765;

    public static final int edit_recycler_view = 2131296766;

    public static final int edit_rename = 2131296767;

    public static final int edit_tip_msg = 2131296768;

    public static final int edit_tv = 2131296769;

    public static final int empty_view = 2131296770;

    public static final int empty_view_layout = 2131296771;

    public static final int end = 2131296772;

    public static final int end_padder = 2131296773;

    public static final int eraser_text = 2131296776;

    public static final int error_tip = 2131296778;

    public static final int error_tip_btn = 2131296779;

    public static final int error_tip_text = 2131296780;

    public static final int et = 2131296781;

    public static final int et_feedback = 2131296783;

    public static final int et_phone_num = 2131296786;

    public static final int et_result = 2131296787;

    public static final int ex_bind_tv = 2131296789;

    public static final int excel_bottom_button_layout = 2131296790;

    public static final int exchange_iv = 2131296791;

    public static final int expand_activities_button = 2131296793;

    public static final int expanded = 2131296794;

    public static final int expanded_menu = 2131296795;

    public static final int export_extr_tv = 2131296797;

    public static final int export_icon = 2131296798;

    public static final int export_info_layout = 2131296799;

    public static final int export_tv = 2131296800;

    public static final int extra_containt = 2131296801;

    public static final int fab_camera = 2131296803;

    public static final int fade = 2131296804;

    public static final int fail_msg = 2131296805;

    public static final int fake_status_bar_view = 2131296806;

    public static final int feedback_content_layout = 2131296807;

    public static final int feedback_dsp = 2131296808;

    public static final int feedback_img_layout = 2131296809;

    public static final int file_list_recycler = 2131296810;

    public static final int file_main_table_layout = 2131296811;

    public static final int file_name_recyclerView = 2131296812;

    public static final int file_recycler_view = 2131296813;

    public static final int fill = 2131296815;

    public static final int fillCenter = 2131296816;

    public static final int fillEnd = 2131296817;

    public static final int fillStart = 2131296818;

    public static final int filled = 2131296821;

    public static final int filter_gray = 2131296822;

    public static final int filter_gray_btn = 2131296823;

    public static final int filter_heighten = 2131296824;

    public static final int filter_heighten_btn = 2131296825;

    public static final int filter_item = 2131296826;

    public static final int filter_light = 2131296827;

    public static final int filter_light_btn = 2131296828;

    public static final int filter_original = 2131296829;

    public static final int filter_original_btn = 2131296830;

    public static final int filter_soft = 2131296831;

    public static final int filter_soft_btn = 2131296832;

    public static final int filter_text = 2131296833;

    public static final int finish = 2131296834;

    public static final int finish_tv = 2131296835;

    public static final int first_btn = 2131296836;

    public static final int fitCenter = 2131296837;

    public static final int fitEnd = 2131296838;

    public static final int fitStart = 2131296839;

    public static final int fixed = 2131296842;

    public static final int flBack = 2131296843;

    public static final int flBottomBtn = 2131296844;

    public static final int flCropRotate = 2131296845;

    public static final int flErasure = 2131296846;

    public static final int flError = 2131296847;

    public static final int flExport = 2131296848;

    public static final int flFinish = 2131296849;

    public static final int flRetake = 2131296850;

    public static final int fl_camera = 2131296851;

    public static final int fl_continue_add = 2131296852;

    public static final int fl_fragment = 2131296853;

    public static final int fl_handle = 2131296854;

    public static final int fl_index = 2131296855;

    public static final int fl_left_arrow = 2131296856;

    public static final int fl_multi = 2131296857;

    public static final int fl_right_arrow = 2131296858;

    public static final int fl_slide_right_arrow = 2131296859;

    public static final int fl_take_again = 2131296860;

    public static final int fl_text_recognize_selector_pic = 2131296861;

    public static final int fl_text_recognize_selector_table = 2131296862;

    public static final int fl_text_recognize_selector_word = 2131296863;

    public static final int flat = 2131296864;

    public static final int flex_end = 2131296865;

    public static final int flex_start = 2131296866;

    public static final int flip = 2131296867;

    public static final int floating = 2131296868;

    public static final int folder_back_img = 2131296877;

    public static final int folder_class = 2131296878;

    public static final int folder_count = 2131296879;

    public static final int folder_cover = 2131296880;

    public static final int folder_cover_iv = 2131296881;

    public static final int folder_date = 2131296882;

    public static final int folder_edit = 2131296883;

    public static final int folder_item = 2131296884;

    public static final int folder_item_layout = 2131296885;

    public static final int folder_list_recycler = 2131296886;

    public static final int folder_menu = 2131296887;

    public static final int folder_more = 2131296888;

    public static final int folder_name = 2131296889;

    public static final int folder_name_tv = 2131296890;

    public static final int folder_path = 2131296891;

    public static final int folder_root = 2131296892;

    public static final int folder_search = 2131296893;

    public static final int folder_type = 2131296895;

    public static final int footView = 2131296896;

    public static final int forever = 2131296897;

    public static final int form_recognition = 2131296898;

    public static final int fragment_container = 2131296900;

    public static final int fragment_container_view_tag = 2131296901;

    public static final int fragment_home_card_scant_layout = 2131296902;

    public static final int fragment_home_doc_scant_layout = 2131296903;

    public static final int fragment_home_gift = 2131296904;

    public static final int fragment_home_gift_mark = 2131296905;

    public static final int fragment_home_login_head = 2131296906;

    public static final int fragment_home_passport_scant_layout = 2131296907;

    public static final int fragment_home_share = 2131296908;

    public static final int fragment_home_text_scant_layout = 2131296909;

    public static final int fragment_preview = 2131296910;

    public static final int frameLayout = 2131296911;

    public static final int from_language_tv = 2131296912;

    public static final int front = 2131296913;

    public static final int fun_iv = 2131296914;

    public static final int fun_title = 2131296915;

    public static final int get_point = 2131296920;

    public static final int ghost_view = 2131296921;

    public static final int ghost_view_holder = 2131296922;

    public static final int gif = 2131296923;

    public static final int gif_image = 2131296924;

    public static final int glide_custom_view_target_tag = 2131296925;

    public static final int glide_tag_id = 2131296926;

    public static final int go_classify_btn = 2131296927;

    public static final int gone = 2131296929;

    public static final int graffitiControllerContainer = 2131296930;

    public static final int graffiti_eraser = 2131296931;

    public static final int graffiti_image_content = 2131296932;

    public static final int graffiti_rect = 2131296933;

    public static final int graffiti_redo = 2131296934;

    public static final int graffiti_undo = 2131296935;

    public static final int green_label = 2131296938;

    public static final int green_seeker = 2131296939;

    public static final int green_value = 2131296940;

    public static final int grid = 2131296941;

    public static final int group_divider = 2131296945;

    public static final int guide = 2131296949;

    public static final int guideline = 2131296950;

    public static final int guideline2 = 2131296951;

    public static final int guideline3 = 2131296952;

    public static final int gv_share_target = 2131296953;

    public static final int hardware = 2131296954;

    public static final int hexPrefixView = 2131296957;

    public static final int hexValueView = 2131296958;

    public static final int hidden = 2131296959;

    public static final int highlight = 2131296961;

    public static final int home = 2131296963;

    public static final int homeAsUp = 2131296964;

    public static final int honorRequest = 2131296966;

    public static final int horizontal = 2131296967;

    public static final int horizontal_space1 = 2131296969;

    public static final int horizontal_space2 = 2131296970;

    public static final int host_fragment = 2131296971;

    public static final int icode_tv = 2131296976;

    public static final int icon = 2131296977;

    public static final int icon_group = 2131296978;

    public static final int icon_layout = 2131296979;

    public static final int ifRoom = 2131296981;

    public static final int ignore = 2131296982;

    public static final int ignoreRequest = 2131296983;

    public static final int image = 2131296984;

    public static final int image1 = 2131296985;

    public static final int image2 = 2131296986;

    public static final int image_content = 2131296988;

    public static final int image_layout = 2131296989;

    public static final int image_list = 2131296990;

    public static final int image_share = 2131296991;

    public static final int img_plug = 2131296992;

    public static final int img_watermark = 2131296993;

    public static final int immersion_fits_layout_overlap = 2131296994;

    public static final int immersion_navigation_bar_view = 2131296995;

    public static final int immersion_status_bar_view = 2131296996;

    public static final int import_file_layout = 2131296997;

    public static final int import_list = 2131296998;

    public static final int import_pdf = 2131296999;

    public static final int import_photo = 2131297000;

    /**
     * includeIndex (2131297001) and include_index (2131297004) are two different constants;
     * include_index_layout (2131297005) is a third, so similar names do not share a value.
     */
    public static final int includeIndex = 2131297001;

    public static final int include_color = 2131297002;

    public static final int include_edit = 2131297003;

    public static final int include_index = 2131297004;

    public static final int include_index_layout = 2131297005;

    public static final int include_minor_menu = 2131297006;

    public static final int include_rotate_crop = 2131297007;

    public static final int include_text_index = 2131297008;

    public static final int index = 2131297009;

    /**
     * indexLayout is 2131297010 while index_layout is 2131297011; they sit next to each other
     * numerically but are not interchangeable.
     */
    public static final int indexLayout = 2131297010;

    public static final int index_layout = 2131297011;

    public static final int indicator_container = 2131297012;

    public static final int indicator_content = 2131297013;

    public static final int indicator_list = 2131297014;

    public static final int info = 2131297015;

    public static final int init_top_bar_layout = 2131297016;

    public static final int invalid_url_layout = 2131297021;

    public static final int invalid_url_layout_tip = 2131297022;

    public static final int invalid_url_tv = 2131297023;

    public static final int invisible = 2131297024;

    public static final int invitation_code_image = 2131297027;

    public static final int invitation_code_layout = 2131297028;

    public static final int italic = 2131297030;

    public static final int item_layout = 2131297032;

    public static final int item_left_image = 2131297033;

    public static final int item_right_image = 2131297035;

    public static final int item_search_delete = 2131297036;

    public static final int item_search_history = 2131297037;

    public static final int item_search_tv = 2131297038;

    public static final int item_touch_helper_previous_elevation = 2131297039;

    /**
     * ivFinish (2131297052) and iv_finish (2131297092) are distinct, as are ivScanning
     * (2131297053) and iv_scanning (2131297128); pick the field whose exact spelling is required.
     */
    public static final int iv = 2131297040;

    public static final int ivAddSignature = 2131297041;

    public static final int ivColor = 2131297049;

    public static final int ivDelete = 2131297051;

    public static final int ivFinish = 2131297052;

    public static final int ivScanning = 2131297053;

    public static final int ivSignature = 2131297054;

    public static final int ivSignatureWrapper = 2131297055;

    public static final int iv_album_cover = 2131297057;

    public static final int iv_album_items = 2131297058;

    public static final int iv_arrow = 2131297059;

    public static final int iv_avatar = 2131297060;

    public static final int iv_back = 2131297061;

    public static final int iv_black = 2131297062;

    public static final int iv_blue = 2131297063;

    public static final int iv_cancel = 2131297065;

    public static final int iv_card_cover1 = 2131297067;

    public static final int iv_card_cover2 = 2131297068;

    public static final int iv_card_cover3 = 2131297069;

    public static final int iv_clear = 2131297071;

    public static final int iv_color_notice = 2131297073;

    public static final int iv_color_sure = 2131297074;

    public static final int iv_compare = 2131297075;

    public static final int iv_complete = 2131297076;

    public static final int iv_content = 2131297077;

    public static final int iv_content_2 = 2131297078;

    public static final int iv_copy_invitation_code = 2131297079;

    public static final int iv_cover = 2131297080;

    public static final int iv_cyan = 2131297081;

    public static final int iv_delete = 2131297082;

    public static final int iv_edit_close = 2131297084;

    public static final int iv_edit_color_close = 2131297085;

    public static final int iv_edit_crop_close = 2131297086;

    public static final int iv_edit_recognize_close = 2131297087;

    public static final int iv_edit_recognize_sure = 2131297088;

    public static final int iv_edit_sure = 2131297089;

    public static final int iv_file_name_edit = 2131297091;

    public static final int iv_finish = 2131297092;

    public static final int iv_fold = 2131297094;

    public static final int iv_graffiti_close = 2131297095;

    public static final int iv_graffiti_sure = 2131297096;

    public static final int iv_gray = 2131297097;

    public static final int iv_green = 2131297098;

    public static final int iv_left_arrow = 2131297103;

    public static final int iv_long_photo = 2131297104;

    public static final int iv_menu = 2131297105;

    public static final int iv_more = 2131297106;

    public static final int iv_next_page = 2131297107;

    public static final int iv_next_page_notice = 2131297108;

    public static final int iv_orange = 2131297109;

    public static final int iv_other_menu = 2131297110;

    public static final int iv_pdf = 2131297111;

    public static final int iv_photo = 2131297112;

    public static final int iv_photo_view = 2131297113;

    public static final int iv_photoview = 2131297114;

    public static final int iv_pic = 2131297115;

    public static final int iv_play = 2131297116;

    public static final int iv_purple = 2131297119;

    public static final int iv_red = 2131297120;

    public static final int iv_red_dot = 2131297121;

    public static final int iv_reset = 2131297122;

    public static final int iv_result_cover = 2131297123;

    public static final int iv_right_arrow = 2131297124;

    public static final int iv_rotate_left = 2131297125;

    public static final int iv_rotate_right = 2131297126;

    public static final int iv_save = 2131297127;

    public static final int iv_scanning = 2131297128;

    public static final int iv_second_menu = 2131297129;

    public static final int iv_selected = 2131297130;

    public static final int iv_selector = 2131297131;

    public static final int iv_share = 2131297132;

    public static final int iv_share_app_cancle = 2131297133;

    public static final int iv_share_friend_bg = 2131297134;

    public static final int iv_share_friend_qr_code = 2131297135;

    public static final int iv_share_icon = 2131297136;

    public static final int iv_share_qr_code = 2131297137;

    public static final int iv_share_type_friend_cancle = 2131297138;

    public static final int iv_share_type_msg_cancle = 2131297139;

    public static final int iv_shrink = 2131297141;

    public static final int iv_slide_left_arrow = 2131297142;

    public static final int iv_slide_right_arrow = 2131297143;

    public static final int iv_switch = 2131297144;

    public static final int iv_text_edit_close = 2131297146;

    public static final int iv_text_edit_content = 2131297147;

    public static final int iv_text_edit_finish = 2131297148;

    public static final int iv_text_recognize_selector_pic = 2131297149;

    public static final int iv_text_recognize_selector_table = 2131297150;

    public static final int iv_text_recognize_selector_word = 2131297151;

    public static final int iv_tip = 2131297154;

    public static final int iv_user_settings_back = 2131297156;

    public static final int iv_white = 2131297157;

    public static final int iv_yellow = 2131297158;

    public static final int jumpToEnd = 2131297159;

    public static final int jumpToStart = 2131297160;

    public static final int know = 2131297161;

    public static final int label_tv = 2131297162;

    public static final int labeled = 2131297163;

    public static final int largeLabel = 2131297165;

    public static final int last_add = 2131297166;

    public static final int layout = 2131297167;

    public static final int layout_filter = 2131297168;

    public static final int layout_index_item = 2131297169;

    public static final int layout_webview = 2131297170;

    public static final int left = 2131297171;

    public static final int leftBottom = 2131297172;

    public static final int leftTop = 2131297173;

    public static final int left_chevron = 2131297174;

    public static final int left_function_icon = 2131297175;

    public static final int left_function_icon_container = 2131297176;

    public static final int left_text = 2131297177;

    public static final int line = 2131297182;

    /**
     * line1 (2131297183) and line3 (2131297184) are consecutive although no field is named line2;
     * line_2 (2131297186) belongs to the separately styled line_N names.
     */
    public static final int line1 = 2131297183;

    public static final int line3 = 2131297184;

    public static final int line_1 = 2131297185;

    public static final int line_2 = 2131297186;

    public static final int line_2_0 = 2131297187;

    public static final int line_2_1 = 2131297188;

    public static final int line_2_2 = 2131297189;

    public static final int line_3 = 2131297190;

    public static final int line_4 = 2131297191;

    public static final int line_8 = 2131297192;

    public static final int line_resent = 2131297193;

    public static final int linear = 2131297194;

    public static final int list = 2131297195;

    public static final int listItemLayout = 2131297196;

    public static final int listMode = 2131297197;

    public static final int list_data_layout = 2131297198;

    public static final int list_item = 2131297199;

    public static final int literal = 2131297200;

    public static final int llResultTextTop = 2131297201;

    public static final int ll_bg_friend_view = 2131297202;

    public static final int ll_bottom = 2131297204;

    public static final int ll_bottom_bar = 2131297205;

    public static final int ll_bottom_bar_second = 2131297206;

    public static final int ll_bottom_root = 2131297208;

    public static final int ll_card_cover1 = 2131297210;

    public static final int ll_card_cover2 = 2131297211;

    public static final int ll_card_cover3 = 2131297212;

    public static final int ll_card_merge = 2131297213;

    public static final int ll_color = 2131297214;

    public static final int ll_crop = 2131297215;

    public static final int ll_edit_view = 2131297216;

    public static final int ll_excel = 2131297217;

    public static final int ll_file_name = 2131297218;

    public static final int ll_index = 2131297219;

    public static final int ll_menu = 2131297220;

    public static final int ll_recognize = 2131297221;

    public static final int ll_recognize_literacy = 2131297222;

    public static final int ll_recognize_word = 2131297223;

    public static final int ll_share_friend = 2131297224;

    public static final int ll_slide_finish = 2131297225;

    public static final int ll_src_part = 2131297226;

    public static final int ll_translation_part = 2131297229;

    public static final int ll_version = 2131297230;

    public static final int loading = 2131297231;

    public static final int loading_progress = 2131297233;

    public static final int loading_root = 2131297234;

    public static final int login_dsp = 2131297236;

    public static final int login_layout = 2131297250;

    public static final int login_wx = 2131297268;

    public static final int logo = 2131297269;

    public static final int logout = 2131297270;

    public static final int logout_layout = 2131297271;

    public static final int long_puzzle = 2131297272;

    public static final int lottie_layer_name = 2131297274;

    public static final int ltb_account_remove = 2131297276;

    public static final int ltb_negative = 2131297277;

    public static final int ltb_positive = 2131297278;

    public static final int ly_btn = 2131297279;

    public static final int mBgImageView = 2131297280;

    public static final int mCorrectionResultLayout = 2131297281;

    public static final int mMarkTextView = 2131297282;

    public static final int mMarkView = 2131297283;

    public static final int m_bar_root_view = 2131297284;

    public static final int m_bottom_bar = 2131297285;

    public static final int m_bottom_layout = 2131297286;

    public static final int m_root_view = 2131297287;

    public static final int m_second_level_menu = 2131297288;

    public static final int m_seek_bar = 2131297289;

    public static final int m_selector = 2131297290;

    public static final int m_selector_root = 2131297291;

    public static final int m_selector_text = 2131297292;

    public static final int m_tool_bar = 2131297293;

    public static final int m_tool_bar_container = 2131297294;

    public static final int m_top_bar = 2131297295;

    public static final int m_top_bar_layout = 2131297296;

    public static final int magic_indicator = 2131297297;

    public static final int mainViewpager = 2131297298;

    public static final int masked = 2131297309;

    public static final int md_button_layout = 2131297310;

    public static final int md_button_negative = 2131297311;

    public static final int md_button_neutral = 2131297312;

    public static final int md_button_positive = 2131297313;

    public static final int md_checkbox_prompt = 2131297314;

    public static final int md_content_layout = 2131297315;

    public static final int md_control = 2131297316;

    public static final int md_grid_icon = 2131297317;

    public static final int md_grid_title = 2131297318;

    public static final int md_icon_title = 2131297319;

    public static final int md_recyclerview_content = 2131297320;

    public static final int md_root = 2131297321;

    public static final int md_root_bottom_sheet = 2131297322;

    public static final int md_scrollview_content = 2131297323;

    public static final int md_scrollview_frame_content = 2131297324;

    public static final int md_text_message = 2131297325;

    public static final int md_text_title = 2131297326;

    public static final int md_title = 2131297327;

    public static final int md_title_layout = 2131297328;

    public static final int media_actions = 2131297329;

    public static final int merge_tv = 2131297332;

    public static final int message = 2131297333;

    public static final int middle = 2131297334;

    public static final int middle_function_icon = 2131297335;

    public static final int middle_function_icon_container = 2131297336;

    public static final int mini = 2131297337;

    public static final int mirror = 2131297338;

    public static final int mixed = 2131297339;

    public static final int mobpush_app_name_tv = 2131297340;

    public static final int mobpush_content_container = 2131297341;

    public static final int mobpush_content_layout = 2131297342;

    public static final int mobpush_custom_large_icon = 2131297343;

    public static final int mobpush_custom_notification_content_tv = 2131297344;

    public static final int mobpush_custom_notification_title_tv = 2131297345;

    public static final int mobpush_custome_app_name_tv = 2131297346;

    public static final int mobpush_custome_small_icon = 2131297347;

    public static final int mobpush_custome_timestamp = 2131297348;

    public static final int mobpush_notification_bg = 2131297349;

    public static final int mobpush_notification_button = 2131297350;

    public static final int mobpush_notification_close_iv = 2131297351;

    public static final int mobpush_notification_custom_three_container = 2131297352;

    public static final int mobpush_notification_subtitle_tv = 2131297353;

    public static final int mobpush_notification_title_tv = 2131297354;

    public static final int mobpush_place_hold = 2131297355;

    public static final int mobpush_small_icon = 2131297356;

    public static final int modify_time = 2131297359;

    public static final int modify_time_1 = 2131297360;

    public static final int modify_time_2 = 2131297361;

    public static final int modify_time_layout = 2131297362;

    public static final int modify_tv = 2131297363;

    public static final int module1 = 2131297364;

    public static final int module2 = 2131297365;

    public static final int month_grid = 2131297366;

    public static final int month_list = 2131297367;

    public static final int month_navigation_bar = 2131297368;

    public static final int month_navigation_fragment_toggle = 2131297369;

    public static final int month_navigation_next = 2131297370;

    public static final int month_navigation_previous = 2131297371;

    public static final int month_title = 2131297372;

    public static final int more = 2131297373;

    public static final int more_iv = 2131297374;

    public static final int more_tv = 2131297375;

    public static final int motion_base = 2131297376;

    public static final int move_tv = 2131297377;

    public static final int msg = 2131297378;

    public static final int mtrl_calendar_day_selector_frame = 2131297379;

    public static final int mtrl_calendar_days_of_week = 2131297380;

    public static final int mtrl_calendar_frame = 2131297381;

    public static final int mtrl_calendar_main_pane = 2131297382;

    public static final int mtrl_calendar_months = 2131297383;

    public static final int mtrl_calendar_selection_frame = 2131297384;

    public static final int mtrl_calendar_text_input_frame = 2131297385;

    public static final int mtrl_calendar_year_selector_frame = 2131297386;

    public static final int mtrl_card_checked_layer_id = 2131297387;

    public static final int mtrl_child_content_container = 2131297388;

    public static final int mtrl_internal_children_alpha_tag = 2131297389;

    public static final int mtrl_motion_snapshot_view = 2131297390;

    public static final int mtrl_picker_fullscreen = 2131297391;

    public static final int mtrl_picker_header = 2131297392;

    public static final int mtrl_picker_header_selection_text = 2131297393;

    public static final int mtrl_picker_header_title_and_selection = 2131297394;

    public static final int mtrl_picker_header_toggle = 2131297395;

    public static final int mtrl_picker_text_input_date = 2131297396;

    public static final int mtrl_picker_text_input_range_end = 2131297397;

    public static final int mtrl_picker_text_input_range_start = 2131297398;

    public static final int mtrl_picker_title_text = 2131297399;

    public static final int multiply = 2131297401;

    public static final int my_account = 2131297403;

    public static final int my_device_layout = 2131297405;

    public static final int name = 2131297407;

    public static final int name_1 = 2131297408;

    public static final int name_2 = 2131297409;

    public static final int name_content = 2131297410;

    public static final int name_layout = 2131297411;

    public static final int name_root = 2131297412;

    public static final int name_tv = 2131297413;

    public static final int nav_check_apk_version = 2131297414;

    public static final int nav_controller_view_tag = 2131297415;

    public static final int nav_head_icon = 2131297416;

    public static final int nav_head_layout = 2131297417;

    public static final int nav_host_fragment_container = 2131297418;

    public static final int nav_main_login_btn = 2131297419;

    public static final int nav_title_name = 2131297420;

    public static final int navigation_header_container = 2131297421;

    public static final int negative = 2131297422;

    public static final int nested_scrollView_pic = 2131297423;

    public static final int nested_scrollView_src_text = 2131297424;

    public static final int nested_scrollView_translation_text = 2131297425;

    public static final int net_error_view = 2131297426;

    public static final int net_work_error_container = 2131297427;

    public static final int network_error_img = 2131297428;

    public static final int network_error_layout = 2131297429;

    public static final int network_error_layout_refresh = 2131297430;

    public static final int network_error_layout_setting = 2131297431;

    public static final int network_error_layout_tip = 2131297432;

    public static final int never = 2131297433;

    public static final int new_folder = 2131297434;

    public static final int new_folder_tv = 2131297435;

    public static final int new_tv = 2131297436;

    public static final int news_detail_invalid_url_stub = 2131297437;

    public static final int next_file = 2131297438;

    public static final int nick = 2131297439;

    public static final int nick_name = 2131297440;

    public static final int nick_name_tv = 2131297441;

    public static final int nick_title = 2131297442;

    public static final int no_file = 2131297450;

    public static final int no_file_visitor = 2131297451;

    public static final int no_remind_iv = 2131297452;

    public static final int no_remind_layout = 2131297453;

    public static final int none = 2131297454;

    public static final int none_layout = 2131297455;

    public static final int none_layout_visitor = 2131297456;

    public static final int none_view = 2131297457;

    public static final int normal = 2131297458;

    public static final int normal_folder_cover = 2131297459;

    public static final int notice6 = 2131297461;

    public static final int notice_ai_paint = 2131297462;

    public static final int notice_close = 2131297463;

    public static final int notice_dsp = 2131297464;

    public static final int notification_background = 2131297467;

    public static final int notification_item = 2131297468;

    public static final int notification_item_custome_one = 2131297469;

    public static final int notification_main_column = 2131297470;

    public static final int notification_main_column_container = 2131297471;

    public static final int nowrap = 2131297472;

    public static final int off = 2131297473;

    public static final int on = 2131297474;

    public static final int onAttachStateChangeListener = 2131297475;

    public static final int onDateChanged = 2131297476;

    public static final int open_cloud_tv = 2131297487;

    public static final int openlayout_head_hint = 2131297488;

    public static final int original_pic = 2131297491;

    public static final int other = 2131297492;

    public static final int outline = 2131297493;

    public static final int oval = 2131297494;

    public static final int packed = 2131297495;

    public static final int pager_recycler_view = 2131297496;

    public static final int parallax = 2131297499;

    public static final int parent = 2131297500;

    public static final int parentPanel = 2131297501;

    public static final int parentRelative = 2131297502;

    public static final int parent_matrix = 2131297503;

    public static final int password_toggle = 2131297505;

    public static final int pat_figure_literacy = 2131297506;

    public static final int path = 2131297507;

    public static final int pathRelative = 2131297508;

    public static final int pdf_import = 2131297509;

    public static final int pdf_scanning = 2131297510;

    public static final int pen_size = 2131297512;

    public static final int percent = 2131297513;

    public static final int performance = 2131297514;

    public static final int person_main_fragment = 2131297515;

    public static final int person_navigation = 2131297516;

    public static final int phone_layout = 2131297520;

    public static final int photo_btn = 2131297521;

    public static final int photo_container = 2131297522;

    public static final int photo_view = 2131297524;

    /**
     * photoviewZoomLayout (2131297525) and photoview_zoom_layout (2131297526) are separate
     * constants one apart.
     */
    public static final int photoviewZoomLayout = 2131297525;

    public static final int photoview_zoom_layout = 2131297526;

    public static final int pic = 2131297532;

    public static final int pic_content = 2131297533;

    public static final int pic_index = 2131297534;

    public static final int pigeonhole_tv = 2131297535;

    public static final int pil_feedback = 2131297536;

    public static final int pil_new_version = 2131297537;

    public static final int pil_private = 2131297538;

    public static final int pil_test_enter = 2131297539;

    public static final int pil_user = 2131297540;

    public static final int pil_wx = 2131297541;

    public static final int pin = 2131297542;

    public static final int placeholder = 2131297543;

    public static final int pointer_iv = 2131297544;

    public static final int pop_gift_fail_notice = 2131297545;

    public static final int pop_reverse_triangle = 2131297550;

    public static final int pop_tips = 2131297553;

    public static final int pop_triangle = 2131297554;

    public static final int pop_triangle_dark = 2131297555;

    public static final int popup_item = 2131297556;

    public static final int popup_item_icon = 2131297557;

    public static final int popup_item_mark = 2131297558;

    public static final int popup_item_name = 2131297559;

    public static final int popup_rv = 2131297560;

    public static final int position = 2131297561;

    public static final int positive = 2131297562;

    public static final int postLayout = 2131297563;

    public static final int pre_tv = 2131297564;

    public static final int pressed = 2131297565;

    public static final int preview_file = 2131297567;

    public static final int preview_frame = 2131297568;

    public static final int preview_layout = 2131297569;

    public static final int preview_recycler = 2131297571;

    public static final int progress = 2131297573;

    public static final int progress_bar = 2131297575;

    public static final int progress_circular = 2131297576;

    public static final int progress_horizontal = 2131297577;

    public static final int push_color = 2131297581;

    public static final int puzzle = 2131297583;

    public static final int puzzle_view = 2131297584;

    public static final int qq_copy = 2131297585;

    public static final int qr = 2131297586;

    public static final int question_view = 2131297587;

    public static final int radio = 2131297588;

    /**
     * radio_N and radio_N_btn entries alternate: radio_1 is 2131297590, radio_1_btn 2131297591,
     * radio_2 2131297592, so radio_2 is radio_1 plus 2, not plus 1.
     */
    public static final int radio_1 = 2131297590;

    public static final int radio_1_btn = 2131297591;

    public static final int radio_2 = 2131297592;

    public static final int radio_2_btn = 2131297593;

    public static final int radio_3 = 2131297594;

    public static final int radio_3_btn = 2131297595;

    public static final int radio_4 = 2131297596;

    public static final int radio_4_btn = 2131297597;

    public static final int radio_5 = 2131297598;

    public static final int radio_5_btn = 2131297599;

    public static final int radio_6 = 2131297600;

    public static final int radio_6_btn = 2131297601;

    public static final int radio_group = 2131297602;

    public static final int radio_group_btn_bg = 2131297603;

    public static final int rb_debug = 2131297607;

    public static final int rb_img = 2131297608;

    public static final int rb_pdf = 2131297609;

    public static final int rb_release = 2131297610;

    public static final int re_resize = 2131297611;

    public static final int recognition_rv = 2131297613;

    public static final int recognize_num = 2131297614;

    public static final int recognize_recyclerview = 2131297615;

    public static final int recognize_result_content = 2131297616;

    public static final int recognize_scale = 2131297617;

    public static final int recommend_btn = 2131297618;

    public static final int recommend_desc = 2131297619;

    public static final int recommend_feature = 2131297620;

    public static final int recommend_friend = 2131297621;

    public static final int recommend_friend_im = 2131297622;

    public static final int recommend_icon = 2131297623;

    public static final int recommend_title = 2131297624;

    public static final int recommend_tv = 2131297625;

    public static final int rect = 2131297630;

    public static final int rect_text = 2131297631;

    public static final int rectangles = 2131297632;

    public static final int recycle_bin = 2131297634;

    public static final int recycle_bin_im = 2131297635;

    /**
     * recyclerView (2131297637) and recycler_view (2131297638) are different constants;
     * recycler_view_1 and recycler_view_2 follow at 2131297639 and 2131297640.
     */
    public static final int recyclerView = 2131297637;

    public static final int recycler_view = 2131297638;

    public static final int recycler_view_1 = 2131297639;

    public static final int recycler_view_2 = 2131297640;

    public static final int red_label = 2131297642;

    public static final int red_seeker = 2131297643;

    public static final int red_value = 2131297644;

    public static final int redo_iv = 2131297645;

    public static final int redo_text = 2131297646;

    public static final int refresh_header = 2131297649;

    public static final int refresh_layout = 2131297650;

    public static final int remove = 2131297657;

    public static final int rename = 2131297658;

    public static final int rename_file_tv = 2131297659;

    public static final int rename_iv = 2131297660;

    public static final int rename_tv = 2131297661;

    public static final int repeat = 2131297663;

    public static final int reset = 2131297665;

    public static final int restart = 2131297671;

    public static final int resultRightAnswerHelp = 2131297672;

    public static final int resultTextTv = 2131297673;

    public static final int retake = 2131297674;

    public static final int retake_current = 2131297675;

    public static final int retake_tv = 2131297676;

    public static final int return_home = 2131297678;

    public static final int reverse = 2131297679;

    public static final int reverseSawtooth = 2131297680;

    public static final int rg = 2131297681;

    public static final int rg_file_type = 2131297682;

    public static final int right = 2131297683;

    public static final int rightBottom = 2131297684;

    public static final int rightTop = 2131297685;

    public static final int right_button = 2131297687;

    public static final int right_button_layout = 2131297688;

    public static final int right_chevron = 2131297689;

    public static final int right_function_icon = 2131297690;

    public static final int right_function_icon_container = 2131297691;

    public static final int right_icon = 2131297692;

    public static final int right_side = 2131297694;

    public static final int right_text = 2131297695;

    public static final int rl_card = 2131297696;

    public static final int rl_card_background = 2131297697;

    public static final int rl_content = 2131297700;

    public static final int rl_edit_view = 2131297701;

    public static final int rl_item_root = 2131297702;

    public static final int rl_permissions_view = 2131297703;

    public static final int rl_share_app_top_view = 2131297704;

    public static final int rl_share_view = 2131297705;

    public static final int rl_top_img = 2131297706;

    public static final int root = 2131297707;

    public static final int root_1 = 2131297710;

    public static final int root_2 = 2131297711;

    public static final int root_layout = 2131297712;

    public static final int root_view = 2131297713;

    public static final int root_view_album_items = 2131297714;

    public static final int root_view_signature = 2131297715;

    public static final int round = 2131297716;

    public static final int rounded = 2131297717;

    public static final int row = 2131297718;

    public static final int row_index_key = 2131297719;

    public static final int row_reverse = 2131297720;

    public static final int rp_wrong_question_layout = 2131297721;

    public static final int rvSignatureInfo = 2131297723;

    public static final int rv_album_items = 2131297724;

    public static final int rv_color = 2131297726;

    public static final int rv_excel = 2131297727;

    public static final int rv_img = 2131297728;

    public static final int rv_pdf = 2131297729;

    public static final int rv_photos = 2131297730;

    public static final int rv_picture = 2131297731;

    public static final int rv_preview_selected_photos = 2131297732;

    public static final int rv_puzzle_template = 2131297733;

    public static final int rv_recent_share_target = 2131297734;

    public static final int rv_share_target = 2131297735;

    public static final int save = 2131297736;

    public static final int save_non_transition_alpha = 2131297737;

    public static final int save_or_share = 2131297738;

    public static final int save_overlay_view = 2131297739;

    public static final int save_path = 2131297740;

    public static final int save_to = 2131297741;

    public static final int save_to_lable = 2131297742;

    public static final int save_tv = 2131297743;

    public static final int sawtooth = 2131297744;

    public static final int sb_progress = 2131297745;

    public static final int scale = 2131297746;

    public static final int scan_complete_card_layout = 2131297747;

    public static final int scan_complete_doc_layout = 2131297748;

    public static final int scan_complete_more_layout = 2131297749;

    public static final int scan_complete_new_file = 2131297750;

    public static final int scan_complete_photo_layout = 2131297751;

    public static final int scan_complete_picture_layout = 2131297752;

    public static final int scan_complete_table_layout = 2131297753;

    public static final int scan_complete_text_layout = 2131297754;

    public static final int scan_complete_weinxin_layout = 2131297755;

    public static final int scan_normal = 2131297756;

    public static final int scan_sample = 2131297757;

    public static final int screen = 2131297759;

    public static final int scrollIndicatorDown = 2131297761;

    public static final int scrollIndicatorUp = 2131297762;

    /**
     * scrollView (2131297763) and scroll_view (2131297764) are two distinct fields that differ
     * only in naming style.
     */
    public static final int scrollView = 2131297763;

    public static final int scroll_view = 2131297764;

    public static final int scrollable = 2131297765;

    public static final int search_badge = 2131297766;

    public static final int search_bar = 2131297767;

    public static final int search_btn = 2131297768;

    public static final int search_button = 2131297769;

    public static final int search_close_btn = 2131297770;

    public static final int search_count = 2131297771;

    public static final int search_edit = 2131297772;

    public static final int search_edit_frame = 2131297773;

    public static final int search_et_input = 2131297774;

    public static final int search_go_btn = 2131297775;

    public static final int search_history_rv = 2131297776;

    public static final int search_history_view = 2131297777;

    public static final int search_img = 2131297778;

    public static final int search_iv = 2131297779;

    public static final int search_iv_1 = 2131297780;

    public static final int search_iv_delete = 2131297781;

    public static final int search_layout = 2131297782;

    public static final int search_lv_tips = 2131297783;

    public static final int search_mag_icon = 2131297784;

    public static final int search_no_result = 2131297785;

    public static final int search_plate = 2131297786;

    public static final int search_result_rv = 2131297787;

    public static final int search_src_text = 2131297788;

    public static final int search_voice_btn = 2131297789;

    public static final int sec_verify_alert_dialog_allow = 2131297790;

    public static final int sec_verify_alert_dialog_cancel = 2131297791;

    public static final int sec_verify_alert_dialog_text = 2131297792;

    public static final int sec_verify_alert_dialog_title = 2131297793;

    public static final int sec_verify_divider = 2131297794;

    public static final int sec_verify_divider1 = 2131297795;

    public static final int sec_verify_page_agreement_wv = 2131297796;

    public static final int sec_verify_page_login_agreement_container = 2131297797;

    public static final int sec_verify_page_login_customer_container = 2131297798;

    public static final int sec_verify_page_login_login_btn = 2131297799;

    public static final int sec_verify_page_login_slogan = 2131297800;

    public static final int sec_verify_page_login_use_this_number = 2131297801;

    public static final int sec_verify_page_one_key_login_checkbox = 2131297802;

    public static final int sec_verify_page_one_key_login_logo_iv = 2131297803;

    public static final int sec_verify_page_one_key_login_main_container = 2131297804;

    public static final int sec_verify_page_one_key_login_other_tv = 2131297805;

    public static final int sec_verify_page_one_key_login_phone = 2131297806;

    public static final int sec_verify_page_one_key_login_phone_ll = 2131297807;

    public static final int sec_verify_page_progressBar = 2131297808;

    public static final int sec_verify_title_bar_center = 2131297809;

    public static final int sec_verify_title_bar_container = 2131297810;

    public static final int sec_verify_title_bar_left = 2131297811;

    public static final int sec_verify_title_bar_right = 2131297812;

    public static final int second_btn = 2131297813;

    public static final int see = 2131297814;

    public static final int see_support_question_types = 2131297815;

    public static final int seek_bar_content = 2131297817;

    public static final int select_all = 2131297818;

    public static final int select_checkbox = 2131297819;

    public static final int select_dialog_listview = 2131297821;

    public static final int select_file = 2131297822;

    public static final int select_file_layout = 2131297823;

    public static final int select_folder = 2131297824;

    public static final int select_ib = 2131297825;

    public static final int select_layout = 2131297826;

    public static final int select_tv = 2131297828;

    public static final int selected = 2131297829;

    public static final int selected_model_iv = 2131297830;

    public static final int selected_num_tv = 2131297831;

    public static final int selected_top_bar_layout = 2131297832;

    public static final int set_titlebar = 2131297838;

    public static final int setting = 2131297839;

    public static final int setting_image = 2131297841;

    public static final int shadow = 2131297842;

    public static final int share = 2131297843;

    public static final int share_card = 2131297846;

    public static final int share_excel_preview_content = 2131297847;

    public static final int share_excel_preview_layout = 2131297848;

    public static final int share_img_cover = 2131297849;

    public static final int share_ln = 2131297850;

    public static final int share_preview_item_image = 2131297851;

    public static final int share_preview_item_text = 2131297852;

    public static final int share_select_img = 2131297853;

    public static final int share_select_pdf = 2131297854;

    public static final int share_select_text = 2131297855;

    public static final int share_select_word = 2131297856;

    public static final int share_table_card = 2131297857;

    public static final int share_title_layout = 2131297858;

    public static final int share_tv = 2131297859;

    public static final int share_tv_share_to = 2131297860;

    public static final int share_type_friend_click_view = 2131297861;

    public static final int share_type_msg_click_view = 2131297862;

    public static final int share_view = 2131297863;

    public static final int shortcut = 2131297865;

    public static final int showCustom = 2131297867;

    public static final int showHome = 2131297868;

    public static final int showTitle = 2131297869;

    public static final int show_more = 2131297870;

    public static final int sign_info_root = 2131297872;

    public static final int signature_recycler_view = 2131297873;

    public static final int sin = 2131297874;

    public static final int single_color_photo_view = 2131297875;

    public static final int slide = 2131297877;

    public static final int slidingLayout = 2131297878;

    public static final int small = 2131297879;

    public static final int smallLabel = 2131297880;

    public static final int snack_bar_container = 2131297881;

    public static final int snackbar_action = 2131297882;

    public static final int snackbar_text = 2131297883;

    public static final int soft_info_layout = 2131297886;

    public static final int software = 2131297887;

    public static final int sort = 2131297888;

    public static final int sort_iv = 2131297889;

    public static final int sort_iv_1 = 2131297890;

    public static final int space = 2131297891;

    public static final int space_2 = 2131297892;

    public static final int space_ai_tool_top_align = 2131297893;

    public static final int space_around = 2131297894;

    public static final int space_between = 2131297895;

    public static final int space_evenly = 2131297896;

    public static final int space_tv = 2131297898;

    public static final int spacer = 2131297899;

    public static final int special_effects_controller_view_tag = 2131297900;

    public static final int spline = 2131297902;

    public static final int split_action_bar = 2131297903;

    public static final int split_sentence_recyclerView = 2131297904;

    public static final int split_word_recyclerView = 2131297905;

    public static final int spread = 2131297906;

    public static final int spread_inside = 2131297907;

    public static final int square = 2131297908;

    public static final int src_atop = 2131297909;

    public static final int src_in = 2131297910;

    public static final int src_over = 2131297911;

    public static final int srl_classics_arrow = 2131297912;

    public static final int srl_classics_center = 2131297913;

    public static final int srl_classics_progress = 2131297914;

    public static final int srl_classics_title = 2131297915;

    public static final int srl_classics_update = 2131297916;

    public static final int srl_tag = 2131297917;

    public static final int standard = 2131297918;

    public static final int start = 2131297919;

    public static final int startHorizontal = 2131297920;

    public static final int startVertical = 2131297921;

    public static final int start_cloud_tv = 2131297922;

    public static final int start_login = 2131297923;

    public static final int staticLayout = 2131297925;

    public static final int staticPostLayout = 2131297926;

    public static final int status_bar_latest_event_content = 2131297927;

    public static final int stop = 2131297933;

    public static final int stretch = 2131297934;

    public static final int style_and_folder_button_layout = 2131297935;

    public static final int style_and_folder_button_layout_1 = 2131297936;

    public static final int submenuarrow = 2131297940;

    public static final int submit = 2131297941;

    public static final int submit_area = 2131297942;

    public static final int subtitle = 2131297943;

    public static final int subtitle1 = 2131297944;

    public static final int subtitle2 = 2131297945;

    public static final int subtitle3 = 2131297946;

    public static final int subtitle4 = 2131297947;

    public static final int sure_icon = 2131297948;

    public static final int swipe_refresh = 2131297951;

    public static final int switch_compress = 2131297954;

    public static final int switch_force_show_sign_border = 2131297955;

    public static final int sync = 2131297959;

    public static final int sync_image = 2131297960;

    public static final int sync_img = 2131297961;

    public static final int tabMode = 2131297964;

    public static final int tab_layout = 2131297965;

    public static final int tab_title_tv = 2131297966;

    public static final int tag_accessibility_actions = 2131297967;

    public static final int tag_accessibility_clickable_spans = 2131297968;

    public static final int tag_accessibility_heading = 2131297969;

    public static final int tag_accessibility_pane_title = 2131297970;

    public static final int tag_on_apply_window_listener = 2131297971;

    public static final int tag_on_receive_content_listener = 2131297972;

    public static final int tag_on_receive_content_mime_types = 2131297973;

    public static final int tag_screen_reader_focusable = 2131297974;

    public static final int tag_state_description = 2131297975;

    public static final int tag_transition_group = 2131297976;

    public static final int tag_unhandled_key_event_manager = 2131297977;

    public static final int tag_unhandled_key_listeners = 2131297978;

    public static final int tag_window_insets_animation_callback = 2131297979;

    public static final int take_picture_tip = 2131297980;

    public static final int take_picture_tip_close = 2131297981;

    public static final int test_checkbox_android_button_tint = 2131297982;

    public static final int test_checkbox_app_button_tint = 2131297983;

    public static final int test_data_fragment = 2131297984;

    public static final int test_radiobutton_android_button_tint = 2131297985;

    public static final int test_radiobutton_app_button_tint = 2131297986;

    public static final int text = 2131297987;

    public static final int text2 = 2131297988;

    public static final int textSpacerNoButtons = 2131297990;

    public static final int textSpacerNoTitle = 2131297991;

    public static final int textView = 2131297993;

    public static final int textWatcher = 2131297994;

    public static final int text_edit_bottom = 2131297995;

    public static final int text_identify = 2131297996;

    public static final int text_identify_mode = 2131297997;

    public static final int text_index_layout = 2131297998;

    public static final int text_input_end_icon = 2131297999;

    public static final int text_input_start_icon = 2131298000;

    public static final int text_normal_mode = 2131298001;

    public static final int text_or_table_result_layout = 2131298002;

    public static final int text_recognition_top_selector = 2131298003;

    public static final int text_result = 2131298004;

    public static final int text_result_bottom_layout = 2131298005;

    public static final int text_result_bottom_multi_layout = 2131298006;

    public static final int text_result_edit_bottom = 2131298007;

    public static final int text_result_edit_layout = 2131298008;

    public static final int text_result_edit_text = 2131298009;

    public static final int text_result_image_rv = 2131298010;

    public static final int text_result_layout = 2131298011;

    public static final int text_result_line = 2131298012;

    public static final int text_result_slide_fragment = 2131298013;

    public static final int text_result_slide_layout = 2131298014;

    public static final int text_result_textslideup_layout = 2131298015;

    public static final int text_result_top_bar = 2131298016;

    public static final int text_result_top_layout = 2131298017;

    public static final int text_result_vp = 2131298018;

    public static final int text_scroller = 2131298019;

    public static final int text_select_button_group = 2131298020;

    public static final int text_slideUplayout_index = 2131298021;

    public static final int text_slideUplayout_index_item = 2131298022;

    public static final int text_slide_edit_layout = 2131298023;

    public static final int text_slide_edit_left = 2131298024;

    public static final int text_slide_edit_right = 2131298025;

    public static final int text_split_line = 2131298026;

    public static final int text_translation_layout = 2131298027;

    public static final int textinput_counter = 2131298029;

    public static final int textinput_error = 2131298030;

    public static final int textinput_helper_text = 2131298031;

    public static final int textinput_placeholder = 2131298032;

    public static final int textinput_prefix_text = 2131298033;

    public static final int textinput_suffix_text = 2131298034;

    public static final int theme_menu = 2131298037;

    public static final int theme_switch = 2131298038;

    public static final int theme_switch_im = 2131298039;

    public static final int theme_switch_title = 2131298040;

    public static final int theme_switch_title_root = 2131298041;

    public static final int third_btn = 2131298042;

    public static final int thumb = 2131298044;

    public static final int thumb_root = 2131298045;

    public static final int time = 2131298046;

    public static final int tip = 2131298048;

    public static final int tipTextView = 2131298049;

    public static final int tips_area = 2131298052;

    public static final int title = 2131298053;

    public static final int title1 = 2131298054;

    public static final int title2 = 2131298055;

    public static final int title3 = 2131298056;

    public static final int title4 = 2131298057;

    public static final int titleDividerNoCustom = 2131298058;

    /**
     * titleView (2131298059) and title_view (2131298067) hold different values, with several other
     * title fields between them.
     */
    public static final int titleView = 2131298059;

    public static final int title_bar = 2131298060;

    public static final int title_bar_layout = 2131298061;

    public static final int title_container = 2131298062;

    public static final int title_layout = 2131298063;

    public static final int title_template = 2131298064;

    public static final int title_tip_tv = 2131298065;

    public static final int title_tv = 2131298066;

    public static final int title_view = 2131298067;

    public static final int to_language_tv = 2131298069;

    public static final int toast_message = 2131298070;

    public static final int tool_bar_layout = 2131298072;

    public static final int toolbar = 2131298073;

    public static final int toolbar_back = 2131298074;

    public static final int toolbar_title = 2131298075;

    public static final int top = 2131298076;

    public static final int topBarLayout = 2131298077;

    public static final int topPanel = 2131298078;

    public static final int top_bar = 2131298079;

    public static final int top_button_area = 2131298081;

    public static final int top_layout = 2131298082;

    public static final int top_linear_layout = 2131298083;

    public static final int top_mine_layout = 2131298084;

    public static final int top_view_first_divider = 2131298085;

    public static final int topic_detail_install_bar = 2131298088;

    public static final int topic_detail_tv_for_ad_install_or_check = 2131298089;

    public static final int touch_outside = 2131298091;

    public static final int transition_current_scene = 2131298094;

    public static final int transition_layout_save = 2131298095;

    public static final int transition_position = 2131298096;

    public static final int transition_scene_layoutid_cache = 2131298097;

    public static final int transition_transform = 2131298098;

    public static final int translate_image = 2131298100;

    public static final int translate_image_result = 2131298101;

    public static final int translate_scanning = 2131298102;

    public static final int translate_view = 2131298103;

    public static final int translation_switch_linearLayout = 2131298104;

    public static final int triangle = 2131298105;

    /**
     * tvCropRotate (2131298117) and tv_crop_rotate (2131298159) differ, as do tvFinish
     * (2131298126) versus tv_finish (2131298180) and tvRetake (2131298132) versus tv_retake
     * (2131298250).
     */
    public static final int tvCropRotate = 2131298117;

    public static final int tvDeletedTips = 2131298118;

    public static final int tvEmptySignatures = 2131298121;

    public static final int tvErasure = 2131298122;

    public static final int tvError = 2131298123;

    public static final int tvErrorBottom = 2131298124;

    public static final int tvExport = 2131298125;

    public static final int tvFinish = 2131298126;

    public static final int tvRetake = 2131298132;

    public static final int tvText = 2131298135;

    public static final int tv_address = 2131298136;

    public static final int tv_album_items = 2131298138;

    public static final int tv_album_name = 2131298139;

    public static final int tv_album_photos_count = 2131298140;

    public static final int tv_all_user_agreement_title = 2131298141;

    public static final int tv_app_name = 2131298142;

    public static final int tv_bottom_bar_edit = 2131298143;

    public static final int tv_cancel = 2131298144;

    public static final int tv_cancel_single = 2131298145;

    public static final int tv_change_count = 2131298146;

    public static final int tv_clear = 2131298147;

    public static final int tv_color = 2131298148;

    public static final int tv_color_edit_cancel = 2131298149;

    public static final int tv_color_edit_finish = 2131298150;

    public static final int tv_color_name = 2131298151;

    public static final int tv_complete = 2131298152;

    public static final int tv_confirm = 2131298153;

    public static final int tv_content = 2131298154;

    public static final int tv_copy_all = 2131298155;

    public static final int tv_copy_translate_content = 2131298156;

    public static final int tv_crop = 2131298157;

    public static final int tv_crop_mode_select = 2131298158;

    public static final int tv_crop_rotate = 2131298159;

    public static final int tv_crop_select = 2131298160;

    public static final int tv_crop_square = 2131298161;

    public static final int tv_delete = 2131298162;

    public static final int tv_doc_name = 2131298164;

    public static final int tv_done = 2131298165;

    public static final int tv_edit = 2131298166;

    public static final int tv_edit_delete = 2131298167;

    public static final int tv_edit_retake = 2131298168;

    public static final int tv_edit_rotate = 2131298169;

    public static final int tv_edit_select_all = 2131298170;

    public static final int tv_excel_recognize = 2131298171;

    public static final int tv_export_file = 2131298172;

    public static final int tv_export_translate_content = 2131298173;

    public static final int tv_fettle = 2131298174;

    public static final int tv_file_edit = 2131298175;

    public static final int tv_file_folder_name = 2131298176;

    public static final int tv_file_name = 2131298177;

    public static final int tv_file_path = 2131298178;

    public static final int tv_filter = 2131298179;

    public static final int tv_finish = 2131298180;

    public static final int tv_folder_name = 2131298181;

    public static final int tv_folder_type = 2131298182;

    public static final int tv_i_know = 2131298186;

    public static final int tv_identify_result = 2131298187;

    public static final int tv_import = 2131298188;

    public static final int tv_import_document = 2131298189;

    public static final int tv_index = 2131298190;

    public static final int tv_invitation_code = 2131298191;

    public static final int tv_join_unlock = 2131298193;

    public static final int tv_lan_switch_left = 2131298194;

    public static final int tv_lan_switch_right = 2131298195;

    public static final int tv_left_title = 2131298197;

    public static final int tv_literacy_copy = 2131298198;

    public static final int tv_literacy_crop = 2131298199;

    public static final int tv_literacy_recognize = 2131298200;

    public static final int tv_literacy_share = 2131298201;

    public static final int tv_login_out = 2131298202;

    public static final int tv_login_to_get_invitation_code = 2131298203;

    public static final int tv_message = 2131298204;

    public static final int tv_move_crop_point_notice = 2131298206;

    public static final int tv_negative = 2131298207;

    public static final int tv_next = 2131298208;

    public static final int tv_nick = 2131298211;

    public static final int tv_no_text_notice = 2131298212;

    public static final int tv_number = 2131298213;

    public static final int tv_origin_photo_do = 2131298214;

    public static final int tv_original = 2131298215;

    public static final int tv_other_menu = 2131298216;

    public static final int tv_permission = 2131298218;

    public static final int tv_pic_num = 2131298220;

    public static final int tv_pop_cancel = 2131298221;

    public static final int tv_pop_import = 2131298222;

    public static final int tv_pop_shoot = 2131298223;

    public static final int tv_pop_title = 2131298224;

    public static final int tv_positive = 2131298225;

    public static final int tv_preview = 2131298226;

    public static final int tv_progress = 2131298227;

    public static final int tv_progress_count = 2131298228;

    public static final int tv_puzzle = 2131298229;

    public static final int tv_recognition = 2131298230;

    public static final int tv_recognize_again = 2131298231;

    public static final int tv_recognize_fail_again = 2131298232;

    public static final int tv_recognize_multi_add = 2131298233;

    public static final int tv_recognize_multi_again = 2131298234;

    public static final int tv_recognize_multi_complete = 2131298235;

    public static final int tv_recognize_multi_copy = 2131298236;

    public static final int tv_recognize_multi_delete = 2131298237;

    public static final int tv_recognize_multi_export_file = 2131298238;

    public static final int tv_recognize_multi_more = 2131298239;

    public static final int tv_recognize_multi_retake = 2131298240;

    public static final int tv_recognize_multi_retake_top = 2131298241;

    public static final int tv_recognize_multi_translate = 2131298242;

    public static final int tv_recognize_multi_word_save_or_share = 2131298243;

    public static final int tv_recycler_view_index = 2131298244;

    public static final int tv_refresh = 2131298245;

    public static final int tv_repair = 2131298246;

    public static final int tv_repair_2 = 2131298247;

    public static final int tv_repair_3 = 2131298248;

    public static final int tv_reshape = 2131298249;

    public static final int tv_retake = 2131298250;

    public static final int tv_retake_bottom = 2131298251;

    public static final int tv_right1 = 2131298252;

    public static final int tv_right2 = 2131298253;

    public static final int tv_right_text = 2131298254;

    public static final int tv_rotate = 2131298255;

    public static final int tv_rotate_left = 2131298256;

    public static final int tv_rotate_right = 2131298257;

    public static final int tv_sample = 2131298258;

    public static final int tv_selector = 2131298261;

    public static final int tv_share_app_name = 2131298263;

    public static final int tv_share_current_page = 2131298264;

    public static final int tv_share_des = 2131298265;

    public static final int tv_share_friend_change = 2131298266;

    public static final int tv_share_scan_qr = 2131298267;

    public static final int tv_share_title = 2131298268;

    public static final int tv_share_type = 2131298269;

    public static final int tv_share_type_msg_copy = 2131298270;

    public static final int tv_share_type_msg_link = 2131298271;

    public static final int tv_share_whole_page = 2131298272;

    public static final int tv_sheet_name = 2131298273;

    public static final int tv_shrink = 2131298274;

    public static final int tv_sign_know = 2131298275;

    public static final int tv_signature = 2131298276;

    public static final int tv_signature_bottom = 2131298277;

    public static final int tv_single_retake = 2131298278;

    public static final int tv_slide_finish = 2131298280;

    public static final int tv_slide_index = 2131298281;

    public static final int tv_slide_tips = 2131298282;

    public static final int tv_src_content = 2131298283;

    public static final int tv_take_again = 2131298287;

    public static final int tv_test_back = 2131298288;

    public static final int tv_text_recognize = 2131298289;

    public static final int tv_text_recognize_multiple_pic = 2131298290;

    public static final int tv_text_recognize_single_pic = 2131298291;

    public static final int tv_tips = 2131298293;

    public static final int tv_title = 2131298295;

    public static final int tv_translate = 2131298297;

    public static final int tv_translation_content = 2131298298;

    public static final int tv_translation_result = 2131298299;

    public static final int tv_type = 2131298300;

    public static final int tv_use_times = 2131298301;

    public static final int tv_use_times_tip = 2131298302;

    public static final int tv_use_times_unit = 2131298303;

    public static final int tv_user_agreement_title = 2131298304;

    public static final int tv_user_feedback_title = 2131298305;

    public static final int tv_watermark = 2131298306;

    public static final int tv_watermark_bottom = 2131298307;

    public static final int tv_word_check = 2131298308;

    public static final int tv_word_copy = 2131298309;

    public static final int tv_word_save_or_share = 2131298310;

    /**
     * typeN and typeNCheck interleave: type0 is 2131298311, type0Check 2131298312, type1
     * 2131298313, so typeN alone is not type0 plus N.
     */
    public static final int type0 = 2131298311;

    public static final int type0Check = 2131298312;

    public static final int type1 = 2131298313;

    public static final int type1Check = 2131298314;

    public static final int type2 = 2131298315;

    public static final int type2Check = 2131298316;

    public static final int unchecked = 2131298317;

    public static final int undo_iv = 2131298318;

    public static final int undo_text = 2131298319;

    public static final int uniform = 2131298320;

    public static final int unlabeled = 2131298321;

    public static final int up = 2131298322;

    public static final int update_dot = 2131298323;

    public static final int upper = 2131298324;

    public static final int useLogo = 2131298325;

    public static final int used_space_tv = 2131298327;

    public static final int user_agreement_fragment = 2131298328;

    public static final int user_content = 2131298329;

    public static final int user_feedback_fragment = 2131298330;

    public static final int user_feedback_im = 2131298331;

    public static final int user_purpose = 2131298332;

    public static final int user_scene = 2131298333;

    public static final int user_settings_any_net_sync_checkbox = 2131298334;

    public static final int user_settings_any_net_sync_layout = 2131298335;

    public static final int user_settings_any_net_sync_tv = 2131298336;

    public static final int user_settings_cloud_sync_checkbox = 2131298337;

    public static final int user_settings_cloud_sync_layout = 2131298338;

    public static final int user_settings_cloud_sync_tv = 2131298339;

    public static final int user_settings_fragment = 2131298340;

    public static final int user_settings_line = 2131298341;

    public static final int user_situation = 2131298342;

    public static final int user_title = 2131298343;

    public static final int v_bottom = 2131298349;

    public static final int v_line = 2131298351;

    public static final int v_other = 2131298354;

    public static final int v_other_1 = 2131298355;

    public static final int v_selector = 2131298356;

    public static final int v_white = 2131298357;

    public static final int vertical = 2131298362;

    public static final int vertical_space1 = 2131298363;

    public static final int vertical_space2 = 2131298364;

    public static final int vertical_space3 = 2131298365;

    public static final int video = 2131298366;

    public static final int view = 2131298367;

    public static final int view_4 = 2131298370;

    public static final int view_divider = 2131298371;

    public static final int view_empty = 2131298372;

    public static final int view_first = 2131298374;

    public static final int view_last = 2131298375;

    public static final int view_layout = 2131298376;

    public static final int view_linear_layout = 2131298377;

    public static final int view_offset_helper = 2131298379;

    public static final int view_pager = 2131298380;

    public static final int view_share_app_place_holder = 2131298381;

    public static final int view_top = 2131298382;

    public static final int view_top_line = 2131298383;

    public static final int view_tree_lifecycle_owner = 2131298384;

    public static final int view_tree_saved_state_registry_owner = 2131298385;

    public static final int view_tree_view_model_store_owner = 2131298386;

    public static final int visible = 2131298394;

    public static final int visible_removing_fragment_view_tag = 2131298395;

    public static final int vision_card_correction_question_content = 2131298396;

    public static final int vivo_protocol_message = 2131298397;

    public static final int vivo_protocol_url = 2131298398;

    public static final int vivo_upgrade_checkbox = 2131298399;

    public static final int vivo_upgrade_desc = 2131298400;

    public static final int vivo_upgrade_desc_title = 2131298401;

    public static final int vivo_upgrade_download_progress = 2131298402;

    public static final int vivo_upgrade_download_progress_layout = 2131298403;

    public static final int vivo_upgrade_download_progress_text = 2131298404;

    public static final int vivo_upgrade_error_message = 2131298405;

    public static final int vivo_upgrade_install_message = 2131298406;

    public static final int vivo_upgrade_message_more = 2131298407;

    public static final int vivo_upgrade_negative_btn = 2131298408;

    public static final int vivo_upgrade_negative_btn_layout = 2131298409;

    public static final int vivo_upgrade_positive_btn = 2131298410;

    public static final int vivo_upgrade_positive_btn_layout = 2131298411;

    public static final int vivo_upgrade_protocol_warning = 2131298412;

    public static final int vivo_upgrade_single_btn = 2131298413;

    public static final int vivo_upgrade_single_btn_layout = 2131298414;

    public static final int vivo_upgrade_subtitle_patch_size = 2131298415;

    public static final int vivo_upgrade_subtitle_scrollview = 2131298416;

    public static final int vivo_upgrade_subtitle_size = 2131298417;

    public static final int vivo_upgrade_subtitle_size_name = 2131298418;

    public static final int vivo_upgrade_subtitle_slash = 2131298419;

    public static final int vivo_upgrade_subtitle_version = 2131298420;

    public static final int vivo_upgrade_subtitle_version_layout = 2131298421;

    public static final int vivo_upgrade_title = 2131298422;

    public static final int vivo_upgrade_v_fun_guide = 2131298423;

    public static final int web_view = 2131298424;

    public static final int wechat_img_phone_layout = 2131298425;

    public static final int wechat_nick_layout = 2131298426;

    public static final int withText = 2131298427;

    public static final int withinBounds = 2131298428;

    public static final int word = 2131298429;

    public static final int word_detail_back = 2131298430;

    public static final int word_detail_more = 2131298431;

    public static final int word_detail_rv = 2131298432;

    public static final int word_detail_share = 2131298433;

    public static final int word_doc_name = 2131298434;

    public static final int word_img_bottom_btn = 2131298435;

    public static final int word_img_detail_crop = 2131298436;

    public static final int word_img_detail_recognize = 2131298437;

    public static final int word_img_edit_crop = 2131298438;

    public static final int word_img_edit_finish = 2131298439;

    public static final int word_img_edit_rotate_left = 2131298440;

    public static final int word_img_edit_rotate_right = 2131298441;

    public static final int word_img_edit_select_all = 2131298442;

    public static final int wrap = 2131298443;

    public static final int wrap_content = 2131298444;

    public static final int wrap_reverse = 2131298445;

    public static final int wrongTipLl = 2131298446;

    public static final int wx_bind = 2131298447;

    public static final int year_list = 2131298448;

    public static final int year_month_list_divider = 2131298449;

    /**
     * Holds 2131298450, still below Integer.MAX_VALUE (2147483647), so this value stays a positive
     * int.
     */
    public static final int zero_corner_chip = 2131298450;

    /**
     * Private and empty, so no code outside this class can create an instance; together with the
     * final modifier this leaves static field access as the only use of the type.
     */
    private R$id() {
    }
}
