/*
 * Cancel-button listener: calls the callback's cancel when one was given, then dismisses the
 * dialog in either case.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// 回调cancel后关闭弹框
public final class CancelDialogClickListener implements android.view.View.OnClickListener {

    public final AlertDialog dialog;
    public final ActionDialogCallback callback;

    public CancelDialogClickListener(ActionDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialogCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        // A null callback is allowed; the dialog still closes.
        if (callback != null) {
            callback.cancel();
        }
        dialog.dismiss();
    }
}
