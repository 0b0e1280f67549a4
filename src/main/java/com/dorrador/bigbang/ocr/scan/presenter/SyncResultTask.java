/*
 * Shows the result of a cloud sync on the scanner screen, reached through the owning
 * CloudDialogTask's owner presenter. Both modes queue ScannerActionRunnable action 8 and then show
 * the photo result with the given files and message. Mode 0 adds the no-network tip and passes the
 * no-network text with the first and last flags false; other modes pass true for both with empty
 * text.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import com.dorrador.bigbang.ocr.cloud.CloudDialogTask;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.ArrayList;

public final class SyncResultTask implements Runnable {
    public final int mode; // 回调类型：0=无网络，其他=同步成功
    public final CloudDialogTask owner;
    public final ArrayList fileList;
    public final String message;

    public SyncResultTask(CloudDialogTask owner, ArrayList fileList, String message, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fileList = fileList;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Nothing is shown when the presenter has no view attached.
                ScannerPresenter presenter = (ScannerPresenter) owner.owner;
                if (presenter.view != null) {
                    ScannerActivity view = (ScannerActivity) presenter.view;
                    // runOnUiThread runs action 8 at once if run() is already on the UI thread;
                    // otherwise it is posted and may run after the calls below, which execute
                    // directly on the current thread.
                    view.runOnUiThread(new ScannerActionRunnable(view, 8));
                    ((ScannerActivity) presenter.view).showNoNetTip();
                    ((ScannerActivity) presenter.view).showPhotoResult(false, false, false, AppUtils2.getStringRes(R.string.sync_no_net_tip), fileList, message, false);
                }
                break;
            default:
                 ScannerPresenter presenter1 = (ScannerPresenter) owner.owner;
                 if (presenter1.view != null) {
                     ScannerActivity activity = (ScannerActivity) presenter1.view;
                     activity.runOnUiThread(new ScannerActionRunnable(activity, 8));
                     ((ScannerActivity) presenter1.view).showPhotoResult(true, false, false, "", fileList, message, true);
                 }
                break;
        }
    }
}
