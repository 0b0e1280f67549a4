/*
 * Cancel button of the rename dialog: it cancels the builder's dialog, and does nothing if the
 * builder holds no dialog.
 */
package app.person.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog2.RenameDialog.RenameDialogBuilder;

public final class MineDialogCancelListener implements View.OnClickListener {
    public MineDialogCancelListener(RenameDialogBuilder builder) {
        super();
        this.builder = builder;
    }

    public final RenameDialogBuilder builder;

    @Override
    public final void onClick(View view) {
        Dialog dialog = builder.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
