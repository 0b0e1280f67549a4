/*
 * Fits the crop image view into its parent, leaving EasyCropActivity.horizontalMargin of width and
 * 80 dp of height free. It swaps the two sides when the view is turned a quarter or three
 * quarters.
 */
package app.scan.handlers

import android.view.ViewGroup
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.ui.views.SignatureCropImageView
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity

class CropLayoutRunnable(private val activity: EasyCropActivity) : Runnable {
    override fun run() {
        val realViewWidth = EasyCropActivity.horizontalMargin
        val imageCropView = activity.findViewById<SignatureCropImageView>(R.id.cropOriginPhotoView)
        val cusRelativeLayout = imageCropView.parent as ViewGroup
        val relativeLayoutWidth = cusRelativeLayout.width - realViewWidth
        val relativeLayoutHeight = cusRelativeLayout.height - AppUtils.dpToPx(80f)
        // a rotation of 90 or 270 degrees swaps width and height
        val miss = (imageCropView.rotation / 90).toInt() % 2 != 0
        val layoutParams = imageCropView.layoutParams
        if (miss) {
            layoutParams.width = relativeLayoutHeight
            layoutParams.height = relativeLayoutWidth
        } else {
            layoutParams.width = relativeLayoutWidth
            layoutParams.height = relativeLayoutHeight
        }
        imageCropView.layoutParams = layoutParams
        imageCropView.invalidate()
    }
}
