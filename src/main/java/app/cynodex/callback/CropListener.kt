/*
 * Relays CropView outcomes to AIArtMakeActivity. A finished crop posts an AIArtShowCropResultTask
 * carrying the image path onto the UI thread. A cancel hides the crop view and shows the title bar
 * again.
 */
package app.cynodex.callback

import android.view.View
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView
import com.dorrador.bigbang.ocr.common.ui.views.TitleView

class CropListener(@JvmField val activity: AIArtMakeActivity) : CropView.OnCropListener {
    override fun onCropped(cropImagePath: String) {
        activity.runOnUiThread(AIArtShowCropResultTask(activity, cropImagePath))
    }

    override fun onCropCancelled() {
        activity.findViewById<CropView>(R.id.cropView)?.visibility = View.GONE
        activity.findViewById<TitleView>(R.id.titleView)?.visibility = View.VISIBLE
    }
}
