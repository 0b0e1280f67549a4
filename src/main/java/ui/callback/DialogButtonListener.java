/*
 * Click listener for an AlertDialog button that runs an optional action and then dismisses the
 * dialog.
 */
package ui.callback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Runnable action;

    public DialogButtonListener(Runnable action, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 and every other kind behave the same way: the action runs first, if it is not
        // null, and only then is the dialog dismissed.
        switch (kind) {
            case 0:
                final Runnable confirmClick = this.action;
                if (confirmClick != null) {
                    confirmClick.run();
                }

                // The dismiss happens even when no action was given.
                this.dialog.dismiss();
                break;
            default:
                final Runnable cancelClick = this.action;
                if (cancelClick != null) {
                    cancelClick.run();
                }

                this.dialog.dismiss();
        }

    }
}
