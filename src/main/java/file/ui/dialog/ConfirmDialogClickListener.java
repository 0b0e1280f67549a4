/*
 * Confirm-button listener: calls the callback's confirm when one was given, then dismisses the
 * dialog in either case.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// 回调confirm后关闭弹框
public final class ConfirmDialogClickListener implements android.view.View.OnClickListener {

    public final AlertDialog dialog;
    public final ActionDialogCallback callback;

    public ConfirmDialogClickListener(ActionDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialogCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        // A null callback is allowed; the dialog still closes.
        if (callback != null) {
            callback.confirm();
        }
        dialog.dismiss();
    }
}
