/*
 * Holds the int ids of the sheet's string resources: names for its expanded, half expanded and
 * collapsed states, a message for changing into each of them, a drag view role description and a
 * behaviors string.
 */
package com.torviria.widget.sheet;

public final class R$string {
    public static int torviria_sheet_behaviors_rom14_0 = 2131887437;
    public static int torviria_sheet_collapse_state_rom14_0 = 2131887438;
    public static int torviria_sheet_drag_view_roledescription_rom14_0 = 2131887439;
    public static int torviria_sheet_expand_state_rom14_0 = 2131887440;
    public static int torviria_sheet_half_expand_state_rom14_0 = 2131887441;
    public static int torviria_sheet_state_change_to_collapse_rom14_0 = 2131887442;
    public static int torviria_sheet_state_change_to_expan_rom14_0 = 2131887443;
    public static int torviria_sheet_state_change_to_half_expan_rom14_0 = 2131887444;

    private R$string() {
    }
}
