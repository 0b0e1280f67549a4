/*
 * Deferred callback run after an image download, holding the download bean and a listener until
 * invoked. For a fid containing "-ocr" it logs, sets the scan file's sync status to 2, reports
 * that file to the listener by parent and file id, then has FileManager re-check the parent folder
 * with the same listener. Any other fid makes invoke do nothing.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import app.file.download.FileDownloadBean
import app.file.download.FileManager

class DownloadImageFile1SuccessAction(
    private val fileDownloadBean: FileDownloadBean,
    private val listener: DownloadListener
) :
    () -> Unit {

    /**
     * The check is a plain substring match, so "-ocr" anywhere in fid qualifies.
     */
    override fun invoke() {
        // Only OCR images update the sync status after download
        if (fileDownloadBean.fid.contains("-ocr")) {
            LogUtils.log(
                true,
                "FileManager",
                "<downloadImageFile> ocr image download success, start update syncStatus, " +
                        "fid = ${fileDownloadBean.scanFile.fileId}"
            )
            FileManager.updateScanFileSyncStatus(
                fileDownloadBean.scanFile,
                2
            )
            listener.onScanFileSyncSuccess(
                fileDownloadBean.scanFile.parentFileId,
                fileDownloadBean.scanFile.fileId
            )
            FileManager.checkFolderSyncStatus(fileDownloadBean.scanFile.parentFileId, listener)
        }
    }
}
