/*
 * Shows a sync failure toast from a string resource, passing 0 as the second argument. The
 * server-error text is used when isServerError is true and the general sync-error text otherwise.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class ErrorToastRunnable implements Runnable {
    public final boolean isServerError;

    public ErrorToastRunnable(boolean serverError) {
        this.isServerError = serverError;
    }

    @Override
    public final void run() {
        if (isServerError) {
            ToastUtils.showToastById(R.string.sync_server_error_tip, 0);
        } else {
            ToastUtils.showToastById(R.string.sync_error_tip, 0);
        }
    }
}
