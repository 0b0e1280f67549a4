/*
 * Shows or hides the A4 adjust screen's loading dialog to match each value emitted by the observed
 * loading state.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustLoadingObserver implements Observer {
    public final A4AdjustActivity activity;

    public A4AdjustLoadingObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        // Skipped entirely while the activity has no dialog, so emissions that arrive before the
        // dialog exists are dropped.
        if (this.activity.loadingDialog != null) {
            LoadingDialog loadingDialog =
                    this.activity.loadingDialog;
            // Each emitted value must be a non-null Boolean: true shows the dialog and false
            // dismisses it.
            if (((Boolean) it).booleanValue()) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }
}
