/*
 * Swallows every touch event sent to any view this listener is attached to.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true marks the event consumed, so the view's own onTouchEvent never runs.
        return true
    }
}
