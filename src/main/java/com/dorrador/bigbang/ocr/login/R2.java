/*
 * Holds integer keys for a set of Android resources, with one nested class per resource kind:
 * animations, attributes, colors, dimensions, drawables, view ids, layouts, styles and styleable
 * entries. Every field is a public static final int with a constant initializer, so code that
 * refers to one can use it in switch labels and annotation arguments, and the number is inlined
 * where it is used when that code is compiled. Values run from 1 to 502 with no gaps or repeats
 * across all nested classes. They are assigned in the order the classes appear and, within each
 * class, in character-code order of the field names. The classes share no mutable state, need no
 * call order and compute nothing at run time.
 */
package com.dorrador.bigbang.ocr.login;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * The class is final and declares no instance fields or methods, so every use goes through a
 * static nested class, as in R2.id.captcha, without creating an object. The nested class name is
 * part of the key. Some field names occur in two nested classes with different numbers, so the
 * qualifier decides which value a caller gets.
 */
public final class R2 {
    /**
     * Holds the only animation key, which takes the first value in the whole sequence, 1. Because
     * numbering is gap-free and follows declaration order, inserting any constant ahead of another
     * shifts every later value up by one.
     */
    public static final class anim {
        /**
         * AnimRes comes from androidx.annotation and only marks the int for lint and IDE checks,
         * which flag it when it is passed where another resource kind is expected. It adds no
         * runtime behaviour and leaves the value unchanged.
         */
        @AnimRes
        public static final int alpha_check_box_anim = 1;
    }
    /**
     * Holds thirty-seven attribute keys, 2 through 38. Each name reappears as the suffix of
     * exactly one styleable constant further down. For example, blockSize (2) pairs with
     * Captcha_blockSize (466) and psw_mode (31) with MNPasswordEditText_psw_mode (487). The two
     * numbers in each pair differ, so an attr value and its styleable partner are not
     * interchangeable.
     */
    public static final class attr {
        /**
         * The annotation is repeated on every field because a Java annotation applies only to the
         * declaration it is written on, and each field needs its own mark for the resource-type
         * checks to see it.
         */
        @AttrRes
        public static final int blockSize = 2;
        @AttrRes
        public static final int edit_input_type = 3;
        @AttrRes
        public static final int etHint = 4;
        @AttrRes
        public static final int etHintColor = 5;
        @AttrRes
        public static final int etText = 6;
        @AttrRes
        public static final int etTextColor = 7;
        @AttrRes
        public static final int etTextSize = 8;
        @AttrRes
        public static final int leftImg = 9;
        @AttrRes
        public static final int letterColor = 10;
        @AttrRes
        public static final int letterSize = 11;
        /**
         * max_fail_count (12) is the only max_ attribute whose styleable partner is in the Captcha
         * group, at 467. max_length (13), just below, pairs with loginInputLayout_max_length (501)
         * instead.
         */
        @AttrRes
        public static final int max_fail_count = 12;
        @AttrRes
        public static final int max_length = 13;
        /**
         * mode (14) is a different key from psw_mode (31). Its only styleable partner is
         * Captcha_mode (468), while the password entries use psw_mode, whose partner is
         * MNPasswordEditText_psw_mode (487).
         */
        @AttrRes
        public static final int mode = 14;
        @AttrRes
        public static final int progressDrawable = 15;
        /**
         * The psw_ keys form one unbroken run of nineteen values, 16 to 34, because they share a
         * prefix that sorts between progressDrawable and rightImg. Their styleable partners form
         * the equally unbroken run 472 to 490.
         */
        @AttrRes
        public static final int psw_background_color = 16;
        @AttrRes
        public static final int psw_border_color = 17;
        @AttrRes
        public static final int psw_border_radius = 18;
        @AttrRes
        public static final int psw_border_selected_color = 19;
        @AttrRes
        public static final int psw_border_width = 20;
        @AttrRes
        public static final int psw_cover_bitmap_id = 21;
        @AttrRes
        public static final int psw_cover_bitmap_width = 22;
        @AttrRes
        public static final int psw_cover_circle_color = 23;
        @AttrRes
        public static final int psw_cover_circle_radius = 24;
        @AttrRes
        public static final int psw_cover_text = 25;
        @AttrRes
        public static final int psw_cursor_color = 26;
        @AttrRes
        public static final int psw_cursor_corner_radius = 27;
        @AttrRes
        public static final int psw_cursor_height = 28;
        @AttrRes
        public static final int psw_cursor_width = 29;
        @AttrRes
        public static final int psw_item_margin = 30;
        @AttrRes
        public static final int psw_mode = 31;
        @AttrRes
        public static final int psw_show_cursor = 32;
        @AttrRes
        public static final int psw_style = 33;
        @AttrRes
        public static final int psw_text_color = 34;
        /**
         * rightImg (35) sits apart from leftImg (9) because ordering is by characters, not
         * meaning. Both pair with loginInputLayout entries, at 502 and 500.
         */
        @AttrRes
        public static final int rightImg = 35;
        @AttrRes
        public static final int selectColor = 36;
        @AttrRes
        public static final int src = 37;
        @AttrRes
        public static final int thumbDrawable = 38;
    }

