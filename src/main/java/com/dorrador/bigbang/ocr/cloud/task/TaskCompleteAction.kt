/*
 * Completion action: kind 0 updates the upload tag and then runs doOperationFlow. Any other kind
 * reports taskType and success to netCallback, if one is set.
 */
package com.dorrador.bigbang.ocr.cloud.task

import io.reactivex.functions.Action

class TaskCompleteAction(
    val task: DataUpTask,
    val kind: Int
) : Action {
    @Throws(Exception::class)
    override fun run() {
        when (kind) {
            0 -> {
                task.updateUploadTag()
                task.doOperationFlow()
            }
            else -> {
                task.netCallback?.onTaskComplete(task.taskType, task.success)
            }
        }
    }
}
