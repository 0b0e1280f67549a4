/*
 * Runnable that shows the no-network sync tip as a toast, using the color adjust activity only to
 * resolve the string resource.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class NoNetTipRunnable implements Runnable {
    public final ColorAdjustActivity activity;

    public NoNetTipRunnable(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(this.activity.getString(R.string.sync_no_net_tip));
    }
}
