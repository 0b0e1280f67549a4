/*
 * Reacts to a button of the mobile data notice built by CloudDialogTask mode 1, reading the
 * checkbox state as checked. Every action clears the cloud module's notice flag. Action 0 also
 * stores the only-wifi setting from the checkbox and starts the folder download from the task's
 * untyped fields.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

import app.tasks.CheckedClickListener;

public final class CloudWifiChoiceListener extends CheckedClickListener {

    // 0 starts the download, any other value only closes the notice
    public final int action;

    public final CloudDialogTask task;

    public CloudWifiChoiceListener(CloudDialogTask cloudDialogTask, int action) {
        this.action = action;
        this.task = cloudDialogTask;
    }

    /**
     * Example: checked true reports (2, 5) and stores 1, while checked false reports (1, 5) and
     * stores 0. The download runs in both cases.
     */
    @Override
    public final void onToggle(View view, boolean checked) {
        CloudDialogTask task = this.task;
        switch (action) {
            case 0: {
                CloudModule.setHasShowNoticeDialog((CloudModule) task.owner, false);
                if (checked) {
                    VCodeTracker.INSTANCE.reportSync(2, 5);
                    ServiceManager.get(ICloudApi.class).setOnlyWifiSync(1);
                } else {
                    VCodeTracker.INSTANCE.reportSync(1, 5);
                    ServiceManager.get(ICloudApi.class).setOnlyWifiSync(0);
                }
                // The fields are cast back to the types set by CloudDialogTask's first
                // constructor, so the task must come from mode 0 or 1.
                DownloadListener listener = (DownloadListener) task.extra;
                List list = (List) task.payload;
                CloudFileSync.downloadFoldersWrapped(task.position, list, (DownloadType) task.kind, listener);
                return;
            }
            default:
                CloudModule.setHasShowNoticeDialog((CloudModule) task.owner, false);
                return;
        }
    }

}