    /**
     * Holds fourteen color keys, 39 through 52. Two names also exist in drawable:
     * login_verification_code_enable_shape is 48 here and 282 there, and
     * verification_code_selector is 52 here and 293 there. Which number a caller receives depends
     * only on the nested class it names.
     */
    public static final class color {
        @ColorRes
        public static final int login_bind_phone_number = 39;
        @ColorRes
        public static final int login_color_black = 40;
        @ColorRes
        public static final int login_color_btn_bg = 41;
        @ColorRes
        public static final int login_color_line_dddddd = 42;
        @ColorRes
        public static final int login_edit_background = 43;
        @ColorRes
        public static final int login_logo_name = 44;
        @ColorRes
        public static final int login_phone_number_divider = 45;
        @ColorRes
        public static final int login_phone_number_hint = 46;
        @ColorRes
        public static final int login_user_agreement_word_color = 47;
        @ColorRes
        public static final int login_verification_code_enable_shape = 48;
        @ColorRes
        public static final int login_wx_btn_enable = 49;
        @ColorRes
        public static final int login_wx_btn_unenable = 50;
        @ColorRes
        public static final int login_wx_color = 51;
        /**
         * This is the last color key. R2.color.verification_code_selector and
         * R2.drawable.verification_code_selector are different numbers, and both compile anywhere
         * a plain int is accepted. Only the ColorRes and DrawableRes checks can catch one being
         * used in place of the other.
         */
        @ColorRes
        public static final int verification_code_selector = 52;
    }

