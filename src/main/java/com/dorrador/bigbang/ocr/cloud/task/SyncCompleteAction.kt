/*
 * Runs as the onComplete callback of an Rx subscription and interprets target according to action,
 * so the caller must pass a target of the matching type.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustRunnable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action

// Action de conclusão com três usos, escolhido pelo valor de action
class SyncCompleteAction(private val target: Any, private val action: Int) : Action {
    override fun run() {
        // Any action other than 0 or 1 treats target as a ColorAdjustPresenter and posts
        // ColorAdjustRunnable(target, 5) to its mainHandler, so that work runs on the handler's
        // thread.
        when (action) {
            0 -> {
                (target as ObservableEmitter<Any>).apply {
                    // This is the end of a batch chain: the wrapped emitter receives TRUE and then
                    // completes.
                    onNext(java.lang.Boolean.TRUE)
                    onComplete()
                }
            }

            1 -> {
                val deleteDataUpTask: DeleteDataUpTask = target as DeleteDataUpTask
                deleteDataUpTask.listener?.onTaskComplete(deleteDataUpTask.taskType, false)
            }

            else -> {
                (target as ColorAdjustPresenter).mainHandler.post(ColorAdjustRunnable(target, 5))
            }
        }
    }
}
