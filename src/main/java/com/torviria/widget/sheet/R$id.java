/*
 * Holds the int ids of views in the sheet layouts, looked up with findViewById. VBottomSheet uses
 * coordinator and design_bottom_sheet right after inflating its container, so both must exist in
 * that layout or the lookups return null and the setup that follows fails. The fields are public
 * static and not final, and the private constructor keeps the class from being instantiated.
 */
package com.torviria.widget.sheet;

public final class R$id {
    public static int button_icon = 2131296569;
    public static int container = 2131296737;
    public static int coordinator = 2131296774;
    public static int design_bottom_sheet = 2131296868;
    public static int divider = 2131296898;
    public static int drag_hot = 2131296934;
    public static int sheet_bar_icon = 2131298456;
    public static int sheet_btn = 2131298457;
    public static int sheet_dialog_bottom_button_container = 2131298458;
    public static int sheet_dialog_button_left = 2131298459;
    public static int sheet_dialog_button_right = 2131298460;
    public static int sheet_dialog_close_button = 2131298461;
    public static int sheet_dialog_main_button = 2131298462;
    public static int sheet_dialog_secondary_button = 2131298463;
    public static int sheet_dialog_sub_title = 2131298464;
    public static int sheet_dialog_title = 2131298465;
    public static int sheet_dialog_title_container = 2131298466;
    public static int sheet_dialog_title_description = 2131298467;
    public static int sheet_dialog_title_image = 2131298468;
    public static int subtitle_container = 2131298580;
    public static int title_container = 2131298717;
    public static int title_layout = 2131298718;
    public static int touch_outside = 2131298752;
    public static int vsheet_divider = 2131299167;

    private R$id() {
    }
}
