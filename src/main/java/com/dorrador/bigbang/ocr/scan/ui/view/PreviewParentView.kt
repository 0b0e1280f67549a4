/*
 * Lets a parent container block touch input for a camera preview: while previewViewCanScale is
 * false, every touch event is refused before it reaches the children, so scaling gestures cannot
 * start.
 */
package com.dorrador.bigbang.ocr.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class PreviewParentView : FrameLayout {
    var previewViewCanScale = true
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false means the event is not consumed; if a gesture's ACTION_DOWN is refused,
        // the rest of that gesture is not delivered here either.
        if (!previewViewCanScale) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }
}
