/*
 * Holds Android drawable resource ids, each resolved through the platform's resources into an
 * image, with fields sorted by name as text and ids rising along that order.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$drawable {
    public static int bg_dfdfdf_r8 = 0x7f08016c;
    public static int bg_more_color = 0x7f0801a0;
    public static int bg_more_status_color = 0x7f0801a1;
    public static int bg_pay_common_r12 = 0x7f0801a9;
    public static int ck_privacy_policy_pay = 0x7f080247;
    public static int google_logo = 0x7f0802c8;
    public static int ic_base_pay_background = 0x7f080347;
    /**
     * ic_close (0x7f080362) and ic_close_white (0x7f080363) are neighbours only because their
     * names sort together; no id here is derived from another.
     */
    public static int ic_close = 0x7f080362;
    public static int ic_close_white = 0x7f080363;
    public static int ic_coupon_background = 0x7f080382;
    public static int ic_coupon_bg = 0x7f080383;
    public static int ic_coupon_btn = 0x7f080384;
    public static int ic_coupon_dialog_bg = 0x7f080385;
    public static int ic_coupon_gift = 0x7f080386;
    public static int ic_coupon_gift_bg = 0x7f080387;
    public static int ic_coupon_title = 0x7f080388;
    public static int ic_coupon_title_line = 0x7f080389;
    public static int ic_faq = 0x7f0803ad;
    public static int ic_good_hand = 0x7f0803b9;
    public static int ic_good_hand_bg = 0x7f0803ba;
    public static int ic_good_hand_text_bg = 0x7f0803bb;
    public static int ic_pay_ai_paint = 0x7f08041e;
    public static int ic_pay_backgroud = 0x7f08041f;
    public static int ic_pay_card_scan = 0x7f080420;
    public static int ic_pay_clod_2gb = 0x7f080421;
    public static int ic_pay_dialog_backgroud = 0x7f080422;
    public static int ic_pay_discount = 0x7f080423;
    public static int ic_pay_id_photo = 0x7f080424;
    public static int ic_pay_magic_erasure = 0x7f080425;
    public static int ic_pay_ocr_correct = 0x7f080426;
    public static int ic_pay_open_gift = 0x7f080427;
    public static int ic_pay_page_erasure = 0x7f080428;
    public static int ic_pay_pdf_import = 0x7f080429;
    public static int ic_pay_pic_repair = 0x7f08042a;
    public static int ic_pay_pic_translate = 0x7f08042b;
    public static int ic_pay_recognize = 0x7f08042c;
    public static int ic_pay_record = 0x7f08042d;
    public static int ic_pay_scan = 0x7f08042e;
    public static int ic_pay_svg_check_box = 0x7f08042f;
    /**
     * ic_pay_svg_uncheck_box (0x7f080430), ic_pay_svg_uncheck_red_box (0x7f080431) and
     * ic_svg_red_uncheck (0x7f080487) are three separate ids with close names, so check the exact
     * field when changing which image a view shows.
     */
    public static int ic_pay_svg_uncheck_box = 0x7f080430;
    public static int ic_pay_svg_uncheck_red_box = 0x7f080431;
    public static int ic_pay_table = 0x7f080432;
    public static int ic_pay_translate = 0x7f080433;
    public static int ic_pay_word = 0x7f080434;
    public static int ic_question_gray = 0x7f08044a;
    public static int ic_svg_red_uncheck = 0x7f080487;
    /**
     * switch_thumb_enabled (0x7f08079d) and switch_track_enabled (0x7f08079e) are separate ids;
     * like every field here they are not final, so any assignment changes every later lookup in
     * the process.
     */
    public static int switch_thumb_enabled = 0x7f08079d;
    public static int switch_track_enabled = 0x7f08079e;
    private R$drawable() {}
}
