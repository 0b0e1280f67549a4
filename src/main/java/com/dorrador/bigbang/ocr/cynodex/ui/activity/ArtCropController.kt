package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.view.View
import app.ui.listeners.PopupCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The painting page's cropper: back closes it; a finished crop (its file path) becomes the task's
 * photo, the "with photo" rows switch to the picked picture and it is shown (the file is rewritten
 * at the same path each time, so no cache is used).
 */
class ArtCropController(private val activity: AIArtMakeActivity) : PopupCallback {

    override fun onComplete() {
        activity.binding.cropView.visibility = View.GONE
        activity.binding.titleView.visibility = View.VISIBLE
    }

    override fun showMessage(errorMessage: String) {
        val cropImagePath = errorMessage
        activity.runOnUiThread {
            activity.paintTask.imagePath = cropImagePath
            activity.binding.cropView.visibility = View.GONE
            activity.binding.titleView.visibility = View.VISIBLE
            activity.binding.gAiArtWithPhotoBefore.visibility = View.GONE
            activity.binding.gAiArtWithPhotoAfter.visibility = View.VISIBLE
            Glide.with(activity).load(cropImagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(activity.binding.ivAiArtWithPhoto)
        }
    }
}
