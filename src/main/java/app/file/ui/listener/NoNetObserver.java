package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * LiveData observer for the no-network signal on the A4 adjust screen. The posted value is
 * ignored. Each change cancels the sync dialog, which must exist, and shows the no-network toast.
 */
public final class NoNetObserver implements Observer {
    public final A4AdjustActivity activity;

    @Override
    public void onChanged(Object it) {
        A4AdjustActivity activity = this.activity;
        activity.syncDialog.cancel();
        ToastUtils.show(this.activity.getString(R.string.sync_no_net_tip));
    }

    public NoNetObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }
}
