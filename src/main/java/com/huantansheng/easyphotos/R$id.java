/*
 * Gives names to fixed integer identifiers, one public static final int per name, with every value
 * in the 0x7f09xxxx range. No code runs here and nothing holds state. Callers read a field by name
 * instead of writing the literal number, and the private constructor keeps the class purely a
 * holder of static constants. Each field is a compile-time constant, so the Java compiler copies
 * its value into any class that reads it. A changed value therefore reaches a caller only after
 * that caller is recompiled.
 */
package com.huantansheng.easyphotos;

/**
 * Resource identifiers.
 */
public final class R$id {
	/**
	 * The constructor is private, so no instance of this class can be created; all access goes
	 * through the static fields.
	 */
	private R$id() {}

	/**
	 * Every value is a constant expression, so it can serve as a case label in a switch or in any
	 * other place Java requires a constant. Values mostly rise in the order the names appear but
	 * leave gaps. BOTTOM_START is 0x7f090005 and the next entry, FixedBehind, is 0x7f090008, so no
	 * identifier can be derived by adding an offset to another. Always look each one up by its
	 * field name.
	 */
	public static final int BOTTOM_END = 0x7f090004;
	public static final int BOTTOM_START = 0x7f090005;
	public static final int FixedBehind = 0x7f090008;
	public static final int FixedFront = 0x7f090009;
	public static final int MatchLayout = 0x7f09000c;
	public static final int NO_DEBUG = 0x7f09000f;
	public static final int SHOW_ALL = 0x7f090013;
	public static final int SHOW_PATH = 0x7f090014;
	public static final int SHOW_PROGRESS = 0x7f090015;
	/**
	 * Java names are case-sensitive, so Scale (0x7f090017) and scale (0x7f0905d2) are two separate
	 * constants with different values; using the wrong case silently yields the other identifier.
	 */
	public static final int Scale = 0x7f090017;
	public static final int TOP_END = 0x7f090019;
	public static final int TOP_START = 0x7f09001a;
	/**
	 * Translate is likewise separate from any lowercase name and holds its own value.
	 */
	public static final int Translate = 0x7f09001c;
	public static final int accelerate = 0x7f09001e;
	public static final int accessibility_action_clickable_span = 0x7f09001f;
	/**
	 * The numbered entries are ordered as strings, not as numbers. action_0 is 0x7f090020,
	 * action_1 is 0x7f090021, action_10 is 0x7f090022, and action_2 only comes at 0x7f09002c.
	 * Computing the identifier for index n as action_0 plus n would therefore give the wrong field
	 * for every n from 2 to 31 (32 entries run from 0 to 31). Map an index to a field explicitly,
	 * for example through an array built from these names.
	 */
	public static final int accessibility_custom_action_0 = 0x7f090020;
	public static final int accessibility_custom_action_1 = 0x7f090021;
	public static final int accessibility_custom_action_10 = 0x7f090022;
	public static final int accessibility_custom_action_11 = 0x7f090023;
	public static final int accessibility_custom_action_12 = 0x7f090024;
	public static final int accessibility_custom_action_13 = 0x7f090025;
	public static final int accessibility_custom_action_14 = 0x7f090026;
	public static final int accessibility_custom_action_15 = 0x7f090027;
	public static final int accessibility_custom_action_16 = 0x7f090028;
	public static final int accessibility_custom_action_17 = 0x7f090029;
	public static final int accessibility_custom_action_18 = 0x7f09002a;
	public static final int accessibility_custom_action_19 = 0x7f09002b;
	public static final int accessibility_custom_action_2 = 0x7f09002c;
	public static final int accessibility_custom_action_20 = 0x7f09002d;
	public static final int accessibility_custom_action_21 = 0x7f09002e;
	public static final int accessibility_custom_action_22 = 0x7f09002f;
	public static final int accessibility_custom_action_23 = 0x7f090030;
	public static final int accessibility_custom_action_24 = 0x7f090031;
	public static final int accessibility_custom_action_25 = 0x7f090032;
	public static final int accessibility_custom_action_26 = 0x7f090033;
	public static final int accessibility_custom_action_27 = 0x7f090034;
	public static final int accessibility_custom_action_28 = 0x7f090035;
	public static final int accessibility_custom_action_29 = 0x7f090036;
	public static final int accessibility_custom_action_3 = 0x7f090037;
	public static final int accessibility_custom_action_30 = 0x7f090038;
	public static final int accessibility_custom_action_31 = 0x7f090039;
	public static final int accessibility_custom_action_4 = 0x7f09003a;
	public static final int accessibility_custom_action_5 = 0x7f09003b;
	public static final int accessibility_custom_action_6 = 0x7f09003c;
	public static final int accessibility_custom_action_7 = 0x7f09003d;
	public static final int accessibility_custom_action_8 = 0x7f09003e;
	public static final int accessibility_custom_action_9 = 0x7f09003f;
	/**
	 * action0 has no underscore and is a different constant from the action_ names below it; its
	 * value 0x7f090046 follows a gap after accessibility_custom_action_9 at 0x7f09003f.
	 */
	public static final int action0 = 0x7f090046;
	public static final int action_bar = 0x7f090047;
	public static final int action_bar_activity_content = 0x7f090048;
	public static final int action_bar_container = 0x7f090049;
	public static final int action_bar_root = 0x7f09004a;
	public static final int action_bar_spinner = 0x7f09004b;
	public static final int action_bar_subtitle = 0x7f09004c;
	public static final int action_bar_title = 0x7f09004d;
	public static final int action_container = 0x7f09004e;
	public static final int action_context_bar = 0x7f09004f;
	public static final int action_divider = 0x7f090050;
	public static final int action_image = 0x7f090051;
	public static final int action_menu_divider = 0x7f090052;
	public static final int action_menu_presenter = 0x7f090053;
	public static final int action_mode_bar = 0x7f090054;
	public static final int action_mode_bar_stub = 0x7f090055;
	public static final int action_mode_close_button = 0x7f090056;
	public static final int action_text = 0x7f090057;
	public static final int actions = 0x7f090058;
	public static final int activity_chooser_view_content = 0x7f090059;
	public static final int ad_frame_easy_photos = 0x7f09005c;
	public static final int add = 0x7f09005d;
	public static final int alertTitle = 0x7f090075;
	public static final int aligned = 0x7f090076;
	public static final int all_user_agreement_fragment = 0x7f09007c;
	/**
	 * The alpha label, seeker and value fields hold three consecutive values, 0x7f09007f to
	 * 0x7f090081. The blue, green and red triples further down follow the same consecutive layout.
	 * Still, code should name each field rather than step from one to the next.
	 */
	public static final int alpha_label = 0x7f09007f;
	public static final int alpha_seeker = 0x7f090080;
	public static final int alpha_value = 0x7f090081;
	public static final int always = 0x7f090082;
	public static final int anchored = 0x7f090083;
	public static final int animateToEnd = 0x7f090085;
	public static final int animateToStart = 0x7f090086;
	public static final int animation_view = 0x7f090087;
	public static final int app_icon = 0x7f090089;
	public static final int app_name = 0x7f09008a;
	public static final int argbView = 0x7f09008b;
	public static final int asConfigured = 0x7f090092;
	public static final int async = 0x7f090093;
	public static final int auto = 0x7f090094;
	public static final int autoComplete = 0x7f090095;
	public static final int autoCompleteToEnd = 0x7f090096;
	public static final int autoCompleteToStart = 0x7f090097;
	public static final int automatic = 0x7f090099;
	public static final int avatar = 0x7f09009a;
	public static final int back = 0x7f09009b;
	public static final int back_icon = 0x7f09009c;
	public static final int back_iv = 0x7f09009d;
	public static final int barrier = 0x7f0900a2;
	public static final int baseline = 0x7f0900a3;
	public static final int basin = 0x7f0900a4;
	public static final int beginning = 0x7f0900a6;
	public static final int bg = 0x7f0900a8;
	public static final int bl_album_items = 0x7f0900aa;
	public static final int blocking = 0x7f0900ae;
	/**
	 * The blue triple runs 0x7f0900af, 0x7f0900b0, 0x7f0900b1, matching the alpha pattern above.
	 */
	public static final int blue_label = 0x7f0900af;
	public static final int blue_seeker = 0x7f0900b0;
	public static final int blue_value = 0x7f0900b1;
	public static final int bottom = 0x7f0900b4;
	public static final int bounce = 0x7f0900c6;
	public static final int btn_crop = 0x7f0900ce;
	public static final int bubble_i_know = 0x7f0900d6;
	public static final int buttonPanel = 0x7f0900d9;
	public static final int camera_btn = 0x7f0900de;
	public static final int cancel = 0x7f0900df;
	public static final int cancel_action = 0x7f0900e0;
	public static final int cancel_btn = 0x7f0900e2;
	public static final int cancel_button = 0x7f0900e3;
	public static final int ck_doc_detect = 0x7f09010e;
	public static final int center = 0x7f0900ec;
	public static final int chain = 0x7f0900f1;
	public static final int checkbox = 0x7f0900fd;
	public static final int checkbox_iv = 0x7f0900fe;
	public static final int checkbox_layout = 0x7f0900ff;
	public static final int checkbox_tv = 0x7f090100;
	public static final int checked = 0x7f090101;
	public static final int chip = 0x7f090102;
	/**
	 * chip1, chip2 and chip3 are consecutive (0x7f090103 to 0x7f090105), directly after chip at
	 * 0x7f090102, but chip_group follows at 0x7f090106. Any loop over these by arithmetic would
	 * need to stop at exactly three.
	 */
	public static final int chip1 = 0x7f090103;
	public static final int chip2 = 0x7f090104;
	public static final int chip3 = 0x7f090105;
	public static final int chip_group = 0x7f090106;
	public static final int chronometer = 0x7f090108;
	public static final int clamp = 0x7f090114;
	public static final int clear_text = 0x7f090119;
	public static final int close = 0x7f09011e;
	public static final int close_button = 0x7f090120;
	public static final int close_to_cancel = 0x7f090122;
	public static final int collapseActionView = 0x7f09012a;
	public static final int collapsed = 0x7f09012b;
	public static final int colorArgbPage = 0x7f09012f;
	public static final int colorChooserPager = 0x7f090130;
	public static final int colorChooserPagerDots = 0x7f090131;
	public static final int colorPresetGrid = 0x7f090132;
	public static final int color_view = 0x7f090137;
	public static final int column = 0x7f090138;
	public static final int column_reverse = 0x7f090139;
	public static final int compatible = 0x7f09014c;
	public static final int confirm_button = 0x7f090152;
	public static final int container = 0x7f090156;
	public static final int content = 0x7f09015a;
	public static final int contentPanel = 0x7f09015c;
	public static final int content_long_puzzle = 0x7f090160;
	public static final int content_template_puzzle = 0x7f090161;
	public static final int context_list = 0x7f090166;
	public static final int context_list_layout = 0x7f090167;
	public static final int context_list_panel = 0x7f090168;
	public static final int context_list_title = 0x7f090169;
	public static final int coordinator = 0x7f09016b;
	public static final int cos = 0x7f090179;
	public static final int current_date = 0x7f090197;
	public static final int current_month = 0x7f090198;
	public static final int current_year = 0x7f090199;
	public static final int custom = 0x7f09019a;
	public static final int customPanel = 0x7f09019b;
	public static final int cut = 0x7f09019c;
	public static final int dataBinding = 0x7f09019d;
	public static final int dateTimePickerPager = 0x7f09019f;
	public static final int date_picker_actions = 0x7f0901a0;
	public static final int datetimeDatePicker = 0x7f0901a1;
	public static final int datetimePickerPagerDots = 0x7f0901a2;
	public static final int datetimeTimePicker = 0x7f0901a3;
	public static final int day_list = 0x7f0901a4;
	public static final int decelerate = 0x7f0901a5;
	public static final int decelerateAndComplete = 0x7f0901a6;
	public static final int decor_content_parent = 0x7f0901a7;
	public static final int default_activity_button = 0x7f0901a9;
	public static final int delete = 0x7f0901aa;
	public static final int deltaRelative = 0x7f0901b0;
	public static final int desc = 0x7f0901b2;
	public static final int desc_containt = 0x7f0901b3;
	public static final int design_bottom_sheet = 0x7f0901b4;
	public static final int design_menu_item_action_area = 0x7f0901b5;
	public static final int design_menu_item_action_area_stub = 0x7f0901b6;
	public static final int design_menu_item_text = 0x7f0901b7;
	public static final int design_navigation_view = 0x7f0901b8;
	public static final int dialog_button = 0x7f0901be;
	public static final int dialog_loading_view = 0x7f0901c1;
	public static final int dialog_message = 0x7f0901c2;
	public static final int dialog_title = 0x7f0901c3;
	public static final int disableHome = 0x7f0901c6;
	public static final int divider = 0x7f0901ca;
	public static final int done = 0x7f0901e1;
	public static final int dragDown = 0x7f0901e4;
	public static final int dragEnd = 0x7f0901e5;
	public static final int dragLeft = 0x7f0901e6;
	public static final int dragRight = 0x7f0901e7;
	public static final int dragStart = 0x7f0901e8;
	public static final int dragUp = 0x7f0901e9;
	public static final int dropdown_menu = 0x7f0901ec;
	public static final int easeIn = 0x7f0901f0;
	public static final int easeInOut = 0x7f0901f1;
	public static final int easeOut = 0x7f0901f2;
	public static final int edit = 0x7f0901f3;
	public static final int edit_dialog_cancel = 0x7f0901fb;
	public static final int edit_dialog_conform = 0x7f0901fc;
	public static final int edit_query = 0x7f0901fd;
	public static final int edit_rename = 0x7f0901ff;
	public static final int end = 0x7f090204;
	public static final int end_padder = 0x7f090205;
	public static final int et = 0x7f09020d;
	public static final int exchange_iv = 0x7f090217;
	public static final int expand_activities_button = 0x7f090219;
	public static final int expanded = 0x7f09021a;
	public static final int expanded_menu = 0x7f09021b;
	public static final int extra_containt = 0x7f090221;
	public static final int fab_camera = 0x7f090223;
	public static final int fade = 0x7f090224;
	public static final int fill = 0x7f09022f;
	public static final int fillCenter = 0x7f090230;
	public static final int fillEnd = 0x7f090231;
	public static final int fillStart = 0x7f090232;
	public static final int filled = 0x7f090235;
	public static final int first_btn = 0x7f090244;
	public static final int fitCenter = 0x7f090245;
	public static final int fitEnd = 0x7f090246;
	public static final int fitStart = 0x7f090247;
	public static final int fixed = 0x7f09024a;
	public static final int fl_camera = 0x7f090253;
	public static final int fl_fragment = 0x7f090255;
	public static final int flat = 0x7f090260;
	public static final int flex_end = 0x7f090261;
	public static final int flex_start = 0x7f090262;
	public static final int flip = 0x7f090263;
	public static final int floating = 0x7f090264;
	public static final int folder_count = 0x7f09026f;
	public static final int folder_name = 0x7f090279;
	public static final int forever = 0x7f090281;
	public static final int fragment_container_view_tag = 0x7f090285;
	public static final int fragment_preview = 0x7f09028e;
	public static final int from_language_tv = 0x7f090290;
	public static final int front = 0x7f090291;
	public static final int ghost_view = 0x7f090299;
	public static final int ghost_view_holder = 0x7f09029a;
	public static final int gif = 0x7f09029b;
	public static final int glide_custom_view_target_tag = 0x7f09029d;
	public static final int glide_tag_id = 0x7f09029e;
	public static final int gone = 0x7f0902a1;
	/**
	 * The green triple runs 0x7f0902aa to 0x7f0902ac.
	 */
	public static final int green_label = 0x7f0902aa;
	public static final int green_seeker = 0x7f0902ab;
	public static final int green_value = 0x7f0902ac;
	public static final int group_divider = 0x7f0902b1;
	/**
	 * The names are guideline, guideline2 and guideline3, with no guideline1. Code that builds a
	 * name from a number starting at 1 finds no field for the first one.
	 */
	public static final int guideline = 0x7f0902b6;
	public static final int guideline2 = 0x7f0902b7;
	public static final int guideline3 = 0x7f0902b8;
	public static final int hardware = 0x7f0902ba;
	public static final int hexPrefixView = 0x7f0902bd;
	public static final int hexValueView = 0x7f0902be;
	public static final int hidden = 0x7f0902bf;
	public static final int highlight = 0x7f0902c1;
	public static final int home = 0x7f0902c3;
	public static final int homeAsUp = 0x7f0902c4;
	public static final int honorRequest = 0x7f0902c6;
	public static final int horizontal = 0x7f0902c7;
	public static final int horizontal_space1 = 0x7f0902c9;
	public static final int host_fragment = 0x7f0902cb;
	public static final int icon = 0x7f0902d1;
	public static final int icon_group = 0x7f0902d2;
	public static final int ifRoom = 0x7f0902d5;
	public static final int ignore = 0x7f0902d6;
	public static final int ignoreRequest = 0x7f0902d7;
	public static final int image = 0x7f0902d8;
	public static final int image1 = 0x7f0902d9;
	public static final int image2 = 0x7f0902da;
	public static final int image_content = 0x7f0902dc;
	public static final int image_layout = 0x7f0902dd;
	public static final int image_list = 0x7f0902de;
	public static final int image_share = 0x7f0902df;
	public static final int immersion_fits_layout_overlap = 0x7f0902e2;
	public static final int immersion_navigation_bar_view = 0x7f0902e3;
	public static final int immersion_status_bar_view = 0x7f0902e4;
	public static final int indicator_container = 0x7f0902f4;
	public static final int indicator_content = 0x7f0902f5;
	public static final int indicator_list = 0x7f0902f6;
	public static final int info = 0x7f0902f7;
	public static final int invalid_url_layout = 0x7f0902fd;
	public static final int invalid_url_layout_tip = 0x7f0902fe;
	public static final int invalid_url_tv = 0x7f0902ff;
	public static final int invisible = 0x7f090300;
	public static final int italic = 0x7f090306;
	public static final int item_touch_helper_previous_elevation = 0x7f09030f;
	public static final int iv_album_cover = 0x7f090321;
	public static final int iv_album_items = 0x7f090322;
	public static final int iv_avatar = 0x7f090324;
	public static final int iv_back = 0x7f090325;
	public static final int iv_black = 0x7f090326;
	public static final int iv_blue = 0x7f090327;
	public static final int iv_cancel = 0x7f090329;
	public static final int iv_clear = 0x7f09032f;
	public static final int iv_copy_invitation_code = 0x7f090337;
	public static final int iv_cyan = 0x7f090339;
	public static final int iv_delete = 0x7f09033a;
	public static final int iv_edit_crop_close = 0x7f09033e;
	public static final int iv_edit_sure = 0x7f090341;
	public static final int iv_gray = 0x7f090349;
	public static final int iv_green = 0x7f09034a;
	public static final int iv_long_photo = 0x7f090350;
	public static final int iv_menu = 0x7f090351;
	public static final int iv_orange = 0x7f090355;
	public static final int iv_photo = 0x7f090358;
	public static final int iv_photo_view = 0x7f090359;
	public static final int iv_pic = 0x7f09035b;
	public static final int iv_play = 0x7f09035c;
	public static final int iv_purple = 0x7f09035f;
	public static final int iv_red = 0x7f090360;
	public static final int iv_reset = 0x7f090362;
	public static final int iv_rotate_left = 0x7f090365;
	public static final int iv_rotate_right = 0x7f090366;
	public static final int iv_save = 0x7f090367;
	public static final int iv_second_menu = 0x7f090369;
	public static final int iv_selected = 0x7f09036a;
	public static final int iv_selector = 0x7f09036b;
	public static final int iv_share = 0x7f09036c;
	public static final int iv_share_app_cancle = 0x7f09036d;
	public static final int iv_share_friend_bg = 0x7f09036e;
	public static final int iv_share_friend_qr_code = 0x7f09036f;
	public static final int iv_share_icon = 0x7f090370;
	public static final int iv_share_qr_code = 0x7f090371;
	public static final int iv_share_type_friend_cancle = 0x7f090372;
	public static final int iv_share_type_msg_cancle = 0x7f090373;
	public static final int iv_white = 0x7f090385;
	public static final int iv_yellow = 0x7f090386;
	public static final int jumpToEnd = 0x7f090387;
	public static final int jumpToStart = 0x7f090388;
	public static final int know = 0x7f090389;
	public static final int labeled = 0x7f09038b;
	public static final int largeLabel = 0x7f09038d;
	public static final int layout = 0x7f09038f;
	public static final int layout_webview = 0x7f090392;
	public static final int left = 0x7f090393;
	public static final int leftBottom = 0x7f090394;
	public static final int leftTop = 0x7f090395;
	public static final int left_chevron = 0x7f090396;
	/**
	 * line1 and line3 have no underscore and are separate from line_1, line_2 and line_3. There is
	 * no line2, and line_3 (0x7f0903a6) sits four past line_2 (0x7f0903a2), not one.
	 */
	public static final int line1 = 0x7f09039f;
	public static final int line3 = 0x7f0903a0;
	public static final int line_1 = 0x7f0903a1;
	public static final int line_2 = 0x7f0903a2;
	public static final int line_3 = 0x7f0903a6;
	public static final int linear = 0x7f0903aa;
	public static final int listMode = 0x7f0903ad;
	public static final int list_item = 0x7f0903af;
	public static final int literal = 0x7f0903b0;
	public static final int ll_bg_friend_view = 0x7f0903b2;
	public static final int ll_bottom = 0x7f0903b4;
	public static final int ll_color = 0x7f0903be;
	public static final int ll_crop = 0x7f0903bf;
	public static final int ll_menu = 0x7f0903c4;
	public static final int ll_share_friend = 0x7f0903c8;
	public static final int loading_progress = 0x7f0903d1;
	public static final int long_puzzle = 0x7f0903f8;
	public static final int lottie_layer_name = 0x7f0903fa;
	public static final int ltb_negative = 0x7f0903fd;
	public static final int ltb_positive = 0x7f0903fe;
	public static final int ly_btn = 0x7f0903ff;
	public static final int m_bar_root_view = 0x7f090404;
	public static final int m_bottom_bar = 0x7f090405;
	public static final int m_bottom_layout = 0x7f090406;
	public static final int m_root_view = 0x7f090407;
	public static final int m_second_level_menu = 0x7f090408;
	public static final int m_seek_bar = 0x7f090409;
	public static final int m_selector = 0x7f09040a;
	public static final int m_selector_root = 0x7f09040b;
	public static final int m_selector_text = 0x7f09040c;
	public static final int m_tool_bar = 0x7f09040d;
	public static final int m_tool_bar_container = 0x7f09040e;
	public static final int m_top_bar = 0x7f09040f;
	public static final int m_top_bar_layout = 0x7f090410;
	public static final int masked = 0x7f09041d;
	public static final int md_button_layout = 0x7f09041e;
	public static final int md_button_negative = 0x7f09041f;
	public static final int md_button_neutral = 0x7f090420;
	public static final int md_button_positive = 0x7f090421;
	public static final int md_checkbox_prompt = 0x7f090422;
	public static final int md_content_layout = 0x7f090423;
	public static final int md_control = 0x7f090424;
	public static final int md_grid_icon = 0x7f090425;
	public static final int md_grid_title = 0x7f090426;
	public static final int md_icon_title = 0x7f090427;
	public static final int md_recyclerview_content = 0x7f090428;
	public static final int md_root = 0x7f090429;
	public static final int md_root_bottom_sheet = 0x7f09042a;
	public static final int md_scrollview_content = 0x7f09042b;
	public static final int md_scrollview_frame_content = 0x7f09042c;
	public static final int md_text_message = 0x7f09042d;
	public static final int md_text_title = 0x7f09042e;
	public static final int md_title = 0x7f09042f;
	public static final int md_title_layout = 0x7f090430;
	public static final int media_actions = 0x7f090431;
	public static final int message = 0x7f090435;
	public static final int middle = 0x7f090436;
	public static final int mini = 0x7f090439;
	public static final int mirror = 0x7f09043a;
	public static final int mixed = 0x7f09043b;
	public static final int module1 = 0x7f090454;
	public static final int module2 = 0x7f090455;
	public static final int month_grid = 0x7f090456;
	public static final int month_list = 0x7f090457;
	public static final int month_navigation_bar = 0x7f090458;
	public static final int month_navigation_fragment_toggle = 0x7f090459;
	public static final int month_navigation_next = 0x7f09045a;
	public static final int month_navigation_previous = 0x7f09045b;
	public static final int month_title = 0x7f09045c;
	public static final int motion_base = 0x7f090460;
	public static final int mtrl_calendar_day_selector_frame = 0x7f090463;
	public static final int mtrl_calendar_days_of_week = 0x7f090464;
	public static final int mtrl_calendar_frame = 0x7f090465;
	public static final int mtrl_calendar_main_pane = 0x7f090466;
	public static final int mtrl_calendar_months = 0x7f090467;
	public static final int mtrl_calendar_selection_frame = 0x7f090468;
	public static final int mtrl_calendar_text_input_frame = 0x7f090469;
	public static final int mtrl_calendar_year_selector_frame = 0x7f09046a;
	public static final int mtrl_card_checked_layer_id = 0x7f09046b;
	public static final int mtrl_child_content_container = 0x7f09046c;
	public static final int mtrl_internal_children_alpha_tag = 0x7f09046d;
	public static final int mtrl_motion_snapshot_view = 0x7f09046e;
	public static final int mtrl_picker_fullscreen = 0x7f09046f;
	public static final int mtrl_picker_header = 0x7f090470;
	public static final int mtrl_picker_header_selection_text = 0x7f090471;
	public static final int mtrl_picker_header_title_and_selection = 0x7f090472;
	public static final int mtrl_picker_header_toggle = 0x7f090473;
	public static final int mtrl_picker_text_input_date = 0x7f090474;
	public static final int mtrl_picker_text_input_range_end = 0x7f090475;
	public static final int mtrl_picker_text_input_range_start = 0x7f090476;
	public static final int mtrl_picker_title_text = 0x7f090477;
	public static final int multiply = 0x7f090479;
	public static final int name_tv = 0x7f090485;
	public static final int nav_controller_view_tag = 0x7f090487;
	public static final int nav_host_fragment_container = 0x7f09048a;
	public static final int navigation_header_container = 0x7f09048d;
	public static final int negative = 0x7f09048e;
	public static final int net_error_view = 0x7f090492;
	public static final int net_work_error_container = 0x7f090493;
	public static final int network_error_img = 0x7f090494;
	public static final int network_error_layout = 0x7f090495;
	public static final int network_error_layout_refresh = 0x7f090496;
	public static final int network_error_layout_setting = 0x7f090497;
	public static final int network_error_layout_tip = 0x7f090498;
	public static final int never = 0x7f090499;
	public static final int news_detail_invalid_url_stub = 0x7f09049d;
	public static final int nick = 0x7f09049f;
	public static final int none = 0x7f0904ae;
	public static final int normal = 0x7f0904b2;
	public static final int normal_folder_cover = 0x7f0904b3;
	public static final int notice_close = 0x7f0904b7;
	public static final int notice_dsp = 0x7f0904b8;
	public static final int notification_background = 0x7f0904bb;
	public static final int notification_main_column = 0x7f0904be;
	public static final int notification_main_column_container = 0x7f0904bf;
	public static final int nowrap = 0x7f0904c0;
	public static final int off = 0x7f0904c1;
	public static final int on = 0x7f0904c2;
	public static final int onAttachStateChangeListener = 0x7f0904c3;
	public static final int onDateChanged = 0x7f0904c4;
	public static final int other = 0x7f0904d4;
	public static final int outline = 0x7f0904d5;
	public static final int oval = 0x7f0904d6;
	public static final int packed = 0x7f0904d7;
	public static final int parallax = 0x7f0904db;
	public static final int parent = 0x7f0904dc;
	public static final int parentPanel = 0x7f0904dd;
	public static final int parentRelative = 0x7f0904de;
	public static final int parent_matrix = 0x7f0904df;
	public static final int password_toggle = 0x7f0904e1;
	public static final int path = 0x7f0904e3;
	public static final int pathRelative = 0x7f0904e4;
	public static final int percent = 0x7f0904e9;
	public static final int performance = 0x7f0904ea;
	public static final int photo_btn = 0x7f0904f1;
	public static final int pin = 0x7f090506;
	public static final int pop_reverse_triangle = 0x7f09050e;
	public static final int pop_tips = 0x7f090511;
	public static final int pop_triangle = 0x7f090512;
	public static final int position = 0x7f090519;
	public static final int positive = 0x7f09051a;
	public static final int postLayout = 0x7f09051b;
	public static final int pressed = 0x7f09051d;
	public static final int preview_frame = 0x7f090520;
	public static final int progress = 0x7f090525;
	public static final int progress_circular = 0x7f090528;
	public static final int progress_horizontal = 0x7f090529;
	public static final int puzzle = 0x7f09052f;
	public static final int puzzle_view = 0x7f090530;
	public static final int qr = 0x7f090532;
	public static final int radio = 0x7f090534;
	public static final int rb_debug = 0x7f090547;
	public static final int rb_release = 0x7f09054a;
	public static final int rect = 0x7f09055e;
	public static final int rectangles = 0x7f090560;
	/**
	 * The red triple runs 0x7f09056a to 0x7f09056c, the last of the four colour triples in the
	 * table.
	 */
	public static final int red_label = 0x7f09056a;
	public static final int red_seeker = 0x7f09056b;
	public static final int red_value = 0x7f09056c;
	public static final int remove = 0x7f090579;
	public static final int rename = 0x7f09057a;
	public static final int rename_iv = 0x7f09057c;
	public static final int repeat = 0x7f09057f;
	public static final int reset = 0x7f090581;
	public static final int restart = 0x7f090587;
	public static final int reverse = 0x7f09058f;
	public static final int reverseSawtooth = 0x7f090590;
	public static final int rg = 0x7f090591;
	public static final int right = 0x7f090593;
	public static final int rightBottom = 0x7f090594;
	public static final int rightTop = 0x7f090595;
	public static final int right_button = 0x7f090597;
	public static final int right_chevron = 0x7f090599;
	public static final int right_icon = 0x7f09059c;
	public static final int right_side = 0x7f09059e;
	public static final int root = 0x7f0905ab;
	public static final int root_view_album_items = 0x7f0905b2;
	public static final int round = 0x7f0905b4;
	public static final int rounded = 0x7f0905b5;
	public static final int row = 0x7f0905b6;
	public static final int row_index_key = 0x7f0905b7;
	public static final int row_reverse = 0x7f0905b8;
	public static final int rl_permissions_view = 0x7f0905a7;
	public static final int rl_share_app_top_view = 0x7f0905a8;
	public static final int rl_share_view = 0x7f0905a9;
	public static final int rv_album_items = 0x7f0905bc;
	public static final int rv_photos = 0x7f0905c2;
	public static final int rv_preview_selected_photos = 0x7f0905c4;
	public static final int rv_puzzle_template = 0x7f0905c5;
	public static final int rv_share_target = 0x7f0905c7;
	public static final int save_non_transition_alpha = 0x7f0905c9;
	public static final int save_overlay_view = 0x7f0905cb;
	public static final int sawtooth = 0x7f0905d0;
	/**
	 * This lowercase scale is separate from Scale near the top of the table; the two values
	 * differ.
	 */
	public static final int scale = 0x7f0905d2;
	public static final int scan_normal = 0x7f0905dc;
	public static final int scan_sample = 0x7f0905dd;
	public static final int screen = 0x7f0905df;
	public static final int scrollIndicatorDown = 0x7f0905e1;
	public static final int scrollIndicatorUp = 0x7f0905e2;
	public static final int scrollView = 0x7f0905e3;
	public static final int scroll_view = 0x7f0905e4;
	public static final int scrollable = 0x7f0905e5;
	public static final int search_badge = 0x7f0905e6;
	public static final int search_bar = 0x7f0905e7;
	public static final int search_button = 0x7f0905e9;
	public static final int search_close_btn = 0x7f0905ea;
	public static final int search_edit_frame = 0x7f0905ed;
	public static final int search_go_btn = 0x7f0905ef;
	public static final int search_mag_icon = 0x7f0905f8;
	public static final int search_plate = 0x7f0905fa;
	public static final int search_src_text = 0x7f0905fc;
	public static final int search_voice_btn = 0x7f0905fd;
	public static final int second_btn = 0x7f090615;
	public static final int see = 0x7f090616;
	public static final int select_all = 0x7f09061a;
	public static final int select_checkbox = 0x7f09061b;
	public static final int select_dialog_listview = 0x7f09061d;
	public static final int select_layout = 0x7f090622;
	public static final int selected = 0x7f090625;
	public static final int set_titlebar = 0x7f09062e;
	public static final int share = 0x7f090633;
	public static final int share_ln = 0x7f09063a;
	public static final int share_type_friend_click_view = 0x7f090645;
	public static final int share_type_msg_click_view = 0x7f090646;
	public static final int share_view = 0x7f090647;
	public static final int shortcut = 0x7f090649;
	public static final int showCustom = 0x7f09064b;
	public static final int showHome = 0x7f09064c;
	public static final int showTitle = 0x7f09064d;
	public static final int sin = 0x7f090652;
	public static final int slide = 0x7f090655;
	public static final int small = 0x7f090657;
	public static final int smallLabel = 0x7f090658;
	public static final int snackbar_action = 0x7f09065a;
	public static final int snackbar_text = 0x7f09065b;
	public static final int software = 0x7f09065f;
	public static final int space = 0x7f090663;
	public static final int space_2 = 0x7f090664;
	public static final int space_around = 0x7f090666;
	public static final int space_between = 0x7f090667;
	public static final int space_evenly = 0x7f090668;
	public static final int spacer = 0x7f09066b;
	public static final int special_effects_controller_view_tag = 0x7f09066c;
	public static final int spline = 0x7f09066e;
	public static final int split_action_bar = 0x7f09066f;
	public static final int spread = 0x7f090672;
	public static final int spread_inside = 0x7f090673;
	public static final int square = 0x7f090674;
	public static final int src_atop = 0x7f090675;
	public static final int src_in = 0x7f090676;
	public static final int src_over = 0x7f090677;
	public static final int srl_classics_arrow = 0x7f090678;
	public static final int srl_classics_center = 0x7f090679;
	public static final int srl_classics_progress = 0x7f09067a;
	public static final int srl_classics_title = 0x7f09067b;
	public static final int srl_classics_update = 0x7f09067c;
	public static final int srl_tag = 0x7f09067d;
	public static final int standard = 0x7f09067e;
	public static final int start = 0x7f09067f;
	public static final int startHorizontal = 0x7f090680;
	public static final int startVertical = 0x7f090681;
	public static final int staticLayout = 0x7f090685;
	public static final int staticPostLayout = 0x7f090686;
	public static final int status_bar_latest_event_content = 0x7f090687;
	public static final int stop = 0x7f09068d;
	public static final int stretch = 0x7f09068e;
	public static final int submenuarrow = 0x7f090694;
	public static final int submit_area = 0x7f090696;
	public static final int swipe_refresh = 0x7f09069f;
	public static final int tabMode = 0x7f0906ac;
	public static final int tag_accessibility_actions = 0x7f0906af;
	public static final int tag_accessibility_clickable_spans = 0x7f0906b0;
	public static final int tag_accessibility_heading = 0x7f0906b1;
	public static final int tag_accessibility_pane_title = 0x7f0906b2;
	public static final int tag_on_apply_window_listener = 0x7f0906b3;
	public static final int tag_on_receive_content_listener = 0x7f0906b4;
	public static final int tag_on_receive_content_mime_types = 0x7f0906b5;
	public static final int tag_screen_reader_focusable = 0x7f0906b6;
	public static final int tag_state_description = 0x7f0906b7;
	public static final int tag_transition_group = 0x7f0906b8;
	public static final int tag_unhandled_key_event_manager = 0x7f0906b9;
	public static final int tag_unhandled_key_listeners = 0x7f0906ba;
	public static final int tag_window_insets_animation_callback = 0x7f0906bb;
	/**
	 * The test_ entries hold ordinary identifiers like every other field, and
	 * test_radiobutton_android_button_tint (0x7f0906c1) skips one value after
	 * test_checkbox_app_button_tint (0x7f0906bf).
	 */
	public static final int test_checkbox_android_button_tint = 0x7f0906be;
	public static final int test_checkbox_app_button_tint = 0x7f0906bf;
	public static final int test_radiobutton_android_button_tint = 0x7f0906c1;
	public static final int test_radiobutton_app_button_tint = 0x7f0906c2;
	public static final int text = 0x7f0906c3;
	public static final int text2 = 0x7f0906c4;
	public static final int textSpacerNoButtons = 0x7f0906c6;
	public static final int textSpacerNoTitle = 0x7f0906c7;
	public static final int textView = 0x7f0906c9;
	public static final int textWatcher = 0x7f0906ca;
	public static final int text_input_end_icon = 0x7f0906cf;
	public static final int text_input_start_icon = 0x7f0906d0;
	public static final int textinput_counter = 0x7f0906ed;
	public static final int textinput_error = 0x7f0906ee;
	public static final int textinput_helper_text = 0x7f0906ef;
	public static final int textinput_placeholder = 0x7f0906f0;
	public static final int textinput_prefix_text = 0x7f0906f1;
	public static final int textinput_suffix_text = 0x7f0906f2;
	public static final int theme_menu = 0x7f0906f5;
	public static final int third_btn = 0x7f0906fa;
	public static final int time = 0x7f0906fe;
	public static final int tip = 0x7f090700;
	public static final int tipTextView = 0x7f090701;
	public static final int tips_area = 0x7f090704;
	public static final int title = 0x7f090705;
	public static final int titleDividerNoCustom = 0x7f09070a;
	public static final int title_bar = 0x7f09070c;
	public static final int title_container = 0x7f09070e;
	public static final int title_layout = 0x7f09070f;
	public static final int title_template = 0x7f090710;
	public static final int title_tv = 0x7f090712;
	public static final int to_language_tv = 0x7f090715;
	public static final int toast_message = 0x7f090716;
	public static final int top = 0x7f09071c;
	public static final int topPanel = 0x7f09071e;
	public static final int topic_detail_install_bar = 0x7f090728;
	public static final int topic_detail_tv_for_ad_install_or_check = 0x7f090729;
	public static final int touch_outside = 0x7f09072b;
	public static final int transition_current_scene = 0x7f09072e;
	public static final int transition_layout_save = 0x7f09072f;
	public static final int transition_position = 0x7f090730;
	public static final int transition_scene_layoutid_cache = 0x7f090731;
	public static final int transition_transform = 0x7f090732;
	public static final int triangle = 0x7f090739;
	public static final int tv_address = 0x7f090758;
	public static final int tv_album_items = 0x7f09075a;
	public static final int tv_album_name = 0x7f09075b;
	public static final int tv_album_photos_count = 0x7f09075c;
	public static final int tv_app_name = 0x7f09075e;
	public static final int tv_clear = 0x7f090763;
	public static final int tv_confirm = 0x7f090769;
	public static final int tv_content = 0x7f09076a;
	public static final int tv_done = 0x7f090775;
	public static final int tv_edit = 0x7f090776;
	public static final int tv_file_path = 0x7f090782;
	public static final int tv_folder_type = 0x7f090786;
	public static final int tv_invitation_code = 0x7f09078f;
	public static final int tv_login_to_get_invitation_code = 0x7f09079b;
	public static final int tv_message = 0x7f09079c;
	public static final int tv_negative = 0x7f09079f;
	public static final int tv_nick = 0x7f0907a3;
	public static final int tv_number = 0x7f0907a5;
	public static final int tv_original = 0x7f0907a7;
	public static final int tv_permission = 0x7f0907aa;
	public static final int tv_positive = 0x7f0907b1;
	public static final int tv_preview = 0x7f0907b2;
	public static final int tv_progress = 0x7f0907b3;
	public static final int tv_progress_count = 0x7f0907b4;
	public static final int tv_puzzle = 0x7f0907b5;
	public static final int tv_refresh = 0x7f0907c5;
	public static final int tv_right_text = 0x7f0907ce;
	public static final int tv_sample = 0x7f0907d2;
	public static final int tv_selector = 0x7f0907d5;
	public static final int tv_share_app_name = 0x7f0907d7;
	public static final int tv_share_current_page = 0x7f0907d8;
	public static final int tv_share_des = 0x7f0907d9;
	public static final int tv_share_friend_change = 0x7f0907da;
	public static final int tv_share_scan_qr = 0x7f0907db;
	public static final int tv_share_type_msg_copy = 0x7f0907de;
	public static final int tv_share_type_msg_link = 0x7f0907df;
	public static final int tv_share_whole_page = 0x7f0907e0;
	public static final int tv_title = 0x7f0907f7;
	public static final int tv_type = 0x7f0907fc;
	public static final int tv_user_agreement_title = 0x7f090800;
	public static final int unchecked = 0x7f09080d;
	public static final int uniform = 0x7f090810;
	public static final int unlabeled = 0x7f090811;
	public static final int up = 0x7f090812;
	public static final int upper = 0x7f090814;
	public static final int useLogo = 0x7f090815;
	public static final int user_agreement_fragment = 0x7f090818;
	public static final int user_feedback_fragment = 0x7f09081a;
	public static final int user_settings_fragment = 0x7f090824;
	public static final int v_selector = 0x7f090834;
	public static final int vertical = 0x7f09083a;
	public static final int video = 0x7f09083e;
	public static final int view_offset_helper = 0x7f09084b;
	public static final int view_share_app_place_holder = 0x7f09084d;
	public static final int view_top = 0x7f09084e;
	public static final int view_tree_lifecycle_owner = 0x7f090850;
	public static final int view_tree_saved_state_registry_owner = 0x7f090851;
	public static final int view_tree_view_model_store_owner = 0x7f090852;
	public static final int visible = 0x7f09085a;
	public static final int visible_removing_fragment_view_tag = 0x7f09085b;
	public static final int vivo_protocol_message = 0x7f09085d;
	public static final int vivo_protocol_url = 0x7f09085e;
	public static final int vivo_upgrade_checkbox = 0x7f09085f;
	public static final int vivo_upgrade_desc = 0x7f090860;
	public static final int vivo_upgrade_desc_title = 0x7f090861;
	public static final int vivo_upgrade_download_progress = 0x7f090862;
	public static final int vivo_upgrade_download_progress_layout = 0x7f090863;
	public static final int vivo_upgrade_download_progress_text = 0x7f090864;
	public static final int vivo_upgrade_error_message = 0x7f090865;
	public static final int vivo_upgrade_install_message = 0x7f090866;
	public static final int vivo_upgrade_message_more = 0x7f090867;
	public static final int vivo_upgrade_negative_btn = 0x7f090868;
	public static final int vivo_upgrade_negative_btn_layout = 0x7f090869;
	public static final int vivo_upgrade_positive_btn = 0x7f09086a;
	public static final int vivo_upgrade_positive_btn_layout = 0x7f09086b;
	public static final int vivo_upgrade_protocol_warning = 0x7f09086c;
	public static final int vivo_upgrade_single_btn = 0x7f09086d;
	public static final int vivo_upgrade_single_btn_layout = 0x7f09086e;
	public static final int vivo_upgrade_subtitle_patch_size = 0x7f09086f;
	public static final int vivo_upgrade_subtitle_scrollview = 0x7f090870;
	public static final int vivo_upgrade_subtitle_size = 0x7f090871;
	public static final int vivo_upgrade_subtitle_size_name = 0x7f090872;
	public static final int vivo_upgrade_subtitle_slash = 0x7f090873;
	public static final int vivo_upgrade_subtitle_version = 0x7f090874;
	public static final int vivo_upgrade_subtitle_version_layout = 0x7f090875;
	public static final int vivo_upgrade_title = 0x7f090876;
	public static final int vivo_upgrade_v_fun_guide = 0x7f090877;
	public static final int web_view = 0x7f090878;
	public static final int withText = 0x7f09087b;
	public static final int withinBounds = 0x7f09087c;
	public static final int wrap = 0x7f09088b;
	public static final int wrap_content = 0x7f09088c;
	public static final int wrap_reverse = 0x7f09088d;
	public static final int year_list = 0x7f090890;
	public static final int year_month_list_divider = 0x7f090891;
	/**
	 * This is the last field and holds the largest value in the table, 0x7f090892; the smallest is
	 * BOTTOM_END at 0x7f090004.
	 */
	public static final int zero_corner_chip = 0x7f090892;
}
