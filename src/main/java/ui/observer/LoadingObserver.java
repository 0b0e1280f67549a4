/*
 * true shows the activity's cancelable loading dialog, and false or null cancels it when it
 * exists. Dialog.cancel also runs any cancel listener set on the dialog, unlike a plain dismiss.
 */
package ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;

public final class LoadingObserver implements Observer<Boolean> {
    public LoadingObserver(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    public final BaseActivity2 activity;

    @Override
    public void onChanged(Boolean aBoolean) {
        BaseActivity2 baseActivity = this.activity;
        if (aBoolean != null && aBoolean) {
            baseActivity.showCancelableLoading(null);
            return;
        }

        Dialog dialog = baseActivity.cancelableLoadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
