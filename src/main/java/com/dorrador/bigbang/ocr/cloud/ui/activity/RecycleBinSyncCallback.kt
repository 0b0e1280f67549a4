/*
 * Receives cloud-sync events and forwards the ones it handles to the activity's UI thread as small
 * runnables, so the activity's views are only touched there. Update, progress, completion and
 * error events become sync-button states through RecycleBinUiRunnable, SyncProgressRunnable and
 * SyncErrorRunnable. Every other event is ignored.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.os.IBinder
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback

class RecycleBinSyncCallback(val activity: RecycleBinActivity) : ICloudCallback {
    override fun onUpdate() {
        activity.runOnUiThread(RecycleBinUiRunnable(activity = activity, 7))
    }

    /**
     * Returns null; this callback has no binder of its own.
     */
    override fun asBinder(): IBinder? {
        return null
    }

    override fun onStart(taskId: Int) {}

    override fun onSyncing(progress: Int, total: Int) {
        activity.runOnUiThread(
            SyncProgressRunnable(
                current = progress,
                total = total,
                activity = activity,
                mode = SyncProgressRunnable.UPDATE_SYNC_MODE
            )
        )
    }

    override fun onFolderThumbDownloadSuccess(folderPath: String?) {}

    override fun onFolderSyncSuccess(folderId: String?, coverPath: String) {}

    override fun onFolderUpdateSuccess(folderId: String) {}

    override fun onScanFileSyncSuccess(fileId: String?, fileName: String?) {}

    override fun onScanFileUpdateSuccess(fileId: String) {}

    override fun onAllTaskComplete(taskId: Int) {
        activity.runOnUiThread(RecycleBinUiRunnable(activity, 8))
    }

    override fun onSynKillStateChange(code: Int, killType: Int) {}

    /**
     * The error code is ignored; OPERATION_NO_VIP makes the runnable show msg as a toast and set
     * the ERROR state.
     */
    override fun onSyncError(code: Int, msg: String) {
        activity.runOnUiThread(
            SyncErrorRunnable(
                msg,
                activity,
                SyncErrorRunnable.OPERATION_NO_VIP
            )
        )
    }
}
