/*
 * Confirm handler for the scan-folder mobile-data prompt. It clears the prompt flag, reports the
 * choice, stores sync type 1 or 0, and then downloads the task's scan folders.
 */
package app.cloud.sync;

import android.view.View;

import com.xiaojinzi.component.impl.service.ServiceManager;

import app.file.download.FileManager;
import app.cloud.api.CloudManager;
import app.report.EventReporter;
import app.ui.dialog2.ToggleClickListener;

public class TrafficServiceConfirmListener extends ToggleClickListener {
    public final TrafficPromptServiceTask promptTask;

    public TrafficServiceConfirmListener(TrafficPromptServiceTask promptTask) {
        this.promptTask = promptTask;
    }

    @Override
    public void onToggled(View v, boolean checked) {
        promptTask.cloudSync.syncPromptShown=false;
        if (checked) {
            // 流量
            EventReporter.instance.reportCloudOpen(2, 5);
            // The CloudManager is looked up from ServiceManager here, because the scan-folder task
            // carries no CloudManager of its own.
            ServiceManager.get(CloudManager.class).setCloudType(1);
        } else {
            // wifi
            EventReporter.instance.reportCloudOpen(1, 5);
            ServiceManager.get(CloudManager.class).setCloudType(0);
        }
        // Runs after the type is stored, whichever box state was chosen.
        FileManager.INSTANCE.downloadScanFolders(promptTask.mode, promptTask.scanFolders, promptTask.downloadType, promptTask.listener);
    }
}
