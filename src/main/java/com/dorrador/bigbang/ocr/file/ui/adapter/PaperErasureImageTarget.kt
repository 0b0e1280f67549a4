/*
 * Acts as the Glide target for one page. It shows the loaded drawable in the holder's photo view.
 * For files with request 1, it also schedules a PaperErasureTask on the container's inner photo
 * view.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureTask

class PaperErasureImageTarget(
    private val position: Int, private val scanFile: ScanFile,
    private val holder: PaperErasureAdapter.PaperErasureHolder, private val adapter: PaperErasureAdapter
) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val imageView = holder.photoView
        imageView?.setImageDrawable(resource)
        // Only request 1 triggers the follow-up task; other values just display the image.
        if (scanFile.request == 1) {
            val listener = adapter.retryListener
            // Without a retryListener there is no activity to hand to the task, so the task is
            // skipped.
            if (listener != null) {
                val view = holder.photoContainer
                val adjustPhotoView = view?.photoView
                if (adjustPhotoView != null) {
                    // The task runs on the view's UI thread 200 ms after the drawable is set, not
                    // immediately.
                    adjustPhotoView.postDelayed(
                        PaperErasureTask(
                            position,
                            listener.activity, adjustPhotoView
                        ), 200
                    )
                }
            }
        }
    }
}
