/*
 * Click listener that forwards the click to a wrapped listener and then closes the dialog; both
 * modes behave the same.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickThenDismissListener implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener callback;
    public final AlertDialog dialog;

    public ClickThenDismissListener(View.OnClickListener onClickListener, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.callback = onClickListener;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Unlike DialogActionListener there is no null check here: a null callback throws
                // before dismiss, leaving the dialog open.
                this.callback.onClick(view);
                this.dialog.dismiss();
                return;
            default:
                this.callback.onClick(view);
                this.dialog.dismiss();
                return;
        }
    }
}
