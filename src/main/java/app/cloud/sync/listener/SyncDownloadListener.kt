/*
 * Download listener for the sync screen. start stores the given Disposable in the activity's
 * spaceCheckDisposable, and error logs a line only when the activity reports too little space. The
 * progress, end and sync-success callbacks do nothing.
 */
package app.cloud.sync.listener

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.disposables.Disposable

class SyncDownloadListener(
    private val activity: SyncCloudActivity
) : DownloadListener {
    override fun start(dispose: Disposable?) {
        activity.spaceCheckDisposable = dispose
    }

    override fun progress(taskCount: Int, progress: Int) {
    }

    override fun end() {
    }

    override fun error(errorCode: Int, message: String) {
        // Errors while space is sufficient are ignored.
        if (!activity.hasEnoughSpace()) {
            LogUtils.c(true, activity.tag, "<downloadOcrFile> space unavailable")
        }
    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {
    }

    override fun onFolderSyncSuccess(folderId: String) {
    }
}
