/*
 * Wraps an optional click listener so that the given dialog is dismissed right after that listener
 * returns, letting one button run its action and close the dialog in a single tap.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class ChainedDismissClickListenerThree implements View.OnClickListener {
    public final AlertDialog dialog;
    public final View.OnClickListener listener;

    public ChainedDismissClickListenerThree(View.OnClickListener onClickListener, AlertDialog alertDialog) {
        this.listener = onClickListener;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        AppCompatDialog appCompatDialog = this.dialog;
        // A null listener is skipped, so the tap only dismisses the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        appCompatDialog.dismiss();
    }
}
