package com.dorrador.bigbang.ocr.common.utils

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View

import androidx.camera.camera2.internal.q

import com.torviria.core.utils.TorviRiaLog
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter

import popup.PopupController

// Attach/detach handling shared by several owners; type selects the owner kind held in target
class AttachStateListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnAttachStateChangeListener {

    /**
     * A popup is shown only once its anchor has a window token, because showAtLocation needs one.
     * The isShowing check stops a second show on re-attach.
     */
    override fun onViewAttachedToWindow(view: View) {
        when (type) {
            0 -> {
                val popupWindow = target as KeyboardPopup
                if (!popupWindow.isShowing && popupWindow.anchorView.windowToken != null) {
                    popupWindow.setBackgroundDrawable(ColorDrawable(0))
                    popupWindow.showAtLocation(popupWindow.anchorView, 0, 0, 0)
                }
            }
            1 -> {
                val adapter = target as MergeScanFilesAdapter
                // The stored touch is replayed only while still dragging and only if the holder
                // still sits at the recorded position. Otherwise the pending state is kept.
                if (adapter.pendingPosition != -1 && adapter.isDragging) {
                    val holder = adapter.pendingHolder
                    if (holder != null) {
                        val adapterPosition = holder.adapterPosition
                        val position = adapter.pendingPosition
                        if (adapterPosition == position) {
                            val pendingHolder = adapter.pendingHolder!!
                            // Pending state is cleared before dispatch, so a re-entrant attach
                            // sees nothing pending. MotionEvent.obtain hands the view its own
                            // copy.
                            adapter.pendingHolder = null
                            adapter.pendingPosition = -1
                            pendingHolder.itemView.dispatchTouchEvent(MotionEvent.obtain(adapter.pendingEvent))
                            pendingHolder.itemView.post(q(adapter, pendingHolder, position, 7))
                            adapter.pendingEvent = null
                        }
                    }
                }
            }
            2 -> {
                val adapter = target as ScanFileListAdapter
                if (adapter.pressedPosition != -1 && adapter.isInSelectMode && adapter.dragActivity != null) {
                    val holder = adapter.touchedHolder
                    if (holder != null) {
                        val adapterPosition = holder.adapterPosition
                        val position = adapter.pressedPosition
                        if (adapterPosition == position) {
                            val pendingHolder = adapter.touchedHolder
                            adapter.pressedPosition = -1
                            adapter.touchedHolder = null
                            pendingHolder!!.itemView.dispatchTouchEvent(MotionEvent.obtain(adapter.lastTouchEvent))
                            pendingHolder!!.itemView.post { adapter.dragActivity!!.onItemLongPress(pendingHolder, position, true) }
                            adapter.lastTouchEvent = null
                        }
                    }
                }
            }
            else -> return
        }
    }

    /**
     * Types 0 to 2 ignore detach. Any other type dismisses the PopupController and unregisters its
     * listener so it does not fire again.
     */
    override fun onViewDetachedFromWindow(view: View) {
        when (type) {
            0, 1, 2 -> return
            else -> {
                val controller = target as PopupController
                TorviRiaLog.logDebugTagged(controller.tag, "onViewDetachedFromWindow")
                controller.dismissPopup()
                controller.anchorView.removeOnAttachStateChangeListener(controller.attachStateListener)
            }
        }
    }
}