    /**
     * This is the largest group, with 195 keys from 53 to 247. Names are ordered by character, not
     * by the number inside them. So dp_0 is 53, dp_1 is 54, dp_10 is 55 and dp_100 is 56, while
     * dp_2 only arrives at 87. The stored int is a position in this ordering and says nothing
     * about the size, so reading dp_10 as ten or comparing two keys to find the larger size gives
     * meaningless results.
     */
    public static final class dimen {
        /**
         * dp_0 holds 53, not zero. A test such as value == 0 matches no constant in any nested
         * class here, since the lowest value anywhere is 1.
         */
        @DimenRes
        public static final int dp_0 = 53;
        @DimenRes
        public static final int dp_1 = 54;
        @DimenRes
        public static final int dp_10 = 55;
        @DimenRes
        public static final int dp_100 = 56;
        @DimenRes
        public static final int dp_101 = 57;
        @DimenRes
        public static final int dp_102 = 58;
        @DimenRes
        public static final int dp_103 = 59;
        @DimenRes
        public static final int dp_104 = 60;
        @DimenRes
        public static final int dp_105 = 61;
        @DimenRes
        public static final int dp_106 = 62;
        @DimenRes
        public static final int dp_107 = 63;
        @DimenRes
        public static final int dp_108 = 64;
        @DimenRes
        public static final int dp_109 = 65;
        @DimenRes
        public static final int dp_11 = 66;
        @DimenRes
        public static final int dp_110 = 67;
        @DimenRes
        public static final int dp_12 = 68;
        @DimenRes
        public static final int dp_120 = 69;
        @DimenRes
        public static final int dp_13 = 70;
        @DimenRes
        public static final int dp_130 = 71;
        @DimenRes
        public static final int dp_14 = 72;
        @DimenRes
        public static final int dp_140 = 73;
        @DimenRes
        public static final int dp_15 = 74;
        @DimenRes
        public static final int dp_150 = 75;
        @DimenRes
        public static final int dp_152 = 76;
        @DimenRes
        public static final int dp_16 = 77;
        @DimenRes
        public static final int dp_160 = 78;
        @DimenRes
        public static final int dp_17 = 79;
        @DimenRes
        public static final int dp_170 = 80;
        @DimenRes
        public static final int dp_18 = 81;
        @DimenRes
        public static final int dp_180 = 82;
        @DimenRes
        public static final int dp_188 = 83;
        @DimenRes
        public static final int dp_19 = 84;
        @DimenRes
        public static final int dp_190 = 85;
        @DimenRes
        public static final int dp_192 = 86;
        /**
         * dp_2 comes after dp_192 because names are compared one character at a time: "dp_19" and
         * every longer name starting with "dp_1" sort before "dp_2". That gives dp_2 the value 87,
         * although by name it is only the third-smallest size.
         */
        @DimenRes
        public static final int dp_2 = 87;
        @DimenRes
        public static final int dp_20 = 88;
        @DimenRes
        public static final int dp_200 = 89;
        @DimenRes
        public static final int dp_21 = 90;
        @DimenRes
        public static final int dp_210 = 91;
        @DimenRes
        public static final int dp_22 = 92;
        @DimenRes
        public static final int dp_220 = 93;
        @DimenRes
        public static final int dp_23 = 94;
        @DimenRes
        public static final int dp_230 = 95;
        @DimenRes
        public static final int dp_234 = 96;
        @DimenRes
        public static final int dp_24 = 97;
        @DimenRes
        public static final int dp_240 = 98;
        @DimenRes
        public static final int dp_25 = 99;
        @DimenRes
        public static final int dp_250 = 100;
        @DimenRes
        public static final int dp_256 = 101;
        @DimenRes
        public static final int dp_26 = 102;
        @DimenRes
        public static final int dp_260 = 103;
        @DimenRes
        public static final int dp_27 = 104;
        @DimenRes
        public static final int dp_270 = 105;
        @DimenRes
        public static final int dp_28 = 106;
        @DimenRes
        public static final int dp_280 = 107;
        @DimenRes
        public static final int dp_29 = 108;
        @DimenRes
        public static final int dp_290 = 109;
        @DimenRes
        public static final int dp_3 = 110;
        @DimenRes
        public static final int dp_30 = 111;
        @DimenRes
        public static final int dp_300 = 112;
        @DimenRes
        public static final int dp_31 = 113;
        @DimenRes
        public static final int dp_310 = 114;
        @DimenRes
        public static final int dp_32 = 115;
        @DimenRes
        public static final int dp_320 = 116;
        @DimenRes
        public static final int dp_33 = 117;
        @DimenRes
        public static final int dp_330 = 118;
        @DimenRes
        public static final int dp_34 = 119;
        @DimenRes
        public static final int dp_340 = 120;
        @DimenRes
        public static final int dp_35 = 121;
        @DimenRes
        public static final int dp_350 = 122;
        @DimenRes
        public static final int dp_36 = 123;
        @DimenRes
        public static final int dp_360 = 124;
        @DimenRes
        public static final int dp_364 = 125;
        @DimenRes
        public static final int dp_37 = 126;
        @DimenRes
        public static final int dp_370 = 127;
        @DimenRes
        public static final int dp_38 = 128;
        @DimenRes
        public static final int dp_380 = 129;
        @DimenRes
        public static final int dp_39 = 130;
        @DimenRes
        public static final int dp_390 = 131;
        @DimenRes
        public static final int dp_4 = 132;
        @DimenRes
        public static final int dp_40 = 133;
        @DimenRes
        public static final int dp_400 = 134;
        @DimenRes
        public static final int dp_41 = 135;
        @DimenRes
        public static final int dp_410 = 136;
        @DimenRes
        public static final int dp_42 = 137;
        @DimenRes
        public static final int dp_420 = 138;
        @DimenRes
        public static final int dp_43 = 139;
        @DimenRes
        public static final int dp_430 = 140;
        @DimenRes
        public static final int dp_435 = 141;
        @DimenRes
        public static final int dp_44 = 142;
        @DimenRes
        public static final int dp_440 = 143;
        @DimenRes
        public static final int dp_45 = 144;
        @DimenRes
        public static final int dp_450 = 145;
        @DimenRes
        public static final int dp_46 = 146;
        @DimenRes
        public static final int dp_460 = 147;
        @DimenRes
        public static final int dp_47 = 148;
        @DimenRes
        public static final int dp_470 = 149;
        @DimenRes
        public static final int dp_48 = 150;
        @DimenRes
        public static final int dp_480 = 151;
        @DimenRes
        public static final int dp_49 = 152;
        @DimenRes
        public static final int dp_490 = 153;
        /**
         * Here is a worked case of the ordering. dp_49 is 152, dp_490 is 153, dp_5 is 154 and
         * dp_50 is 155. Neighbouring values can therefore name sizes that differ by a factor of
         * ten or more.
         */
        @DimenRes
        public static final int dp_5 = 154;
        @DimenRes
        public static final int dp_50 = 155;
        @DimenRes
        public static final int dp_500 = 156;
        @DimenRes
        public static final int dp_51 = 157;
        @DimenRes
        public static final int dp_510 = 158;
        @DimenRes
        public static final int dp_52 = 159;
        @DimenRes
        public static final int dp_520 = 160;
        @DimenRes
        public static final int dp_53 = 161;
        @DimenRes
        public static final int dp_530 = 162;
        @DimenRes
        public static final int dp_54 = 163;
        @DimenRes
        public static final int dp_540 = 164;
        @DimenRes
        public static final int dp_55 = 165;
        @DimenRes
        public static final int dp_550 = 166;
        @DimenRes
        public static final int dp_56 = 167;
        @DimenRes
        public static final int dp_560 = 168;
        @DimenRes
        public static final int dp_57 = 169;
        @DimenRes
        public static final int dp_570 = 170;
        @DimenRes
        public static final int dp_58 = 171;
        @DimenRes
        public static final int dp_580 = 172;
        @DimenRes
        public static final int dp_59 = 173;
        @DimenRes
        public static final int dp_590 = 174;
        @DimenRes
        public static final int dp_6 = 175;
        @DimenRes
        public static final int dp_60 = 176;
        @DimenRes
        public static final int dp_600 = 177;
        @DimenRes
        public static final int dp_61 = 178;
        @DimenRes
        public static final int dp_610 = 179;
        @DimenRes
        public static final int dp_62 = 180;
        @DimenRes
        public static final int dp_620 = 181;
        @DimenRes
        public static final int dp_63 = 182;
        @DimenRes
        public static final int dp_630 = 183;
        @DimenRes
        public static final int dp_64 = 184;
        @DimenRes
        public static final int dp_640 = 185;
        @DimenRes
        public static final int dp_65 = 186;
        @DimenRes
        public static final int dp_650 = 187;
        @DimenRes
        public static final int dp_66 = 188;
        @DimenRes
        public static final int dp_660 = 189;
        @DimenRes
        public static final int dp_67 = 190;
        @DimenRes
        public static final int dp_670 = 191;
        @DimenRes
        public static final int dp_68 = 192;
        @DimenRes
        public static final int dp_680 = 193;
        @DimenRes
        public static final int dp_69 = 194;
        @DimenRes
        public static final int dp_690 = 195;
        @DimenRes
        public static final int dp_7 = 196;
        @DimenRes
        public static final int dp_70 = 197;
        @DimenRes
        public static final int dp_700 = 198;
        @DimenRes
        public static final int dp_71 = 199;
        @DimenRes
        public static final int dp_710 = 200;
        /**
         * From dp_72 onward, no three-digit partner follows any two-digit entry. dp_710 at 200 is
         * the largest size named among the dp_ keys, and dp_72 through dp_99 fill 201 to 230 one
         * by one. Some three-digit entries, such as dp_152, dp_188, dp_234 and dp_435, appear
         * alone rather than at round steps.
         */
        @DimenRes
        public static final int dp_72 = 201;
        @DimenRes
        public static final int dp_73 = 202;
        @DimenRes
        public static final int dp_74 = 203;
        @DimenRes
        public static final int dp_75 = 204;
        @DimenRes
        public static final int dp_76 = 205;
        @DimenRes
        public static final int dp_77 = 206;
        @DimenRes
        public static final int dp_78 = 207;
        @DimenRes
        public static final int dp_79 = 208;
        @DimenRes
        public static final int dp_8 = 209;
        @DimenRes
        public static final int dp_80 = 210;
        @DimenRes
        public static final int dp_81 = 211;
        @DimenRes
        public static final int dp_82 = 212;
        @DimenRes
        public static final int dp_83 = 213;
        @DimenRes
        public static final int dp_84 = 214;
        @DimenRes
        public static final int dp_85 = 215;
        @DimenRes
        public static final int dp_86 = 216;
        @DimenRes
        public static final int dp_87 = 217;
        @DimenRes
        public static final int dp_88 = 218;
        @DimenRes
        public static final int dp_89 = 219;
        @DimenRes
        public static final int dp_9 = 220;
        @DimenRes
        public static final int dp_90 = 221;
        @DimenRes
        public static final int dp_91 = 222;
        @DimenRes
        public static final int dp_92 = 223;
        @DimenRes
        public static final int dp_93 = 224;
        @DimenRes
        public static final int dp_94 = 225;
        @DimenRes
        public static final int dp_95 = 226;
        @DimenRes
        public static final int dp_96 = 227;
        @DimenRes
        public static final int dp_97 = 228;
        @DimenRes
        public static final int dp_98 = 229;
        @DimenRes
        public static final int dp_99 = 230;
        /**
         * The txt_size_ keys follow all dp_ keys because 'd' sorts before 't'. They cover
         * seventeen names, 6 through 22, with the same character ordering. txt_size_10 to
         * txt_size_22 take 231 to 243, and the single-digit txt_size_6 to txt_size_9 come last at
         * 244 to 247.
         */
        @DimenRes
        public static final int txt_size_10 = 231;
        @DimenRes
        public static final int txt_size_11 = 232;
        @DimenRes
        public static final int txt_size_12 = 233;
        @DimenRes
        public static final int txt_size_13 = 234;
        @DimenRes
        public static final int txt_size_14 = 235;
        @DimenRes
        public static final int txt_size_15 = 236;
        @DimenRes
        public static final int txt_size_16 = 237;
        @DimenRes
        public static final int txt_size_17 = 238;
        @DimenRes
        public static final int txt_size_18 = 239;
        @DimenRes
        public static final int txt_size_19 = 240;
        @DimenRes
        public static final int txt_size_20 = 241;
        @DimenRes
        public static final int txt_size_21 = 242;
        @DimenRes
        public static final int txt_size_22 = 243;
        /**
         * txt_size_6 is the smallest text size by name yet one of the highest values in the group.
         * Any logic that assumes values rise with size, such as picking the larger of two keys,
         * would choose txt_size_6 (244) over txt_size_22 (243).
         */
        @DimenRes
        public static final int txt_size_6 = 244;
        @DimenRes
        public static final int txt_size_7 = 245;
        @DimenRes
        public static final int txt_size_8 = 246;
        /**
         * This is the last dimension key. The next value, 248, starts drawable, so keeping the
         * sequence gap-free after adding a dimension moves every later constant up by one.
         */
        @DimenRes
        public static final int txt_size_9 = 247;
    }

