/*
 * Controls the graffiti (smear) overlay. It inflates its layout into the given container, wires
 * the close, confirm, tool and undo/redo buttons to itself, and reports the result through
 * Callback2. The panel reads graffitiView, bitmap, scanFile and paintSize but does not assign them
 * itself. GraffitiEventHandler and PenSizeSeekListener hold the panel and drive updateToolState,
 * updateUndoRedo and paintSize from view and seek-bar events. Confirming saves the drawing,
 * notifies the caller, adds the view's usage counts to the panel totals and then releases the view
 * and bitmap. Closing does the same cleanup without saving or counting.
 */
package app.scan.crop

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.BitmapUtil
import app.util2.AppUtils
import app.report.EventReporter
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiView
import com.dorrador.bigbang.ocr.file.views.graffiti.PointerView
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

/**
 * 涂抹控制器
 */
class GraffitiPanel(activity: AppCompatActivity?, var container: ViewGroup?,
                     var callback2: Callback2?): ContextBasePresenter(activity),
    View.OnClickListener {
    /**
     * onFinish runs on confirm with the current scan file; onCancel runs on close.
     */
    interface Callback2 {
        fun onFinish(file: ScanFile?, undoEnabled: Boolean /*涂抹图能否被编辑,是否操作过*/)
        fun onCancel()
    }

    var contentLayout: ViewGroup? = null
    var bottomBar: ViewGroup? = null
    var eraserText: TextView? = null
    var eraserButton: View? = null
    var rectText: TextView? = null
    var rectButton: View? = null
    var penSizeBar: SeekBar? = null//画笔大小的设置
    var pointerView: PointerView? = null//画笔大小的指示器
    var redoButton: View? = null
    var undoButton: View? = null
    var redoIcon: ImageView? = null
    var undoIcon: ImageView? = null
    var redoText: TextView? = null
    var undoText: TextView? = null
    var graffitiView: GraffitiView? = null
    /**
     * Holds the last value applied by setPanelVisible, so that repeated calls with the same value
     * do nothing.
     */
    var visible = false
    var bitmap: Bitmap? = null
    var scanFile: ScanFile? = null//涂抹背景图原始图片

    /**
     * Stays null until it is assigned; GraffitiEventHandler and PenSizeSeekListener read it with
     * !!.
     */
    var paintSize: Float? = null

    /**
     * Created on first use and reused for every tracked event.
     */
    var trackParams: HashMap<String, String>? = null

    var rootView: View? = null

    /**
     * These totals grow by the view's counters each time confirm is pressed, so they add up across
     * editing sessions instead of being replaced.
     */
    var mSmearT = 0
    var mEraserT = 0
    var mRectanAddT = 0;//矩形添加统计
    var mRectanDeleteT = 0;//矩形高亮删除统计
    var mRecSaveNum = 0;//编辑后保存次数
    var mRectanZoomT = 0;//矩形放大缩小次数
    var mRectanMoveT = 0;//矩形移动次数
    var mBackoutT = 0;//撤回=所有重置（包含涂抹和矩形）
    var mRedoT = 0;//恢复

    /**
     * Returns the same map instance on every call, refreshing pic_id from the current scan file;
     * with no scan file, any earlier pic_id is left in place.
     */
    fun buildTrackParams(): HashMap<String, String>? {
        if (trackParams == null) {
            trackParams = HashMap()
        }
        scanFile?.let {
            trackParams?.put("pic_id", it.imageId)
        }
        return trackParams
    }


    init {
        // Inflated without a parent and then added to the container, so the panel's views exist as
        // soon as it is constructed.
        rootView = LayoutInflater.from(activity).inflate(R.layout.include_graffiti_view, null)
        container?.addView(rootView)
        rootView?.visibility = View.VISIBLE
        contentLayout = rootView?.findViewById(R.id.graffiti_image_content)
        bottomBar = rootView?.findViewById(R.id.bottomBarLayout)
        eraserText = rootView?.findViewById(R.id.eraser_text)
        eraserButton = rootView?.findViewById(R.id.graffiti_eraser)
        rectText = rootView?.findViewById(R.id.rect_text)
        rectButton = rootView?.findViewById(R.id.graffiti_rect)
        penSizeBar = rootView?.findViewById(R.id.pen_size)
        pointerView = rootView?.findViewById(R.id.pointer_iv)
        //关闭涂抹浮窗
        rootView?.findViewById<View>(R.id.iv_graffiti_close)?.setOnClickListener(this)
        //完成并返回数据
        rootView?.findViewById<View>(R.id.iv_graffiti_sure)?.setOnClickListener(this)
        //切换画笔橡皮
        rootView?.findViewById<View>(R.id.graffiti_eraser)?.setOnClickListener(this)
        //切换矩形
        rootView?.findViewById<View>(R.id.graffiti_rect)?.setOnClickListener(this)
        //切换到下一步
        redoButton = rootView?.findViewById(R.id.graffiti_redo)
        //切换到上一步
        undoButton = rootView?.findViewById(R.id.graffiti_undo)
        redoIcon = rootView?.findViewById(R.id.redo_iv)
        undoIcon = rootView?.findViewById(R.id.undo_iv)
        //重做的文本
        redoText = rootView?.findViewById(R.id.redo_text)
        //撤销的文本
        undoText = rootView?.findViewById(R.id.undo_text)
        // Undo and redo start out clickable; updateUndoRedo later detaches their listeners when
        // the view's history says the action is unavailable.
        undoButton?.setOnClickListener(this)
        redoButton?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        PluginAgent.onClick(v)
        when (v.id) {
            R.id.iv_graffiti_close -> {
                // Cancel path: it clears the drawing area, tells the caller, and frees the view
                // and bitmap; the usage totals are left untouched.
                contentLayout?.removeAllViews()
                callback2?.onCancel()
                graffitiView?.release()
                BitmapUtil.recycleBitmap(bitmap)
            }
            R.id.iv_graffiti_sure -> {
                // Confirm path: save() is issued before onFinish, and the counters are read from
                // graffitiView before release() and before the content is cleared.
                EventReporter.instance.track("smear_finish", buildTrackParams())
                graffitiView?.save()
                // undoEnabled is the view's checkUndo result, or true when there is no view.
                callback2?.onFinish(scanFile, graffitiView?.checkUndo() ?: true)
                BitmapUtil.recordGlideCacheTime()
                mSmearT += graffitiView!!.smear_t
                mEraserT += graffitiView!!.eraser_t
                mRectanAddT += graffitiView!!.rectan_add_t
                mRectanDeleteT += graffitiView!!.rectan_delete_t
                mRecSaveNum += graffitiView!!.recSaveNum
                mRectanZoomT += graffitiView!!.rectan_zoom_t
                mRectanMoveT += graffitiView!!.rectan_move_t
                mBackoutT += graffitiView!!.backout_t
                mRedoT += graffitiView!!.redo
                graffitiView?.release()
                BitmapUtil.recycleBitmap(bitmap)
                contentLayout?.removeAllViews()
            }
            // The eraser button switches the view to the freehand HAND_WRITE shape; the rectangle
            // button switches it to FILL_RECT.
            R.id.graffiti_eraser -> {
                EventReporter.instance.track("eraser", buildTrackParams())
                graffitiView?.pen = GraffitiView.Pen.HAND
                graffitiView?.shape = GraffitiView.Shape.HAND_WRITE
                updateToolState()
            }
            R.id.graffiti_rect -> {
                EventReporter.instance.track("rectangle", buildTrackParams())
                graffitiView?.pen = GraffitiView.Pen.HAND
                graffitiView?.shape = GraffitiView.Shape.FILL_RECT
                updateToolState()
            }
            R.id.graffiti_redo -> {
                EventReporter.instance.track("redo", buildTrackParams())
                graffitiView?.redo()
                // After the history moves, the view is queried again so that each button's
                // clickability and dimming match what remains to undo or redo.
                graffitiView?.checkUndo()?.let { undo ->
                    updateUndoRedo(undo, graffitiView?.checkRedo()!!)
                }
            }
            R.id.graffiti_undo -> {
                EventReporter.instance.track("backout", buildTrackParams())
                graffitiView?.undo()
                graffitiView?.checkUndo()?.let { undo ->
                    updateUndoRedo(undo, graffitiView?.checkRedo()!!)
                }
            }
        }
    }

    /**
     * 更新各个按钮点击时的样式
     */
    fun updateToolState() {
        // Styling changes only for the HAND pen with HAND_WRITE or FILL_RECT; any other
        // combination leaves the controls as they are. Freehand mode highlights the eraser and
        // enables the size bar, while rectangle mode highlights the rectangle and disables the bar
        // with its disabled drawables. The selected label's text is black in the dark theme and
        // white otherwise, and the other label is black.
        if (graffitiView?.pen == GraffitiView.Pen.HAND) {
            if (graffitiView?.shape == GraffitiView.Shape.HAND_WRITE) {
                eraserText?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_texti_bottom_8)
                eraserButton?.background = getDrawable(R.drawable.selected_graffiti)
                rectButton?.background = getDrawable(R.drawable.select_graffiti)
                rectText?.background = null
                penSizeBar?.isEnabled = true
                penSizeBar?.thumb = ThemeManager.getInstance().getDrawable(R.drawable.thumb_seek_bar_circle)
                penSizeBar?.progressDrawable = ThemeManager.getInstance().getDrawable(R.drawable.graffiti_seekbar_bg)
                rectText?.setTextColor(activity.resources.getColor(R.color.black))
                eraserText?.setTextColor(activity.resources.getColor(if (ThemeManager.getInstance().isDark) R.color.black else R.color.white))
            }
        }
        if (graffitiView?.pen == GraffitiView.Pen.HAND) {
            if (graffitiView?.shape == GraffitiView.Shape.FILL_RECT) {
                eraserText?.background = null
                eraserButton?.background = getDrawable(R.drawable.select_graffiti)
                rectButton?.background = getDrawable(R.drawable.selected_graffiti)
                rectText?.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_texti_bottom_8)
                penSizeBar?.isEnabled = false
                penSizeBar?.thumb = getDrawable(R.drawable.thumb_seek_bar_circle_unable)
                penSizeBar?.progressDrawable = getDrawable(R.drawable.graffiti_seekbar_bg_unable)
                eraserText?.setTextColor(activity.resources.getColor(R.color.black))
                rectText?.setTextColor(activity.resources.getColor(if (ThemeManager.getInstance().isDark) R.color.black else R.color.white))
            }
        }
    }

    /**
     * 更新重做或撤销时按钮的可用状态
     */
    fun updateUndoRedo(undo: Boolean, redo: Boolean) {
        // A disabled button loses its click listener instead of being set disabled, and is dimmed
        // to 0.3 alpha. For example, undo=true and redo=false leaves undo clickable at full
        // opacity and redo inert at 0.3.
        if (undo) {
            undoButton?.setOnClickListener(this)
        } else {
            undoButton?.setOnClickListener(null)
        }
        if (redo) {
            redoButton?.setOnClickListener(this)
        } else {
            redoButton?.setOnClickListener(null)
        }
        undoIcon?.alpha = if (undo) 1.0f else 0.3f
        redoIcon?.alpha = if (redo) 1.0f else 0.3f
        redoText?.alpha = if (redo) 1.0f else 0.3f
        undoText?.alpha = if (undo) 1.0f else 0.3f
    }

    /**
     * 显示或隐藏涂抹面板
     */
    fun setPanelVisible(show: Boolean) {
        // The root, the content and the bottom bar are shown or hidden together, and the call
        // returns early when the state is unchanged.
        if (show == visible) {
            return
        }
        visible = show
        AppUtils.setViewVisible(rootView, show)
        AppUtils.setViewVisible(contentLayout, show)
        AppUtils.setViewVisible(bottomBar, show)
    }

}
