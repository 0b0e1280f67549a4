/*
 * Waits for the erasure photo view to lay out with a drawable and then acts once. It switches the
 * file away from the original photo, disables the action and finish buttons, and after 500 ms
 * posts the kind-0 PaperErasureScanRunnable for the given view.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView

class PaperErasureLayoutListener(
    private val photoView: AdjustPhotoView,
    private val scanFile: ScanFile,
    private val activity: PaperErasureActivity,
    unusedFlag: Int,
    private val view: View,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (bottom <= 0) return
        if (photoView.drawable == null) return

        // The listener is removed before anything else so that later layouts do not repeat the
        // setup.
        photoView.removeOnLayoutChangeListener(this)

        scanFile.isShowOriginPhoto = false

        activity.setActionButtonsEnabled(false)
        activity.setFinishEnabled(false)

        scanFile.imageId
        activity.handler?.postDelayed(PaperErasureScanRunnable(activity, view, scanFile), 500L)
    }
}