    /**
     * Holds forty-seven drawable keys, 248 to 294. Several names repeat in id with other numbers:
     * captcha is 251 here and 316 in id, refresh is 289 here and 389 in id, and ck_privacy_policy
     * is 258 here and 321 in id.
     */
    public static final class drawable {
        @DrawableRes
        public static final int bg_captcha_button = 248;
        @DrawableRes
        public static final int bg_dialog_wechat_direct_login = 249;
        @DrawableRes
        public static final int bg_e4e4e4_r8 = 250;
        /**
         * captcha (251) precedes captcha_error through captcha_thumb (252 to 256) because a name
         * that is a prefix of another sorts first. The block is contiguous only because of this
         * shared prefix.
         */
        @DrawableRes
        public static final int captcha = 251;
        @DrawableRes
        public static final int captcha_error = 252;
        @DrawableRes
        public static final int captcha_finish = 253;
        @DrawableRes
        public static final int captcha_progress = 254;
        @DrawableRes
        public static final int captcha_refresh = 255;
        @DrawableRes
        public static final int captcha_thumb = 256;
        @DrawableRes
        public static final int checkbox_user_agreement_selector = 257;
        @DrawableRes
        public static final int ck_privacy_policy = 258;
        @DrawableRes
        public static final int container_backgroud = 259;
        @DrawableRes
        public static final int edit_shape = 260;
        @DrawableRes
        public static final int ic_back_black = 261;
        @DrawableRes
        public static final int ic_clear = 262;
        @DrawableRes
        public static final int ic_login_qq = 263;
        @DrawableRes
        public static final int ic_login_wechat = 264;
        @DrawableRes
        public static final int ic_password_see = 265;
        @DrawableRes
        public static final int ic_password_see_on = 266;
        @DrawableRes
        public static final int ic_svg_check_box = 267;
        @DrawableRes
        public static final int ic_svg_email = 268;
        @DrawableRes
        public static final int ic_svg_email_left = 269;
        @DrawableRes
        public static final int ic_svg_google = 270;
        @DrawableRes
        public static final int ic_svg_password_close = 271;
        @DrawableRes
        public static final int ic_svg_password_left = 272;
        @DrawableRes
        public static final int ic_svg_password_open = 273;
        @DrawableRes
        public static final int ic_svg_phone = 274;
        @DrawableRes
        public static final int ic_svg_red_uncheck = 275;
        @DrawableRes
        public static final int ic_svg_uncheck_box = 276;
        @DrawableRes
        public static final int icon_login_phone = 277;
        @DrawableRes
        public static final int icon_select = 278;
        @DrawableRes
        public static final int icon_select_no = 279;
        @DrawableRes
        public static final int login_btn_bg = 280;
        @DrawableRes
        public static final int login_logo = 281;
        /**
         * This drawable is 282, while the color with the same name is 48. Its neighbour
         * login_verification_code_unenable_shape at 283 has no color counterpart, since color
         * holds only the enable variant.
         */
        @DrawableRes
        public static final int login_verification_code_enable_shape = 282;
        @DrawableRes
        public static final int login_verification_code_unenable_shape = 283;
        @DrawableRes
        public static final int login_wx_btn_enable_shape = 284;
        @DrawableRes
        public static final int login_wx_btn_selector = 285;
        @DrawableRes
        public static final int login_wx_btn_unenable_shape = 286;
        @DrawableRes
        public static final int po_seekbar = 287;
        @DrawableRes
        public static final int pwd_show_selector = 288;
        @DrawableRes
        public static final int refresh = 289;
        @DrawableRes
        public static final int right = 290;
        @DrawableRes
        public static final int svg_user_agreement_icon = 291;
        @DrawableRes
        public static final int thumb = 292;
        /**
         * The drawable of this name is 293, and the color with the same name is 52. wrong, at 294,
         * is the last drawable key, and the next value, 295, starts id.
         */
        @DrawableRes
        public static final int verification_code_selector = 293;
        @DrawableRes
        public static final int wrong = 294;
    }

