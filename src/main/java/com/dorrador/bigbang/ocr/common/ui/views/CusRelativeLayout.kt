/*
 * A RelativeLayout that, after each size change, posts a ViewLayoutTask to the crop activity's
 * root layout, but only while a listener is set.
 */
package com.dorrador.bigbang.ocr.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity
import com.dorrador.bigbang.ocr.scan.ui.ShootPanelListener
import com.dorrador.bigbang.ocr.scan.ui.ViewLayoutTask

class CusRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    @JvmField
    var sizeChangedListener: RefreshCallback? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The listener itself is never called. It must also be a ShootPanelListener whose activity
        // is an EasyCropActivity, or the casts throw. Posting runs the task after the current
        // layout pass; a null rootLayout skips it.
        sizeChangedListener?.run {
            val easyCropActivity = (this as ShootPanelListener).activity as EasyCropActivity
            easyCropActivity.rootLayout?.post(ViewLayoutTask(easyCropActivity, 0))
        }
    }

    fun setSizeChangedListener(sizeChangedListener: RefreshCallback?) {
        this.sizeChangedListener = sizeChangedListener
    }
}
