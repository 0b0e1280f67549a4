/*
 * Encodes one album selection to Base64 and passes it, unwrapped, to the page's getBackPicture
 * function on the main thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import app.log2.Logger
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encode and deliver a single selected photo to the JS bridge.
 */
suspend fun AIInterviewWebActivity.processSinglePhoto(photo: Photo) {
    try {
        val base64 = AIInterviewWebActivity.encodeImageBase64(this, photo.path)
        // A null encoding or any exception means JS receives nothing; failures are only logged.
        if (base64 != null) {
            withContext(Dispatchers.Main) {
                systemWebView.evaluateJavascript("javascript:getBackPicture('$base64')", null)
            }
        }
    } catch (e: Exception) {
        Logger.e("handleSinglePhoto", "Error processing single photo", e)
    }
}
