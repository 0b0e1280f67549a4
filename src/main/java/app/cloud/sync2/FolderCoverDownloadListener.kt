/*
 * Download callback for one scan file used as a folder cover. Only end does any work: when the
 * file's seq is 1, it logs the folder details and reports scanFile.parentFileId to the task's
 * netCallback as a synced folder.
 */
package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.disposables.Disposable

class FolderCoverDownloadListener(
    val scanFile: ScanFile,
    val task: DataToDoTask,
    val folderId: String,
    val folderName: String,
    val firstScanFileId: String,
) : DownloadListener {
    override fun start(dispose: Disposable?) {
    }
    override fun progress(total: Int, progress: Int) {
    }
    /**
     * folderId, folderName and firstScanFileId appear only in the log message; the reported id
     * comes from scanFile.
     */
    override fun end() {
        if (scanFile.seq == 1) {
            LogUtils.a(
                true,
                task.tag2,
                "<dealFolderCoverImage> download first scanFile thumb success, folderId = ${folderId}, folderName = ${folderName}, firstScanFileId = ${firstScanFileId}"
            )
            task.netCallback?.onFolderSyncSuccess(scanFile.parentFileId)
        }
    }
    /**
     * An error is neither logged nor reported, so the folder then gets no success report.
     */
    override fun error(code: Int, message: String) {

    }

    /**
     * This object's own folder callback does nothing; success is reported through task.netCallback
     * instead.
     */
    override fun onFolderSyncSuccess(folderId: String) {

    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {

    }
}
