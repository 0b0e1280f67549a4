/*
 * Click handler for the retry dialog's download button. It reports cloud-open event (1, 5), sets
 * cloud type 0, resets the service's syncPromptShown flag and starts
 * FileManager.downloadScanFolders with the captured count, files, type and listener. Unlike the
 * prompt's listener, it fetches CloudManager at click time.
 */
package app.cloud.sync;

import android.view.View;

import app.cloud.api.CloudManager;
import app.file.download.FileManager;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

public final class DownloadConfirmListener implements View.OnClickListener {
    public final CloudSyncService.SyncRetryAction action;
    public final int count;
    public final List files;
    public final DownloadType downloadType;
    public final DownloadListener listener;

    public DownloadConfirmListener(CloudSyncService.SyncRetryAction syncRetryAction, int count, List files, DownloadType downloadType, DownloadListener downloadListener) {
        this.action = syncRetryAction;
        this.count = count;
        this.files = files;
        this.downloadType = downloadType;
        this.listener = downloadListener;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportCloudOpen(1, 5);
        // Fetched from ServiceManager on each click instead of being held in a field.
        CloudManager cloudManager = ServiceManager.get(CloudManager.class);
        cloudManager.setCloudType(0);
        this.action.service.syncPromptShown = false;
        FileManager.INSTANCE.downloadScanFolders(this.count, this.files, this.downloadType, this.listener);
    }
}
