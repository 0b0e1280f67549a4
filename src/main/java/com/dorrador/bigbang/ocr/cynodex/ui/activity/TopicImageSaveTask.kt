package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicDetailPresenter
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.resource.R
import app.log2.Logger

/**
 * Saves the topic picture shown at `index` (the painted picture, then the original) to the album
 * under the presenter's share file name. The download runs off the main thread.
 */
class TopicImageSaveTask(
    private val index: Int,
    private val topic: Topic,
    private val presenter: TopicDetailPresenter,
) : Runnable {

    override fun run() {
        val activity = presenter.view as TopicDetailActivity? ?: return
        val images = topic.getImageList() ?: return
        val url = images.getOrNull(index) ?: images.firstOrNull() ?: return
        val resolver = activity.applicationContext.contentResolver
        val fileName = presenter.createShareFileName()
        ThreadUtils.getIoPool().execute {
            try {
                val bitmap = Glide.with(activity.applicationContext).asBitmap().load(url).submit().get()
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("no media store row")
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                ThreadUtils.mainHandler.post { ToastUtils.showToastById(R.string.save_success, 0) }
            } catch (e: Exception) {
                Logger.e("TopicImageSaveTask", "save failed", e)
                ThreadUtils.mainHandler.post { ToastUtils.showToastById(R.string.share_app_save_album_fail, 0) }
            }
        }
    }
}
