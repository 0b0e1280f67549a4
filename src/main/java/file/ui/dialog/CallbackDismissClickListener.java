/*
 * On click, runs the callback's confirm step if a callback was given, then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 点击回调并关闭对话框
 */
public final class CallbackDismissClickListener implements View.OnClickListener {
    public final ActionCallback callback;
    public final AlertDialog dialog;

    public CallbackDismissClickListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.confirm();
        }
        // Reached with or without a callback, so the dialog must be non-null.
        dialog.dismiss();
    }
}
