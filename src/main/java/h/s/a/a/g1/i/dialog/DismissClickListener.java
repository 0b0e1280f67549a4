/*
 * Click handler that dismisses the captured AlertDialog whichever view is clicked. It throws if
 * that dialog is null.
 */
package h.s.a.a.g1.i.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
