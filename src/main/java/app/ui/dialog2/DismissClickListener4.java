/*
 * Wraps an optional click listener so the dialog closes after it runs; with a null delegate the
 * click only dismisses.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener4 implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final AlertDialog dialog;

    public DismissClickListener4(View.OnClickListener delegate, AlertDialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null)
            delegate.onClick(v);
        // Runs after the delegate, so if the delegate throws, the dialog stays open.
        dialog.dismiss();
    }
}
