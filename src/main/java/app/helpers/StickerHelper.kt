/*
 * Bundles several callback roles in one class: blur methods that do no work, a touch handler that
 * scales and rotates the selected sticker around a midpoint while keeping it inside the view, a
 * listener that stores a boolean setting, and a layout filler that sizes and places page items.
 * The touch handler reads gesture state (saved matrix, midpoint, start distance and angle) from
 * the StickerView and only commits a new matrix when every corner stays on screen.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.util.SizeF
import android.view.MotionEvent
import api.PaperSizes
import com.github.mmin18.widget.BlurImpl
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView
import app.settings.MultiTargetHandler
import panel.size.PanelItemFiller
import panel.size.RotatableBounds
import payment.ChangeCallback
import app.sticker.StickerTouchListener

class StickerHelper : BlurImpl, ChangeCallback, PanelItemFiller, StickerTouchListener {

    /**
     * Returning false reports that blurring could not be prepared; blur below leaves the output
     * untouched.
     */
    override fun prepare(context: Context?,
                         buffer: Bitmap?,
                         radius: Float): Boolean {
        return false
    }

    override fun blur(input: Bitmap?, output: Bitmap?) {
    }

    override fun onTouchDown(view: StickerView?, event: MotionEvent?) {
    }


    override fun onTouchMove(view: StickerView, event: MotionEvent) {
        // Without a selected sticker the move is ignored and isMoving is not set.
        val sticker = view.currentSticker
        if (sticker != null) {
            view.isMoving = true
            val newDistance = StickerView.calculateDistance(view.midPoint.x, view.midPoint.y, event.x, event.y)
            val newAngle = StickerView.calculateAngle(view.midPoint.x, view.midPoint.y, event.x, event.y)
            val m = view.matrix
            m.set(view.savedMatrix)
            // Scale is the ratio of the finger's current distance from the midpoint to the
            // distance saved at gesture start, e.g. 100 then 200 gives 2x; it and the angle change
            // are applied to the saved matrix, so each move restarts from the gesture's start
            // state instead of compounding.
            val scale = newDistance / view.oldDistance
            m.postScale(scale, scale, view.midPoint.x, view.midPoint.y)
            m.postRotate(newAngle - view.oldRotation, view.midPoint.x, view.midPoint.y)
            // Eight floats hold the four corners as x,y pairs, mapped through the candidate
            // matrix.
            val points = FloatArray(8)
            sticker.getBoundPoints(view.tempPoints)
            m.mapPoints(points, view.tempPoints)
            val width = view.getWidth()
            val height = view.getHeight()
            // Reject the move if any corner would leave the view
            var i = 0
            while (i < points.size) {
                if (points[i] < 0 || points[i] > width || points[i + 1] < 0 || points[i + 1] > height) return
                i += 2
            }
            // Only reached when all four corners lie within 0..width and 0..height.
            view.currentSticker.setMatrix(m)
        }
    }

    /**
     * Reports the end of a drag with the current sticker; nothing happens when no listener is set.
     */
    override fun onTouchUp(view: StickerView, event: MotionEvent?) {
        if (view.onStickerOperationListener != null) {
            view.onStickerOperationListener.onStickerDragFinished(view.getCurrentSticker())
        }
    }

    override fun onChanged(changed: Boolean) {
        // Stores the flag under a fixed key in the shared settings handler.
        MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", changed)
    }

    /**
     * Item width is the paper width's share of the bounds width applied to the parent width, and
     * height keeps the paper's aspect ratio; e.g. a share of 0.2 with parentWidth 700 gives width
     * 140, and a 1.5 aspect gives height 210.
     */
    override fun fillItems(bounds: SizeF, parentWidth: Int, parentHeight: Int, items: ArrayList<RotatableBounds>) {
        val size = PaperSizes.narrowPhotoSize
        val width = (size.width / bounds.width * parentWidth).toInt()
        val height = (size.height / size.width * width).toInt()
        items.forEach {
            //保存页面规格的默认宽高
            it.baseWidth = width
            it.width = width
            it.baseHeight = height
            it.height = height
            it.y = parentHeight / 2 - height / 2
        }

        // First item is centred at 5/7 of the parent width, a second at 2/7; parentWidth/7
        // truncates first, so 700 gives 500 - 70 = 430. items[0] has no size check, so the list
        // needs at least one item; items past the second keep their x.
        items[0].x = parentWidth / 7 * 5 - width / 2

        if (items.size > 1)
            items[1].x = parentWidth / 7 * 2 - width / 2
    }

    override fun release() {}

    companion object {
        /**
         * Static fields for Java callers; both start null and are not set by this class.
         */
        @JvmField
        var instance: StickerHelper? = null
        @JvmField
        var connectivityManager: ConnectivityManager? = null
    }
}
