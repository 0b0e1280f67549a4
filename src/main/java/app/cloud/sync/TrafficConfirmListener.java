/*
 * Confirm handler for the plain-folder mobile-data prompt. It clears the prompt flag, stores a
 * sync type through the task's CloudManager, and then downloads the task's folders.
 */
package app.cloud.sync;

import android.view.View;

import app.file.download.FileManager;
import app.report.EventReporter;
import app.ui.dialog2.ToggleClickListener;

public class TrafficConfirmListener extends ToggleClickListener {
    public final TrafficPromptTask promptTask;

    public TrafficConfirmListener(TrafficPromptTask promptTask) {
        this.promptTask = promptTask;
    }

    @Override
    public void onToggled(View v, boolean checked) {
        promptTask.cloudSync.syncPromptShown=false;
        // When the box is checked, sync type 1 is stored; when unchecked, type 0 is stored. The
        // folder download that follows runs in both cases.
        if (checked) {
            // 流量
            EventReporter.instance.reportCloudOpen(2, 5);
            promptTask.cloudManager.setCloudType(1);
        } else {
            // wifi
            EventReporter.instance.reportCloudOpen(1, 5);
            promptTask.cloudManager.setCloudType(0);
        }
        FileManager.INSTANCE.downloadFolders(promptTask.mode, promptTask.folders, promptTask.downloadType, promptTask.listener);
    }
}
