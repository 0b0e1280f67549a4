/*
 * Mirrors a Boolean LiveData value onto the activity's loading dialog: true shows it and false
 * dismisses it. Nothing happens while the dialog field is null.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustLoadingObserver2 implements Observer {
    public final A4AdjustActivity activity;

    public A4AdjustLoadingObserver2(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        A4AdjustActivity activity = this.activity;
        // The cast and unboxing throw if the emitted value is null.
        boolean booleanValue = (Boolean) obj;
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            if (booleanValue) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }
}
