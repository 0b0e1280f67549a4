/*
 * Holds the int ids of three style resources used by the sheet widget.
 */
package com.torviria.widget.sheet;

public final class R$style {
    public static int BottomSheetDialog = 2131951919;
    public static int BottomSheetDialogFloating = 2131951920;
    public static int VSheetButton = 2131952517;

    private R$style() {
    }
}
