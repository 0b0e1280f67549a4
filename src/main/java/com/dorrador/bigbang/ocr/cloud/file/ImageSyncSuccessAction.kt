package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import kotlin.text.l

/**
 * Completion action for one image download. Ids that fail both l.z checks change nothing.
 */
internal class ImageSyncSuccessAction(
    private val fileDownloadBean: DownloadParams,
    private val listener: DownloadListener
) : () -> Unit {
    override operator fun invoke() {
        if (l.z(fileDownloadBean.fileId, "-ocr", false) || l.z(fileDownloadBean.fileId, "-word", false)) {
            // The file is marked and reported before its parent folder is marked.
            markFileSynced(fileDownloadBean.scanFile)
            listener.onScanFileSyncSuccess(
                fileDownloadBean.scanFile.parentFileId,
                fileDownloadBean.scanFile.fileId
            )
            markFolderSynced(fileDownloadBean.scanFile.parentFileId, listener)
        }
    }
}
