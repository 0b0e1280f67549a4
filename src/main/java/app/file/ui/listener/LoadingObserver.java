package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * LiveData observer that shows or dismisses the A4 adjust screen's loading dialog to match each
 * boolean value it receives.
 */
public final class LoadingObserver implements Observer {
    public final A4AdjustActivity activity;

    @Override
    public void onChanged(Object it) {
        A4AdjustActivity activity = this.activity;
        // The cast and unboxing throw if a null or non-Boolean value is posted.
        boolean isShow = (Boolean) it;
        // When no dialog exists, the value is ignored.
        if (activity.loadingDialog != null) {
            if (isShow) {
                activity.loadingDialog.show();
            } else {
                activity.loadingDialog.dismiss();
            }
        }
    }

    public LoadingObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }
}
