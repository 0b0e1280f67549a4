/*
 * Glide target that shows a loaded drawable in a PhotoView with 20dp padding on the left and right
 * and none at the top or bottom, setting the padding before the image.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

class PhotoPaddingTarget(val photoView: PhotoView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val l = AppUtils2.dpToPx(20.0f)
        val l2 = AppUtils2.dpToPx(20.0f)
        this.photoView.setPadding(l, 0, l2, 0)
        this.photoView.setImageDrawable(resource)
    }
}
