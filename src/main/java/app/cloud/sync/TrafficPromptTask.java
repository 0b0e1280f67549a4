/*
 * Runnable that downloadFolders posts to the UI thread when the sync type is 0 and Wi-Fi is off.
 * It sets the service's prompt flag and opens a dialog asking whether to sync over mobile data. It
 * carries the CloudManager and the plain-folder download request, which TrafficConfirmListener
 * uses to store the chosen type and download, and TrafficCancelListener ignores.
 */
package app.cloud.sync;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;

import app.cloud.api.CloudManager;
import app.util2.AppUtils;

import java.util.List;

public class TrafficPromptTask implements Runnable {
    public final Activity hostActivity;
    public final CloudManager cloudManager;
    public final int mode;
    public final List folders;
    public final DownloadType downloadType;
    public final DownloadListener listener;
    public final CloudSyncService cloudSync;

    public TrafficPromptTask(CloudSyncService cloudSync, Activity hostActivity, CloudManager cloudManager, int mode, List folders, DownloadType downloadType, DownloadListener listener) {
        this.cloudSync=cloudSync;
        this.hostActivity = hostActivity;
        this.cloudManager = cloudManager;
        this.mode = mode;
        this.folders = folders;
        this.downloadType = downloadType;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set before the dialog is built, so downloads requested meanwhile do not open a second
        // prompt.
        cloudSync.syncPromptShown=true;
        AppUtils.createCommonDialog(hostActivity, "",
                hostActivity.getString(R.string.sync_file_notice), hostActivity.getString(R.string.syncs),
                hostActivity.getString(R.string.dialog_cancel), hostActivity.getString(R.string.use_traffic_always), false, 0,
                new TrafficConfirmListener(this),
                new TrafficCancelListener(this), false);
    }
}
