/*
 * Moves the correction image against the scroll: scrolling to Y 120 sets its top margin to -120,
 * and missing views are skipped.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

class ScrollChangeListener(val activity: CorrectionActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.correctionView?.getCorrectionImageView()?.changeTopMargin(-scrollY)
    }
}
