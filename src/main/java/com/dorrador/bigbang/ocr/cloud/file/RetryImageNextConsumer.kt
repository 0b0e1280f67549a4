/*
 * Handles the response of one retried image download. Code 0 reports success stats; any other code
 * reports failed stats and logs the file id, type, code and message. It then frees the
 * downloadQueue slot, advances the shared count and emits a progress step. It never calls
 * onComplete, so the emitter is not ended here.
 */
package com.dorrador.bigbang.ocr.cloud.file

import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import io.reactivex.ObservableEmitter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Retry variant of ImageNextConsumer. It has no dispose handle, so CloudFileSync.syncQueue is left untouched.
 */
internal class RetryImageNextConsumer(
    private val triggerType: Int,
    private val start: Long,
    private val fileDownloadBean: DownloadParams,
    private val progress: AtomicInteger,
    private val emitter: ObservableEmitter<DownloadProgress>,
    private val total: Int
) : (RspMsg<*>) -> Unit {
    override operator fun invoke(msg: RspMsg<*>) {
        if (msg.code == 0) {
            CloudFileSync.reportSyncStats(triggerType, start, null, fileDownloadBean.fileId, true)
        } else {
            CloudFileSync.reportSyncStats(triggerType, start, msg, fileDownloadBean.fileId, false)
            Logger.logError(
                "FileManager", "<downloadImageFile> image download fail, fid = ${fileDownloadBean.fileId}, " +
                        "downloadType = ${fileDownloadBean.downloadType.name}, code = ${msg.code}, message = ${msg.desc}"
            )
        }
        CloudFileSync.downloadQueue.remove(fileDownloadBean.fileId)
        progress.addAndGet(1)
        // With total 2 and a count that has just become 2, this emits progress 2 of 2.
        emitter.onNext(DownloadProgress(total, progress.get(), msg.code, msg.desc))
    }
}
