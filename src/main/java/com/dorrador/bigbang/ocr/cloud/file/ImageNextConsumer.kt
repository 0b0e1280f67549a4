/*
 * Handles the response of one image download in a batch. Code 0 reports success stats; any other
 * code reports failed stats and logs the file id, type, code and message. It then frees the file's
 * downloadQueue and syncQueue entries, raises the shared count and emits a progress step carrying
 * the response code. The emitter completes on the call that brings the count to exactly total.
 */
package com.dorrador.bigbang.ocr.cloud.file

import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

internal class ImageNextConsumer(
    private val triggerType: Int,
    private val start: Long,
    private val fileDownloadBean: DownloadParams,
    private val dispose: Ref.ObjectRef<Disposable?>,
    private val progress: AtomicInteger,
    private val emitter: ObservableEmitter<DownloadProgress>,
    private val total: Int
) : (RspMsg<*>) -> Unit {
    override operator fun invoke(msg: RspMsg<*>) {
        // A nonzero code marks a failed download, but it still counts toward progress below.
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
        (CloudFileSync.syncQueue as MutableList<Any?>).remove(dispose.element)
        progress.addAndGet(1)
        emitter.onNext(DownloadProgress(total, progress.get(), msg.code, msg.desc))
        if (total == progress.get()) {
            emitter.onComplete()
        }
    }
}
