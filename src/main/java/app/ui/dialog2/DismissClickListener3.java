/*
 * Dismisses the dialog held since construction on every click, whichever view was tapped; that
 * dialog must not be null.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener3 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener3(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
