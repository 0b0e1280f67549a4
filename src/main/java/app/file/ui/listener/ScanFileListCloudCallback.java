/*
 * Cloud sync callback for the scan file list screen. Progress, completion, errors and header
 * refreshes are handed to the UI thread as small runnables through runOnUiThread; per-file sync
 * success goes to ScanFileListActivity.refreshSyncStatus, and a file update marks the activity as
 * needing a ccr image download.
 */
package app.file.ui.listener;

import android.os.IBinder;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import java.util.Locale;

public class ScanFileListCloudCallback implements ICloudCallback {
    public final ScanFileListActivity activity;

    public ScanFileListCloudCallback(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int type) throws RemoteException {
    }

    @Override
    public void onSyncing(int total, int progress) throws RemoteException {
        activity.runOnUiThread(new ProgressPercentUpdater(this, total, progress));
    }

    @Override
    public void onAllTaskComplete(int i) throws RemoteException {
        activity.runOnUiThread(new ScanFileListCompleteRunnable(this));
    }

    @Override
    public void onSyncError(int code, String msg) throws RemoteException {
        // An error is shown only if its message differs from the last one shown, at least 500 ms
        // have passed since then, and it does not contain "canceled" in any letter case; e.g. a
        // new message 200 ms after the previous one is dropped.
        if (!msg.equals(activity.lastErrorMessage) && System.currentTimeMillis() - activity.lastErrorTime >= 500L
                && !msg.toLowerCase(Locale.ROOT).contains("canceled")) {
            // Both values are recorded only for messages that pass, so suppressed errors do not
            // restart the 500 ms window.
            activity.lastErrorMessage = msg;
            activity.lastErrorTime = System.currentTimeMillis();
            activity.runOnUiThread(new ShowMessageTask(this, msg));
        }
    }

    @Override
    public void onUpdate() throws RemoteException {
        activity.runOnUiThread(new RefreshHeaderRunnable(this));
    }

    @Override
    public void onSynKillStateChange(int i, int i1) throws RemoteException {

    }

    @Override
    public void onFolderSyncSuccess(String folderId, String name) throws RemoteException {
    }

    @Override
    public void onFolderUpdateSuccess(String folderId) throws RemoteException {
    }

    @Override
    public void onFolderThumbDownloadSuccess(String folderId) throws RemoteException {
    }

    @Override
    public void onScanFileSyncSuccess(String folderId, String itemId) throws RemoteException {
        ScanFileListActivity.refreshSyncStatus(activity, folderId, itemId);
    }

    @Override
    public void onScanFileUpdateSuccess(String itemId) throws RemoteException {
        if (activity.adapter == null) {
            return;
        }
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // Only the first matching item matters: the flag is set and the loop stops, and an id
            // absent from the adapter changes nothing.
            if (activity.adapter.getItem(i).getFileId().equals(itemId)) {
                // 列表中的文件有更新时，标识需要下载ccr图片
                activity.needDownloadCcr = Boolean.TRUE;
                LogUtils.log(true, activity.logTag, "<onScanFileUpdateSuccess> need download ccr image");

                break;
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
