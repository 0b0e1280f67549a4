/*
 * Dismisses the activity's loading dialog on every emitted value; the Boolean is ignored, so true
 * and false both dismiss. The showing check skips a dialog that is absent or already hidden.
 */
package ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseMvvmActivity;

public final class DismissDialogObserver implements Observer<Boolean> {
    public DismissDialogObserver(BaseMvvmActivity baseMvvmActivity) {
        this.activity = baseMvvmActivity;
    }

    public final BaseMvvmActivity activity;

    @Override
    public void onChanged(Boolean aBoolean) {
        BaseMvvmActivity baseMvvmActivity = this.activity;
        Dialog dialog = baseMvvmActivity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            baseMvvmActivity.loadingDialog.dismiss();
        }
    }
}
