package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The continue-add dialog's "add at the end" button: cancels through the callback, then closes
 * the dialog.
 */
public final class LastAddClickListener implements View.OnClickListener {
    public final ActionCallback callback;
    public final AlertDialog dialog;

    public LastAddClickListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * callback may be null. The dialog is dismissed after cancel either way.
     */
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.cancel();
        }
        dialog.dismiss();
    }
}
