/*
 * Download callback for one scan file's thumbnail. When the download ends and the file's seq is 1,
 * it logs and reports scanFile.parentFileId to the task's netCallback as a synced folder.
 * Downloads for files with any other seq report nothing.
 */
package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.disposables.Disposable

/**
 * Download callback for thumbnails. The seq 1 file reports completion.
 */
class ThumbnailDownloadListener(
    val scanFile: ScanFile,
    val task: DataToDoTask
) : DownloadListener {
    override fun start(dispose: Disposable?) {

    }
    override fun progress(total: Int, progress: Int) {
    }
    override fun end() {
        if (scanFile.seq == 1) {
            LogUtils.a(
                true,
                task.tag2,
                "<getThumbnail> download first scanFile thumb success, firstScanFileId = ${scanFile.fileId}, pid = ${scanFile.parentFileId}"
            )
            task.netCallback?.onFolderSyncSuccess(scanFile.parentFileId)
        }
    }
    /**
     * An error is neither logged nor reported, so a failed seq 1 download leaves its folder
     * without a success report.
     */
    override fun error(code: Int, message: String) {
    }

    /**
     * This object's own callbacks do nothing; the report goes through task.netCallback.
     */
    override fun onFolderSyncSuccess(folderId: String) {

    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {

    }
}
