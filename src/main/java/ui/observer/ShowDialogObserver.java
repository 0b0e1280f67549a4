/*
 * Shows the activity's loading dialog with the emitted string as its text, but only if the dialog
 * exists and is hidden. A string that arrives while the dialog is showing is ignored, so its text
 * stays unchanged.
 */
package ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseMvvmActivity;

public final class ShowDialogObserver implements Observer<String> {

    public ShowDialogObserver(BaseMvvmActivity baseMvvmActivity) {
        this.activity = baseMvvmActivity;
    }
    public final BaseMvvmActivity activity;

    @Override
    public void onChanged(String s) {
        BaseMvvmActivity baseMvvmActivity = this.activity;
        Dialog dialog = baseMvvmActivity.loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            baseMvvmActivity.loadingDialog.setLoadingText(s);
            baseMvvmActivity.loadingDialog.show();
        }
    }
}
