/*
 * Runnable that downloadScanFolders posts to the UI thread when the sync type is 0 and Wi-Fi is
 * off. It sets the service's prompt flag and opens a common dialog with sync and cancel buttons
 * and an "always use mobile data" option. Its fields hold the scan-folder download request, so
 * TrafficServiceConfirmListener can run it later and TrafficServiceCancelListener can drop it.
 */
package app.cloud.sync;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;

import app.util2.AppUtils;

import java.util.List;

public class TrafficPromptServiceTask implements Runnable {
    public final Activity hostActivity;
    public final int mode;
    public final List scanFolders;
    public final DownloadType downloadType;
    public final DownloadListener listener;
    public final CloudSyncService cloudSync;

    public TrafficPromptServiceTask(CloudSyncService cloudSync, Activity hostActivity, int mode, List scanFolders, DownloadType downloadType, DownloadListener listener) {
        this.cloudSync=cloudSync;
        this.hostActivity = hostActivity;
        this.mode = mode;
        this.scanFolders = scanFolders;
        this.downloadType = downloadType;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set before the dialog is built; whichever listener handles the tap clears it again.
        cloudSync.syncPromptShown=true;
        AppUtils.createCommonDialog(hostActivity, "",
                hostActivity.getString(R.string.sync_file_notice), hostActivity.getString(R.string.syncs),
                hostActivity.getString(R.string.dialog_cancel), hostActivity.getString(R.string.use_traffic_always), false, 0,
                new TrafficServiceConfirmListener(this),
                new TrafficServiceCancelListener(this), false);
    }
}
