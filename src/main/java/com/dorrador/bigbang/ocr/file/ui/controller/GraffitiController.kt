/*
 * Drives one graffiti editing session for a scanned page and reacts to clicks on the close,
 * confirm, eraser, rectangle, undo and redo controls. Every click except close first reports a
 * named event to VCodeTracker, using a shared parameter map that holds the page's image id. Tool
 * clicks then change the GraffitiView's pen, shape or history. Confirming saves the drawing and,
 * when something can be undone, marks and queues the file on the host's PaperErasurePresenter. It
 * then leaves graffiti mode, adds the view's usage counters to this controller's totals and frees
 * the view and bitmap. updateToolState and updateUndoRedo keep the toolbar's look in step with the
 * view.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActionHandler
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiView
import com.dorrador.bigbang.ocr.file.views.graffiti.PointerView

/**
 * host is stored as data and also returned by activity. updateToolState casts it to
 * FragmentActivity, so it must be one whenever a tool is switched.
 */
class GraffitiController(host: Any?, val position: Int) : View.OnClickListener {

    /** The editing activity that hosts the session. */
    @JvmField
    val data: Any? = host
    val activity: Any?
        get() = data

    var rootView: View? = null
    var eraserHolder: PaperErasureActionHandler? = null
    var graffitiView: GraffitiView? = null
    var pointerView: PointerView? = null
    var graffitiContainer: ViewGroup? = null
    var bottomContainer: ViewGroup? = null
    var eraserButton: View? = null
    var rectButton: View? = null
    var redoButton: View? = null
    var undoButton: View? = null
    var eraserLabel: TextView? = null
    var rectLabel: TextView? = null
    var undoIcon: ImageView? = null
    var redoIcon: ImageView? = null
    var redoLabel: TextView? = null
    var undoLabel: TextView? = null
    var scanFile: ScanFile? = null
    var sizeSeekBar: SeekBar? = null
    var bitmap: Bitmap? = null
    var hasChanges: Boolean = false
    /**
     * Created on the first buildReportParams call and reused after that, so each report overwrites
     * pic_id in the same map.
     */
    var eventParams: HashMap<String, String>? = null
    /**
     * These are running totals. Each confirm adds the GraffitiView's counts for that session to
     * them, and closing the session adds nothing.
     */
    var smearTime: Int = 0
    var eraserTime: Int = 0
    var rectAddTime: Int = 0
    var rectDeleteTime: Int = 0
    var rectZoomTime: Int = 0
    var rectMoveTime: Int = 0
    var backoutTime: Int = 0
    var recSaveNum: Int = 0
    var redoCount: Int = 0
    var strokeWidth: Float? = null

    override fun onClick(view: View) {
        when (view.id) {
            // Discards the session without saving or reporting: it empties the container, asks the
            // host activity to leave graffiti mode, releases the view and recycles the bitmap.
            R.id.iv_graffiti_close -> {
                graffitiContainer?.removeAllViews()
                if (eraserHolder != null) {
                    eraserHolder!!.activity.exitGraffiti()
                }
                graffitiView?.release()
                BitmapUtils.recycleBitmap(bitmap)
            }

            R.id.iv_graffiti_sure -> {
                val reportParams = buildReportParams()
                // A copy of the parameters is sent, and a null map becomes an empty one; every
                // tool button below follows the same pattern.
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(F_SMEAR_FINISH, HashMap<String, Any>(reportParams ?: HashMap()))
                graffitiView?.save()
                val handler = eraserHolder
                if (handler != null) {
                    val file = scanFile
                    // With no view, the page counts as edited. Otherwise the view's undo state
                    // decides.
                    val canUndo = if (graffitiView != null) graffitiView!!.checkUndo() else true
                    val activity = handler.activity
                    // Only an edited page is marked and queued for saving
                    if (canUndo) {
                        val presenter = activity.presenter as PaperErasurePresenter?
                        presenter?.markSelected(file)
                        val pendingPresenter = activity.presenter as PaperErasurePresenter?
                        if (pendingPresenter != null && file != null) {
                            // A null file still reaches markSelected but is not added to
                            // pendingFileIds.
                            pendingPresenter.pendingFileIds.add(file.fileId)
                        }
                    }
                    activity.exitGraffiti()
                    // The list item at the activity's current position is refreshed after graffiti
                    // mode is left.
                    activity.adapter?.notifyItemChanged(activity.currentPosition)
                }
                BitmapUtils.updateGlideCacheKey()
                val gv = graffitiView
                // Counters must be read before release() below. Each total grows by the session's
                // count; for example, a smearTime of 3 plus a session smear_t of 2 gives 5.
                smearTime += (if (gv != null) gv.smear_t else null)!!
                eraserTime += (if (gv != null) gv.eraser_t else null)!!
                rectAddTime += (if (gv != null) gv.rectan_add_t else null)!!
                rectDeleteTime += (if (gv != null) gv.rectan_delete_t else null)!!
                recSaveNum += (if (gv != null) gv.recSaveNum else null)!!
                rectZoomTime += (if (gv != null) gv.rectan_zoom_t else null)!!
                rectMoveTime += (if (gv != null) gv.rectan_move_t else null)!!
                backoutTime += (if (gv != null) gv.backout_t else null)!!
                redoCount += (if (gv != null) gv.redo else null)!!
                // The view and bitmap are freed only after every counter has been read.
                if (gv != null) gv.release()
                BitmapUtils.recycleBitmap(bitmap)
                graffitiContainer?.removeAllViews()
            }

            R.id.graffiti_eraser -> {
                val params = buildReportParams()
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(F_ERASER, HashMap<String, Any>(params ?: HashMap()))
                // Eraser and rectangle both use the HAND pen and differ only in shape.
                // updateToolState relies on that pen and shape pair to decide which button looks
                // selected.
                graffitiView?.setPen(GraffitiView.Pen.HAND)
                graffitiView?.setShape(GraffitiView.Shape.HAND_WRITE)
                updateToolState()
            }

            R.id.graffiti_rect -> {
                val reportParams2 = buildReportParams()
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(F_RECTANGLE, HashMap<String, Any>(reportParams2 ?: HashMap()))
                graffitiView?.setPen(GraffitiView.Pen.HAND)
                graffitiView?.setShape(GraffitiView.Shape.FILL_RECT)
                updateToolState()
            }

            R.id.graffiti_redo -> {
                val reportParams3 = buildReportParams()
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(F_REDO, HashMap<String, Any>(reportParams3 ?: HashMap()))
                graffitiView?.redo()
                if (graffitiView != null) {
                    // After each redo or undo, the two buttons are enabled or dimmed according to
                    // the view's new history.
                    updateUndoRedo(graffitiView!!.checkUndo(), graffitiView?.checkRedo()!!)
                }
            }

            R.id.graffiti_undo -> {
                val reportParams4 = buildReportParams()
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(F_BACKOUT, HashMap<String, Any>(reportParams4 ?: HashMap()))
                graffitiView?.undo()
                if (graffitiView != null) {
                    updateUndoRedo(graffitiView!!.checkUndo(), graffitiView?.checkRedo()!!)
                }
            }
        }
    }

