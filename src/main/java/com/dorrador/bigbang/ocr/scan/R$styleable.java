/*
 * Pairs each int array of attribute identifiers from R$attr with index constants naming positions
 * in it, so HollowCardView_card_type = 0 picks HollowCardView[0], which is R$attr.card_type.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$styleable {
    public static int HollowCardView_card_type = 0;
    public static int ScrollPickerView_spv_center_item_background = 0;
    /**
     * ScrollPickerView indices 0 to 5 follow the element order of the ScrollPickerView array;
     * reordering either side makes an index pick the wrong attribute.
     */
    public static int ScrollPickerView_spv_center_item_position = 1;
    public static int ScrollPickerView_spv_disallow_intercept_touch = 2;
    public static int ScrollPickerView_spv_is_circulation = 3;
    public static int ScrollPickerView_spv_orientation = 4;
    public static int ScrollPickerView_spv_visible_item_count = 5;
    /**
     * Counting restarts at 0 because each index is relative to its own array, not to R$attr.
     */
    public static int StringScrollPicker_spv_alignment = 0;
    public static int StringScrollPicker_spv_end_color = 1;
    public static int StringScrollPicker_spv_max_line_width = 2;
    public static int StringScrollPicker_spv_max_text_size = 3;
    public static int StringScrollPicker_spv_min_text_size = 4;
    public static int StringScrollPicker_spv_selected_font_color = 5;
    public static int StringScrollPicker_spv_start_color = 6;
    public static int StringScrollPicker_spv_text_padding_horizontal = 7;
    public static int StringScrollPicker_spv_text_padding_vertical = 8;
    public static int StringScrollPicker_spv_unselected_font_color = 9;
    /**
     * The arrays copy the R$attr values when this class is initialized; a later assignment to an
     * R$attr field does not change an element already stored.
     */
    public static int[] HollowCardView = {R$attr.card_type};
    public static int[] ScrollPickerView = {R$attr.spv_center_item_background, R$attr.spv_center_item_position, R$attr.spv_disallow_intercept_touch, R$attr.spv_is_circulation, R$attr.spv_orientation, R$attr.spv_visible_item_count};
    public static int[] StringScrollPicker = {R$attr.spv_alignment, R$attr.spv_end_color, R$attr.spv_max_line_width, R$attr.spv_max_text_size, R$attr.spv_min_text_size, R$attr.spv_selected_font_color, R$attr.spv_start_color, R$attr.spv_text_padding_horizontal, R$attr.spv_text_padding_vertical, R$attr.spv_unselected_font_color};

    private R$styleable() {
    }
}
