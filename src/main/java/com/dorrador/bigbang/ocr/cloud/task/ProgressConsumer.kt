/*
 * Counts finished items for a DataToDoTask: each accept adds one to the owner's successCount and
 * reports the new count with totalCount through onTaskUpload, ignoring the received value.
 */
package com.dorrador.bigbang.ocr.cloud.task

import io.reactivex.functions.Consumer

/**
 * 进度消费者：每次回调时完成数加一，并通知上传进度。
 */
class ProgressConsumer : Consumer<Any?> {
    val owner: DataToDoTask
    val mode: Int

    constructor(owner: DataToDoTask, mode: Int) {
        this.owner = owner
        this.mode = mode
    }

    @Throws(java.lang.Exception::class)
    override fun accept(num: Any?) {
        when (mode) {
            0 -> {
                // With a null successCount nothing is counted or reported.
                owner.successCount?.let {
                    it.addAndGet(1)
                    owner.netCallback?.onTaskUpload(it.get(), owner.totalCount)
                }
            }
            else -> {
                owner.successCount?.let {
                    it.addAndGet(1)
                    owner.netCallback?.onTaskUpload(it.get(), owner.totalCount)
                }
            }
        }
    }
}
