package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.disposables.Disposable

/**
 * Download callback for thumbnails. The seq 1 file reports completion, and any error clears the
 * task.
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
                task.tag,
                "<getThumbnail> download first scanFile thumb success, firstScanFileId = ${scanFile.fileId}, pid = ${scanFile.parentFileId}"
            )
            task.listener?.onFailure(scanFile.parentFileId)
        }
    }
    override fun error(code: Int, message: String) {
        // Every error code clears the whole task, not just this download.
        task.clear()
    }

    override fun onFolderSyncSuccess(folderId: String) {

    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {

    }
}
