/*
 * Manages text stickers on a page of the color adjust screen. setBarVisible shows or hides the
 * sticker layer and the placeholder bar, and onClick ignores taps while the bar is hidden.
 * showStickerEditor opens an InputDialog wired to GraffitiActionCallback objects, adds a new or
 * duplicated TextSticker to the StickerView and binds the color list to it, and color picks come
 * back through onColor. On confirm the view's stickers are copied into the presenter's map under
 * the file id, serialized onto the matching ScanFile and handed to a posted MultiTaskRunnable; on
 * close they are cleared and the activity goes back.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.graphics.Color
import android.graphics.Matrix
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.github.chrisbanes.photoview.PhotoView
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.databinding.IncludeInsertTextBottomColorViewBinding
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable2
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityCallback
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCallbacks
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable
import com.dorrador.bigbang.ocr.file.ui.view.SelectionCallback
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import app.dialog3.InputDialog
import handler.MainHandler
import app.log2.Logger
import app.common2.CommonUtils2
import app.util2.AppUtils2
import app.settings.MultiTargetHandler
import app.sticker.OnStickerColorListener
import app.sticker.StickerItem
import app.sticker.TextSticker
import java.util.ArrayList

/**
 * Fields and init run in declaration order. The two findViewById lookups expect those views to be
 * in the activity's layout when the controller is built.
 */
