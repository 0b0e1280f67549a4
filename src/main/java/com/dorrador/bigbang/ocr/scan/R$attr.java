/*
 * Holds int attribute identifiers; every field here is an element of exactly one array in
 * R$styleable: card_type in HollowCardView and each spv_ field in ScrollPickerView or
 * StringScrollPicker.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$attr {
    public static int card_type = 2130968777;
    /**
     * The spv_ values run one apart, from 2130969990 to 2130970005, in name order, and each
     * styleable array lists its members in that same rising order.
     */
    public static int spv_alignment = 2130969990;
    public static int spv_center_item_background = 2130969991;
    public static int spv_center_item_position = 2130969992;
    public static int spv_disallow_intercept_touch = 2130969993;
    public static int spv_end_color = 2130969994;
    public static int spv_is_circulation = 2130969995;
    public static int spv_max_line_width = 2130969996;
    public static int spv_max_text_size = 2130969997;
    public static int spv_min_text_size = 2130969998;
    public static int spv_orientation = 2130969999;
    public static int spv_selected_font_color = 2130970000;
    public static int spv_start_color = 2130970001;
    public static int spv_text_padding_horizontal = 2130970002;
    public static int spv_text_padding_vertical = 2130970003;
    public static int spv_unselected_font_color = 2130970004;
    public static int spv_visible_item_count = 2130970005;

    private R$attr() {
    }
}
