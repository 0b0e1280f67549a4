package com.dorrador.bigbang.ocr.cynodex.manager

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils

/** The painting page's own photos: a camera shot into a new media store row, and reading a picked photo back. */
object PaintPhotos {

    /**
     * Opens the camera to write into a new image row; the shot comes back to onActivityResult under
     * requestCode. Null when the row cannot be made (nothing is started then).
     */
    @JvmStatic
    fun createCameraUri(activity: Activity, requestCode: Int): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "cynodex_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, requestCode)
        return uri
    }

    @JvmStatic
    fun decodeBitmap(uri: Uri): Bitmap? = BitmapUtils.decodeBitmapFromUri(uri)
}
