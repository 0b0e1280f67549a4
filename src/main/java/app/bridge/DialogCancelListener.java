/*
 * Handles clicks on a bottom-sheet dialog, with the action chosen by the mode given at
 * construction. Mode 0 cancels the dialog if it is showing. Mode 3 handles a tap outside the
 * sheet: it cancels only when the dialog is cancelable, is showing, and is allowed to close on an
 * outside touch.
 */
package app.bridge;

import android.content.res.TypedArray;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog2 dialog;

    public DialogCancelListener(BottomSheetDialog2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (dialog.isShowing()) {
                    dialog.cancel();
                    return;
                }
                return;
            case 1:
                dialog.viewHolder.getClass();
                return;
            case 2:
                dialog.viewHolder.getClass();
                return;
            case 3:
                BottomSheetDialog2 bottomSheetDialog = dialog;
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The close-on-outside-touch flag comes from the theme attribute
                    // windowCloseOnTouchOutside the first time it is needed, defaulting to true
                    // when the theme lacks it. canceledOnTouchOutsideSet then marks it as
                    // resolved, so later clicks use the stored value instead of reading the theme
                    // again.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (bottomSheetDialog.cancelOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            default:
                dialog.getClass();
                return;
        }
    }
}
