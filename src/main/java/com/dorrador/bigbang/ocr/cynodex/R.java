package com.dorrador.bigbang.ocr.cynodex;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int img_animation = 2130772025;

        private anim() {
        }
    }

    public static final class color {
        public static int bg_1 = 2131099735;
        public static int bg_2 = 2131099736;
        public static int bg_3 = 2131099737;
        public static int bg_4 = 2131099738;
        public static int bg_5 = 2131099739;
        public static int bg_6 = 2131099740;
        public static int nav_text_selector = 2131100456;

        private color() {
        }
    }

    public static final class dimen {
        public static int guide_indicator_height = 2131165609;
        public static int guide_indicator_radius = 2131165610;
        public static int guide_indicator_select_width = 2131165611;
        public static int indicator_height = 2131165624;
        public static int indicator_margin = 2131165625;
        public static int indicator_radius = 2131165626;
        public static int indicator_select_width = 2131165627;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ai_paint_1 = 2131231008;
        public static int ai_paint_2 = 2131231009;
        public static int ai_paint_dsp = 2131231010;
        public static int arrow_down = 2131231016;
        public static int bg_bottom_back = 2131231046;
        public static int bg_bottom_first_back = 2131231047;
        public static int bg_comment_gray = 2131231068;
        public static int bg_comment_white = 2131231069;
        public static int bg_image_border = 2131231114;
        public static int camera_switch = 2131231270;
        public static int count_down_bg = 2131231352;
        public static int graffiti_seekbar_bg = 2131231435;
        public static int graffiti_seekbar_bg_unable = 2131231436;
        public static int ic_auto_post = 2131231549;
        public static int ic_change_change = 2131231575;
        public static int ic_clock = 2131231584;
        public static int ic_comment = 2131231612;
        public static int ic_comment_big = 2131231613;
        public static int ic_download = 2131231637;
        public static int ic_error_tip = 2131231653;
        public static int ic_heart = 2131231692;
        public static int ic_heart_full = 2131231693;
        public static int ic_heart_full_small = 2131231694;
        public static int ic_heart_small = 2131231695;
        public static int ic_main_select = 2131231735;
        public static int ic_main_unselect = 2131231736;
        public static int ic_more = 2131231738;
        public static int ic_my_select = 2131231747;
        public static int ic_no_network = 2131231754;
        public static int ic_paint_style = 2131231766;
        public static int ic_prohibit = 2131231809;
        public static int ic_push = 2131231811;
        public static int ic_share = 2131231840;
        public static int ic_topic_collect = 2131231912;
        public static int ic_topic_collect_0 = 2131231913;
        public static int ic_topic_collected = 2131231914;
        public static int ic_topic_confirm = 2131231915;
        public static int ic_topic_deleted = 2131231916;
        public static int ic_topic_more = 2131231917;
        public static int ic_topic_no_file = 2131231918;
        public static int ic_topic_tip = 2131231920;
        public static int ic_write = 2131231945;
        public static int indicator_shape = 2131231970;
        public static int item_ai_art_size_bottom_selected_shape = 2131231972;
        public static int item_ai_art_size_default_shape = 2131231973;
        public static int item_ai_art_size_top_selected_shape = 2131231974;
        public static int item_ai_art_style_top_selected_shape = 2131231975;
        public static int logo_bg = 2131231999;
        public static int main_tab_selector = 2131232021;
        public static int my_comic_sample_1 = 2131232076;
        public static int my_comic_sample_2 = 2131232077;
        public static int my_tab_selector = 2131232078;
        public static int my_unselect = 2131232079;
        public static int nav_bg = 2131232080;
        public static int place_holder_shape = 2131232287;
        public static int r8_brand_function_shape = 2131232311;
        public static int r8_e2_shape = 2131232312;
        public static int r8_white_shape = 2131232313;
        public static int r9_gray_shape = 2131232314;
        public static int rabbit = 2131232315;
        public static int second_raise_bg = 2131232345;
        public static int small_task_bg = 2131232374;
        public static int small_task_ing = 2131232375;
        public static int start_button = 2131232390;
        public static int start_button_bg = 2131232391;
        public static int status_1 = 2131232393;
        public static int status_3 = 2131232394;
        public static int style_selected_shape = 2131232396;
        public static int style_unselect_shape = 2131232397;
        public static int svg_ai_art_publish = 2131232406;
        public static int svg_ai_art_size = 2131232407;
        public static int svg_ai_art_style = 2131232408;
        public static int svg_ai_art_with_photo = 2131232409;
        public static int svg_arrow_right = 2131232417;
        public static int svg_dislike_face = 2131232462;
        public static int svg_gray_star = 2131232504;
        public static int svg_left_arrow = 2131232531;
        public static int svg_like_face = 2131232532;
        public static int svg_normal_face = 2131232561;
        public static int svg_photo_shape = 2131232569;
        public static int svg_piant_white = 2131232570;
        public static int svg_right_arrow = 2131232597;
        public static int svg_size_16_9 = 2131232621;
        public static int svg_size_1_1 = 2131232622;
        public static int svg_size_3_4 = 2131232623;
        public static int svg_size_4_3 = 2131232624;
        public static int svg_size_9_16 = 2131232625;
        public static int svg_yellow_star = 2131232667;
        public static int tab_item_unselect = 2131232677;
        public static int tab_selected = 2131232678;
        public static int table_unselect = 2131232680;
        public static int task_bg = 2131232681;
        public static int task_center_bg = 2131232682;
        public static int task_item_bg = 2131232683;
        public static int task_text_bg = 2131232684;
        public static int thumb_seek_bar_circle = 2131232700;
        public static int thumb_seek_bar_circle_unable = 2131232701;

        private drawable() {
        }
    }

    public static final class id {
        public static int animation_view = 2131296449;
        public static int app_name = 2131296454;
        public static int auto_post = 2131296475;
        public static int avatar = 2131296477;
        public static int background = 2131296482;
        public static int banner = 2131296491;
        public static int bg = 2131296504;
        public static int blackView = 2131296513;
        public static int blur = 2131296520;
        public static int blur_view = 2131296522;
        public static int bottom = 2131296523;
        public static int bottomCommentParent = 2131296526;
        public static int bottom_nav = 2131296538;
        public static int bottom_root = 2131296539;
        public static int bulr_bg = 2131296566;
        public static int cancel = 2131296581;
        public static int cancel_btn = 2131296584;
        public static int clock = 2131296665;
        public static int clockBlur = 2131296666;
        public static int collect = 2131296689;
        public static int collectIcon = 2131296690;
        public static int collectNum = 2131296691;
        public static int comment = 2131296707;
        public static int commentBigIcon = 2131296708;
        public static int commentBigNum = 2131296709;
        public static int commentContent = 2131296710;
        public static int commentInputContent = 2131296711;
        public static int commentList = 2131296712;
        public static int commentNum = 2131296713;
        public static int commentSend = 2131296714;
        public static int comment_num = 2131296715;
        public static int complete_layout = 2131296725;
        public static int content = 2131296741;
        public static int content_layout = 2131296747;
        public static int copy = 2131296776;
        public static int countdown_view = 2131296796;
        public static int createTime = 2131296813;
        public static int create_time = 2131296814;
        public static int cropView = 2131296822;
        public static int crop_image_view = 2131296824;
        public static int crop_view = 2131296829;
        public static int delete = 2131296856;
        public static int deleteView = 2131296857;
        public static int downloadImage = 2131296925;
        public static int error_dsp = 2131296987;
        public static int etKeyword = 2131296994;
        public static int extra_dsp = 2131297019;
        public static int file_main_table_layout = 2131297033;
        public static int file_tab_layout = 2131297038;
        public static int fl_left_arrow = 2131297088;
        public static int fl_right_arrow = 2131297091;
        public static int fragment = 2131297136;
        public static int frameLayout = 2131297153;
        public static int gAiArtWithPhotoAfter = 2131297165;
        public static int gAiArtWithPhotoBefore = 2131297166;
        public static int gKeyWord = 2131297167;
        public static int header_root = 2131297211;
        public static int image = 2131297251;
        public static int image1 = 2131297252;
        public static int imageView = 2131297254;
        public static int image_content = 2131297255;
        public static int image_layout = 2131297256;
        public static int include_index = 2131297272;
        public static int invalidIndicator = 2131297288;
        public static int invalidTopicBanner = 2131297289;
        public static int invalidTopicContent = 2131297290;
        public static int invalidView = 2131297291;
        public static int ivAiArtStyleArrow = 2131297323;
        public static int ivAiArtStyleContent = 2131297324;
        public static int ivAiArtWithPhoto = 2131297325;
        public static int ivAiArtWithPhotoArrow = 2131297326;
        public static int ivAiArtWithPhotoTitle = 2131297327;
        public static int ivAiStyleWithPhoto = 2131297328;
        public static int ivArrow = 2131297329;
        public static int iv_back = 2131297343;
        public static int iv_close = 2131297356;
        public static int iv_complete = 2131297360;
        public static int iv_left_arrow = 2131297390;
        public static int iv_right_arrow = 2131297414;
        public static int iv_shoot = 2131297430;
        public static int like = 2131297484;
        public static int likeIcon = 2131297485;
        public static int likeNum = 2131297486;
        public static int lottie_view = 2131297606;
        public static int m_bottom_bar = 2131297616;
        public static int m_top_bar_layout = 2131297627;
        public static int mark_result_tv = 2131297638;
        public static int mark_star_1 = 2131297639;
        public static int mark_star_2 = 2131297640;
        public static int mark_star_3 = 2131297641;
        public static int mark_star_4 = 2131297642;
        public static int mark_star_5 = 2131297643;
        public static int menu = 2131297693;
        public static int myAvatar = 2131297796;
        public static int my_paint = 2131297800;
        public static int name = 2131297801;
        public static int nick = 2131297849;
        public static int noNetworkLayout = 2131297855;
        public static int noPaintIcon = 2131297856;
        public static int noPaintTip = 2131297857;
        public static int notice = 2131297874;
        public static int notice_view = 2131297879;
        public static int onPaintBtn = 2131297895;
        public static int paint = 2131297997;
        public static int piant_mark_layout = 2131298063;
        public static int piant_mark_layout_invalid = 2131298064;
        public static int piant_mark_layout_release = 2131298065;
        public static int piant_same_layout = 2131298066;
        public static int piant_same_tv = 2131298067;
        public static int pop_image1 = 2131298084;
        public static int pop_image2 = 2131298085;
        public static int pop_item1 = 2131298086;
        public static int pop_item2 = 2131298087;
        public static int pop_text1 = 2131298089;
        public static int pop_text2 = 2131298090;
        public static int previewView = 2131298104;
        public static int progressBar = 2131298121;
        public static int promptContent = 2131298127;

        public static int radio_tab1 = 2131298156;
        public static int radio_tab2 = 2131298157;
        public static int re_select = 2131298164;
        public static int recycler = 2131298193;
        public static int recyclerView = 2131298194;
        public static int recycler_view = 2131298195;
        public static int recyclerview = 2131298198;
        public static int refreshLayout = 2131298205;
        public static int refresh_footer = 2131298206;
        public static int refresh_header = 2131298207;
        public static int refresh_layout = 2131298209;
        public static int releaseIndicator = 2131298211;
        public static int releaseRepaint = 2131298212;
        public static int releaseTopicBanner = 2131298213;
        public static int releaseTopicContent = 2131298214;
        public static int releaseView = 2131298215;
        public static int releaseleftCount = 2131298216;
        public static int repaint = 2131298223;
        public static int rootView = 2131298282;
        public static int root_view = 2131298305;
        public static int seekBar = 2131298402;
        public static int select_picture = 2131298416;
        public static int share = 2131298433;
        public static int shareBg = 2131298434;
        public static int shareText = 2131298435;
        public static int showComment = 2131298471;
        public static int start_task = 2131298548;
        public static int status_dsp = 2131298553;
        public static int status_image = 2131298554;
        public static int status_root = 2131298555;
        public static int status_title = 2131298556;
        public static int style_comic = 2131298565;
        public static int style_rabbit = 2131298566;
        public static int style_realism = 2131298567;
        public static int surfaceView = 2131298586;
        public static int switchCompat = 2131298591;
        public static int switch_tv = 2131298598;
        public static int tab1 = 2131298603;
        public static int tab2 = 2131298604;
        public static int tab_title_tv = 2131298607;
        public static int text = 2131298638;
        public static int text_view = 2131298681;
        public static int thumb = 2131298697;
        public static int title = 2131298710;
        public static int titleView = 2131298715;
        public static int title_view = 2131298723;
        public static int toComment = 2131298725;
        public static int topicCommentInput = 2131298746;
        public static int topicNoPaint = 2131298747;
        public static int tvAiArtPublishTitle = 2131298770;
        public static int tvAiArtSizeContent = 2131298771;
        public static int tvAiArtSizeTitle = 2131298772;
        public static int tvAiArtStyleContent = 2131298773;
        public static int tvAiArtStyleTitle = 2131298774;
        public static int tvAiArtWithPhotoContent = 2131298775;
        public static int tvAiArtWithPhotoTitle = 2131298776;
        public static int tvCancel = 2131298777;
        public static int tvChangeKeyword = 2131298778;
        public static int tvClearKeyword = 2131298779;
        public static int tvContent = 2131298780;
        public static int tvDesc = 2131298783;
        public static int tvDesc2 = 2131298784;
        public static int tvKeyword = 2131298791;
        public static int tvKeywordLength = 2131298792;
        public static int tvMake = 2131298793;
        public static int tvPublish = 2131298796;
        public static int tvSimilarity = 2131298798;
        public static int tvSize = 2131298799;
        public static int tv_index = 2131298872;
        public static int tv_move_crop_point_notice = 2131298890;
        public static int tv_reshape = 2131298939;
        public static int tv_rotate_left = 2131298946;
        public static int vContent = 2131299075;
        public static int vPublishLine = 2131299076;
        public static int vSizeLine = 2131299077;
        public static int vStyleLine = 2131299078;
        public static int vWithPhotoLine = 2131299080;
        public static int validIndicator = 2131299090;
        public static int validTopicBanner = 2131299091;
        public static int validView = 2131299092;
        public static int view = 2131299104;
        public static int viewAiArtWithPhoto = 2131299105;
        public static int viewPager = 2131299106;
        public static int violationCount = 2131299127;
        public static int violationDsp = 2131299128;
        public static int violationRepaint = 2131299129;
        public static int violationTopView = 2131299130;
        public static int violationTopicContent = 2131299131;
        public static int violationTopicImage = 2131299132;
        public static int violationView = 2131299133;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_ai_art_guide = 2131492898;
        public static int activity_ai_art_make = 2131492899;
        public static int activity_ai_paint = 2131492900;
        public static int activity_aiphoto_camera = 2131492901;
        public static int activity_my_ai_paint = 2131492937;
        public static int activity_my_comic = 2131492938;

        public static int activity_paint_task = 2131492942;
        public static int activity_topic_detail = 2131492973;
        public static int ai_paint_watermark = 2131492983;
        public static int banner_item_layout = 2131492986;
        public static int bottom_navigation = 2131492988;
        public static int dialog_ai_art_size = 2131493020;

        public static int dialog_paint_style = 2131493067;
        public static int dialog_paint_task = 2131493068;
        public static int dialog_reselect = 2131493079;
        public static int fragment_topic = 2131493144;
        public static int fragment_topic_list = 2131493145;
        public static int item_ai_art_size = 2131493221;

        public static int item_ai_paint_grid = 2131493222;
        public static int item_comment = 2131493235;
        public static int item_keyword_list = 2131493264;
        public static int item_style_view = 2131493315;
        public static int item_topic = 2131493320;
        public static int item_topic_hot = 2131493321;
        public static int layout_ai_crop_view = 2131493323;
        public static int layout_bottom_comment = 2131493324;

        public static int layout_deleted_topic = 2131493328;
        public static int layout_have_no_topic = 2131493330;
        public static int layout_invalid_topic = 2131493334;
        public static int layout_piant_mark = 2131493336;
        public static int layout_pic_review_2 = 2131493337;
        public static int layout_pop = 2131493338;
        public static int layout_release_topic = 2131493339;
        public static int layout_review_item_2 = 2131493340;
        public static int layout_tab = 2131493342;
        public static int layout_valid_topic = 2131493351;
        public static int layout_violation_topic = 2131493352;
        public static int no_network_layout = 2131493439;
        public static int picture_item_layout = 2131493507;
        public static int tab_top_text_layout = 2131493542;

        private layout() {
        }
    }

    public static final class style {
        public static int ImmersiveTheme = 2131951950;

        private style() {
        }
    }
}
