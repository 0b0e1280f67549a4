/*
 * Handles a checked toggle on the scan file list. Type 0 stores the Wi-Fi-only sync choice from
 * the new checked state, reports it and starts a sync. Any other type only marks the refresh
 * header as loading and ends the refresh. The flow matches CloudSyncClickListener, except that the
 * setting follows the toggle instead of being forced off.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.tasks.CheckedClickListener;

public final class CloudSyncToggleListener extends CheckedClickListener {
    public final int type;

    public final ScanFileListController owner;

    public CloudSyncToggleListener(ScanFileListController scanFileListController, int i) {
        this.type = i;
        this.owner = scanFileListController;
    }

    @Override // app.tasks.CheckedClickListener
    public final void onToggle(View it, boolean checked) {
        int i = this.type;
        ScanFileListController scanFileListController = this.owner;
        switch (i) {
            case 0:
                // Checked maps to report code 2 and Wi-Fi-only value 1, and unchecked maps to 1
                // and 0, so turning the toggle on gives reportSync(2, 5) and setOnlyWifiSync(1).
                VCodeTracker.INSTANCE.reportSync(!checked ? 1 : 2, 5);
                ServiceManager.get(ICloudApi.class).setOnlyWifiSync(!checked ? 0 : 1);
                ScanFileListActivity scanFileListActivity = scanFileListController.activity;
                ICloudApi iCloudApi = scanFileListActivity.cloudApi;
                if (iCloudApi != null) {
                    if (iCloudApi != null) {
                        iCloudApi.addCloudCallback(scanFileListActivity.cloudCallback);
                    }
                    scanFileListController.activity.cloudApi.startSync(true, 3);
                } else {
                    scanFileListActivity.refreshLayout.finishRefresh();
                }
                return;
            default:
                ScanFileListActivity scanFileListActivity3 = scanFileListController.activity;
                scanFileListActivity3.refreshHeader.loading = true;
                scanFileListActivity3.refreshLayout.finishRefresh();
                return;
        }
    }
}
