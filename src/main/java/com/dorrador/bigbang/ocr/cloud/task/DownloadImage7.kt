package com.dorrador.bigbang.ocr.cloud.task

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.log2.Logger

/**
 * Failure of a Word file download: reported as a type 4 failure, and the word file id leaves the
 * download queue so it can be fetched again.
 */
class DownloadImage7(val task: DataToDoTask, val scanFile: ScanFile, val startTime: Long) : UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val th = value as Throwable
        Logger.logError(task.tag2, "<downloadImage> word file download error, fid = ${scanFile.fileId}")
        val error = task.toMyThrowable(th)
        DataToDoTask.reportSyncResult(4, System.currentTimeMillis() - startTime, CloudSyncTask.toRspMsg(error), scanFile.wordFileId, false)
        CloudFileSync.downloadQueue.remove(scanFile.wordFileId)
        return null
    }
}
