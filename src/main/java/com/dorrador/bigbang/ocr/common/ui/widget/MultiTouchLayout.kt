/*
 * A RelativeLayout that tells single taps from double taps by holding back each first ACTION_UP
 * for 200 ms. DOWN stores the start point, and MOVE cancels the wait once the pointer leaves that
 * point. A second UP inside the window calls doubleClickListener instead of dispatching. The
 * delayed TaskRunnable and the companion's dispatchTouchEventAndReset share clickCount and
 * pendingClickTask with this handler; dispatchTouchEventAndReset forwards an event through the
 * default dispatch and clears clickCount.
 */
package com.dorrador.bigbang.ocr.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable

import listener.ItemClickListener

import java.util.concurrent.atomic.AtomicInteger

open class MultiTouchLayout : RelativeLayout {
    @JvmField
    val clickCount = AtomicInteger(0)
    @JvmField
    var pendingClickTask: TaskRunnable? = null
    @JvmField
    var moved = false
    @JvmField
    var downX = 0.0f
    @JvmField
    var downY = 0.0f

    @JvmField
    var doubleClickListener: ItemClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun superDispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Any waiting first-tap task is cancelled first, so on a quick second tap the held first
        // UP is never delivered.
        if (event.action == MotionEvent.ACTION_UP) {
            val localPendingClickTask = pendingClickTask
            if (localPendingClickTask != null) {
                ThreadUtils.handler.removeCallbacks(localPendingClickTask)
                pendingClickTask = null
            }
            // A drag ends here: the flag is cleared and this UP goes to the children as usual.
            if (moved) {
                moved = false
            } else if (clickCount.get() == 0) {
                clickCount.set(1)
                val task = TaskRunnable(
                    this,
                    event,
                    29
                )
                pendingClickTask = task
                ThreadUtils.postDelayed(task, 200)
                return true
            } else {
                // Second tap: the count restarts, and without a listener the UP falls through to
                // normal dispatch.
                clickCount.set(0)
                val doubleClickListener2 = doubleClickListener
                if (doubleClickListener2 != null) {
                    doubleClickListener2.onItemClick()
                    return false
                }
            }
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // A MOVE at exactly the down coordinates does not count as movement.
            if (downX == event.x && downY == event.y) {
                moved = false
            } else {
                moved = true
                val localPendingClickTask = pendingClickTask
                if (localPendingClickTask != null) {
                    ThreadUtils.handler.removeCallbacks(localPendingClickTask)
                    pendingClickTask = null
                    clickCount.set(0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setDoubleClick(listener: ItemClickListener?) {
        doubleClickListener = listener
    }

    companion object {
        // Hands the held-back event to the default dispatch and resets the tap count
        @JvmStatic
        fun dispatchTouchEventAndReset(layout: MultiTouchLayout, event: MotionEvent) {
            layout.superDispatchTouchEvent(event)
            layout.clickCount.set(0)
        }
    }
}
