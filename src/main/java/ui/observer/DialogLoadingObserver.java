/*
 * Turns a Boolean stream into the activity's loading dialog: true calls showLoading, and false or
 * null dismisses loadingDialog. Dismissal happens only when the dialog exists and is showing, so
 * absent or hidden dialogs are left alone.
 */
package ui.observer;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;

public final class DialogLoadingObserver implements Observer<Boolean> {

    public DialogLoadingObserver(BaseActivity2 activity) {
        this.activity = activity;
    }
    public final BaseActivity2 activity;

    @Override
    public void onChanged(Boolean aBoolean) {
        BaseActivity2 baseActivity = this.activity;
        if (aBoolean == null || !aBoolean) {
            if (baseActivity.loadingDialog != null && baseActivity.loadingDialog.isShowing()) {
                baseActivity.loadingDialog.dismiss();
            }
            return;
        }
        baseActivity.showLoading(null);
    }
}
