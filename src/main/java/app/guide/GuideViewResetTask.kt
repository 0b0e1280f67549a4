/*
 * Unbinds every camera use case, hides the preview and shows the sample image, skipping any part
 * that is still null.
 */
package app.guide

import android.view.View
import com.dorrador.bigbang.ocr.activity.NewGuideActivity

class GuideViewResetTask(private val activity: NewGuideActivity) : Runnable {

    override fun run() {
        activity.cameraProvider?.unbindAll()
        activity.previewView?.visibility = View.GONE
        activity.sampleImage?.visibility = View.VISIBLE
    }
}
