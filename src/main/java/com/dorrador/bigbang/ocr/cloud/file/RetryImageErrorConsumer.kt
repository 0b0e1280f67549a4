/*
 * Error handler for one image download in a retry batch, sharing an AtomicInteger count with the
 * other downloads on the emitter. Unlike ImageErrorConsumer, it never completes the emitter.
 */
package com.dorrador.bigbang.ocr.cloud.file

import io.reactivex.ObservableEmitter
import java.util.concurrent.atomic.AtomicInteger

internal class RetryImageErrorConsumer(
    private val fileDownloadBean: DownloadParams,
    private val emitter: ObservableEmitter<DownloadProgress>,
    private val total: Int,
    private val progress: AtomicInteger,
    private val triggerType: Int,
    private val start: Long
) : (Throwable) -> Unit {
    /**
     * Reports a thrown error and counts the download as finished. Only the id's
     * CloudFileSync.downloadQueue entry is removed.
     */
    override operator fun invoke(throwable: Throwable) {
        val msg = CloudFileSync.errorToRspMsg(throwable)
        // incrementAndGet returns the new count, so a count of 1 of 4 is emitted here as 2 of 4.
        emitter.onNext(DownloadProgress(total, progress.incrementAndGet(), msg.code, msg.desc))
        CloudFileSync.reportSyncStats(triggerType, start, msg, fileDownloadBean.fileId, false)
        CloudFileSync.downloadQueue.remove(fileDownloadBean.fileId)
    }
}
