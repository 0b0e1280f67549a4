/*
 * Listens to the ID-photo scan animation. When it starts, the view model either builds the photo
 * from its image path (when entering) or runs detection on the current scan file. When it ends,
 * the activity's scale is applied and the scan image is hidden.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.Animator
import android.view.View
import com.dorrador.bigbang.ocr.file.databinding.ActivityIdPhotoBinding
import com.dorrador.bigbang.ocr.file.viewmodel.IdPhotoViewModel

class IdPhotoAnimatorListener(val entering: Boolean, val activity: IdPhotoActivity) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        IdPhotoActivity.applyAnimationScale(activity)
        (activity.binding as ActivityIdPhotoBinding).ivScan.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        val enter = entering
        val host = activity
        if (enter) {
            val i = IdPhotoActivity.zeroCode
            val model: IdPhotoViewModel = host.viewModel as IdPhotoViewModel
            model.makePhoto(model.imagePath)
        } else {
            val i = IdPhotoActivity.zeroCode
            val model: IdPhotoViewModel = host.viewModel as IdPhotoViewModel
            val file = host.currentScanFile
            // currentScanFile must be set before a non-entering animation starts, or this throws.
            model.detectImage(file!!)
        }
    }
}
