package touch

import android.view.MotionEvent

/**
 * Told of the gestures on a zoomable image: a pinch scale about (x, y) with the translation it
 * implies, each raw touch event, and a drag by (dx, dy).
 */
interface CommonTouchListener {
    fun onScale(factor: Float, x: Float, y: Float, translateX: Float, translateY: Float)

    fun onTouch(event: MotionEvent)

    fun postTranslate(dx: Float, dy: Float)
}
