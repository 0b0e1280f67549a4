/*
 * Holds the int ids of the sheet's layout resources: container, dialog container, handle bar,
 * hotspot button, subtitle, bottom button and several title layouts with rom and fos suffixes.
 * VBottomSheet inflates torviria_sheet_container_rom14_0 into itself as the root of the sheet.
 */
package com.torviria.widget.sheet;

public final class R$layout {
    public static int torviria_sheet_bottom_button_rom16_0 = 2131493479;
    public static int torviria_sheet_container_rom14_0 = 2131493480;
    public static int torviria_sheet_dialog_container_rom14_0 = 2131493481;
    public static int torviria_sheet_handle_bar_rom14_0 = 2131493482;
    public static int torviria_sheet_hotspot_button_rom14_0 = 2131493483;
    public static int torviria_sheet_subtitle_container_rom14_0 = 2131493484;
    public static int torviria_sheet_title_center_description_rom14_0 = 2131493485;
    public static int torviria_sheet_title_center_rom14_0 = 2131493486;
    public static int torviria_sheet_title_image_left_fos15_0 = 2131493487;
    public static int torviria_sheet_title_image_left_rom14_0 = 2131493488;
    public static int torviria_sheet_title_left_fos14_0 = 2131493489;
    public static int torviria_sheet_title_left_fos15_0 = 2131493490;
    public static int torviria_sheet_title_left_rom14_0 = 2131493491;

    private R$layout() {
    }
}
