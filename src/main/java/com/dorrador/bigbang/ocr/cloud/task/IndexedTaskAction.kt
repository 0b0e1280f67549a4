/*
 * An RxJava Action that runs one DataToDoTask step: index 0 runs doScanFileOperationFlow, and any
 * other index runs doFolderOperationFlow.
 */
package com.dorrador.bigbang.ocr.cloud.task

import io.reactivex.functions.Action

class IndexedTaskAction(private val owner: DataToDoTask, private val index: Int): Action {

    override fun run() {
        when(index) {
            0 -> owner.doScanFileOperationFlow()
            else -> {
                owner.doFolderOperationFlow()
            }
        }
    }

}
