/*
 * When the crop root layout reports its size, it posts CropLayoutRunnable to that view, so the
 * resize runs afterwards on the UI thread.
 */
package app.scan.handlers

import com.dorrador.bigbang.ocr.common.ui.views.CusRelativeLayout
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity

class CropRootLayoutListener(private val activity: EasyCropActivity) : CusRelativeLayout.SizeChangedListener {
    override fun onLayoutSized() {
        val view = activity.findViewById<CusRelativeLayout>(R.id.cropRootView)
        view.post(CropLayoutRunnable(activity))
    }
}
