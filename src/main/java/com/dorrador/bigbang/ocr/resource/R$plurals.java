/*
 * Holds int identifiers for plural entries, one static field each, in a class whose private
 * constructor stops other classes from creating instances.
 */
package com.dorrador.bigbang.ocr.resource;

public final class R$plurals {
    /**
     * The fields are static but not final, so each use reads the field's current value rather than
     * a constant fixed at the place of use.
     */
    public static int date_day = 2131755008;
    public static int date_hour = 2131755009;
    public static int date_minute = 2131755010;
    public static int date_second = 2131755011;
    public static int delete_is_sync_notice_5 = 2131755012;
    public static int dialog_copy_message = 2131755013;
    public static int dialog_move_message = 2131755014;
    public static int filter_error = 2131755015;
    public static int folder_title_select = 2131755016;
    public static int image_title_select = 2131755017;
    public static int items_num = 2131755018;
    public static int max_signatures_tips = 2131755019;
    public static int pages_num = 2131755021;
    public static int person_feedback_picture_tip = 2131755022;
    public static int recycle_bin_info_of_date = 2131755023;
    public static int search_count = 2131755024;
    public static int selected_picture_numbers = 2131755025;
    public static int selector_reach_max_image_hint_puzzle = 2131755026;
    /**
     * Values rise with the names' alphabetical order, from date_day at 2131755008 to this last
     * field at 2131755027.
     */
    public static int transform_word_max_limit = 2131755027;

    private R$plurals() {
    }
}
