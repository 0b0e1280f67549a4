/*
 * Crop screen that shows a decoded image file in a CropImageView and offers back, reset frame,
 * rotate left and complete. Each step after a change is a CropRunnable tagged DEFAULT_FLAG plus an
 * offset. Offsets 2 (after loading), 0 (reset) and 3 (after rotation) are posted to the crop
 * view's message queue. Offset 1 (complete) runs through ThreadManager while a non-cancelable
 * loading dialog is shown. Leaving the screen or finishing is reported through onCropController,
 * and button taps are logged with reportCropEvent.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.common.ui.views.CropImageView
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import app.ui.listeners.CropRunnable
import app.ui.listeners.PopupCallback
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.thread.ThreadManager
import java.util.HashMap

class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    val MAX_BITMAP_WIDTH = 2000
    var defaultScale = 1f
    var cropImageView: CropImageView? = null
    var cropImagePath: String? = null
    var sourceImagePath: String? = null
    var sourceImage: Bitmap? = null
    var clipBitmap: Bitmap? = null
    var currentRotate = 90f
    var imageHeight = 0
    var imageWith = 0
    var loadingDialog: TipDialog? = null
    @JvmField
    var onCropController: PopupCallback? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_crop_view, this)

        cropImageView = view.findViewById(R.id.crop_image_view) as CropImageView?
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        view.findViewById<View>(R.id.iv_complete)?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_reshape)?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_rotate_left)?.setOnClickListener(this)
        // The dialog can't be cancelled by back or an outside touch and has no cancel button, so
        // it stays up until code dismisses it.
        val builder = LoadingDialogBuilder(context)
        builder.cancelable = false
        builder.canceledOnTouchOutside = false
        builder.showCancel = false
        builder.showTipText = true
        loadingDialog = builder.build()
    }

    /**
     * Releases the clip result and the bitmap the crop view currently shows, so a new load does
     * not keep the previous image in memory.
     */
    fun recycleBitmaps() {
        BitmapUtils.recycleBitmap(clipBitmap)
        BitmapUtils.recycleBitmap(cropImageView?.getBitmap2())
    }


    fun loadImage(imagePath: String, scale: Float) {
        // Recycling has to happen before setImageBitmap swaps in the new bitmap, or the old one
        // could no longer be reached through getBitmap2.
        recycleBitmaps()
        defaultScale = scale
        sourceImagePath = imagePath
        sourceImage = BitmapUtils.decodeBitmapFile(imagePath)
        cropImageView?.setImageBitmap(sourceImage)
        cropImageView?.defaultScale = defaultScale
        // Posting defers the step until the view has handled the new bitmap and scale already
        // queued, rather than running it inside this call.
        cropImageView?.post(CropRunnable(this, DEFAULT_FLAG + 2))
    }



    /**
     * Views without one of these four ids fall through, and their clicks do nothing.
     */
    override fun onClick(view: View?) {
        when {
             view?.id == R.id.iv_back -> {
                 // The references are cleared before onComplete, so whatever the controller does
                 // next doesn't see the old image.
                 sourceImagePath = null
                 sourceImage = null
                 onCropController?.onComplete()
             }
             view?.id == R.id.tv_reshape -> {
                 reportCropEvent("auto_selected")
                 cropImageView?.post(
                     CropRunnable(
                         this,
                         DEFAULT_FLAG
                     )
                 )
             }
             view?.id == R.id.tv_rotate_left -> {
                 // The rotated bitmap becomes the new source, so repeated taps add up, for example
                 // two taps give 540 degrees in total.
                 sourceImage = AppUtils2.rotateBitmap(sourceImage, 270)
                 cropImageView?.setImageBitmap(sourceImage)
                 cropImageView?.post(CropRunnable(this, DEFAULT_FLAG + 3))
                 reportCropEvent("left_rotation")
             }
             view?.id == R.id.iv_complete -> {
                 // The dialog is shown on the UI thread before the crop step starts on another
                 // thread, so it is visible while that step runs.
                 loadingDialog?.show()
                 ThreadManager.execute(CropRunnable(this, DEFAULT_FLAG + 1))
             }
        }
    }

    /** The crop frame back to the whole picture (CropRunnable's "reshape" step). */
    fun applyFullImageCrop() {
        setFullImageCrop(this)
    }

    fun setOnCropController(onCropController: PopupCallback) {
        this.onCropController = onCropController
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Shared by the instance and static applyFullImageCrop, so both reset the frame to the
         * whole picture the same way.
         */
        private fun setFullImageCrop(cropView: CropView) {
             cropView.apply {
                 cropImageView?.setFullImgCrop()
             }
        }

        @JvmStatic
        fun applyFullImageCrop(view: CropView) {
            setFullImageCrop(view)
        }

        @JvmStatic
        fun reportCropEvent(clickBtn: String) {
            val cropBean = HashMap<String, String?>()
            var scanMode: String
            scanMode = VCodePrefs.getScanMode()
            cropBean["sub_mode"] = scanMode
            cropBean["popup_type"] = "crop_pic"
            cropBean["shot_mode"] = "1"
            val crop = ""
            if (!TextUtils.isEmpty(crop)) {
                cropBean["duration"] = crop
            }
            val cropT: String? = null
            if (!TextUtils.isEmpty(cropT)) {
                cropBean["crop_pic_t"] = cropT
            }
            VCodeTracker.INSTANCE.reportPageBtnMerged(clickBtn, cropBean as HashMap<*, *>)
            // The map is emptied after reportPageBtnMerged returns.
            cropBean.clear()
        }
    }
}