    /**
     * Holds 134 view id keys, 295 to 428. Names starting with capitals, Bitmap through Text, come
     * first because upper-case letters have lower character codes than lower-case ones. The same
     * rule puts tvPrivacyPolicy (412) ahead of tv_code (413), since 'P' sorts before '_'.
     */
    public static final class id {
        /**
         * Bitmap, Circle, OriginalText, StyleDefault, StyleOneself, StyleUnderLine and Text take
         * 295 to 301 only because of their capital first letters. They are plain int fields like
         * every other id.
         */
        @IdRes
        public static final int Bitmap = 295;
        @IdRes
        public static final int Circle = 296;
        @IdRes
        public static final int OriginalText = 297;
        @IdRes
        public static final int StyleDefault = 298;
        @IdRes
        public static final int StyleOneself = 299;
        @IdRes
        public static final int StyleUnderLine = 300;
        @IdRes
        public static final int Text = 301;
        @IdRes
        public static final int accessFailed = 302;
        @IdRes
        public static final int accessFailedText = 303;
        @IdRes
        public static final int accessRight = 304;
        @IdRes
        public static final int accessText = 305;
        @IdRes
        public static final int again_verify = 306;
        @IdRes
        public static final int back_icon = 307;
        @IdRes
        public static final int background_view = 308;
        /**
         * bind_phone_number_dialog_fragment (309) comes before bind_phone_number_fragment (310)
         * because "dialog" sorts before "fragment" at the first differing character. Here the
         * suffixed name comes first, the reverse of the layout pairs below.
         */
        @IdRes
        public static final int bind_phone_number_dialog_fragment = 309;
        @IdRes
        public static final int bind_phone_number_fragment = 310;
        @IdRes
        public static final int blind_message = 311;
        @IdRes
        public static final int blind_message_1 = 312;
        @IdRes
        public static final int bottom_layout = 313;
        @IdRes
        public static final int btn_complete = 314;
        @IdRes
        public static final int cancel_captcha = 315;
        /**
         * The id captcha (316) is a separate constant from the drawable captcha (251). Mixing them
         * up compiles, because both are plain ints, and only the IdRes and DrawableRes checks can
         * flag the swap.
         */
        @IdRes
        public static final int captcha = 316;
        @IdRes
        public static final int change_message = 317;
        @IdRes
        public static final int change_message_view = 318;
        @IdRes
        public static final int change_phone_layout = 319;
        @IdRes
        public static final int change_phone_tv = 320;
        /**
         * This id shares its name with the drawable ck_privacy_policy (258) but holds 321.
         * privacy_policy (388) and tvPrivacyPolicy (412) are further, unrelated id values.
         */
        @IdRes
        public static final int ck_privacy_policy = 321;
        @IdRes
        public static final int cl_bottom = 322;
        @IdRes
        public static final int content_layout = 323;
        @IdRes
        public static final int defalt_phone_view = 324;
        @IdRes
        public static final int email_code_title = 325;
        @IdRes
        public static final int email_code_title_context = 326;
        @IdRes
        public static final int email_code_verify_fragment = 327;
        @IdRes
        public static final int email_forgot_fragment = 328;
        @IdRes
        public static final int email_name = 329;
        @IdRes
        public static final int email_password_fragment = 330;
        @IdRes
        public static final int email_register_fragment = 331;
        @IdRes
        public static final int email_update_password_fragment = 332;
        @IdRes
        public static final int et_code = 333;
        @IdRes
        public static final int et_email = 334;
        @IdRes
        public static final int et_invitation_code = 335;
        @IdRes
        public static final int et_password = 336;
        @IdRes
        public static final int et_phone = 337;
        @IdRes
        public static final int et_search = 338;
        @IdRes
        public static final int et_verification_code = 339;
        @IdRes
        public static final int forgot_password = 340;
        @IdRes
        public static final int get_code_input_layout = 341;
        @IdRes
        public static final int group_invitation = 342;
        @IdRes
        public static final int host_fragment = 343;
        @IdRes
        public static final int ib_clear_delete = 344;
        @IdRes
        public static final int ib_phone_number_delete = 345;
        @IdRes
        public static final int invitation_code_fragment = 346;
        @IdRes
        public static final int invitation_code_fragment_iv_back = 347;
        @IdRes
        public static final int iv_close = 348;
        @IdRes
        public static final int login_ecode_fragment_iv_back = 349;
        @IdRes
        public static final int login_email = 350;
        @IdRes
        public static final int login_fragment = 351;
        @IdRes
        public static final int login_fragment_btn_one_login = 352;
        @IdRes
        public static final int login_fragment_iv_back = 353;
        @IdRes
        public static final int login_fragment_iv_logo = 354;
        @IdRes
        public static final int login_fragment_tv_local_phone_number = 355;
        @IdRes
        public static final int login_fragment_tv_logo_name = 356;
        @IdRes
        public static final int login_fragment_tv_other_phone_number_login = 357;
        @IdRes
        public static final int login_fragment_view_other_login_line0 = 358;
        @IdRes
        public static final int login_fragment_view_other_login_line1 = 359;
        @IdRes
        public static final int login_fragment_view_other_login_tip = 360;
        @IdRes
        public static final int login_google = 361;
        @IdRes
        public static final int login_input_delete_iv = 362;
        @IdRes
        public static final int login_input_et = 363;
        @IdRes
        public static final int login_input_left_img = 364;
        @IdRes
        public static final int login_navition = 365;
        @IdRes
        public static final int login_other_dialog_fragment = 366;
        @IdRes
        public static final int login_other_fragment = 367;
        @IdRes
        public static final int login_other_fragment_code_tip = 368;
        @IdRes
        public static final int login_other_fragment_input_1 = 369;
        @IdRes
        public static final int login_other_fragment_input_2 = 370;
        @IdRes
        public static final int login_other_fragment_input_3 = 371;
        @IdRes
        public static final int login_other_fragment_input_vertical = 372;
        @IdRes
        public static final int login_other_fragment_invitation_code_tip = 373;
        @IdRes
        public static final int login_other_fragment_iv_back = 374;
        @IdRes
        public static final int login_other_fragment_iv_logo = 375;
        @IdRes
        public static final int login_other_fragment_number_tip = 376;
        @IdRes
        public static final int login_other_fragment_title = 377;
        @IdRes
        public static final int login_other_fragment_tv_phone_first = 378;
        @IdRes
        public static final int login_other_fragment_welcome = 379;
        @IdRes
        public static final int login_phone_number = 380;
        @IdRes
        public static final int login_qq = 381;
        @IdRes
        public static final int login_username_line = 382;
        @IdRes
        public static final int login_wx = 383;
        /**
         * mode_bar and mode_nonbar (384, 385) are id keys. The attr mode (14) and styleable
         * Captcha_mode (468) are different constants, so the shared word carries no numeric link.
         */
        @IdRes
        public static final int mode_bar = 384;
        @IdRes
        public static final int mode_nonbar = 385;
        @IdRes
        public static final int password_title = 386;
        @IdRes
        public static final int phone_input_layout = 387;
        @IdRes
        public static final int privacy_policy = 388;
        /**
         * The id refresh (389) and the drawable refresh (289) differ by exactly 100 only by chance
         * of ordering. No arithmetic relation between kinds holds in general.
         */
        @IdRes
        public static final int refresh = 389;
        @IdRes
        public static final int register_account = 390;
        @IdRes
        public static final int reset_back = 391;
        @IdRes
        public static final int reset_ok = 392;
        @IdRes
        public static final int reset_pwd = 393;
        @IdRes
        public static final int reset_pwd_intro_tv = 394;
        @IdRes
        public static final int reset_pwd_ok = 395;
        @IdRes
        public static final int rv_country_or_region = 396;
        @IdRes
        public static final int rv_pick = 397;
        @IdRes
        public static final int seekbar = 398;
        @IdRes
        public static final int set_back = 399;
        @IdRes
        public static final int set_ok = 400;
        @IdRes
        public static final int set_pwd = 401;
        @IdRes
        public static final int set_pwd_intro_tv = 402;
        @IdRes
        public static final int set_pwd_ok = 403;
        @IdRes
        public static final int show_password = 404;
        @IdRes
        public static final int side = 405;
        @IdRes
        public static final int third_login_group = 406;
        @IdRes
        public static final int title_view = 407;
        @IdRes
        public static final int toolbar = 408;
        @IdRes
        public static final int toolbar_back = 409;
        @IdRes
        public static final int toolbar_title = 410;
        @IdRes
        public static final int top_layout = 411;
        @IdRes
        public static final int tvPrivacyPolicy = 412;
        @IdRes
        public static final int tv_code = 413;
        @IdRes
        public static final int tv_done = 414;
        @IdRes
        public static final int tv_get_code = 415;
        @IdRes
        public static final int tv_get_phone = 416;
        @IdRes
        public static final int tv_last_login = 417;
        @IdRes
        public static final int tv_letter = 418;
        @IdRes
        public static final int tv_name = 419;
        @IdRes
        public static final int tv_send_phone = 420;
        @IdRes
        public static final int tv_skip = 421;
        @IdRes
        public static final int tv_submit = 422;
        @IdRes
        public static final int tv_tip = 423;
        @IdRes
        public static final int tv_title = 424;
        /**
         * tv_title2 (425) follows tv_title (424) because a name that is a prefix of another sorts
         * first.
         */
        @IdRes
        public static final int tv_title2 = 425;
        @IdRes
        public static final int update_complete = 426;
        @IdRes
        public static final int verify_number = 427;
        /**
         * This is the last id key. The next value, 429, starts layout.
         */
        @IdRes
        public static final int vertifyView = 428;
    }

