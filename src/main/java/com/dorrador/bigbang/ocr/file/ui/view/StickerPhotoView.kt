/*
 * Draws signature stickers over a zoomable image and sends single-finger touches to them before
 * the image's own zoom and pan. loadStickers turns ImageSignature records into Sticker objects
 * placed through imageMatrix. dispatchDraw paints them with the focused one last, and
 * interceptTouchEvent hit-tests on press, picks a touch mode and feeds the rest of the gesture to
 * the focused sticker. saveStateMap, keyed by timeId, tracks unsaved edits across reloads and
 * drives each save button. The SignatureController hears of changes through markSignatureChanged,
 * onImageSignatureDelete and a reorder of its per-file list on release.
 */
package com.dorrador.bigbang.ocr.file.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.Sticker
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils

/**
 * Touch modes handed to Sticker.onTouch. TOUCH_NO follows a press on the delete area of an
 * unfocused sticker, TOUCH_DRAG comes from the drag area, TOUCH_ALL from the save area and
 * TOUCH_SCALE from the body.
 */
private const val TOUCH_NO = 0
private const val TOUCH_DRAG = 1
private const val TOUCH_SCALE = 2
private const val TOUCH_ALL = 3

open class StickerPhotoView : PhotoView, Sticker.StickerListener {
    open val stickers: ArrayList<Sticker> = ArrayList()
    private var focusedSticker: Sticker? = null
    var showFrame: Boolean = false
    private var touchMode: Int = TOUCH_NO
    var controller: SignatureController? = null
    var scanFileId: String = ""
    /**
     * Maps a timeId to whether that sticker has unsaved edits. It is false on first load, true
     * after a drag or scale move and false again after a save, and the entry is dropped on delete.
     */
    private val saveStateMap = hashMapOf<Long, Boolean>()
    private var commonParams: HashMap<String, String>? = null
    /**
     * Null until an image is set. After that it holds the drawable's intrinsic size, which
     * drawables without one report as -1.
     */
    open var imageSize: Point? = null
    var docRotation = 0
    /**
     * A negative stored value reads back as 1f, so -0.5f gives 1f, while 0f is returned unchanged.
     */
    open var systemSmallestScale = 1f
        get() {
            return if (field < 0f) {
                1f
            } else {
                field
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun updateImageSize() {
        // With no drawable the previous size is kept, so a cleared image still reports its old
        // dimensions.
        drawable?.let {
            imageSize = Point(it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateImageSize()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageSize()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateImageSize()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateImageSize()
    }

    /**
     * Rebuilds the whole sticker list on each call. New stickers go into the field only after the
     * loop, so the old list keeps drawing until then.
     */
    fun loadStickers(
        signatures: List<ImageSignature>?,
        imageWidth: Int,
        imageHeight: Int,
        focusId: Long
    ) {
        if (signatures.isNullOrEmpty()) {
            stickers.clear()
            setFocusedSticker(null)
            invalidate()
        } else {
            val temp = arrayListOf<Sticker>()
            signatures.forEach { signature ->
                val bitmap: Bitmap? =
                    SignatureInfoManager.get().getBitmap(signature.id, signature.uuid)
                // A signature whose bitmap the manager cannot return is left out, and no
                // saved-state entry is created for it.
                if (bitmap == null) {
                    return@forEach
                }
                signature.updateDisplayScale(imageWidth, imageHeight)
                // An existing flag is kept, so unsaved edits survive a reload of the same page.
                if (!saveStateMap.containsKey(signature.timeId)) {
                    saveStateMap[signature.timeId] = false
                }
                val sticker = Sticker(
                    context,
                    signature,
                    bitmap,
                    this,
                    systemSmallestScale,
                    this
                )
                // 纠正编辑页面签名时图片的方向
                sticker.correctDocRotation(imageWidth, imageHeight, docRotation)
                // The rotation correction runs before the corners and scale limit are computed
                // from imageMatrix. Here width and height are the view's current size.
                sticker.updateImageCorners(imageWidth, imageHeight, imageMatrix)
                sticker.updateScaleLimit(imageWidth, imageHeight, width, height)
                // prepareFirstShow only runs for signatures whose stored scale is zero or
                // negative.
                if (signature.scale <= 0f) { // 首次展示
                    sticker.prepareFirstShow(
                        imageWidth,
                        imageHeight,
                        width,
                        height,
                        imageMatrix
                    )
                }
                temp.add(sticker)
                if (signature.timeId == focusId) {
                    setFocusedSticker(sticker)
                } else {
                    // A new sticker whose timeId matches the one focused before takes over focus,
                    // so focus survives a reload even when focusId does not name it.
                    if (focusedSticker != null && focusedSticker!!.signature.timeId == signature.timeId) {
                        setFocusedSticker(sticker)
                    }
                }
            }
            // A focusId of -999 forces no focus, whatever matched above.
            if (focusId == -999L) {
                setFocusedSticker(null)
            }
            // The check is by identity. If timeId 5 was focused and the new list has no timeId 5,
            // the old Sticker object is not in temp, so focus is cleared.
            if (focusedSticker != null && temp.none { it === focusedSticker }) {
                setFocusedSticker(null)
            }
            stickers.clear()
            stickers.addAll(temp)
            invalidate()
        }
    }

    final override fun onShrinkSticker() {
    }

    final override fun onEnlargeSticker() {
    }

    final override fun onRotateSticker() {
    }

    /**
     * Unfocused stickers are drawn in list order and the focused one last, so it is painted on
     * top. Without an image size, no stickers are drawn.
     */
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val focus = focusedSticker
        val imageSize = imageSize ?: return
        for (sticker in stickers) {
            if (focus != null && sticker === focus) {
                continue
            }
            sticker.dispatchDraw(canvas, imageMatrix, showFrame, imageSize)
        }
        if (focus != null) {
            focus.dispatchDraw(canvas, imageMatrix, showFrame, imageSize)
            // This is checked on every redraw, so the tick fires on each frame where
            // isDragToAligned reports true.
            if (focus.isDragToAligned()) {
                performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            }
        }
    }

    /**
     * The map is created once and reused, so each call overwrites shot_mode in the same instance
     * it returned before. Shot mode "3" yields "3". Shot mode "1" yields "2" when
     * single_photo_select is false, and "1" when it is true or unset.
     */
    open fun getCommonParams(): HashMap<String, String> {
        commonParams ?: let {
            commonParams = HashMap()
        }
        var pickType = "1"
        val photoMultiSelect: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool(
            "single_photo_select", true
        )
        if (VCodePrefs.getShotMode() != "1") {
            pickType = VCodePrefs.getShotMode()
        } else if (!photoMultiSelect) {
            pickType = "2"
        }
        commonParams!!["shot_mode"] = pickType
        return commonParams!!
    }

    /**
     * The PhotoView stand-in has no intercept hook, so the sticker layer sees each touch here
     * first; a touch it consumes never reaches the zoom and pan handling.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (interceptTouchEvent(event)) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    fun interceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val x = event.x
        val y = event.y
        // Any multi-finger event drops focus and returns false so the image receives the pinch.
        if (event.pointerCount > 1) {
            setFocusedSticker(null)
            return false
        }
        val modeMap = saveStateMap
        if (action == MotionEvent.ACTION_DOWN) {
            val n = stickers.size
            var i = n
            // Slot n stands for the focused sticker and is tested first. Then the list is scanned
            // from its end, the sticker drawn last, skipping the focused one. On each sticker the
            // delete area is tested first, then the drag area, the save area and the body. If
            // nothing matches, i ends at -1 and focus is cleared.
            while (i >= 0) {
                // ACTION_DOWN的时候优先判断上一次聚焦的View
                var sticker = if (i == n) focusedSticker else stickers[i]
                if (sticker == null) {
                    i--
                    continue
                }
                if (i != n && sticker === focusedSticker) {
                    i--
                    continue
                }
                // A press on the delete area of the focused sticker removes it. Focus is then
                // null, so the block below is skipped and the event goes on to the image. On an
                // unfocused sticker the press only gives it focus.
                if (sticker.innerDel(x, y)) {
                    if (focusedSticker === sticker) {
                        stickers.remove(sticker)
                        setFocusedSticker(null)
                        // Dropping the entry means a signature loaded later with this timeId
                        // starts again as saved.
                        modeMap.remove(sticker.signature.timeId)
                        controller?.onImageSignatureDelete(sticker.signature)
                        setFocusedSticker(null)
                    } else {
                        setFocusedSticker(sticker)
                        touchMode = TOUCH_NO
                    }
                    break
                }

                if (sticker.innerDrag(x, y)) {
                    setFocusedSticker(sticker)
                    touchMode = TOUCH_DRAG
                    break
                }
                // Saving happens only on the focused sticker with unsaved changes. It copies the
                // color and the sticker JSON into the original info looked up by uuid. The flag is
                // cleared only when that original exists.
                if (sticker.innerSave(x, y)) {
                    if (focusedSticker === sticker) {
                        // 可以点击保存
                        val signature = sticker.signature
                        val needSaved = modeMap[signature.timeId]
                        if (needSaved != null && needSaved) {
                            val imageOriginalSign = SignatureInfoManager.get()
                                .getInfo(signature.uuid)
                            if (imageOriginalSign == null) {
                                ToastUtils.showToastFormat(
                                    0,
                                    "原签名不存在"
                                )
                            } else {
                                imageOriginalSign.color = signature.color
                                val imageSignatureInfoJson =
                                    JsonUtils.gson.toJson(signature)
                                imageOriginalSign.stickerInfo = imageSignatureInfoJson
                                BusinessFileManager.signatureInfoManager()
                                    .update(imageOriginalSign)
                                modeMap[signature.timeId] = false
                                focusedSticker?.setSaveBtnStatus(false)
                                ToastUtils.showToastCharSequence("保存成功", 0)
                                VCodeTracker.INSTANCE.reportFileWithExtras("save_sign", getCommonParams())
                            }
                        }
                    }
                    // A press on the save area of any sticker, focused or not, gives it focus in
                    // TOUCH_ALL mode.
                    setFocusedSticker(sticker)
                    touchMode = TOUCH_ALL
                    break
                }
                if (sticker.inner(x, y)) {
                    setFocusedSticker(sticker)
                    touchMode = TOUCH_SCALE
                    break
                }
                i--
            }
            if (i < 0) {
                setFocusedSticker(null)
            }
        }

        // Once a sticker is focused it gets every event of the gesture. When its onTouch returns
        // false, or nothing is focused, the event falls through to the image.
        focusedSticker?.let { sticker ->
            if (sticker.onTouch(event, touchMode, imageMatrix, imageSize)) {
                // Only drag and scale moves mark the sticker unsaved. Moves in TOUCH_ALL or
                // TOUCH_NO leave the flag as it is.
                if (action == MotionEvent.ACTION_MOVE && (touchMode == TOUCH_SCALE || touchMode == TOUCH_DRAG)) {
                    val signature = sticker.signature
                    modeMap[signature.timeId] = true
                    sticker.setSaveBtnStatus(true)
                }
                invalidate()
                if (action == MotionEvent.ACTION_MOVE) {
                    // The controller is told on every consumed move, not only when the gesture
                    // ends.
                    controller ?: let { return true }
                    controller!!.markSignatureChanged(scanFileId, sticker.signature)
                    return true
                }
                if (action == MotionEvent.ACTION_UP) {
                    val thisSticker = focusedSticker ?: return true
                    val controller = controller ?: return true
                    val fileId = scanFileId
                    val signature = thisSticker.signature ?: return true
                    val currentPageSignatureList =
                        controller.fileListById[fileId] ?: return true
                    // The controller's list for this file treats its last entry as the top one.
                    // With one entry or none there is nothing to reorder.
                    if (currentPageSignatureList.size <= 1) {
                        return true
                    }
                    // 检验当前签名是否置顶,未置顶就置顶
                    val topSignature: ImageSignature =
                        currentPageSignatureList.getOrNull(currentPageSignatureList.lastIndex) as ImageSignature
                    if (signature.timeId == topSignature.timeId) {
                        return true
                    }
                    // 置顶
                    signature.updateTime = ImageSignatureUtils.nextTimeId()
                    currentPageSignatureList.remove(signature)
                    currentPageSignatureList.add(signature)
                    controller.dirty = true
                    controller.updateButtonState()
                    controller.imageAdapter.notifyItemChanged(controller.getCurrentIndex())
                }
                return true
            }
        }
        return false
    }

    /**
     * Scale limits depend on the view size, so they are recomputed here. This is skipped until
     * both image dimensions are positive.
     */
    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        val imageSize = imageSize
        if (imageSize != null && imageSize.x > 0 && imageSize.y > 0) {
            stickers.forEach {
                it.updateScaleLimit(imageSize.x, imageSize.y, width, height)
            }
        }
    }

    /**
     * Uses -1 as the id for no sticker and tells the controller only when that id changes. Going
     * from null to null, or refocusing the same timeId, sends nothing.
     */
    open fun setFocusedSticker(sticker: Sticker?) {
        val lastId = if (focusedSticker == null) -1L else focusedSticker!!.signature.timeId
        val thisId = if (sticker == null) -1L else sticker.signature.timeId
        // The new sticker is marked focused before the old one is cleared, and again afterwards,
        // so passing the sticker that already has focus leaves it focused.
        sticker?.updateFocus(true)
        focusedSticker?.updateFocus(false)
        focusedSticker = sticker
        focusedSticker?.let {
            it.updateFocus(true)
            val needSaved = saveStateMap[it.signature.timeId]
            // The save button shows the stored flag, and a missing entry counts as saved.
            focusedSticker!!.setSaveBtnStatus(needSaved != null && needSaved)
        }
        invalidate()
        controller?.let { c ->
            if (lastId != thisId) {
                val signature = sticker?.signature
                c.markSignatureChanged(scanFileId, signature)
            }
        }
    }
}
