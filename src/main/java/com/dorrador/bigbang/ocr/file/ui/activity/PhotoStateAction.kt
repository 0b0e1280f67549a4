/*
 * Applies one result code from the view model to the screen. It always stops the scan animation,
 * enables the bottom buttons again and dismisses the loading dialog. It then compares the code
 * with detectDoneCode, errorCode, failureCode and successCode in that order, and the first match
 * wins. The three error cases show the error layout with a message and a retry handler. On
 * success, the photo from recognizedText is shown and saved as the page's A4 JPEG, which
 * ScanFileSaveAction later copies. A code that matches none of them only gets the cleanup.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.views.oralcorrection.onClick
import com.dorrador.bigbang.ocr.resource.R
import app.util3.CommonUtils2
import java.io.File

/**
 * The code is fixed at construction, so each result needs its own instance.
 */
internal class PhotoStateAction(activity: IdPhotoActivity, code: Int) : () -> Unit {
    private val activity: IdPhotoActivity = activity
    private val code: Int

    override fun invoke() {
        updateState()
    }

    init {
        this.code = code
    }

    private fun updateState() {
        // This cleanup runs before any branch, and removing the listeners keeps stale animator
        // callbacks from firing later.
        activity.binding.ivScan.animation?.cancel()
        activity.binding.ivScan.clearAnimation()
        activity.photoAnimator?.cancel()
        activity.photoAnimator?.removeAllUpdateListeners()
        activity.photoAnimator?.removeAllListeners()

        activity.setBottomButtonsEnabled(true)
        activity.dismissLoading()
        if (code == activity.viewModel.detectDoneCode) {
            activity.showErrorState()
            activity.binding.errorLayout!!.tvError.text =
                activity.getString(R.string.error_image_server)
            activity.binding.errorLayout!!.tvErrorBottom.text = activity.getString(R.string.one_again)
            // Clearing the compound drawables leaves a text-only button; the failureCode branch
            // does not clear them.
            activity.binding.errorLayout!!.tvErrorBottom.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            // Retry here calls saveFiles, the same action as Back.
            activity.binding.errorLayout!!.flError.onClick {
                activity.saveFiles()
            }
        } else if (code == activity.viewModel.errorCode) {
            activity.showErrorState()
            // A non-empty errorMessage from the view model replaces the default server-error text.
            if (activity.viewModel.errorMessage.isNotEmpty()) {
                activity.binding.errorLayout!!.tvError.text = activity.viewModel.errorMessage
            } else {
                activity.binding.errorLayout!!.tvError.text = activity.getString(R.string.error_make_server)
            }
            activity.binding.errorLayout!!.tvErrorBottom.text = activity.getString(R.string.re_try)
            activity.binding.errorLayout!!.tvErrorBottom.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            // Unlike the other error branches, this retry hides the error layout and restarts the
            // scan animation. The animation is shown with visibility true only when imagePath is
            // not empty.
            activity.binding.errorLayout!!.flError.onClick {
                val errorContainer = activity.binding.errorLayout!!.errorContainer
                if (errorContainer.visibility == View.VISIBLE) {
                    errorContainer.visibility = View.GONE
                    app.common2.AppUtils2.slideOutToTop(errorContainer)
                }
                activity.showPhotoWithAnimation(activity.viewModel.imagePath.isNotEmpty())
            }
        } else if (code == activity.viewModel.failureCode) {
            activity.showErrorState()
            if (activity.viewModel.errorMessage.isNotEmpty()) {
                activity.binding.errorLayout!!.tvError.text = activity.viewModel.errorMessage
            } else {
                activity.binding.errorLayout!!.tvError.text = activity.getString(R.string.no_contains_photo)
            }
            activity.binding.errorLayout!!.tvErrorBottom.text = activity.getString(R.string.one_again)
            activity.binding.errorLayout!!.flError.onClick {
                activity.saveFiles()
            }
        } else if (code == activity.viewModel.successCode) {
            // The bottom bar slides back in only when it is hidden.
            activity.binding.bottomBar!!.bottomContainer.takeIf { it.visibility != View.VISIBLE }?.let {
                it.visibility = View.VISIBLE
                app.common2.AppUtils2.slideInFromTop(it)
            }
            // SIZE_ORIGINAL keeps full resolution, because the same drawable is written to disk
            // below.
            Glide.with(activity).asDrawable().load(activity.viewModel.recognizedText)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(object : CustomViewTarget<PhotoView, Drawable>(activity.binding.photoView) {
                    // A failed load leaves the previous image in the photo view.
                    override fun onLoadFailed(error: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        view.setImageDrawable(resource)
                        // The made photo is the page's A4 image, which Finish copies to its thumb
                        // and crop files (ScanFileSaveAction).
                        val page = activity.currentScanFile!!
                        // The path is the A4 directory for createTime plus fileName, and its
                        // parent directories are created before the JPEG is written.
                        page.a4ImgPath = CommonUtils2.getFileContentsManager().getA4ImageDir(page.createTime) + page.fileName
                        File(page.a4ImgPath).parentFile?.mkdirs()
                        BitmapUtils.saveJpeg((resource as BitmapDrawable).bitmap, page.a4ImgPath, true)
                    }

                    // Clearing the view stops it from drawing a bitmap after Glide has released
                    // it.
                    override fun onResourceCleared(error: Drawable?) {
                        view.setImageDrawable(null)
                    }
                })
        }
    }
}