class StickerTextController(
    val activity: ColorAdjustActivity,
    bottomBarContainer: ViewGroup,
    fragmentContainer: ViewGroup,
    val callback: ColorAdjustCallbacks?
) : AbstractDataHolder(activity, 1), View.OnClickListener,
    OnStickerColorListener, SelectionCallback {
    var scanFile: ScanFile? = null
    /**
     * Gates onClick and short-circuits setBarVisible; within this class it is changed only by
     * setBarVisible.
     */
    @JvmField
    var barVisible = false

    /**
     * Stickers are added to stickerView, not to this list; here it is only cleared on close.
     */
    val stickers = ArrayList<StickerItem>()
    val stickerView: StickerView = activity.findViewById(R.id.sticker_view)
    val photoView: PhotoView = activity.findViewById(R.id.photo_view)
    val placeholderBar: View
    val bottomBinding: IncludeInsertTextBottomColorViewBinding

    init {
        val inflater = LayoutInflater.from(activity)
        // Both bars are inflated without a parent, added to the container and start out GONE.
        // setBarVisible later shows the placeholder and animates the color bar out.
        placeholderBar = inflater.inflate(R.layout.include_signature_bottom_bar_placeholder, null, false)
        bottomBarContainer.addView(placeholderBar)
        ViewUtils2.setVisibility(View.GONE, placeholderBar)
        bottomBinding = IncludeInsertTextBottomColorViewBinding.inflate(inflater)
        bottomBarContainer.addView(bottomBinding.root)
        ViewUtils2.setVisibility(View.GONE, bottomBinding.root)
        // Only the close and confirm buttons are routed to onClick.
        bottomBinding.ivEditClose.setOnClickListener(this)
        bottomBinding.ivEditSure.setOnClickListener(this)
    }

    /**
     * Called back by the color list bound in showStickerEditor. The passed sticker only has to be
     * non-null; the color goes onto whichever sticker the view has selected. The color is kept in
     * lineCount and mirrored into the paint, and it is saved under sticker_color so that new
     * stickers start with it.
     */
    override fun onColor(sticker: TextSticker?, position: Int, color: Int) {
        if (sticker == null) return
        MultiTargetHandler.sInstance.putInt("sticker_color", color)
        stickerView.stickerList.indexOf(stickerView.currentSticker)
        val currentSticker = stickerView.currentSticker
        if (currentSticker != null) {
            val textSticker = currentSticker as TextSticker
            textSticker.lineCount = color
            textSticker.paint.color = color
            // The layout is rebuilt after the paint change, then the view is invalidated so it
            // redraws.
            textSticker.updateLayout()
        }
        stickerView.invalidate()
    }

    /**
     * Forwards to onColor, so start is passed as the position and end is applied as the color.
     */
    override fun onSelectionChanged(textSticker: TextSticker?, start: Int, end: Int) {
        onColor(textSticker, start, end)
    }

    /**
     * Confirm snapshots the view's stickers and stores them for their file; close discards them
     * and leaves the screen.
     */
    override fun onClick(view: View) {
        val stickerView = stickerView
        val callback = callback
        if (!barVisible) return

        val binding = bottomBinding
        if (view === binding.ivEditSure) {
            if (callback != null) {
                val fileId = stickerView.scanFileId
                val stickerList = stickerView.stickers
                // A separate list, so later changes to the view's list do not alter what is stored
                // in the map and serialized.
                val copy = ArrayList<StickerItem?>()
                copy.addAll(stickerList)
                val colorAdjustActivity = callback.activity
                (colorAdjustActivity.presenter as ColorAdjustPresenter).stickerMap.put(fileId, copy)
                for (i in 0 until colorAdjustActivity.scanFiles.size) {
                    val file = colorAdjustActivity.scanFiles[i] as ScanFile
                    // Each ScanFile whose fileId equals the view's scanFileId is marked selected,
                    // gets the serialized stickers and gets its own save task.
                    if (file.fileId.equals(fileId)) {
                        (colorAdjustActivity.presenter as ColorAdjustPresenter).addSelectedFile(file)
                        file.setInsertText(AppUtils2.serializeStickers(copy))
                        val presenter = colorAdjustActivity.presenter as ColorAdjustPresenter
                        val onSaved = ActivityCallback(callback, 3)
                        copy.size
                        val tag = Logger.TAG
                        // Persist the stickers of this file off the click handler
                        MainHandler.getHandler().post(MultiTaskRunnable(presenter, file, copy, onSaved, 0))
                    }
                }
            }
        } else if (view === binding.ivEditClose) {
            // Both the local list and the view's stickers are emptied before going back, so
            // nothing from this edit remains on screen.
            stickers.clear()
            stickerView.resetStickers()
            if (callback != null) {
                callback.activity.onBackPressed()
            }
        }
    }

    /**
     * With isEdit and a sticker, the dialog starts with that sticker's text. A sticker is added as
     * soon as the dialog is shown, whatever the dialog's outcome. isEdit adds a copy of the given
     * sticker (or a bare one if it is null); otherwise a sticker with default text and the saved
     * color is added. Both paths stop with a toast at 20 stickers.
     */
    fun showStickerEditor(isEdit: Boolean, sticker: StickerItem?) {
        val dialog = InputDialog(activity)
        if (isEdit && sticker != null) {
            (sticker as TextSticker).text?.let { dialog.initialText = it }
        }
        val textPrompt = (context as FragmentActivity).getString(ResourceR.string.insert_text_hint)
        // The hint is applied when the dialog shows; if inputEdit is null no hint is set.
        dialog.setOnShowListener { dialog.inputEdit?.hint = textPrompt }
        // The typed text goes onto the sticker as it changes; confirm shows the color bar again,
        // cancel ends the edit.
        dialog.textController = GraffitiActionCallback(this, 1)
        dialog.confirmCallback = GraffitiActionCallback(this, 2)
        dialog.cancelCallback = GraffitiActionCallback(this, 3)
        dialog.show()

        val stickerView = stickerView
        val stickers = stickerView.stickerList
        val binding = bottomBinding
        if (isEdit) {
            // The limit counts the view's own sticker list.
            if (stickers.size >= 20) {
                ToastUtils.showToastFormat(0, "\u6700\u591a\u6dfb\u52a020\u6587\u672c")
            } else {
                val target = TextSticker(activity)
                if (sticker != null) {
                    // Copy text, color and width of the sticker being duplicated
                    val source = sticker as TextSticker
                    target.text = source.text
                    target.updateLayout()
                    target.lineCount = source.lineCount
                    val paint = target.paint
                    paint.color = target.lineCount
                    // Lays the text out again at the source's width, with each padding side at
                    // least 12. For example, padding 8 and width 200 make the text wrap at 200 -
                    // 12 - 12 = 176, while width 20 would give -4, so 10 is used instead.
                    val sourceWidth = source.width
                    val editable = target.text
                    if (editable != null && editable.length > 0) {
                        paint.textSize = target.textSize
                        val padding = target.padding
                        val left = Math.max(padding.left, 12)
                        val top = Math.max(padding.top, 12)
                        val right = Math.max(padding.right, 12)
                        val bottom = Math.max(padding.bottom, 12)
                        target.width = sourceWidth
                        var width = sourceWidth - left - right
                        if (width <= 0) {
                            width = 10
                        }
                        val staticLayout = StaticLayout(
                            editable,
                            paint,
                            width,
                            target.alignment2,
                            target.lineSpacingMultiplier,
                            0.0f,
                            true
                        )
                        target.layout = staticLayout
                        // The height is the wrapped text plus top and bottom padding, so a 60 px
                        // layout gives 84. drawBounds cover the whole sticker and textBounds sit
                        // inside the padding; with empty text, the sizes from updateLayout are
                        // kept.
                        target.height = staticLayout.height + top + bottom
                        val outBounds = target.drawBounds
                        outBounds.set(0, 0, target.width, target.height)
                        val bounds = target.textBounds
                        bounds.set(
                            left,
                            top,
                            target.width - right,
                            target.height - bottom
                        )
                    }
                } else {
                    target.updateLayout()
                }
                target.flipped = true
                stickerView.addSticker(target, true)
                if (sticker != null) {
                    // Place the copy just below the original sticker
                    val southed: Matrix = sticker.matrix
                    // Copies the original's matrix, then shifts it by 5 dp horizontally and by the
                    // mapped height plus 5 dp vertically. At density 2 with a mapped height of 80
                    // the shift is (10, 90). The height is the vertical gap between the first and
                    // third bound points after mapping, and stickerView.boundPoints serves as the
                    // buffer for them.
                    val matrixValues = FloatArray(9)
                    southed.getValues(matrixValues)
                    val mappedPoints = FloatArray(8)
                    val mapPoints = stickerView.boundPoints
                    sticker.getBoundPoints(mapPoints)
                    southed.mapPoints(mappedPoints, mapPoints)
                    val i = Math.abs(mappedPoints[5] - mappedPoints[1])
                    val matrix: Matrix = target.matrix
                    matrix.setValues(matrixValues)
                    val f = 5 * activity.resources.displayMetrics.density
                    matrix.postTranslate(f, i + f)
                }
                // Binding the color list makes later picks call onColor for this sticker.
                binding.colorRv.bind(target, this)
                stickers.size
                val tag = Logger.TAG
            }
        } else if (stickers.size >= 20) {
            ToastUtils.showToastFormat(0, "\u6700\u591a\u6dfb\u52a020\u6587\u672c")
        } else {
            val target = TextSticker(activity)
            target.text = "\u8bf7\u8f93\u5165\u6587\u5b57"
            target.updateLayout()
            // The color is read back from the key that onColor writes, falling back to the given
            // default; updateLayout runs again once the color is set.
            val color = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("sticker_color", Color.parseColor("#FF010000"))
            target.lineCount = color
            target.paint.color = color
            target.updateLayout()
            target.flipped = false
            stickerView.addSticker(target, false)
            binding.colorRv.bind(target, this)
            stickers.size
            val tag = Logger.TAG
        }
    }

    /**
     * Does nothing when the state is unchanged. Showing makes the placeholder and sticker view
     * visible, calls postUiUpdate(GONE) and hides the activity's list, but does not show the color
     * bar. Hiding empties the view's sticker list and selection, hides the view, posts
     * ActionRunnable2 with code 3 on the recycler view and animates the color bar out.
     */
    fun setBarVisible(visible: Boolean) {
        if (visible == barVisible) {
            return
        }
        barVisible = visible
        val callback = callback
        val stickerView = stickerView
        val placeholder = placeholderBar
        if (visible) {
            placeholder.visibility = View.VISIBLE
            stickerView.visibility = View.VISIBLE
            if (callback != null) {
                val activity = callback.activity
                activity.postUiUpdate(View.GONE)
                ViewUtils2.setVisibility(View.INVISIBLE, activity.recyclerView)
            }
        } else {
            placeholder.visibility = View.GONE
            stickerView.stickerList.clear()
            if (stickerView.currentSticker != null) {
                stickerView.currentSticker = null
            }
            stickerView.invalidate()
            stickerView.visibility = View.GONE
            if (callback != null) {
                callback.activity.recyclerView.post(ActionRunnable2(callback, 3))
            }
            CommonUtils2.animateVisibility(bottomBinding.root, false)
        }
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    override fun getContext(): android.content.Context = activity

    override fun getLength(): Long = 0L

    override fun openStream(): java.io.InputStream = java.io.ByteArrayInputStream(ByteArray(0))

    override fun readBytes(i: Int, j: Long): ByteArray = ByteArray(0)

    override fun initialize() {
    }

    override fun release() {
    }

    override fun sendMessage(i: Int, vararg strArr: String?) {
    }

    override fun isSupported(str: String?): Boolean = false

    override fun upload(str: String?, str2: String?, str3: String?, i: Int, i2: Int, vararg strArr: String?) {
    }

    override fun createValue(): keyframe.AnimationValue? = null
}
