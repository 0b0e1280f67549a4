/*
 * Maps animation names to fixed int IDs, one public static final field per name, for code to name
 * an animation by field instead of by raw number. The class holds no state and has no methods, and
 * callers read its fields statically.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$anim {
    /**
     * Each value has the upper bits 0x7f01 and the values rise in field order.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * The values jump from 0x7f01000b to 0x7f010010 here, and later from 0x7f01001b to 0x7f01001d
     * and from 0x7f010021 to 0x7f010028. So the IDs are not contiguous, and a field's value cannot
     * be worked out from its position in the list.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int decelerate_cubic = 0x7f01001d;
    public static final int design_bottom_sheet_slide_in = 0x7f01001e;
    public static final int design_bottom_sheet_slide_out = 0x7f01001f;
    public static final int design_snackbar_in = 0x7f010020;
    public static final int design_snackbar_out = 0x7f010021;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010028;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01002b;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01002c;
    public static final int mtrl_card_lowers_interpolator = 0x7f01002d;
    public static final int nav_default_enter_anim = 0x7f01002e;
    public static final int nav_default_exit_anim = 0x7f01002f;
    public static final int nav_default_pop_enter_anim = 0x7f010030;
    public static final int nav_default_pop_exit_anim = 0x7f010031;
    /**
     * Another gap, from 0x7f010031 to 0x7f010035, comes before the last two entries.
     */
    public static final int popup_enter = 0x7f010035;
    public static final int popup_exit = 0x7f010036;

    /**
     * The private constructor keeps the class from being instantiated. Every field is static final
     * with a constant initializer, so Java inlines its value into any class that reads it, and a
     * changed value here reaches those classes only when they are recompiled.
     */
    private R$anim() {}
}
