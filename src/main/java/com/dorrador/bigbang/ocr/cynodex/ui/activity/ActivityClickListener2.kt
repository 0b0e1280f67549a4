package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity

// Shared click handler: mode 0 serves CynoDexActivity, any other mode closes MyCynoDexActivity
class ActivityClickListener2(val activity: BaseActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Mode 0 must be paired with an CynoDexActivity, and any other mode with a
            // MyCynoDexActivity; a mismatch throws ClassCastException.
            0 -> StartPaint2.onPaintTaskClick(activity as CynoDexActivity, v)
            else -> (activity as MyCynoDexActivity).finish()
        }
    }
}