    /**
     * Returns the shared eventParams map, creating it on the first call. pic_id is set to the
     * current file's imageId only when a file is present; with no file, any earlier pic_id stays
     * in the map.
     */
    fun buildReportParams(): HashMap<String, String>? {
        if (eventParams == null) {
            eventParams = HashMap<String, String>()
        }
        val file = scanFile
        if (file != null && eventParams != null) {
            val value = file.imageId
            eventParams?.put("pic_id", value)
        }
        return eventParams
    }

    /**
     * HAND with HAND_WRITE selects the eraser and enables the size bar. HAND with FILL_RECT
     * selects the rectangle and disables the bar with greyed drawables. Any other pair, including
     * a null view, returns without touching the toolbar.
     */
    fun updateToolState() {
        val fragmentActivity = data as FragmentActivity
        if (graffitiView?.pen != GraffitiView.Pen.HAND || graffitiView?.shape != GraffitiView.Shape.HAND_WRITE) {
            if (graffitiView?.pen != GraffitiView.Pen.HAND || graffitiView?.shape != GraffitiView.Shape.FILL_RECT) {
                return
            }
            eraserLabel?.background = null
            eraserButton?.background =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.select_graffiti)
            rectButton?.background =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.selected_graffiti)
            rectLabel?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_texti_bottom_8)
            sizeSeekBar?.isEnabled = false
            sizeSeekBar?.thumb =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.thumb_seek_bar_circle_unable)
            sizeSeekBar?.progressDrawable =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.graffiti_seekbar_bg_unable)
            eraserLabel?.setTextColor(
                fragmentActivity.resources.getColor(R.color.black)
            )
            // The selected label's text follows the theme, black on light and white otherwise,
            // while the unselected label is set to black.
            rectLabel?.setTextColor(
                fragmentActivity.resources.getColor(
                    if (ThemeManager.getInstance().isLightTheme) R.color.black else R.color.white
                )
            )
        } else {
            eraserLabel?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_texti_bottom_8)
            eraserButton?.background =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.selected_graffiti)
            rectButton?.background =
                ContextCompat.getDrawable(fragmentActivity, R.drawable.select_graffiti)
            rectLabel?.background = null
            sizeSeekBar?.isEnabled = true
            sizeSeekBar?.thumb = ThemeManager.getInstance().getDrawable(R.drawable.file_thumb_seek_bar_circle)
            sizeSeekBar?.progressDrawable = ThemeManager.getInstance().getDrawable(R.drawable.graffiti_seekbar_bg)
            rectLabel?.setTextColor(fragmentActivity.resources.getColor(R.color.black))
            eraserLabel?.setTextColor(
                fragmentActivity.resources.getColor(
                    if (ThemeManager.getInstance().isLightTheme) R.color.black else R.color.white
                )
            )
        }
    }

    /**
     * Removing the listener, rather than only dimming, makes a click on an unavailable undo or
     * redo do nothing. Icons and labels drop to 0.3 alpha in that state.
     */
    fun updateUndoRedo(canUndo: Boolean, canRedo: Boolean) {
        if (canUndo) {
            undoButton?.setOnClickListener(this)
        } else {
            undoButton?.setOnClickListener(null)
        }
        if (canRedo) {
            redoButton?.setOnClickListener(this)
        } else {
            redoButton?.setOnClickListener(null)
        }
        undoIcon?.alpha = (if (canUndo) 1.0f else 0.3f)
        redoIcon?.alpha = (if (canRedo) 1.0f else 0.3f)
        redoLabel?.alpha = (if (canRedo) 1.0f else 0.3f)
        undoLabel?.alpha = (if (canUndo) 1.0f else 0.3f)
    }

    /**
     * Event names that the button handlers send to VCodeTracker.
     */
    private companion object {
        private const val F_SMEAR_FINISH = "smear_finish"
        private const val F_BACKOUT = "backout"
        private const val F_REDO = "redo"
        private const val F_ERASER = "eraser"
        private const val F_RECTANGLE = "rectangle"
    }
}
