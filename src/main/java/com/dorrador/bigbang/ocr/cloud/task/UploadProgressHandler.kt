package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud_api.bean.ProgressListener
import kotlin.jvm.internal.Ref

/**
 * Progress listener of one scan file info upload. The first progress report stores the time the
 * upload started in startTime; the result handlers report the elapsed time from it and skip the
 * report while it is still 0.
 */
class UploadProgressHandler(val startTime: Ref.LongRef) : ProgressListener {
    override fun progress(progress: Int, max: Int) {
        if (startTime.element == 0L) {
            startTime.element = System.currentTimeMillis()
        }
    }
}
