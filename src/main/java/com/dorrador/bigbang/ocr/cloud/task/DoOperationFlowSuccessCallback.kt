/*
 * Counts each upload that emitted true and reports progress as successCount out of totalCount,
 * e.g. 3 of 10; a false result reports nothing.
 */
package com.dorrador.bigbang.ocr.cloud.task

class DoOperationFlowSuccessCallback(private val task: DeleteDataUpTask) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            val successCount = task.successCount
            if (successCount != null) {
                successCount.addAndGet(1)
                task.listener?.onTaskUpload(successCount.get(), task.totalCount)
            }
        }
    }
}
