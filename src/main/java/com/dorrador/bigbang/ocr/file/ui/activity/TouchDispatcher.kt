/*
 * Touch listener chosen by type. Type 0 watches for touches outside HWSignatureActivity's pen menu
 * popup and dismisses the popup unless the touch lands on the pen menu button. Every other type
 * hands the event to OldPicResultActivity.onTouch and returns its result.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.MotionEvent
import android.view.View
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity

class TouchDispatcher(val activity: BaseActivity, val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val signatureActivity = activity as HWSignatureActivity
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    val rawX = event.rawX
                    val rawY = event.rawY
                    val anchor = signatureActivity.penMenuButton
                    if (anchor != null) {
                        // Raw event coordinates are screen-based, so the anchor's bounds are read
                        // in screen coordinates too.
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        val x = location[0]
                        val y = location[1]
                        // Touches inside the anchor view keep the popup open
                        if (!(rawX < x) && !(rawX > anchor.width + x) && !(rawY < y)
                            && !(rawY > anchor.height + y)) {
                            // Edges count as inside. With the anchor at (100, 200) and size 50 by
                            // 40, any raw point with x in 100..150 and y in 200..240 returns true
                            // here.
                            return true
                        }
                    }
                    signatureActivity.penMenuPopup?.dismiss()
                }
                // Every other case returns false, so the event is not consumed, including actions
                // other than ACTION_OUTSIDE.
                return false
            }
            else -> return (activity as OldPicResultActivity).onTouch(view, event)
        }
    }
}
