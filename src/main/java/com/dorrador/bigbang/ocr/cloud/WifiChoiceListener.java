/*
 * Handles a button of the mobile data notice from CloudSyncTask by clearing the module's notice
 * flag. For action 0 it also stores the only-wifi choice and starts the download.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import app.tasks.CheckedClickListener;

public final class WifiChoiceListener extends CheckedClickListener {

    // 0 starts the download, any other value only closes the notice
    public final int action;

    public final CloudSyncTask task;

    public WifiChoiceListener(CloudSyncTask cloudSyncTask, int action) {
        this.action = action;
        this.task = cloudSyncTask;
    }

    @Override
    public final void onToggle(View view, boolean checked) {
        CloudSyncTask task = this.task;
        switch (action) {
            case 0: {
                CloudModule.setHasShowNoticeDialog(task.module, false);
                // Uses the api held by the task rather than a service lookup. Checked stores 1
                // with report (2, 5), and unchecked stores 0 with report (1, 5).
                ICloudApi cloudApi = task.cloudApi;
                if (checked) {
                    VCodeTracker.INSTANCE.reportSync(2, 5);
                    cloudApi.setOnlyWifiSync(1);
                } else {
                    VCodeTracker.INSTANCE.reportSync(1, 5);
                    cloudApi.setOnlyWifiSync(0);
                }
                // Calls downloadFolders with the task's typed fields directly, after the setting
                // is stored.
                CloudFileSync.downloadFolders(task.position, task.files, task.downloadType, task.listener);
                return;
            }
            default:
                CloudModule.setHasShowNoticeDialog(task.module, false);
                return;
        }
    }

}
