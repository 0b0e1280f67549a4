/*
 * Gives animator names fixed int IDs as public static final fields, in a class with no state or
 * behavior.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$animator {
    /**
     * Unlike the anim IDs, these values have the upper bits 0x7f020000 and run without gaps from
     * 0x7f020001 to 0x7f020016, which is 22 entries in field order.
     */
    public static final int design_appbar_state_list_animator = 0x7f020001;
    public static final int design_fab_hide_motion_spec = 0x7f020002;
    public static final int design_fab_show_motion_spec = 0x7f020003;
    public static final int fragment_close_enter = 0x7f020004;
    public static final int fragment_close_exit = 0x7f020005;
    public static final int fragment_fade_enter = 0x7f020006;
    public static final int fragment_fade_exit = 0x7f020007;
    public static final int fragment_open_enter = 0x7f020008;
    public static final int fragment_open_exit = 0x7f020009;
    public static final int mtrl_btn_state_list_anim = 0x7f02000a;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000b;
    public static final int mtrl_card_state_list_anim = 0x7f02000c;
    public static final int mtrl_chip_state_list_anim = 0x7f02000d;
    public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f02000e;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000f;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020010;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f020011;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020012;
    public static final int mtrl_fab_show_motion_spec = 0x7f020013;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020014;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020015;
    public static final int scale_with_alpha = 0x7f020016;

    /**
     * The private constructor blocks instances, so callers use the constants directly. These are
     * compile-time constants, so each reader gets the value inlined when that reader is compiled.
     */
    private R$animator() {}
}
