/*
 * After an image download succeeds, marks its scan file synced, gives the listener the parent and
 * file ids, then calls markFolderSynced for the parent folder.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener

/**
 * Completion action for one image download. Ids containing neither "-ocr" nor "-word" change nothing.
 */
internal class ImageSyncSuccessAction(
    private val fileDownloadBean: DownloadParams,
    private val listener: DownloadListener
) : () -> Unit {
    override operator fun invoke() {
        // The match is case-sensitive, so "-OCR" does not count.
        if (fileDownloadBean.fileId.contains("-ocr", false) || fileDownloadBean.fileId.contains("-word", false)) {
            CloudFileSync.markFileSynced(fileDownloadBean.scanFile)
            listener.onScanFileSyncSuccess(
                fileDownloadBean.scanFile.parentFileId,
                fileDownloadBean.scanFile.fileId
            )
            CloudFileSync.markFolderSynced(fileDownloadBean.scanFile.parentFileId, listener)
        }
    }
}
