/*
 * Relays cloud sync events to a recycle bin screen. Four callbacks (update, error, progress and
 * completion) each post a matching task through runOnUiThread, so the activity sees them on its UI
 * thread whichever thread the sync engine uses. Every other callback has an empty body.
 */
package app.cloud.sync.listener

import android.os.IBinder
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback

class CloudSyncCallback(
    private val activity: RecycleBinActivity
) : ICloudCallback {
    override fun asBinder(): IBinder? = null

    override fun onUpdate() {
        activity.runOnUiThread(RecycleBinUpdatingTask(activity))
    }

    override fun onSyncError(errorCode: Int, msg: String) {
        // Only msg reaches the error task, and errorCode is dropped.
        activity.runOnUiThread(RecycleBinErrorTask(msg, activity))
    }

    override fun onSyncing(percent: Int, unSyncCount: Int) {
        activity.runOnUiThread(RecycleBinPercentTask(percent, unSyncCount, activity))
    }

    override fun onAllTaskComplete(totalCount: Int) {
        // totalCount is not passed on; the end task gets only the activity.
        activity.runOnUiThread(RecycleBinEndTask(activity))
    }

    override fun onStart(status: Int) {
    }

    override fun onFolderSyncSuccess(fid: String?, date: String?) {
    }

    override fun onScanFileSyncSuccess(topFid: String?, fid: String?) {
    }

    override fun onScanFileUpdateSuccess(fid: String?) {
    }

    override fun onFolderUpdateSuccess(fid: String?) {
    }

    override fun onFolderThumbDownloadSuccess(fid: String?) {
    }

    override fun onSynKillStateChange(taskType: Int, killState: Int) {
    }
}
