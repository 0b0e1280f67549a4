/*
 * Passes the shared static CheckIconHelper.checkedIndex to the listener's onCheckChanged, when a
 * listener is set, then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ChoiceConfirmClickListener implements android.view.View.OnClickListener {
    public final CheckIconHelper.CheckIconListener callback;
    public final AlertDialog dialog;

    public ChoiceConfirmClickListener(CheckIconHelper.CheckIconListener callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CheckIconHelper.CheckIconListener callback = this.callback;
        AlertDialog dialog = this.dialog;
        if (callback != null) {
            // The index is read at click time, so it holds whatever value the choice listeners
            // last stored.
            callback.onCheckChanged(CheckIconHelper.checkedIndex);
        }
        dialog.dismiss();
    }
}
