package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import app.log2.Logger
import app.tasks.PermissionPurposeDialog
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Pictures of the AI photo page. Kind 1 saves `first` (a web address, a base64 "data:" picture or
 * a local path) to the album under the bridge's save name, off the main thread. Kind 0 asks for
 * storage first (request 110) and shares (`first` type, `second` content) once it is granted.
 */
class AiPhotoSaveRunnable(
    private val bridge: AIPhotoWebActivity.CynoDexJsInterface,
    private val first: String?,
    private val second: String?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val activity = bridge.activity ?: return
        if (kind == 0) {
            bridge.pendingAction = { bridge.share(first ?: "", second ?: "") }
            PermissionPurposeDialog.showPermissionPurposeDialog(activity)
            EasyPermissions.requestPermissions(activity, "", 110, Manifest.permission.READ_EXTERNAL_STORAGE)
            return
        }
        val source = first ?: return
        val resolver = activity.applicationContext.contentResolver
        val fileName = bridge.getSaveFileName("")
        ThreadUtils.executeByIo {
            try {
                val bitmap = loadPicture(activity, source) ?: throw IllegalStateException("no picture")
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("no media store row")
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                ThreadUtils.runOnMain { ToastUtils.showToastById(R.string.save_success, 0) }
            } catch (e: Exception) {
                Logger.e("AiPhotoSaveRunnable", "save failed", e)
                ThreadUtils.runOnMain { ToastUtils.showToastById(R.string.share_app_save_album_fail, 0) }
            }
        }
    }

    companion object {
        /** A web picture is downloaded through Glide, a "data:" one decoded, anything else read as a file. */
        @JvmStatic
        fun loadPicture(activity: AIPhotoWebActivity, source: String): Bitmap? = when {
            source.startsWith("http") -> Glide.with(activity.applicationContext).asBitmap().load(source).submit().get()
            source.contains("base64,") -> Base64.decode(source.substringAfter("base64,"), Base64.DEFAULT)
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            else -> BitmapFactory.decodeFile(source)
        }
    }
}
