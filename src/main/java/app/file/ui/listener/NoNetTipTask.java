/*
 * Stateless Runnable, kept as one shared instance, that shows the no-network sync toast when run.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;

public final class NoNetTipTask implements Runnable {
    public static final NoNetTipTask instance = new NoNetTipTask();

    @Override
    public final void run() {
        ToastUtils.show(R.string.sync_no_net_tip);
    }
}
