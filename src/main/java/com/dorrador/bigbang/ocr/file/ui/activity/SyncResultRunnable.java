/*
 * Applies a sync result on ScanFileListActivity. Loading is always hidden first. On success, it
 * records module usage with the payment service and hands the files to a SwitchRunnable on the UI
 * thread. On failure, it shows an error toast unless a pending action takes the failure.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import settings.SettingsStore;
import app.app.tasks.SwitchRunnable;
import app.common.AppServices;
import payment.PayService;

import java.util.ArrayList;

public final class SyncResultRunnable implements Runnable {
    public final ScanFileListActivity activity;
    public final boolean success;
    public final String fileType;
    public final ArrayList files;
    public final boolean serverError;

    @Override
    public final void run() {
        int i = ScanFileListActivity.defaultValue;
        activity.setLoadingVisible(false);
        if (this.success) {
            PayService payService = (PayService) ServiceManager.get(PayService.class);
            String fileType = this.fileType;
            if (payService != null) {
                // The settings flag is cleared and usage reported only when PayService resolves. A
                // fileType of "text" counts as module 2, and any other type, null included, counts
                // as 11. The SwitchRunnable is queued either way.
                SettingsStore.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", false);
                payService.addModuleUsageWithCallBack("text".equals(fileType) ? 2 : 11, new AppServices());
            }
            this.activity.runOnUiThread(new SwitchRunnable(7, fileType, this.activity, this.files));
        } else if (this.activity.hasPendingAction) {
            this.activity.hasPendingAction = false;
        } else {
            // serverError picks the server message; otherwise the general sync error is shown.
            if (this.serverError) {
                ToastUtils.showToast(this.activity.getString(R.string.sync_server_error_tip));
            } else {
                ToastUtils.showToast(this.activity.getString(R.string.sync_error_tip));
            }
        }
    }

    public SyncResultRunnable(ScanFileListActivity scanFileListActivity, boolean success, String fileType, ArrayList files, boolean serverError, String extra) {
        this.activity = scanFileListActivity;
        this.success = success;
        this.fileType = fileType;
        this.files = files;
        this.serverError = serverError;
    }
}
