package com.dorrador.bigbang.ocr.cloud_api;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int BOTTOM_END = 2131296260;
        public static final int BOTTOM_START = 2131296261;
        public static final int FixedBehind = 2131296264;
        public static final int FixedFront = 2131296265;
        public static final int MatchLayout = 2131296268;
        public static final int NO_DEBUG = 2131296271;
        public static final int SHOW_ALL = 2131296275;
        public static final int SHOW_PATH = 2131296276;
        public static final int SHOW_PROGRESS = 2131296277;
        public static final int Scale = 2131296279;
        public static final int TOP_END = 2131296281;
        public static final int TOP_START = 2131296282;
        public static final int Translate = 2131296284;
        public static final int accelerate = 2131296286;
        public static final int accessibility_action_clickable_span = 2131296287;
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
        public static final int accessibility_custom_action_3 = 2131296311;
        public static final int accessibility_custom_action_30 = 2131296312;
        public static final int accessibility_custom_action_31 = 2131296313;
        public static final int accessibility_custom_action_4 = 2131296314;
        public static final int accessibility_custom_action_5 = 2131296315;
        public static final int accessibility_custom_action_6 = 2131296316;
        public static final int accessibility_custom_action_7 = 2131296317;
        public static final int accessibility_custom_action_8 = 2131296318;
        public static final int accessibility_custom_action_9 = 2131296319;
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
        public static final int add = 2131296349;
        public static final int alertTitle = 2131296373;
        public static final int aligned = 2131296374;
        public static final int all_user_agreement_fragment = 2131296380;
        public static final int alpha_label = 2131296383;
        public static final int alpha_seeker = 2131296384;
        public static final int alpha_value = 2131296385;
        public static final int always = 2131296386;
        public static final int anchored = 2131296387;
        public static final int animateToEnd = 2131296389;
        public static final int animateToStart = 2131296390;
        public static final int animation_view = 2131296391;
        public static final int app_icon = 2131296393;
        public static final int app_name = 2131296394;
        public static final int argbView = 2131296395;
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
        public static final int barrier = 2131296418;
        public static final int baseline = 2131296419;
        public static final int basin = 2131296420;
        public static final int beginning = 2131296422;
        public static final int bg = 2131296424;
        public static final int blocking = 2131296430;
        public static final int blue_label = 2131296431;
        public static final int blue_seeker = 2131296432;
        public static final int blue_value = 2131296433;
        public static final int bottom = 2131296436;
        public static final int bounce = 2131296454;
        public static final int bubble_i_know = 2131296470;
        public static final int buttonPanel = 2131296473;
        public static final int camera_btn = 2131296478;
        public static final int cancel = 2131296479;
        public static final int cancel_action = 2131296480;
        public static final int cancel_btn = 2131296482;
        public static final int cancel_button = 2131296483;
        public static final int center = 2131296492;
        public static final int chain = 2131296497;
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
        public static final int chronometer = 2131296520;
        public static final int clamp = 2131296532;
        public static final int clear_text = 2131296537;
        public static final int close = 2131296542;
        public static final int close_button = 2131296544;
        public static final int close_to_cancel = 2131296546;
        public static final int collapseActionView = 2131296554;
        public static final int collapsed = 2131296555;
        public static final int colorArgbPage = 2131296559;
        public static final int colorChooserPager = 2131296560;
        public static final int colorChooserPagerDots = 2131296561;
        public static final int colorPresetGrid = 2131296562;
        public static final int color_view = 2131296567;
        public static final int column = 2131296568;
        public static final int column_reverse = 2131296569;
        public static final int compatible = 2131296588;
        public static final int confirm_button = 2131296594;
        public static final int container = 2131296598;
        public static final int content = 2131296602;
        public static final int contentPanel = 2131296604;
        public static final int context_list = 2131296614;
        public static final int context_list_layout = 2131296615;
        public static final int context_list_panel = 2131296616;
        public static final int context_list_title = 2131296617;
        public static final int coordinator = 2131296619;
        public static final int cos = 2131296633;
        public static final int current_date = 2131296663;
        public static final int current_month = 2131296664;
        public static final int current_year = 2131296665;
        public static final int custom = 2131296666;
        public static final int customPanel = 2131296667;
        public static final int cut = 2131296668;
        public static final int dataBinding = 2131296669;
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
        public static final int deltaRelative = 2131296688;
        public static final int desc = 2131296690;
        public static final int desc_containt = 2131296691;
        public static final int design_bottom_sheet = 2131296692;
        public static final int design_menu_item_action_area = 2131296693;
        public static final int design_menu_item_action_area_stub = 2131296694;
        public static final int design_menu_item_text = 2131296695;
        public static final int design_navigation_view = 2131296696;
        public static final int dialog_button = 2131296702;
        public static final int dialog_loading_view = 2131296705;
        public static final int dialog_message = 2131296706;
        public static final int dialog_title = 2131296707;
        public static final int disableHome = 2131296710;
        public static final int divider = 2131296714;
        public static final int done = 2131296737;
        public static final int dragDown = 2131296740;
        public static final int dragEnd = 2131296741;
        public static final int dragLeft = 2131296742;
        public static final int dragRight = 2131296743;
        public static final int dragStart = 2131296744;
        public static final int dragUp = 2131296745;
        public static final int dropdown_menu = 2131296748;
        public static final int easeIn = 2131296752;
        public static final int easeInOut = 2131296753;
        public static final int easeOut = 2131296754;
        public static final int edit = 2131296755;
        public static final int edit_dialog_cancel = 2131296763;
        public static final int edit_dialog_conform = 2131296764;
        public static final int edit_query = 2131296765;
        public static final int edit_rename = 2131296767;
        public static final int end = 2131296772;
        public static final int end_padder = 2131296773;
        public static final int exchange_iv = 2131296791;
        public static final int expand_activities_button = 2131296793;
        public static final int expanded = 2131296794;
        public static final int expanded_menu = 2131296795;
        public static final int extra_containt = 2131296801;
        public static final int fade = 2131296804;
        public static final int fill = 2131296815;
        public static final int fillCenter = 2131296816;
        public static final int fillEnd = 2131296817;
        public static final int fillStart = 2131296818;
        public static final int filled = 2131296821;
        public static final int first_btn = 2131296836;
        public static final int fitCenter = 2131296837;
        public static final int fitEnd = 2131296838;
        public static final int fitStart = 2131296839;
        public static final int fixed = 2131296842;
        public static final int flat = 2131296864;
        public static final int flex_end = 2131296865;
        public static final int flex_start = 2131296866;
        public static final int flip = 2131296867;
        public static final int floating = 2131296868;
        public static final int folder_count = 2131296879;
        public static final int folder_name = 2131296889;
        public static final int forever = 2131296897;
        public static final int fragment_container_view_tag = 2131296901;
        public static final int from_language_tv = 2131296912;
        public static final int front = 2131296913;
        public static final int ghost_view = 2131296921;
        public static final int ghost_view_holder = 2131296922;
        public static final int gif = 2131296923;
        public static final int glide_custom_view_target_tag = 2131296925;
        public static final int glide_tag_id = 2131296926;
        public static final int gone = 2131296929;
        public static final int green_label = 2131296938;
        public static final int green_seeker = 2131296939;
        public static final int green_value = 2131296940;
        public static final int group_divider = 2131296945;
        public static final int guideline = 2131296950;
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
        public static final int host_fragment = 2131296971;
        public static final int icon = 2131296977;
        public static final int icon_group = 2131296978;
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
        public static final int immersion_fits_layout_overlap = 2131296994;
        public static final int immersion_navigation_bar_view = 2131296995;
        public static final int immersion_status_bar_view = 2131296996;
        public static final int indicator_container = 2131297012;
        public static final int indicator_content = 2131297013;
        public static final int indicator_list = 2131297014;
        public static final int info = 2131297015;
        public static final int invalid_url_layout = 2131297021;
        public static final int invalid_url_layout_tip = 2131297022;
        public static final int invalid_url_tv = 2131297023;
        public static final int invisible = 2131297024;
        public static final int italic = 2131297030;
        public static final int item_touch_helper_previous_elevation = 2131297039;
        public static final int iv_avatar = 2131297060;
        public static final int iv_back = 2131297061;
        public static final int iv_cancel = 2131297065;
        public static final int iv_copy_invitation_code = 2131297079;
        public static final int iv_menu = 2131297105;
        public static final int iv_pic = 2131297115;
        public static final int iv_save = 2131297127;
        public static final int iv_share = 2131297132;
        public static final int iv_share_app_cancle = 2131297133;
        public static final int iv_share_friend_bg = 2131297134;
        public static final int iv_share_friend_qr_code = 2131297135;
        public static final int iv_share_icon = 2131297136;
        public static final int iv_share_qr_code = 2131297137;
        public static final int iv_share_type_friend_cancle = 2131297138;
        public static final int iv_share_type_msg_cancle = 2131297139;
        public static final int jumpToEnd = 2131297159;
        public static final int jumpToStart = 2131297160;
        public static final int know = 2131297161;
        public static final int labeled = 2131297163;
        public static final int largeLabel = 2131297165;
        public static final int layout = 2131297167;
        public static final int layout_webview = 2131297170;
        public static final int left = 2131297171;
        public static final int leftBottom = 2131297172;
        public static final int leftTop = 2131297173;
        public static final int left_chevron = 2131297174;
        public static final int line1 = 2131297183;
        public static final int line3 = 2131297184;
        public static final int line_1 = 2131297185;
        public static final int line_2 = 2131297186;
        public static final int line_3 = 2131297190;
        public static final int linear = 2131297194;
        public static final int listMode = 2131297197;
        public static final int list_item = 2131297199;
        public static final int literal = 2131297200;
        public static final int ll_bg_friend_view = 2131297202;
        public static final int ll_bottom = 2131297204;
        public static final int ll_share_friend = 2131297224;
        public static final int loading_progress = 2131297233;
        public static final int lottie_layer_name = 2131297274;
        public static final int ltb_negative = 2131297277;
        public static final int ltb_positive = 2131297278;
        public static final int ly_btn = 2131297279;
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
        public static final int message = 2131297333;
        public static final int middle = 2131297334;
        public static final int mini = 2131297337;
        public static final int mirror = 2131297338;
        public static final int mixed = 2131297339;
        public static final int module1 = 2131297364;
        public static final int module2 = 2131297365;
        public static final int month_grid = 2131297366;
        public static final int month_list = 2131297367;
        public static final int month_navigation_bar = 2131297368;
        public static final int month_navigation_fragment_toggle = 2131297369;
        public static final int month_navigation_next = 2131297370;
        public static final int month_navigation_previous = 2131297371;
        public static final int month_title = 2131297372;
        public static final int motion_base = 2131297376;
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
        public static final int name_tv = 2131297413;
        public static final int nav_controller_view_tag = 2131297415;
        public static final int nav_host_fragment_container = 2131297418;
        public static final int navigation_header_container = 2131297421;
        public static final int negative = 2131297422;
        public static final int net_error_view = 2131297426;
        public static final int net_work_error_container = 2131297427;
        public static final int network_error_img = 2131297428;
        public static final int network_error_layout = 2131297429;
        public static final int network_error_layout_refresh = 2131297430;
        public static final int network_error_layout_setting = 2131297431;
        public static final int network_error_layout_tip = 2131297432;
        public static final int never = 2131297433;
        public static final int news_detail_invalid_url_stub = 2131297437;
        public static final int nick = 2131297439;
        public static final int none = 2131297454;
        public static final int normal = 2131297458;
        public static final int normal_folder_cover = 2131297459;
        public static final int notice_close = 2131297463;
        public static final int notice_dsp = 2131297464;
        public static final int notification_background = 2131297467;
        public static final int notification_main_column = 2131297470;
        public static final int notification_main_column_container = 2131297471;
        public static final int nowrap = 2131297472;
        public static final int off = 2131297473;
        public static final int on = 2131297474;
        public static final int onAttachStateChangeListener = 2131297475;
        public static final int onDateChanged = 2131297476;
        public static final int other = 2131297492;
        public static final int outline = 2131297493;
        public static final int oval = 2131297494;
        public static final int packed = 2131297495;
        public static final int parallax = 2131297499;
        public static final int parent = 2131297500;
        public static final int parentPanel = 2131297501;
        public static final int parentRelative = 2131297502;
        public static final int parent_matrix = 2131297503;
        public static final int password_toggle = 2131297505;
        public static final int path = 2131297507;
        public static final int pathRelative = 2131297508;
        public static final int percent = 2131297513;
        public static final int performance = 2131297514;
        public static final int photo_btn = 2131297521;
        public static final int pin = 2131297542;
        public static final int pop_reverse_triangle = 2131297550;
        public static final int pop_tips = 2131297553;
        public static final int pop_triangle = 2131297554;
        public static final int position = 2131297561;
        public static final int positive = 2131297562;
        public static final int postLayout = 2131297563;
        public static final int pressed = 2131297565;
        public static final int preview_frame = 2131297568;
        public static final int progress = 2131297573;
        public static final int progress_circular = 2131297576;
        public static final int progress_horizontal = 2131297577;
        public static final int qr = 2131297586;
        public static final int radio = 2131297588;
        public static final int rb_debug = 2131297607;
        public static final int rb_release = 2131297610;
        public static final int rect = 2131297630;
        public static final int rectangles = 2131297632;
        public static final int red_label = 2131297642;
        public static final int red_seeker = 2131297643;
        public static final int red_value = 2131297644;
        public static final int remove = 2131297657;
        public static final int rename = 2131297658;
        public static final int rename_iv = 2131297660;
        public static final int repeat = 2131297663;
        public static final int reset = 2131297665;
        public static final int restart = 2131297671;
        public static final int reverse = 2131297679;
        public static final int reverseSawtooth = 2131297680;
        public static final int rg = 2131297681;
        public static final int right = 2131297683;
        public static final int rightBottom = 2131297684;
        public static final int rightTop = 2131297685;
        public static final int right_button = 2131297687;
        public static final int right_chevron = 2131297689;
        public static final int right_icon = 2131297692;
        public static final int right_side = 2131297694;
        public static final int rl_share_app_top_view = 2131297704;
        public static final int rl_share_view = 2131297705;
        public static final int round = 2131297716;
        public static final int rounded = 2131297717;
        public static final int row = 2131297718;
        public static final int row_index_key = 2131297719;
        public static final int row_reverse = 2131297720;
        public static final int rv_share_target = 2131297735;
        public static final int save_non_transition_alpha = 2131297737;
        public static final int save_overlay_view = 2131297739;
        public static final int sawtooth = 2131297744;
        public static final int scale = 2131297746;
        public static final int scan_normal = 2131297756;
        public static final int scan_sample = 2131297757;
        public static final int screen = 2131297759;
        public static final int scrollIndicatorDown = 2131297761;
        public static final int scrollIndicatorUp = 2131297762;
        public static final int scrollView = 2131297763;
        public static final int scroll_view = 2131297764;
        public static final int scrollable = 2131297765;
        public static final int search_badge = 2131297766;
        public static final int search_bar = 2131297767;
        public static final int search_button = 2131297769;
        public static final int search_close_btn = 2131297770;
        public static final int search_edit_frame = 2131297773;
        public static final int search_go_btn = 2131297775;
        public static final int search_mag_icon = 2131297784;
        public static final int search_plate = 2131297786;
        public static final int search_src_text = 2131297788;
        public static final int search_voice_btn = 2131297789;
        public static final int second_btn = 2131297813;
        public static final int see = 2131297814;
        public static final int select_dialog_listview = 2131297821;
        public static final int select_layout = 2131297826;
        public static final int selected = 2131297829;
        public static final int set_titlebar = 2131297838;
        public static final int share = 2131297843;
        public static final int share_ln = 2131297850;
        public static final int share_type_friend_click_view = 2131297861;
        public static final int share_type_msg_click_view = 2131297862;
        public static final int share_view = 2131297863;
        public static final int shortcut = 2131297865;
        public static final int showCustom = 2131297867;
        public static final int showHome = 2131297868;
        public static final int showTitle = 2131297869;
        public static final int sin = 2131297874;
        public static final int slide = 2131297877;
        public static final int small = 2131297879;
        public static final int smallLabel = 2131297880;
        public static final int snackbar_action = 2131297882;
        public static final int snackbar_text = 2131297883;
        public static final int software = 2131297887;
        public static final int space = 2131297891;
        public static final int space_2 = 2131297892;
        public static final int space_around = 2131297894;
        public static final int space_between = 2131297895;
        public static final int space_evenly = 2131297896;
        public static final int spacer = 2131297899;
        public static final int special_effects_controller_view_tag = 2131297900;
        public static final int spline = 2131297902;
        public static final int split_action_bar = 2131297903;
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
        public static final int staticLayout = 2131297925;
        public static final int staticPostLayout = 2131297926;
        public static final int status_bar_latest_event_content = 2131297927;
        public static final int stop = 2131297933;
        public static final int stretch = 2131297934;
        public static final int submenuarrow = 2131297940;
        public static final int submit_area = 2131297942;
        public static final int swipe_refresh = 2131297951;
        public static final int tabMode = 2131297964;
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
        public static final int test_checkbox_android_button_tint = 2131297982;
        public static final int test_checkbox_app_button_tint = 2131297983;
        public static final int test_radiobutton_android_button_tint = 2131297985;
        public static final int test_radiobutton_app_button_tint = 2131297986;
        public static final int text = 2131297987;
        public static final int text2 = 2131297988;
        public static final int textSpacerNoButtons = 2131297990;
        public static final int textSpacerNoTitle = 2131297991;
        public static final int textView = 2131297993;
        public static final int textWatcher = 2131297994;
        public static final int text_input_end_icon = 2131297999;
        public static final int text_input_start_icon = 2131298000;
        public static final int textinput_counter = 2131298029;
        public static final int textinput_error = 2131298030;
        public static final int textinput_helper_text = 2131298031;
        public static final int textinput_placeholder = 2131298032;
        public static final int textinput_prefix_text = 2131298033;
        public static final int textinput_suffix_text = 2131298034;
        public static final int third_btn = 2131298042;
        public static final int time = 2131298046;
        public static final int tip = 2131298048;
        public static final int tipTextView = 2131298049;
        public static final int tips_area = 2131298052;
        public static final int title = 2131298053;
        public static final int titleDividerNoCustom = 2131298058;
        public static final int title_bar = 2131298060;
        public static final int title_container = 2131298062;
        public static final int title_template = 2131298064;
        public static final int title_tv = 2131298066;
        public static final int to_language_tv = 2131298069;
        public static final int toast_message = 2131298070;
        public static final int top = 2131298076;
        public static final int topPanel = 2131298078;
        public static final int topic_detail_install_bar = 2131298088;
        public static final int topic_detail_tv_for_ad_install_or_check = 2131298089;
        public static final int touch_outside = 2131298091;
        public static final int transition_current_scene = 2131298094;
        public static final int transition_layout_save = 2131298095;
        public static final int transition_position = 2131298096;
        public static final int transition_scene_layoutid_cache = 2131298097;
        public static final int transition_transform = 2131298098;
        public static final int triangle = 2131298105;
        public static final int tv_address = 2131298136;
        public static final int tv_app_name = 2131298142;
        public static final int tv_confirm = 2131298153;
        public static final int tv_content = 2131298154;
        public static final int tv_file_path = 2131298178;
        public static final int tv_folder_type = 2131298182;
        public static final int tv_invitation_code = 2131298191;
        public static final int tv_login_to_get_invitation_code = 2131298203;
        public static final int tv_negative = 2131298207;
        public static final int tv_nick = 2131298211;
        public static final int tv_positive = 2131298225;
        public static final int tv_progress = 2131298227;
        public static final int tv_progress_count = 2131298228;
        public static final int tv_refresh = 2131298245;
        public static final int tv_right_text = 2131298254;
        public static final int tv_share_app_name = 2131298263;
        public static final int tv_share_current_page = 2131298264;
        public static final int tv_share_des = 2131298265;
        public static final int tv_share_friend_change = 2131298266;
        public static final int tv_share_scan_qr = 2131298267;
        public static final int tv_share_type_msg_copy = 2131298270;
        public static final int tv_share_type_msg_link = 2131298271;
        public static final int tv_share_whole_page = 2131298272;
        public static final int tv_title = 2131298295;
        public static final int tv_user_agreement_title = 2131298304;
        public static final int unchecked = 2131298317;
        public static final int uniform = 2131298320;
        public static final int unlabeled = 2131298321;
        public static final int up = 2131298322;
        public static final int upper = 2131298324;
        public static final int useLogo = 2131298325;
        public static final int user_agreement_fragment = 2131298328;
        public static final int user_feedback_fragment = 2131298330;
        public static final int user_settings_fragment = 2131298340;
        public static final int vertical = 2131298362;
        public static final int video = 2131298366;
        public static final int view_offset_helper = 2131298379;
        public static final int view_share_app_place_holder = 2131298381;
        public static final int view_top = 2131298382;
        public static final int view_tree_lifecycle_owner = 2131298384;
        public static final int view_tree_saved_state_registry_owner = 2131298385;
        public static final int view_tree_view_model_store_owner = 2131298386;
        public static final int visible = 2131298394;
        public static final int visible_removing_fragment_view_tag = 2131298395;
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
        public static final int withText = 2131298427;
        public static final int withinBounds = 2131298428;
        public static final int wrap = 2131298443;
        public static final int wrap_content = 2131298444;
        public static final int wrap_reverse = 2131298445;
        public static final int year_list = 2131298448;
        public static final int year_month_list_divider = 2131298449;
        public static final int zero_corner_chip = 2131298450;
    }

  public static final class string {
    public static final int abc_action_bar_home_description=0x7f120008;

    public static final int abc_action_bar_up_description=0x7f120009;

    public static final int abc_action_menu_overflow_description=0x7f12000a;

    public static final int abc_action_mode_done=0x7f12000b;

    public static final int abc_activity_chooser_view_see_all=0x7f12000c;

    public static final int abc_activitychooserview_choose_application=0x7f12000d;

    public static final int abc_capital_off=0x7f12000e;

    public static final int abc_capital_on=0x7f12000f;

    public static final int abc_menu_alt_shortcut_label=0x7f120010;

    public static final int abc_menu_ctrl_shortcut_label=0x7f120011;

    public static final int abc_menu_delete_shortcut_label=0x7f120012;

    public static final int abc_menu_enter_shortcut_label=0x7f120013;

    public static final int abc_menu_function_shortcut_label=0x7f120014;

    public static final int abc_menu_meta_shortcut_label=0x7f120015;

    public static final int abc_menu_shift_shortcut_label=0x7f120016;

    public static final int abc_menu_space_shortcut_label=0x7f120017;

    public static final int abc_menu_sym_shortcut_label=0x7f120018;

    public static final int abc_prepend_shortcut_label=0x7f120019;

    public static final int abc_search_hint=0x7f12001a;

    public static final int abc_searchview_description_clear=0x7f12001b;

    public static final int abc_searchview_description_query=0x7f12001c;

    public static final int abc_searchview_description_search=0x7f12001d;

    public static final int abc_searchview_description_submit=0x7f12001e;

    public static final int abc_searchview_description_voice=0x7f12001f;

    public static final int abc_shareactionprovider_share_with=0x7f120020;

    public static final int abc_shareactionprovider_share_with_application=0x7f120021;

    public static final int abc_toolbar_collapse_description=0x7f120022;

    public static final int account_remove_failed=0x7f120027;

    public static final int ai_paint=0x7f120040;

    public static final int ai_photo_switch=0x7f120046;

    public static final int ai_photo_tip=0x7f120047;

    public static final int am_hello=0x7f120055;

    public static final int androidx_camera_default_config_provider=0x7f120057;

    public static final int app_name=0x7f120058;

    public static final int app_new_version=0x7f120059;

    public static final int app_new_version_negative=0x7f12005c;

    public static final int app_new_version_positive=0x7f12005d;

    public static final int appbar_scrolling_view_behavior=0x7f12005e;

    public static final int bottom_sheet_behavior=0x7f120075;

    public static final int cancel_download=0x7f12007e;

    public static final int change_net=0x7f12009d;

    public static final int change_net_tip_test=0x7f12009e;

    public static final int character_counter_content_description=0x7f12009f;

    public static final int character_counter_overflowed_content_description=0x7f1200a0;

    public static final int character_counter_pattern=0x7f1200a1;

    public static final int check_network=0x7f1200a3;

    public static final int chip_text=0x7f1200a8;

    public static final int clear_text_end_icon_content_description=0x7f1200af;

    public static final int clip_failed=0x7f1200b7;

    public static final int clip_success=0x7f1200b8;

    public static final int config_encrypt=0x7f1200f0;

    public static final int confirm=0x7f1200f1;

    public static final int copy=0x7f1200fc;

    public static final int copy_success=0x7f120103;

    public static final int daylight_hello=0x7f12011d;

    public static final int deep_night_hello=0x7f12011f;

    public static final int default_filedownloader_notification_content=0x7f120120;

    public static final int default_filedownloader_notification_title=0x7f120121;

    public static final int define_roundedimageview=0x7f120124;

    public static final int developing=0x7f120134;

    public static final int dialog_cancel=0x7f120136;

    public static final int dialog_continue=0x7f12013d;

    public static final int doc_scan=0x7f120164;

    public static final int download=0x7f120173;

    public static final int download_dsp=0x7f120174;

    public static final int download_error=0x7f120175;

    public static final int download_ing=0x7f120176;

    public static final int early_morning_hello=0x7f12017c;

    public static final int edit_rotate_left=0x7f12018b;

    public static final int error_icon_content_description=0x7f12019f;

    public static final int exposed_dropdown_menu_content_description=0x7f1201af;

    public static final int fab_transformation_scrim_behavior=0x7f1201b1;

    public static final int fab_transformation_sheet_behavior=0x7f1201b2;

    public static final int footer_loading=0x7f1201e4;

    public static final int footer_loading_2=0x7f1201e5;

    public static final int footer_loading_error=0x7f1201e6;

    public static final int footer_loading_finish=0x7f1201e7;

    public static final int footer_loading_to_load=0x7f1201e8;

    public static final int go_to_delete=0x7f1201fb;

    public static final int guide_capture=0x7f120202;

    public static final int guide_msg=0x7f120204;

    public static final int guide_notice_1=0x7f120205;

    public static final int guide_notice_2=0x7f120206;

    public static final int guide_title=0x7f120207;

    public static final int header_cancel=0x7f12020f;

    public static final int header_refresh_1=0x7f120210;

    public static final int header_refresh_2=0x7f120211;

    public static final int header_refresh_3=0x7f120212;

    public static final int header_refresh_4=0x7f120213;

    public static final int header_refresh_5=0x7f120214;

    public static final int header_refresh_6=0x7f120215;

    public static final int header_refresh_ing=0x7f120216;

    public static final int header_refresh_success=0x7f120217;

    public static final int hide_bottom_view_on_scroll_behavior=0x7f120219;

    public static final int hint=0x7f12021b;

    public static final int i_know=0x7f120229;

    public static final int icon_content_description=0x7f12022a;

    public static final int import_from_album=0x7f12023e;

    public static final int item_view_role_description=0x7f12025a;

    public static final int language_ch=0x7f120262;

    public static final int language_en=0x7f120263;

    public static final int library_roundedimageview_author=0x7f12026b;

    public static final int library_roundedimageview_authorWebsite=0x7f12026c;

    public static final int library_roundedimageview_isOpenSource=0x7f12026d;

    public static final int library_roundedimageview_libraryDescription=0x7f12026e;

    public static final int library_roundedimageview_libraryName=0x7f12026f;

    public static final int library_roundedimageview_libraryVersion=0x7f120270;

    public static final int library_roundedimageview_libraryWebsite=0x7f120271;

    public static final int library_roundedimageview_licenseId=0x7f120272;

    public static final int library_roundedimageview_repositoryLink=0x7f120273;

    public static final int loading=0x7f120275;

    public static final int local_data_deal_tip=0x7f120277;

    public static final int login=0x7f12027d;

    public static final int login_to_get_invitation_code=0x7f120299;

    public static final int low_memory_tips=0x7f1202ab;

    public static final int material_slider_range_end=0x7f1202ad;

    public static final int material_slider_range_start=0x7f1202ae;

    public static final int mid_hello=0x7f1202bb;

    public static final int mobile_data_tip_content=0x7f120305;

    public static final int mobile_data_tip_tittle=0x7f120306;

    public static final int model_loading=0x7f12031f;

    public static final int module_id=0x7f120324;

    public static final int move=0x7f120329;

    public static final int move_photo_to_adjust=0x7f12032c;

    public static final int msa_cert_key=0x7f120332;

    public static final int mtrl_badge_numberless_content_description=0x7f120334;

    public static final int mtrl_chip_close_icon_content_description=0x7f120335;

    public static final int mtrl_exceed_max_badge_number_content_description=0x7f120336;

    public static final int mtrl_exceed_max_badge_number_suffix=0x7f120337;

    public static final int mtrl_picker_a11y_next_month=0x7f120338;

    public static final int mtrl_picker_a11y_prev_month=0x7f120339;

    public static final int mtrl_picker_announce_current_selection=0x7f12033a;

    public static final int mtrl_picker_cancel=0x7f12033b;

    public static final int mtrl_picker_confirm=0x7f12033c;

    public static final int mtrl_picker_date_header_selected=0x7f12033d;

    public static final int mtrl_picker_date_header_title=0x7f12033e;

    public static final int mtrl_picker_date_header_unselected=0x7f12033f;

    public static final int mtrl_picker_day_of_week_column_header=0x7f120340;

    public static final int mtrl_picker_invalid_format=0x7f120341;

    public static final int mtrl_picker_invalid_format_example=0x7f120342;

    public static final int mtrl_picker_invalid_format_use=0x7f120343;

    public static final int mtrl_picker_invalid_range=0x7f120344;

    public static final int mtrl_picker_navigate_to_year_description=0x7f120345;

    public static final int mtrl_picker_out_of_range=0x7f120346;

    public static final int mtrl_picker_range_header_only_end_selected=0x7f120347;

    public static final int mtrl_picker_range_header_only_start_selected=0x7f120348;

    public static final int mtrl_picker_range_header_selected=0x7f120349;

    public static final int mtrl_picker_range_header_title=0x7f12034a;

    public static final int mtrl_picker_range_header_unselected=0x7f12034b;

    public static final int mtrl_picker_save=0x7f12034c;

    public static final int mtrl_picker_text_input_date_hint=0x7f12034d;

    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f12034e;

    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f12034f;

    public static final int mtrl_picker_text_input_day_abbr=0x7f120350;

    public static final int mtrl_picker_text_input_month_abbr=0x7f120351;

    public static final int mtrl_picker_text_input_year_abbr=0x7f120352;

    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f120353;

    public static final int mtrl_picker_toggle_to_day_selection=0x7f120354;

    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f120355;

    public static final int mtrl_picker_toggle_to_year_selection=0x7f120356;

    public static final int my_invitation_code=0x7f12035d;

    public static final int nav_app_bar_navigate_up_description=0x7f120365;

    public static final int nav_app_bar_open_drawer_description=0x7f120366;

    public static final int network_error=0x7f12036c;

    public static final int network_state_content=0x7f12036d;

    public static final int next_month=0x7f120377;

    public static final int night_hello=0x7f120379;

    public static final int no=0x7f12037a;

    public static final int no_available_local=0x7f12037d;

    public static final int no_available_notice_1=0x7f12037e;

    public static final int no_more_reminders=0x7f120387;

    public static final int no_notice_today=0x7f12038a;

    public static final int not_install_wx=0x7f120394;

    public static final int notice_dsp=0x7f120399;

    public static final int notice_fail_dsp=0x7f12039a;

    public static final int notice_see=0x7f12039c;

    public static final int oral_collect_tip_title=0x7f1203ab;

    public static final int page_cynodex_featured=0x7f1203b4;

    public static final int page_cynodex_latest=0x7f1203b5;

    public static final int page_choose_puzzlepic=0x7f1203b6;

    public static final int page_doc_read=0x7f1203b7;

    public static final int page_fm_detail_pic=0x7f1203b8;

    public static final int page_mypaint=0x7f1203b9;

    public static final int page_mypaint_collect=0x7f1203ba;

    public static final int page_post_detail=0x7f1203bb;

    public static final int password_toggle_content_description=0x7f1203c2;

    public static final int path_password_eye=0x7f1203c4;

    public static final int path_password_eye_mask_strike_through=0x7f1203c5;

    public static final int path_password_eye_mask_visible=0x7f1203c6;

    public static final int path_password_strike_through=0x7f1203c7;

    public static final int permission_cancel=0x7f1203d5;

    public static final int permission_go_open=0x7f1203d6;

    public static final int permission_import=0x7f1203d7;

    public static final int permission_login=0x7f1203d8;

    public static final int permission_setting=0x7f1203d9;

    public static final int permission_theme=0x7f1203da;

    public static final int permission_title=0x7f1203db;

    public static final int permission_update=0x7f1203dc;

    public static final int person_policy_agreement=0x7f120403;

    public static final int person_user_service_agreement=0x7f12040d;

    public static final int picture_to_big_tips=0x7f120426;

    public static final int pm_hello=0x7f120430;

    public static final int previous_month=0x7f12043c;

    public static final int processing=0x7f120442;

    public static final int rationale_ask=0x7f120459;

    public static final int rationale_ask_again=0x7f12045a;

    public static final int rename_content_length=0x7f12048c;

    public static final int retry_download=0x7f12049f;

    public static final int search_menu_title=0x7f1204cc;

    public static final int selector_reach_max_image_hint_puzzle=0x7f120553;

    public static final int share_app_copy_success=0x7f120561;

    public static final int share_app_dialog_sub_title=0x7f120562;

    public static final int share_app_dialog_sub_title1=0x7f120563;

    public static final int share_app_email_title=0x7f120564;

    public static final int share_app_fuction_desc=0x7f120565;

    public static final int share_app_image_desc=0x7f120566;

    public static final int share_app_msg_not_install_qq=0x7f120567;

    public static final int share_app_msg_not_install_wechat=0x7f120568;

    public static final int share_app_msg_share_app_download_title=0x7f120569;

    public static final int share_app_msg_share_error=0x7f12056a;

    public static final int share_app_name=0x7f12056b;

    public static final int share_app_phone_qr_down_load=0x7f12056c;

    public static final int share_app_save_album_fail=0x7f12056d;

    public static final int share_app_save_album_success=0x7f12056e;

    public static final int share_app_share_content=0x7f12056f;

    public static final int share_app_target_album=0x7f120570;

    public static final int share_app_target_email=0x7f120571;

    public static final int share_app_target_friends=0x7f120572;

    public static final int share_app_target_friends_post=0x7f120573;

    public static final int share_app_target_link=0x7f120574;

    public static final int share_app_target_more=0x7f120575;

    public static final int share_app_target_qq=0x7f120576;

    public static final int share_app_target_sms=0x7f120577;

    public static final int share_app_target_wechat=0x7f120578;

    public static final int share_app_type_friend_change=0x7f120579;

    public static final int share_app_type_friend_down_load=0x7f12057a;

    public static final int share_app_type_friend_qr_desc=0x7f12057b;

    public static final int share_app_type_friend_save_to_send=0x7f12057c;

    public static final int share_app_type_link_copyed=0x7f12057d;

    public static final int share_app_type_msg_to_more=0x7f12057e;

    public static final int share_app_type_msg_to_qq=0x7f12057f;

    public static final int share_app_type_msg_to_wechat=0x7f120580;

    public static final int share_app_type_to_friend=0x7f120581;

    public static final int share_current_page=0x7f120582;

    public static final int share_sdk_copy_link=0x7f120589;

    public static final int share_sdk_copy_link_tips=0x7f12058a;

    public static final int share_sdk_more=0x7f12058b;

    public static final int share_sdk_share=0x7f12058c;

    public static final int share_sdk_share_to_qq=0x7f12058d;

    public static final int share_sdk_share_to_qqZone=0x7f12058e;

    public static final int share_sdk_share_to_weibo=0x7f12058f;

    public static final int share_sdk_share_to_weixin=0x7f120590;

    public static final int share_sdk_share_to_weixin_friend=0x7f120591;

    public static final int share_sdk_share_with_no_net=0x7f120592;

    public static final int share_to_wechat=0x7f120596;

    public static final int share_whole_page=0x7f120597;

    public static final int share_wx_app=0x7f120598;

    public static final int space_un_available_title=0x7f1205b6;

    public static final int srl_component_falsify=0x7f1205c1;

    public static final int srl_content_empty=0x7f1205c2;

    public static final int srl_footer_failed=0x7f1205c3;

    public static final int srl_footer_finish=0x7f1205c4;

    public static final int srl_footer_loading=0x7f1205c5;

    public static final int srl_footer_nothing=0x7f1205c6;

    public static final int srl_footer_pulling=0x7f1205c7;

    public static final int srl_footer_refreshing=0x7f1205c8;

    public static final int srl_footer_release=0x7f1205c9;

    public static final int srl_header_failed=0x7f1205ca;

    public static final int srl_header_finish=0x7f1205cb;

    public static final int srl_header_loading=0x7f1205cc;

    public static final int srl_header_pulling=0x7f1205cd;

    public static final int srl_header_refreshing=0x7f1205ce;

    public static final int srl_header_release=0x7f1205cf;

    public static final int srl_header_secondary=0x7f1205d0;

    public static final int srl_header_update=0x7f1205d1;

    public static final int start_login=0x7f1205d3;

    public static final int start_login_message=0x7f1205d4;

    public static final int start_syncs=0x7f1205d9;

    public static final int status_bar_notification_info_overflow=0x7f1205df;

    public static final int sync_close_button=0x7f1205fa;

    public static final int sync_close_dsp=0x7f1205fb;

    public static final int sync_close_dsp1=0x7f1205fc;

    public static final int sync_close_title=0x7f1205fd;

    public static final int sync_close_title1=0x7f1205fe;

    public static final int sync_error_tip=0x7f120601;

    public static final int sync_file=0x7f120603;

    public static final int sync_file_notice=0x7f120604;

    public static final int sync_no_net_tip=0x7f120608;

    public static final int sync_server_error_tip=0x7f120609;

    public static final int syncs=0x7f12060d;

    public static final int tip_scan=0x7f120630;

    public static final int tips_demoire_failed=0x7f120634;

    public static final int tips_deshadow_failed=0x7f120635;

    public static final int title_ai_art_guide=0x7f120638;

    public static final int title_my_comic=0x7f12063d;

    public static final int title_settings_dialog=0x7f12063e;

    public static final int unlock_success=0x7f12069b;

    public static final int use_space=0x7f1206a2;

    public static final int use_traffic_always=0x7f1206a3;

    public static final int vcode_page_account=0x7f1206d6;

    public static final int vcode_page_bind_new_phone=0x7f1206d7;

    public static final int vcode_page_change_phone_number=0x7f1206d8;

    public static final int vcode_page_farch=0x7f1206d9;

    public static final int vcode_page_farch_detail=0x7f1206da;

    public static final int vcode_page_farch_fimp=0x7f1206db;

    public static final int vcode_page_farch_folder=0x7f1206dc;

    public static final int vcode_page_farch_fview=0x7f1206dd;

    public static final int vcode_page_farch_fview_pic=0x7f1206de;

    public static final int vcode_page_farch_fview_tablerec=0x7f1206df;

    public static final int vcode_page_farch_fview_textrec=0x7f1206e0;

    public static final int vcode_page_fcan_fview_edit=0x7f1206e1;

    public static final int vcode_page_fscan=0x7f1206e2;

    public static final int vcode_page_fscan_fview=0x7f1206e3;

    public static final int vcode_page_fscan_fview_pic=0x7f1206e4;

    public static final int vcode_page_fscan_fview_tablerec=0x7f1206e5;

    public static final int vcode_page_fscan_fview_textrec=0x7f1206e6;

    public static final int vcode_page_hp=0x7f1206e7;

    public static final int vcode_page_invcode=0x7f1206e8;

    public static final int vcode_page_login=0x7f1206e9;

    public static final int vcode_page_login_phnum=0x7f1206ea;

    public static final int vcode_page_me=0x7f1206eb;

    public static final int vcode_page_pic=0x7f1206ec;

    public static final int vcode_page_pic_chopic=0x7f1206ed;

    public static final int vcode_page_prepro=0x7f1206ee;

    public static final int vcode_page_recpro=0x7f1206ef;

    public static final int vcode_page_recpro_tablerec=0x7f1206f0;

    public static final int vcode_page_recpro_textrec=0x7f1206f1;

    public static final int vcode_page_scanres=0x7f1206f2;

    public static final int vcode_page_scanres_pic=0x7f1206f3;

    public static final int vcode_page_scanres_tablerec=0x7f1206f4;

    public static final int vcode_page_scanres_textrec=0x7f1206f5;

    public static final int vcode_page_set=0x7f1206f6;

    public static final int vcode_page_sfinish=0x7f1206f7;

    public static final int vcode_page_share=0x7f1206f8;

    public static final int vcode_page_sync_cloud=0x7f1206f9;

    public static final int vivo_upgrade_accessibility_btn=0x7f1206fe;

    public static final int vivo_upgrade_accessibility_dialog=0x7f1206ff;

    public static final int vivo_upgrade_agree=0x7f120700;

    public static final int vivo_upgrade_apk_deleted_before_install=0x7f120701;

    public static final int vivo_upgrade_apk_deleted_before_install_os11=0x7f120702;

    public static final int vivo_upgrade_app_down_complete=0x7f120703;

    public static final int vivo_upgrade_app_down_complete_os11=0x7f120704;

    public static final int vivo_upgrade_app_down_lastest_package=0x7f120705;

    public static final int vivo_upgrade_app_local_new_version=0x7f120706;

    public static final int vivo_upgrade_app_new_version=0x7f120707;

    public static final int vivo_upgrade_cancel=0x7f120708;

    public static final int vivo_upgrade_cancel_download=0x7f120709;

    public static final int vivo_upgrade_click_install=0x7f12070a;

    public static final int vivo_upgrade_doenloadcomplate_exitandinstall=0x7f12070b;

    public static final int vivo_upgrade_download__disk_not_enough=0x7f12070c;

    public static final int vivo_upgrade_download_background=0x7f12070d;

    public static final int vivo_upgrade_download_file_check_error=0x7f12070e;

    public static final int vivo_upgrade_download_file_check_error_message=0x7f12070f;

    public static final int vivo_upgrade_download_file_error_disk_not_enough=0x7f120710;

    public static final int vivo_upgrade_download_file_error_impossible=0x7f120711;

    public static final int vivo_upgrade_download_file_exception_text=0x7f120712;

    public static final int vivo_upgrade_download_install=0x7f120713;

    public static final int vivo_upgrade_download_notification_check_failed_text=0x7f120714;

    public static final int vivo_upgrade_download_notification_download_failed_os11=0x7f120715;

    public static final int vivo_upgrade_download_notification_download_failed_text=0x7f120716;

    public static final int vivo_upgrade_download_notification_sdcard_failed_text=0x7f120717;

    public static final int vivo_upgrade_exit_app=0x7f120718;

    public static final int vivo_upgrade_ignore_version=0x7f120719;

    public static final int vivo_upgrade_install_app=0x7f12071a;

    public static final int vivo_upgrade_install_later=0x7f12071b;

    public static final int vivo_upgrade_install_now=0x7f12071c;

    public static final int vivo_upgrade_installcomplate_exitapp=0x7f12071d;

    public static final int vivo_upgrade_is_updating=0x7f12071e;

    public static final int vivo_upgrade_msg_latest_version=0x7f12071f;

    public static final int vivo_upgrade_msg_latest_version_os11=0x7f120720;

    public static final int vivo_upgrade_network_error=0x7f120721;

    public static final int vivo_upgrade_network_error_no_period=0x7f120722;

    public static final int vivo_upgrade_network_unconnected=0x7f120723;

    public static final int vivo_upgrade_new_features=0x7f120724;

    public static final int vivo_upgrade_next_time=0x7f120725;

    public static final int vivo_upgrade_no_notice_in_seven=0x7f120726;

    public static final int vivo_upgrade_not_agree=0x7f120727;

    public static final int vivo_upgrade_notification_channel_category=0x7f120728;

    public static final int vivo_upgrade_notification_channel_name=0x7f120729;

    public static final int vivo_upgrade_ok=0x7f12072a;

    public static final int vivo_upgrade_package_force_update=0x7f12072b;

    public static final int vivo_upgrade_package_update=0x7f12072c;

    public static final int vivo_upgrade_patch_failed=0x7f12072d;

    public static final int vivo_upgrade_query_failed=0x7f12072e;

    public static final int vivo_upgrade_query_failed_os11=0x7f12072f;

    public static final int vivo_upgrade_query_protected=0x7f120730;

    public static final int vivo_upgrade_redownload=0x7f120731;

    public static final int vivo_upgrade_retry_download=0x7f120732;

    public static final int vivo_upgrade_server_exception=0x7f120733;

    public static final int vivo_upgrade_system_cancel=0x7f120734;

    public static final int vivo_upgrade_system_install=0x7f120735;

    public static final int vivo_upgrade_traffic_upgrade_guide=0x7f120737;

    public static final int vivo_upgrade_update_dialog_version_size=0x7f120738;

    public static final int vivo_upgrade_update_dialog_version_text=0x7f120739;

    public static final int vivo_upgrade_update_ignore=0x7f12073a;

    public static final int vivo_upgrade_update_now=0x7f12073b;

    public static final int vivo_upgrade_upgrade_info=0x7f12073c;

    public static final int vivo_upgrade_v_fun_card_url=0x7f12073d;

    public static final int vivo_upgrade_v_fun_download=0x7f12073e;

    public static final int vivo_upgrade_wlanguide_desc=0x7f12073f;

    public static final int vivo_upgrade_wlanguide_no_notice=0x7f120740;

    public static final int vivo_upgrade_wlanguide_open=0x7f120741;

    public static final int vivo_upgrade_wlanguide_openappstore_failed=0x7f120742;

    public static final int vivo_upgrade_wlanguide_openwlan_failed=0x7f120743;

    public static final int webview_sdk_first_collect_tip=0x7f12074b;

    public static final int webview_sdk_important=0x7f12074c;

    public static final int webview_sdk_invalid_url_layout_close_btn=0x7f12074d;

    public static final int webview_sdk_invalid_url_text=0x7f12074e;

    public static final int webview_sdk_network_abnormal_check_connections=0x7f12074f;

    public static final int webview_sdk_network_abnormal_check_setting=0x7f120750;

    public static final int webview_sdk_network_abnormal_connect_network=0x7f120751;

    public static final int webview_sdk_network_abnormal_status_bg_download_text=0x7f120752;

    public static final int webview_sdk_network_abnormal_status_default_text=0x7f120753;

    public static final int webview_sdk_network_abnormal_status_limit_speed_text=0x7f120754;

    public static final int webview_sdk_network_abnormal_status_not_confirm_text=0x7f120755;

    public static final int webview_sdk_network_abnormal_status_signal_strength_text=0x7f120756;

    public static final int webview_sdk_network_abnormal_status_unstable_text=0x7f120757;

    public static final int webview_sdk_network_abnormal_status_wlan_not_work_text=0x7f120758;

    public static final int webview_sdk_network_abnormal_status_wlan_weak_text=0x7f120759;

    public static final int webview_sdk_network_abnormal_try_refresh=0x7f12075a;

    public static final int webview_sdk_network_abnormal_try_refresh_or_check_setting=0x7f12075b;

    public static final int webview_sdk_network_error_news_already_delete=0x7f12075c;

    public static final int webview_sdk_not_connected_to_network=0x7f12075d;

    public static final int webview_sdk_not_connected_to_network_to_try=0x7f12075e;

    public static final int webview_sdk_response=0x7f12075f;

    public static final int yes=0x7f12076a;

    private string() {}
  }
}
