/*
 * Handles the sync-status response of a DataDownTask and starts the matching download. When the
 * code is 0, status 1 subscribes to a FullSyncSubscriber observable. Status 2 subscribes to a
 * FileListSubscriber built from the task's lastSyncTime. Both run on the io scheduler, and each
 * routes its results through CallbackConsumer to the matching full-sync or incremental-sync
 * success and error callbacks. Any other status is only logged. A nonzero code is logged and
 * reported to netRequest as a task error.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.cloud.request.FullSyncSubscriber
import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.bean.StatusBean
import com.dorrador.bigbang.ocr.cloud.file.CallbackConsumer
import com.dorrador.bigbang.ocr.cloud.network.CloudApi
import com.dorrador.bigbang.ocr.cloud.network.FileListSubscriber
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

/**
 * 返回状态值。1表示需要全量同步，2表示需要增量同步。
 */
internal class RunSuccessCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<StatusBean>
        if (msg.code == 0) {
            val status = msg.data.status
            if (status == 1) {
                /* full sync */
                val api: CloudApi = NetworkManager.api
                val observable = Observable.create(FullSyncSubscriber.instance)
                // No observeOn is applied, so the success and error callbacks run on the thread
                // the observable emits on, not on the caller's thread.
                observable.subscribeOn(Schedulers.io())
                    .subscribe(
                        CallbackConsumer(4, FullSyncSuccessCallback(task)),
                        CallbackConsumer(5, FullSyncErrorCallback(task))
                    )
            } else if (status == 2) {
                /* increase sync */
                val api: CloudApi = NetworkManager.api
                // lastSyncTime is read when this status-2 response arrives, so the request covers
                // changes since the time the task holds at that moment.
                val observable = Observable.create(FileListSubscriber(task.lastSyncTime))
                observable.subscribeOn(Schedulers.io())
                    .subscribe(
                        CallbackConsumer(6, IncreaseSyncSuccessCallback(task)),
                        CallbackConsumer(7, IncreaseSyncErrorCallback(task))
                    )
            } else {
                // Status values other than 1 and 2 end here without any call to netRequest.
                Logger.logError(task.logTag, "status value error")
            }
        } else {
            Logger.logError(task.logTag, "<getSync> code = ${msg.code}, desc = ${msg.desc}")
            // The server's code and desc are passed through unchanged, unlike transport failures,
            // which RunErrorCallback maps to fixed codes.
            task.netRequest?.onTaskError(msg.code, msg.desc)
        }
        return null
    }
}
