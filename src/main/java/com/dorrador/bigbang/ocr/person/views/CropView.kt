/*
 * A crop screen view that inflates a layout holding a crop image view and four buttons, and builds
 * a loading dialog the user cannot cancel. All clicks go through onClick. Back clears the source
 * image and hides the activity's cropView. Reshape and rotate-left post PersonCropRunnable jobs to
 * the image view, while complete shows the dialog and runs a PersonCropRunnable on ThreadManager.
 * Each runnable gets this view and an int mode, so it shares the image fields, dialog and crop
 * callback.
 */
package com.dorrador.bigbang.ocr.person.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import crop.CropCallback
import app.person.crop.PersonCropRunnable
import app.thread.ThreadManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.dorrador.bigbang.ocr.file.views.CropImageView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity

class CropView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), View.OnClickListener {
    var sourceImage: Bitmap? = null

    var sourceImagePath: String? = null

    var cropImagePath: String? = null

    var cropImageView: CropImageView? = null

    var loadingDialog: TipDialog? = null

    @JvmField
    var onCropController: CropCallback? = null

    var imageWith = DEFAULT_VALUE

    var imageHeight = DEFAULT_VALUE

    var defaultScale = 1F

    var currentRotate = 90F

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.crop_view, this)
        cropImageView = view.findViewById(R.id.crop_image_view)
        val ivBack = view.findViewById<View>(R.id.iv_back)
        ivBack?.setOnClickListener(this)
        val ivComplete = view.findViewById<View>(R.id.iv_complete)
        ivComplete?.setOnClickListener(this)
        val tvReshape = view.findViewById<View>(R.id.tv_reshape)
        tvReshape?.setOnClickListener(this)
        val tvRotateLeft = view.findViewById<View>(R.id.tv_rotate_left)
        tvRotateLeft?.setOnClickListener(this)

        // The dialog cannot be dismissed by back, outside touch or a cancel button, so whatever
        // code handles the completed crop must close it.
        val builder = LoadingDialogBuilder(context)
        builder.cancelable = false
        builder.canceledOnTouchOutside = false
        builder.showCancel = false
        builder.showTipText = true
        loadingDialog = builder.build()
    }


    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * Sets the crop to the full image; does nothing while cropImageView is null.
         */
        fun applyFullImgCrop(cropView: CropView) {
            cropView.cropImageView?.setFullImgCrop()
        }
    }

    override fun onClick(v: View?) {
        // Back requires the hosting context to be an AccountActivity, since the cast fails for any
        // other context.
        if (v != null && v.id == R.id.iv_back) {
            sourceImagePath = null
            sourceImage = null
            (context as AccountActivity?)?.let {
               val parent = it.cropView
              parent?.visibility = View.GONE
            }
        } else if (v != null && v.id == R.id.tv_reshape) {
            cropImageView?.post(PersonCropRunnable(this, 0))
        } else if (v != null && v.id == R.id.tv_rotate_left) {
            // The rotated bitmap replaces sourceImage, so presses add up: two presses give 540
            // degrees, the same as 180.
            sourceImage = AppUtils2.rotateBitmap(sourceImage, 270)
            cropImageView?.setImageBitmap(sourceImage)
            cropImageView?.post(PersonCropRunnable(this, 3))
        } else if (v != null && v.id == R.id.iv_complete) {
            // The dialog is shown on the UI thread before the mode 1 job runs on ThreadManager, so
            // it stays up while that work runs.
            loadingDialog?.show()
            ThreadManager.execute(PersonCropRunnable(this, 1))
        }
    }

    fun setOnCropController(onCropController: CropCallback) {
        this.onCropController = onCropController
    }
}
