/*
 * Click listener that forwards the click to an optional delegate first and closes the given dialog
 * afterwards.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissAfterClickListener9 implements View.OnClickListener {

    public final View.OnClickListener listener;

    public final AlertDialog dialog;

    public DismissAfterClickListener9(View.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        View.OnClickListener l = this.listener;
        AppCompatDialog d = this.dialog;
        // Without a delegate only the dismiss runs; an exception from the delegate skips the
        // dismiss and leaves the dialog showing.
        if (l != null)
            l.onClick(v);
        d.dismiss();
    }
}
