/*
 * Routes a confirm or cancel button click to a ChoiceCallback and then closes the AlertDialog;
 * choice 0 means confirm and any other value is treated as cancel.
 */
package app.dialog3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener for confirm/cancel buttons.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final int choice;
    public final ChoiceCallback callback;
    public final AlertDialog dialog;

    public ChoiceClickListener(ChoiceCallback callback, AlertDialog dialog, int choice) {
        this.choice = choice;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        switch (choice) {
            case 0:
                callback.onConfirm();
                dialog.dismiss();
                break;
            default:
                callback.onCancel();
                dialog.dismiss();
                break;
        }
    }
}
