/*
 * Reacts when a watched view is attached to a window, with type choosing what target is: 0 a
 * KeyboardPopup, 1 a MergeScanFilesAdapter, 2 a ScanFileListAdapter; any other value does nothing.
 * For the popup it shows the window once the anchor has a window token. For the two adapters it
 * replays a stored touch event on the still-pressed item, then posts the long press that begins a
 * drag.
 */
package com.dorrador.bigbang.ocr.common.utils

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View

import com.dorrador.bigbang.ocr.file.ui.adapter.ItemLongClickListener
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter

// Attach/detach handling shared by several owners; type selects the owner kind held in target
class AttachStateListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (type) {
            0 -> {
                val popupWindow = target as KeyboardPopup
                // showAtLocation needs the anchor's window token, which exists only once the
                // anchor is attached; the isShowing test keeps repeated attaches from showing it
                // twice.
                if (!popupWindow.isShowing && popupWindow.anchorView.windowToken != null) {
                    popupWindow.setBackgroundDrawable(ColorDrawable(0))
                    popupWindow.showAtLocation(popupWindow.anchorView, 0, 0, 0)
                }
            }
            1 -> {
                val adapter = target as MergeScanFilesAdapter
                if (adapter.selectedPosition != -1 && adapter.attachListenerEnabled && adapter.dragCallback != null) {
                    val holder = adapter.selectedHolder
                    if (holder != null) {
                        val adapterPosition = holder.adapterPosition
                        val position = adapter.selectedPosition
                        // Replays only when the selected holder still sits at the recorded
                        // position, so a rebound or moved row is left alone.
                        if (adapterPosition == position) {
                            val pendingHolder = adapter.selectedHolder!!
                            // Selection is cleared before dispatching, so a further attach cannot
                            // replay the same press again.
                            adapter.selectedHolder = null
                            adapter.selectedPosition = -1
                            // A copy is dispatched and then recycled, so lastTouchEvent stays
                            // untouched until it is cleared below. The adapter must have stored
                            // lastTouchEvent beforehand.
                            val replay = MotionEvent.obtain(adapter.lastTouchEvent)
                            pendingHolder.itemView.dispatchTouchEvent(replay)
                            replay.recycle()
                            // The long press that starts the drag is replayed once the touch is.
                            pendingHolder.itemView.post { ItemLongClickListener(adapter, position, pendingHolder).onLongClick(pendingHolder.itemView) }
                            adapter.lastTouchEvent = null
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
                        // Same sequence as type 1: the press state is reset, the copied event
                        // replayed, and onItemLongPress posted with the position saved before the
                        // reset.
                        if (adapterPosition == position) {
                            val pendingHolder = adapter.touchedHolder
                            adapter.pressedPosition = -1
                            adapter.touchedHolder = null
                            val replay = MotionEvent.obtain(adapter.lastTouchEvent)
                            pendingHolder!!.itemView.dispatchTouchEvent(replay)
                            replay.recycle()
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
     * Types 0 to 2 ignore detach.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
