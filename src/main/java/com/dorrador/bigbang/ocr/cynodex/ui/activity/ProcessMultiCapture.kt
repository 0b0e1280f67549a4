/*
 * Turns captured images into Base64 and hands them to the page's getMultiBackPicture function as
 * one JSON string, keeping each image's comeFrom value. Images that fail to encode are logged and
 * dropped.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import app.log2.Logger
import com.dorrador.bigbang.ocr.file.bean.InterviewImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encode multiple captured photos and send them back to JS with their capture source.
 */
suspend fun AIInterviewWebActivity.processMultiCapture(
    resultPhotos: List<InterviewImage>
) {
    val data = ArrayList<InterviewImage>()
    for (i in resultPhotos) {
        try {
            // A failure here skips only this image; the rest of the batch still goes through.
            val base64 = AIInterviewWebActivity.encodeImageBase64(this, i.content)
            data.add(InterviewImage(base64, i.comeFrom))
        } catch (e: Exception) {
            Logger.e("handleMultiPhotos", "Error processing photo: $i", e)
        }
    }

    hideLoading()

    // An empty or fully failed batch sends nothing to JS, though loading is already hidden.
    if (data.isNotEmpty()) {
        val json = AIInterviewWebActivity.buildImagesJson(data)

        withContext(Dispatchers.Main) {
            systemWebView.evaluateJavascript("javascript:getMultiBackPicture('$json')", null)
        }
    }
}
