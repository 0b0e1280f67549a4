/*
 * Holds the int ids of the sheet's drawable resources: a background, several exit icon variants
 * and two handle bar variants, told apart by suffix. The fields are public static and not final.
 */
package com.torviria.widget.sheet;

public final class R$drawable {
    public static int torviria_sheet_bg_rom14_0 = 2131232111;
    public static int torviria_sheet_exit_fos14_0 = 2131232112;
    public static int torviria_sheet_exit_fos15_0 = 2131232113;
    public static int torviria_sheet_exit_no_color_rom14_0 = 2131232114;
    public static int torviria_sheet_exit_rom14_0 = 2131232115;
    public static int torviria_sheet_exit_rom15_0 = 2131232116;
    public static int torviria_sheet_handle_bar_fos15_0 = 2131232117;
    public static int torviria_sheet_handle_bar_rom14_0 = 2131232118;

    private R$drawable() {
    }
}
