/*
 * Error handler for one image download in a batch whose progress count is an AtomicInteger shared
 * by every download on one emitter. It turns the throwable into a RspMsg, emits that as one
 * progress step, reports failed stats and frees the download's queue slots.
 */
package com.dorrador.bigbang.ocr.cloud.file

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

internal class ImageErrorConsumer(
    private val fileDownloadBean: DownloadParams,
    private val emitter: ObservableEmitter<DownloadProgress>,
    private val total: Int,
    private val progress: AtomicInteger,
    private val triggerType: Int,
    private val start: Long,
    private val dispose: Ref.ObjectRef<Disposable?>
) : (Throwable) -> Unit {
    /**
     * Reports a thrown error, counts the download as finished and completes the emitter once all
     * are finished. The id still leaves both queues.
     */
    override operator fun invoke(throwable: Throwable) {
        val msg = CloudFileSync.errorToRspMsg(throwable)
        val current = progress.incrementAndGet()
        emitter.onNext(DownloadProgress(total, current, msg.code, msg.desc))
        CloudFileSync.reportSyncStats(triggerType, start, msg, fileDownloadBean.fileId, false)
        CloudFileSync.downloadQueue.remove(fileDownloadBean.fileId)
        (CloudFileSync.syncQueue as MutableList<Any?>).remove(dispose.element)
        // With total 3 and the count at 2, this call raises it to 3 and completes the emitter.
        if (current >= total) {
            emitter.onComplete()
        }
    }
}
