package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.log2.Logger
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Shares what the AI photo page asked for, off the main thread: a picture (web address, "data:"
 * picture or path) goes out as a JPEG through the app's file provider, other text as plain text.
 * `type` "wechat" or "qq" targets that app, anything else opens the system chooser. Kind 3 is the
 * bridge's share (the only one).
 */
class ShareRunnable(
    private val text: String,
    private val type: String,
    private val bridge: AIPhotoWebActivity.CynoDexJsInterface,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val activity = bridge.activity ?: return
        val intent = Intent(Intent.ACTION_SEND)
        val isPicture = text.startsWith("http") || text.contains("base64,") || File(text).exists()
        try {
            if (isPicture) {
                val bitmap = AiPhotoSaveRunnable.loadPicture(activity, text) ?: return
                val file = File(activity.cacheDir, "share_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
                intent.type = "image/jpeg"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
            }
        } catch (e: Exception) {
            Logger.e("ShareRunnable", "share failed", e)
            return
        }
        when (type) {
            "wechat" -> intent.setPackage("com.tencent.mm")
            "qq" -> intent.setPackage("com.tencent.mobileqq")
        }
        val start = if (intent.`package` == null) Intent.createChooser(intent, null) else intent
        ThreadUtils.runOnMain {
            try {
                activity.startActivity(start)
            } catch (e: Exception) {
                Logger.e("ShareRunnable", "no app to share with", e)
            }
        }
    }
}
