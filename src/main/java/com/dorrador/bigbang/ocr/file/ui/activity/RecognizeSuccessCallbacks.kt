package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.Bitmap
import callback.UnaryCallback
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter

/**
 * Steps of the correction screen's recognize-success flow that other callbacks share.
 */
object RecognizeSuccessCallbacks {

    /** Emits the current file's temp image scaled for the activity's stage (see RecognizeSuccessTask). */
    @JvmStatic
    fun handleScaledBitmap(file: ScanFile, activity: CorrectionActivity, emitter: ObservableEmitter<*>) {
        @Suppress("UNCHECKED_CAST")
        RecognizeSuccessTask.emitScaledBitmap(file, activity, emitter as ObservableEmitter<Bitmap>)
    }

    /** Hands the emitted result to the callback. */
    @JvmStatic
    fun acceptResult(result: Any, callback: UnaryCallback) {
        callback.invoke(result)
    }
}
