/*
 * Tells each non-null listener in the utils' callback list that one image failed, with a fixed
 * text on user cancel, else the exception message or empty text.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import java.io.IOException

internal class TableRecognizeFailureRunnable(
    private val utils: RecognitionNetUtils,
    private val imageId: String,
    private val isCancelByUser: Boolean,
    private val e: IOException
) : Runnable {
    override fun run() {
        for (listener: RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener? in RecognitionNetUtils.getOnRequestCallbackList(utils)) {
            if (listener != null) {
                listener.OnFailure(imageId, if (isCancelByUser) "failure cancel by user" else e.message.orEmpty())
            }
        }
    }
}