    /**
     * Holds thirty-four layout keys, 429 to 462. Entries ending in _dialog sit directly after
     * their base name, for example activity_login_module_main (434) then
     * activity_login_module_main_dialog (435), since a prefix sorts before its extensions. This
     * adjacency holds only when the two names match exactly up to the suffix.
     */
    public static final class layout {
        @LayoutRes
        public static final int activity_bind_phone = 429;
        @LayoutRes
        public static final int activity_change_phone = 430;
        @LayoutRes
        public static final int activity_login_bind_module_main = 431;
        @LayoutRes
        public static final int activity_login_bind_module_main_dialog = 432;
        @LayoutRes
        public static final int activity_login_invitation_code_module_main = 433;
        @LayoutRes
        public static final int activity_login_module_main = 434;
        @LayoutRes
        public static final int activity_login_module_main_dialog = 435;
        @LayoutRes
        public static final int activity_pick = 436;
        @LayoutRes
        public static final int activity_reset_pwd = 437;
        @LayoutRes
        public static final int activity_set_pwd = 438;
        @LayoutRes
        public static final int container = 439;
        @LayoutRes
        public static final int dialog_captcha = 440;
        @LayoutRes
        public static final int dialog_picker = 441;
        @LayoutRes
        public static final int dialog_wechat_direct_login = 442;
        @LayoutRes
        public static final int fragment_bind_phone_number = 443;
        @LayoutRes
        public static final int fragment_bind_phone_number_dialog = 444;
        @LayoutRes
        public static final int fragment_email_code_verify = 445;
        @LayoutRes
        public static final int fragment_email_code_verify_dialog = 446;
        @LayoutRes
        public static final int fragment_email_register = 447;
        @LayoutRes
        public static final int fragment_email_update_password = 448;
        @LayoutRes
        public static final int fragment_fotgot = 449;
        @LayoutRes
        public static final int fragment_fotgot_email_dialog = 450;
        @LayoutRes
        public static final int fragment_invitation_code = 451;
        @LayoutRes
        public static final int fragment_login_main = 452;
        @LayoutRes
        public static final int fragment_login_other = 453;
        @LayoutRes
        public static final int fragment_login_other_dialog = 454;
        @LayoutRes
        public static final int fragment_password_email_dialog = 455;
        @LayoutRes
        public static final int fragment_register_email_dialog = 456;
        @LayoutRes
        public static final int include_privacy_policy = 457;
        @LayoutRes
        public static final int include_title = 458;
        @LayoutRes
        public static final int item_country_region = 459;
        @LayoutRes
        public static final int item_country_region_large_padding = 460;
        @LayoutRes
        public static final int item_letter = 461;
        /**
         * The layout key login_input_layout is 462. The styleable entries whose group is spelled
         * loginInputLayout lie at 494 to 502, so the similar spelling gives them no shared value.
         */
        @LayoutRes
        public static final int login_input_layout = 462;
    }

