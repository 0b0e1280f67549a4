package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.view.View

/**
 * Opens the cropper over the painting page with the picked photo (source 0 camera, 1 album), its
 * frame in the chosen paint size ("w:h", height over width; 1 when the size cannot be read).
 */
class OSCropImage(
    private val activity: AIArtMakeActivity,
    private val imagePath: String,
    private val source: Int,
) : Runnable {

    override fun run() {
        val parts = activity.paintTask.scale?.split(":")
        val width = parts?.getOrNull(0)?.toFloatOrNull()
        val height = parts?.getOrNull(1)?.toFloatOrNull()
        val scale = if (width != null && height != null && width > 0f) height / width else 1f
        activity.binding.titleView.visibility = View.GONE
        activity.binding.cropView.visibility = View.VISIBLE
        activity.binding.cropView.loadImage(imagePath, scale)
        AIArtMakeActivity.trackCropPicEvent()
    }
}
