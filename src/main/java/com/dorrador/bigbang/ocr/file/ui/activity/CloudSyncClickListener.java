/*
 * Click handler for the scan file list. Type 0 starts a cloud sync with Wi-Fi-only sync turned
 * off. Any other type only marks the refresh header as loading and ends the pull-to-refresh. Both
 * paths reach the screen through the controller's activity field.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class CloudSyncClickListener implements View.OnClickListener {
    public final int type;

    public final ScanFileListController owner;

    public CloudSyncClickListener(ScanFileListController scanFileListController, int i) {
        this.type = i;
        this.owner = scanFileListController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0:
                ScanFileListController scanFileListController = this.owner;
                VCodeTracker.INSTANCE.reportSync(1, 5);
                // The Wi-Fi-only setting goes through the service lookup, while the sync itself
                // runs on the activity's cloudApi field.
                ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
                ScanFileListActivity scanFileListActivity = scanFileListController.activity;
                ICloudApi iCloudApi = scanFileListActivity.cloudApi;
                if (iCloudApi != null) {
                    if (iCloudApi != null) {
                        iCloudApi.addCloudCallback(scanFileListActivity.cloudCallback);
                    }
                    scanFileListActivity.cloudApi.startSync(true, 3);
                } else {
                    // With no cloud API no sync starts, so the refresh is finished here directly.
                    scanFileListActivity.refreshLayout.finishRefresh();
                }
                return;
            default:
                ScanFileListActivity scanFileListActivity2 = this.owner.activity;
                scanFileListActivity2.refreshHeader.loading = true;
                scanFileListActivity2.refreshLayout.finishRefresh();
                return;
        }
    }
}
