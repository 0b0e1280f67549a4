/*
 * Starts the next upload batch for the same parent folder once the current one finishes. Batches
 * keep chaining this way until one finds nothing new or fails, and only then is the outer emitter
 * finished.
 */
package com.dorrador.bigbang.ocr.cloud.task

import io.reactivex.Observable
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action

// Ao concluir um lote, processa novamente a mesma pasta pai até não restarem fluxos
class SameParentSyncAction(
    private val task: DataUpTask,
    private val parentFileId: String,
    private val emitter: ObservableEmitter<Any>
) : Action {
    override fun run() {
        task.updateUploadTag()

        (Observable.create(
                ScanFileSyncSubscriber(task, parentFileId, 0)
            )).applySchedulers()
            .subscribe(
                io.reactivex.functions.Consumer<Any> { },
                io.reactivex.functions.Consumer<Throwable> { throwable ->
                    emitter.onError(throwable)
                },
                SyncCompleteAction(emitter, 0)
            )
    }
}