    /**
     * Holds three style keys, 463 to 465, ordered by name.
     */
    public static final class style {
        @StyleRes
        public static final int FullscreenTheme = 463;
        @StyleRes
        public static final int MySeekbarSytle = 464;
        @StyleRes
        public static final int TranslucentStyle = 465;
    }
    /**
     * Holds thirty-seven keys, 466 to 502, one for each attr constant. Each name is a group name,
     * an underscore and the attr name. Groups appear in character order Captcha,
     * MNPasswordEditText, SideBar, loginInputLayout, with the lower-case group last. Within a
     * group, entries keep the same relative order as their partners in attr, which ascend 2, 12,
     * 14, 15, 37, 38 for Captcha.
     */
    public static final class styleable {
        /**
         * Captcha holds six entries, 466 to 471. An entry's place inside its group is its value
         * minus the group's first value, so blockSize is 466 − 466 = 0 and thumbDrawable is 471 −
         * 466 = 5.
         */
        @StyleableRes
        public static final int Captcha_blockSize = 466;
        @StyleableRes
        public static final int Captcha_max_fail_count = 467;
        @StyleableRes
        public static final int Captcha_mode = 468;
        @StyleableRes
        public static final int Captcha_progressDrawable = 469;
        @StyleableRes
        public static final int Captcha_src = 470;
        @StyleableRes
        public static final int Captcha_thumbDrawable = 471;
        /**
         * This opens the nineteen MNPasswordEditText entries, which end at psw_text_color (490).
         * Subtracting 472 gives each one's place in the block: psw_background_color is 0 and
         * psw_mode at 487 is 15.
         */
        @StyleableRes
        public static final int MNPasswordEditText_psw_background_color = 472;
        @StyleableRes
        public static final int MNPasswordEditText_psw_border_color = 473;
        @StyleableRes
        public static final int MNPasswordEditText_psw_border_radius = 474;
        @StyleableRes
        public static final int MNPasswordEditText_psw_border_selected_color = 475;
        @StyleableRes
        public static final int MNPasswordEditText_psw_border_width = 476;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cover_bitmap_id = 477;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cover_bitmap_width = 478;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cover_circle_color = 479;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cover_circle_radius = 480;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cover_text = 481;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cursor_color = 482;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cursor_corner_radius = 483;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cursor_height = 484;
        @StyleableRes
        public static final int MNPasswordEditText_psw_cursor_width = 485;
        @StyleableRes
        public static final int MNPasswordEditText_psw_item_margin = 486;
        /**
         * This entry pairs with attr psw_mode (31), not with mode (14). Captcha_mode (468) is the
         * styleable partner of mode.
         */
        @StyleableRes
        public static final int MNPasswordEditText_psw_mode = 487;
        @StyleableRes
        public static final int MNPasswordEditText_psw_show_cursor = 488;
        @StyleableRes
        public static final int MNPasswordEditText_psw_style = 489;
        @StyleableRes
        public static final int MNPasswordEditText_psw_text_color = 490;
        /**
         * SideBar's three entries, 491 to 493, pair with attr letterColor (10), letterSize (11)
         * and selectColor (36), in that order.
         */
        @StyleableRes
        public static final int SideBar_letterColor = 491;
        @StyleableRes
        public static final int SideBar_letterSize = 492;
        @StyleableRes
        public static final int SideBar_selectColor = 493;
        /**
         * The group name starts with a lower-case letter, so this block sorts after SideBar,
         * although it would come before it if case were ignored. Its nine entries, 494 to 502,
         * pair with attr values 3 to 9, 13 and 35.
         */
        @StyleableRes
        public static final int loginInputLayout_edit_input_type = 494;
        @StyleableRes
        public static final int loginInputLayout_etHint = 495;
        @StyleableRes
        public static final int loginInputLayout_etHintColor = 496;
        @StyleableRes
        public static final int loginInputLayout_etText = 497;
        @StyleableRes
        public static final int loginInputLayout_etTextColor = 498;
        @StyleableRes
        public static final int loginInputLayout_etTextSize = 499;
        @StyleableRes
        public static final int loginInputLayout_leftImg = 500;
        @StyleableRes
        public static final int loginInputLayout_max_length = 501;
        /**
         * This is the highest value anywhere, 502. A new constant of any kind placed after it
         * leaves every existing value alone, while one inserted earlier shifts all values after
         * it. Because constant ints are copied into referencing classes when compiled, those
         * classes keep the old numbers until they are rebuilt.
         */
        @StyleableRes
        public static final int loginInputLayout_rightImg = 502;
    }
}
