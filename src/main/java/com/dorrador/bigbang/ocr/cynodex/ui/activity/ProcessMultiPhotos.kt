/*
 * Encodes album selections to Base64 and sends them together as JSON to the page's
 * getMultiBackPicture function, tagging every entry with the source "photo".
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import app.log2.Logger
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dorrador.bigbang.ocr.file.bean.InterviewImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encode and forward multiple selected photos to the JS bridge.
 */
suspend fun AIInterviewWebActivity.processMultiPhotos(
    resultPhotos: List<Photo>
) {
    val data = ArrayList<InterviewImage>()
    // Each successful encode is appended to data in selection order; a path that throws is logged
    // and skipped.
    resultPhotos.mapNotNull {
        try {
            val base64 = AIInterviewWebActivity.encodeImageBase64(this, it.path)
            data.add(InterviewImage(base64, "photo"))
        } catch (e: Exception) {
            Logger.e("handleMultiPhotos", "Error processing photo: ${it.path}", e)
            null
        }
    }

    hideLoading()
    // Loading is hidden even when nothing encodes, in which case JS is not called at all.
    if (data.isNotEmpty()) {
        val json = AIInterviewWebActivity.buildImagesJson(data)

        withContext(Dispatchers.Main) {
            systemWebView.evaluateJavascript("javascript:getMultiBackPicture('$json')", null)
        }
    }
}
