/*
 * Sets the shared CheckIconHelper.checkedIndex to -1, notifies the listener and refreshes the
 * check icons, then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ChoiceMinusOneClickListener implements android.view.View.OnClickListener {
    public final CheckIconHelper.CheckIconListener callback;
    public final AlertDialog dialog;

    public ChoiceMinusOneClickListener(CheckIconHelper.CheckIconListener callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CheckIconHelper.CheckIconListener callback = this.callback;
        AlertDialog dialog = this.dialog;
        boolean checked = CheckIconHelper.checkedIndex != -1;
        // When the index is already -1 the click does nothing: no callback, no icon refresh, and
        // the dialog stays open.
        if (checked) {
            CheckIconHelper.checkedIndex = -1;
            if (callback != null) {
                callback.onCheckChanged(CheckIconHelper.checkedIndex);
            }
            // Icons are refreshed after the listener call, using the new index.
            CheckIconHelper.updateCheckIcons(CheckIconHelper.checkedIndex);
            dialog.dismiss();
        }
    }
}
