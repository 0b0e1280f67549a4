/*
 * Runnable that shows one of two sync error toasts, chosen by the flag given at construction: true
 * picks sync_server_error_tip and false picks sync_error_tip.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class SyncErrorTask implements Runnable {
    public final boolean success;

    @Override
    public final void run() {
        if (success) {
            ToastUtils.showRes(R.string.sync_server_error_tip);
        } else {
            ToastUtils.showRes(R.string.sync_error_tip);
        }
    }

    public SyncErrorTask(boolean success) {
        this.success = success;
    }
}
