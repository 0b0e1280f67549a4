/*
 * Handles CropView results for MyComicActivity: a cancel hides the crop layout, while a finished
 * crop posts a SubmitCropRunnable carrying the cropped image path to the UI thread.
 */
package app.cynodex.callback

import android.view.View
import android.widget.RelativeLayout
import com.dorrador.bigbang.ocr.cynodex.ui.activity.MyComicActivity
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView

class CropViewListener(private val activity: MyComicActivity) : CropView.OnCropListener {

    override fun onCropCancelled() {
        activity.cropLayout?.visibility = View.GONE
    }

    override fun onCropped(cropImagePath: String) {
        activity.runOnUiThread(SubmitCropRunnable(activity, cropImagePath))
    }
}
