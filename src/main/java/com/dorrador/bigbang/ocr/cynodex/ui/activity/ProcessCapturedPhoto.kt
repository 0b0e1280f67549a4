package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.graphics.Bitmap
import android.util.Base64
import app.log2.Logger
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Process a freshly captured photo, scale it, encode to Base64 and dispatch back to JS on the main thread.
 */
suspend fun AIInterviewWebActivity.processCapturedPhoto(captureUri: String) {
    try {
        // A null decode is turned into an exception, so the failure is logged below and nothing is
        // sent to JS.
        val photo: Bitmap = BitmapUtils.decodeBitmapFile(captureUri)
            ?: throw IOException("Failed to decode captured photo")
        val scaledBitmap = BitmapUtils.scaleDownBitmap(photo, BitmapUtils.getScaledSize(photo))
        val jpegBytes = BitmapUtils.toJpegBytes(scaledBitmap!!, 70)
        // NO_WRAP keeps the output on one line, so it stays valid inside the single-quoted JS
        // string.
        val base64 = Base64.encodeToString(jpegBytes, Base64.NO_WRAP)
        // Both bitmaps are freed only once the Base64 string exists.
        BitmapUtils.recycleBitmap(photo)
        BitmapUtils.recycleBitmap(scaledBitmap)

        // WebView calls must run on the main thread. One captured photo goes to getBackPicture as
        // raw Base64, as a single album pick does.
        withContext(Dispatchers.Main) {
            systemWebView.evaluateJavascript("javascript:getBackPicture('$base64')", null)
        }
    } catch (e: Exception) {
        Logger.e("handleCapturedPhoto", "Error processing captured photo", e)
    }
}
