package com.dorrador.bigbang.ocr.cloud.task

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.log2.Logger

/**
 * Reply to a Word file download (DataToDoTask.downloadImage). Code 0 finishes the file like the
 * image downloads do (doAfterDownload) and reports a type 4 success; any other code reports the
 * failure. The word file id leaves the download queue either way.
 */
class DownloadImage6(val task: DataToDoTask, val scanFile: ScanFile, val startTime: Long) : UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val rspMsg = value as RspMsg<*>
        if (rspMsg.code == 0) {
            DataToDoTask.doAfterDownload(task, scanFile)
            DataToDoTask.reportSyncResult(4, System.currentTimeMillis() - startTime, null, scanFile.wordFileId, true)
        } else {
            Logger.logError(task.tag2, "<downloadImage> word file download fail, fid = ${scanFile.fileId}, code = ${rspMsg.code}, message = ${rspMsg.desc}")
            DataToDoTask.reportSyncResult(4, System.currentTimeMillis() - startTime, rspMsg, scanFile.wordFileId, false)
        }
        CloudFileSync.downloadQueue.remove(scanFile.wordFileId)
        return null
    }
}
