/*
 * Click handler for the sync prompt's download button. It sets cloud type 0 on the given
 * CloudManager, reports cloud-open event (1, 5) and resets the service's syncPromptShown flag. It
 * then starts FileManager.downloadFolders with the count, files, type and listener captured when
 * the prompt was built.
 */
package app.cloud.sync;

import android.view.View;

import app.cloud.api.CloudManager;
import app.file.download.FileManager;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;

import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Gives access to the service whose prompt flag is reset on click.
     */
    public final CloudSyncService.SyncPromptAction callback;
    public final List files;
    public final int count;
    public final DownloadType downloadType;
    public final DownloadListener listener;
    public final CloudManager cloudManager;

    public DownloadClickListener(CloudSyncService.SyncPromptAction syncPromptAction, CloudManager cloudManager, int count, List files, DownloadType downloadType, DownloadListener downloadListener) {
        this.callback = syncPromptAction;
        this.cloudManager = cloudManager;
        this.count = count;
        this.files = files;
        this.downloadType = downloadType;
        this.listener = downloadListener;
    }

    @Override
    public final void onClick(View view) {
        this.cloudManager.setCloudType(0);
        EventReporter.instance.reportCloudOpen(1, 5);
        this.callback.service.syncPromptShown = false;
        // All arguments are passed on as given; count is not compared with the list size here.
        FileManager.INSTANCE.downloadFolders(this.count, this.files, this.downloadType, this.listener);
    }
}
