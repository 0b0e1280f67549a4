/*
 * Draws correction marks over the image shown by this PhotoView and reports taps on marked items.
 * A tick bitmap is drawn for expType 0 items and circle paths for expType 2 items; the canvas is
 * first rotated by the bitmap orientation. The caller's list from setQuestionsRects is drawn as
 * given, while a second list, mAdjustQuestionInfos, holds copies mapped into view space. The
 * rotation matrix rebuilds that copy after setOrientation or loadAdjustBitmap, and the accumulated
 * gesture matrix rebuilds it after each scale or pan. Taps are hit-tested only against that copy
 * and reported through the touch listener as an index, or -1 on a miss.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.github.chrisbanes.photoview.PhotoView
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean

import logging.logInfo
import touch.CommonTouchListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class CorrectionImageView(context: Context, attributeSet: AttributeSet) : PhotoView(context, attributeSet), CoroutineScope {

    /**
     * Backs coroutineContext, so a bare launch in this view runs on the main dispatcher.
     */
    private val mainScope = MainScope()
    /**
     * Cleared and refilled as a whole by adjustRectForRotate, adjustTranslate and adjustScale. The
     * touch hit test reads it, and getAdjustResultInfo hands out this same list object rather than
     * a snapshot.
     */
    private val mAdjustQuestionInfos = ArrayList<QuestionInfo>()
    /**
     * Stroke-only paint, 2dp wide, used for the circle paths of expType 2 items.
     */
    private val mAnswerPaint: Paint
    private val mBitmapPaint: Paint
    private var mBorderRect: RectF? = null
    /**
     * Degrees. 90 and 270 get a translate plus rotate; any other value, 0 and 180 included,
     * rotates about the view centre.
     */
    private var mBitmapOrientation = 0
    /**
     * Held by reference. onDraw draws from it directly in source coordinates, and the canvas
     * rotation does the mapping.
     */
    private var mQuestionInfos: ArrayList<QuestionInfo>? = null
    /**
     * Gets an index into the expType 2 subset of the adjusted list, or -1 when a tap hits nothing.
     */
    private var mTouchListener: ((Int) -> Unit)? = null

    // 原始图片中的错号矩形
    private var mSourceBitmapRect: Rect? = null

    // 原始图片中的打钩矩形
    private var mMarkBitmapRect: Rect? = null

    private var mCorrectIconBitmap: Bitmap? = null

    // 当前点击序号
    private var mClickedQuestionIndex: Int = 0
    /**
     * One-shot: invoked after the first draw that has a question list, then cleared.
     */
    private var mOnDrawListener: (() -> Unit)? = null
    /**
     * Called once with the height from the first layout pass whose height is non-zero.
     */
    private var mOnLayoutListener: ((Int) -> Unit)? = null

    /**
     * Pixel radii read from dimens. An icon is drawn in a square whose side is twice the radius.
     */
    private var mWrongIconRadius: Int = 0
    private var mMarkIconRadius: Int = 0
    /**
     * Scroll Y from changeTopMargin. The hit test subtracts it from raw Y, together with the
     * layout top margin and mToParentViewTop.
     */
    private var topMargin = 0
    private var mToParentViewTop = 0
    var mOffsetY = 0
    private var mCorrectIconWidth: Int = 0
    private var mCorrectIconHeight: Int = 0
    /**
     * Reused for every tick drawn in onDraw and reset before each use, so no matrix is allocated
     * per item.
     */
    private var mMatrix: Matrix = Matrix()
    private var isFirst = true

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Every gesture's translate or scale is appended with postConcat, so later gestures apply on
     * top of earlier ones. The only reset is in onScale, when scale is below minimumScale.
     */
    private var mBaseMatrix: Matrix = Matrix()

    init {
        mAnswerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getColor(R.color.rp_correction_rect_color)
            isAntiAlias = true
            strokeWidth = dip2px(2f).toFloat()
            style = Paint.Style.STROKE
        }

        mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
        }
        mWrongIconRadius = ResourceUtils.getDimen(R.dimen.rp_correction_wrong_icon_radius)
        mMarkIconRadius = ResourceUtils.getDimen(R.dimen.rp_correction_mark_icon_radius)
        mCorrectIconWidth = ResourceUtils.getDimen(R.dimen.rp_correction_correct_icon_width)
        mCorrectIconHeight = ResourceUtils.getDimen(R.dimen.rp_correction_correct_icon_height)

        // runBlocking does not return until its launched child finishes. The constructor therefore
        // waits for the icon to decode on Dispatchers.Default, and both source rects are set
        // before the view is used.
        runBlocking {
            launch {
                val result = async {
                    loadIconBitmap()
                }
                result.await()
                logInfo(TAG, "launchBitmap await")
                // The source rect for the no-locInfo tick draw. With a radius of 12 it is
                // Rect(0,0,24,24), so only that top-left region of the icon bitmap is sampled.
                mSourceBitmapRect = Rect(0, 0, mWrongIconRadius * 2, mWrongIconRadius * 2)
                mMarkBitmapRect = Rect(0, 0, mMarkIconRadius * 2, mMarkIconRadius * 2)
                postInvalidate()
            }
        }

        // Scaling and panning of the marks come from the CommonTouchListener callbacks below,
        // which update mBaseMatrix.
        setZoomable(false)
        setOnCommonTouchListener(object : CommonTouchListener {
            override fun onScale(factor: Float, x: Float, y: Float, translateX: Float, translateY: Float) {
                // Below the minimum scale, the accumulated pan and zoom are dropped before the new
                // factor is applied.
                if (this@CorrectionImageView.scale < minimumScale) {
                    mBaseMatrix.reset()
                }
                adjustScale(factor, x, y, translateX, translateY)
            }

            override fun onTouch(event: MotionEvent) {
                val rawx = event.rawX.toInt()

                // Zeroed on every touch, so rawy is exactly the raw screen Y.
                mOffsetY = 0
                val rawy = event.rawY.toInt() + mOffsetY
                // On a hit while zoomed in, the view animates back to minimum scale and reports
                // the index 100 ms later. A hit at minimum scale reports at once, and a miss
                // reports -1.
                if (touchIncorrectQuestion(rawx, rawy)) {
                    // 大于最小则取消缩放,否则回调
                    if (scale > minimumScale) {
                        setScale(minimumScale, true)
                        postDelayed({ mTouchListener?.invoke(mClickedQuestionIndex) }, 100)
                    } else {
                        mTouchListener?.invoke(mClickedQuestionIndex)
                    }
                } else {
                    mTouchListener?.invoke(-1)
                }
            }

            // A pan only moves the hit-test copies through mBaseMatrix.
            override fun postTranslate(dx: Float, dy: Float) {
                adjustTranslate(dx, dy)
            }
        })
    }

    fun setBorderRectF(rectF: RectF?) {
        this.mBorderRect = rectF
    }

    fun setOnDrawListener(lister: () -> Unit) {
        mOnDrawListener = lister
    }

    fun setOnLayoutListener(lister: (Int) -> Unit) {
        mOnLayoutListener = lister
    }

    /**
     * Posted so the rebuild runs from the message queue, after pending layout, because the
     * rotation pivots use width and height.
     */
    fun setOrientation(orientation: Int) {
        mBitmapOrientation = orientation
        post { adjustRectForRotate() }
    }

    /**
     * Inclusive on every edge. The rect is in view coordinates, so it is shifted by the left
     * margin and by layout top margin plus scroll topMargin plus mToParentViewTop before being
     * compared with raw coordinates.
     */
    private fun isInRect(rawx: Int, rawy: Int, rect: Rect, params: ViewGroup.MarginLayoutParams): Boolean {
        val x = rect.left
        val marginL = params.leftMargin
        val y = rect.top
        val marginT = params.topMargin + topMargin + mToParentViewTop
        return rawx <= x + rect.width() + marginL && x + marginL <= rawx && rawy <= y + rect.height() + marginT && y + marginT <= rawy
    }

    /**
     * The corner lists are passed in the order top-left, top-right, bottom-right, bottom-left,
     * which is the winding isInQuadrangle expects. The point must already have margins and scroll
     * removed.
     */
    private fun isInRect(rawx: Int, rawy: Int, locInfo: CorrectionBean.LocInfo): Boolean {
        return isInQuadrangle(
                locInfo.topLeft,
                locInfo.topRight,
                locInfo.downRight,
                locInfo.downLeft,
                Point(rawx, rawy)
        )
    }

    /**
     * The float twin of the Rect version, with the same inclusive bounds and the same margin and
     * scroll offsets.
     */
    private fun isInRectF(rawx: Int, rawy: Int, rect: RectF, params: ViewGroup.MarginLayoutParams): Boolean {
        val x = rect.left
        val marginL: Float = params.leftMargin.toFloat()
        val maxRight = x + marginL + rect.width()
        val y = rect.top
        val marginT = params.topMargin.toFloat() + topMargin.toFloat() + mToParentViewTop.toFloat()
        val maxBottom = y + marginT + rect.height()
        return x + marginL <= rawx && rawx <= maxRight && y + marginT <= rawy && rawy <= maxBottom
    }

    /**
     * Builds the same transform onDraw applies to the canvas, so mapped rects line up with the
     * drawn marks. For 90 with width 1000, (100,0) translates to (1100,0), then rotates about
     * (1000,0) to (1000,100), matching canvas translate(1000,0) plus rotate(90). Only this
     * orientation matrix is used here; mBaseMatrix is not applied.
     */
    private fun adjustRectForRotate() {
        val matrix = Matrix()
        when (mBitmapOrientation) {
            90 -> {
                matrix.setTranslate(width.toFloat(), 0f)
                matrix.postRotate(mBitmapOrientation.toFloat(), width.toFloat(), 0f)
            }
            270 -> {
                matrix.setTranslate(0f, height.toFloat())
                matrix.postRotate(mBitmapOrientation.toFloat(), 0f, height.toFloat())
            }
            else -> matrix.setRotate(mBitmapOrientation.toFloat(), width / 2.0f, height / 2.0f)
        }
        mAdjustQuestionInfos.clear()
        mQuestionInfos?.forEach {
            val rect = RectF()
            rect.set(it.rect)
            matrix.mapRect(rect)
            val temp = QuestionInfo(
                rect,
                it.expType, it.isHaveAnswer, it.wrongIndex, it.locInfo?.rotate(matrix)
            )
            mAdjustQuestionInfos.add(temp)
        }
    }

    private fun adjustTagCenterRotate() {
        val matrix = Matrix()
        when (mBitmapOrientation) {
            90 -> {
                matrix.setTranslate(width.toFloat(), 0f)
                matrix.postRotate(mBitmapOrientation.toFloat(), width.toFloat(), 0f)
            }
            270 -> {
                matrix.setTranslate(0f, height.toFloat())
                matrix.postRotate(mBitmapOrientation.toFloat(), 0f, height.toFloat())
            }
            else -> matrix.setRotate(mBitmapOrientation.toFloat(), width / 2.0f, height / 2.0f)
        }

        mQuestionInfos?.let {
            if (it.size == mAdjustQuestionInfos.size) {
                for (index in it.indices) {
                    val rotatePoint = it[index].locInfo?.getRotateTagPoint(matrix)
                    if (rotatePoint != null) {
                        val locInfo = mAdjustQuestionInfos[index].locInfo
                        locInfo?.tagCenterX = rotatePoint.x
                        locInfo?.tagCenterY = rotatePoint.y
                    }
                }
            }
        }
    }

    /**
     * The delta goes onto the accumulated matrix, and every source rect is remapped through the
     * whole matrix rather than shifted again. For example, drags of (10,0) then (5,3) leave a net
     * (15,3), so a rect with left 100 ends with left 115.
     */
    private fun adjustTranslate(dx: Float, dy: Float) {
        val matrix = Matrix()
        //平移
        matrix.postTranslate(dx, dy)
        mBaseMatrix.postConcat(matrix)

        mAdjustQuestionInfos.clear()
        mQuestionInfos?.forEach {
            val rect = RectF()
            rect.set(it.rect)
            mBaseMatrix.mapRect(rect)
            val temp = QuestionInfo(
                rect,
                it.expType, it.isHaveAnswer, it.wrongIndex, it.locInfo?.rotate(mBaseMatrix)
            )
            mAdjustQuestionInfos.add(temp)
        }
    }

    /**
     * Scale about (x,y), then translate, appended to the accumulated matrix. For example, factor 2
     * at (0,0) with no translate maps rect (10,10,20,20) to (20,20,40,40).
     */
    private fun adjustScale(factor: Float, x: Float, y: Float, translateX: Float, translateY: Float) {
        val matrix = Matrix()
        //缩放
        matrix.postScale(factor, factor, x, y)
        //平移
        matrix.postTranslate(translateX, translateY)
        mBaseMatrix.postConcat(matrix)

        val imageMatrix = imageMatrix
        mAdjustQuestionInfos.clear()
        mQuestionInfos?.forEach {
            val rect = RectF()
            rect.set(it.rect)
            mBaseMatrix.mapRect(rect)
            val temp = QuestionInfo(
                rect,
                it.expType, it.isHaveAnswer, it.wrongIndex, it.locInfo?.rotate(mBaseMatrix)
            )
            mAdjustQuestionInfos.add(temp)
        }
    }

    private fun dip2px(dpValue: Float): Int {
        return app.common.DisplayUtils.dp2px(this.context, dpValue)
    }

    /**
     * 根据rect获取打钩图片实际渲染的矩形
     */
    private fun getCorrectIconDrawRect(rect: RectF): Rect {
        // Square of side twice the wrong radius, vertically centred on rect and starting 1dp right
        // of its left edge. If the right edge passes the view width (height for 90/270, since the
        // canvas axes swap), it is pulled back. For example, with width 1000, radius 12 and rect
        // left 985 at 1dp = 3, left becomes 988 and right 1012, so it is clamped to 976..1000.
        var top = rect.top + rect.height() * 0.5f - mWrongIconRadius
        var bottom = top + mWrongIconRadius * 2
        var left = rect.left + dip2px(1f)
        var right = left + mWrongIconRadius * 2f
        val maxRight: Float = when (mBitmapOrientation) {
            90, 270 -> {
                this.height.toFloat()
            }
            else -> {
                this.width.toFloat()
            }
        }
        if (right > maxRight) {
            left = maxRight - mWrongIconRadius * 2f
            right = maxRight
        }
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private fun getCorrectionIconDrawCenter(canvas: Canvas, loc: CorrectionBean.LocInfo, width: Int, height: Int): PointF {
        val centerY = loc.centerY.toFloat()
        val centerX = loc.centerX.toFloat()
        // The point sits right of the item centre by half locWidth, half the icon width and 2dp,
        // and is then rotated about that centre by rotationDegree. For example, centre (200,100),
        // locWidth 80, icon width 30 and 2dp = 6 give x = 261. A rotation of 90 moves this to
        // (200,161).
        val centerXAxis = width / 2.0f + (loc.locWidth.toFloat() / 2 + centerX + dip2px(2f).toFloat())
        val location = floatArrayOf(centerXAxis, centerY)
        val matrix = Matrix()
        matrix.setRotate(loc.rotationDegree, loc.centerX.toFloat(), loc.centerY.toFloat())
        matrix.mapPoints(location)
        val matrixPointF = PointF(location[0], location[1])
        // Writes the result back into loc as the tag centre, which the hit test later reads to
        // build the tap box around the tick.
        loc.tagCenterX = matrixPointF.x
        loc.tagCenterY = matrixPointF.y
        return matrixPointF
    }

    fun changeToParentViewTop(top: Int) {
        mToParentViewTop = top
    }

    /**
     * Scroll offset of an enclosing scroller, used only by the touch hit test.
     */
    fun changeTopMargin(scrollY: Int) {
        topMargin = scrollY
    }

    /**
     * 获取调整过后的结果
     */
    fun getAdjustResultInfo(): ArrayList<QuestionInfo> {
        // The live list is returned; a later gesture or rotation rebuild clears and refills what
        // the caller holds.
        return mAdjustQuestionInfos
    }

    private fun getMarkIconDrawRect(rect: RectF): Rect {
        val bottom: Float = rect.top
        val top: Float = bottom - (mWrongIconRadius * 2)
        val left: Float = (rect.left + rect.right) / 2 - mWrongIconRadius
        val right: Float = left + mWrongIconRadius * 2

        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * 根据rotation 定位针对当前横竖屏的位置
     * 竖屏：常规定位为右边;
     * 横屏  90 :下边;180 旋转上一步逻辑 向右旋转90度，针对左边;270:上边
     */
    private fun getRotateWrongIconDrawRect(rect: RectF): Rect {
        var left: Float
        var right: Float
        var top: Float
        var bottom: Float

        // For 90 and 270 the canvas is rotated, so the drawn width runs along the view height.
        val maxRight: Float = when (mBitmapOrientation) {
            90, 270 -> {
                this.height.toFloat()
            }
            else -> {
                this.width.toFloat()
            }
        }
        // The icon goes right of rect for 0, below for 90, left for 180 and above for 270, each
        // 2dp away and clamped at the matching edge. For example, for 0 with width 1000, rect
        // right 980, radius 12 and 2dp = 6, the icon spans 986..1010 and is clamped to 976..1000.
        when (mBitmapOrientation) {
            90 -> {
                left = rect.left + rect.width() * 0.5f - mWrongIconRadius
                right = left + mWrongIconRadius * 2
                top = rect.bottom + dip2px(2f)
                bottom = top + mWrongIconRadius * 2
                if (bottom > maxRight) {
                    top = maxRight - mWrongIconRadius * 2
                    bottom = maxRight
                }
            }
            270 -> {
                left = rect.left + rect.width() * 0.5f - mWrongIconRadius
                right = left + mWrongIconRadius * 2
                bottom = rect.top - dip2px(2f)
                top = bottom - mWrongIconRadius * 2
                if (top < 0) {
                    top = 0f
                    bottom = top + mWrongIconRadius * 2
                }
            }
            180 -> {
                top = rect.top + rect.height() * 0.5f - mWrongIconRadius
                bottom = top + mWrongIconRadius * 2
                right = rect.left - dip2px(2f)
                left = right - mWrongIconRadius * 2
                if (left < 0) {
                    left = 0f
                    right = left + mWrongIconRadius * 2
                }
            }
            else -> {
                top = rect.top + rect.height() * 0.5f - mWrongIconRadius
                bottom = top + mWrongIconRadius * 2
                left = rect.right + dip2px(2f)
                right = left + mWrongIconRadius * 2
                if (right > maxRight) {
                    left = maxRight - mWrongIconRadius * 2
                    right = maxRight
                }
            }
        }
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private fun getWrongIconDrawRect(rect: RectF): Rect {
        // 纵坐标 起始位置
        val top = rect.top + rect.height() * 0.5f - mWrongIconRadius
        // 纵坐标 结束位置
        val bottom = top + mWrongIconRadius * 2
        // 横坐标 起始位置
        var left = rect.right + dip2px(2f)
        // 横坐标 结束位置
        var right = left + mWrongIconRadius * 2f
        val maxRight: Float = when (mBitmapOrientation) {
            90, 270 -> {
                this.height.toFloat()
            }
            else -> {
                this.width.toFloat()
            }
        } * (mBorderRect?.right ?: 1.0f)
        if (right > maxRight) {
            left = maxRight - mWrongIconRadius * 2
            right = maxRight
        }
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private suspend fun loadIconBitmap() = withContext(Dispatchers.Default) {
        // A missing drawable leaves the field null. The draw code then skips the tick, because
        // each use goes through a safe call.
        mCorrectIconBitmap = AppCompatResources.getDrawable(context, R.drawable.rp_correction_correct_icon)?.toBitmap()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Null on a fresh attach after a detach. The reload runs on the main scope, and the redraw
        // is requested once it finishes.
        if (mCorrectIconBitmap == null) {
            launch {
                loadIconBitmap()
                postInvalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The icon is recycled here and loaded again when the view is attached once more.
        if (mCorrectIconBitmap != null) {
            mCorrectIconBitmap!!.recycle()
            mCorrectIconBitmap = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Same transforms as adjustRectForRotate, so marks drawn from source coordinates land
        // where the adjusted copies are hit-tested. mBaseMatrix is not applied here.
        when (mBitmapOrientation) {
            90 -> {
                canvas.translate(width.toFloat(), 0f)
                canvas.rotate(mBitmapOrientation.toFloat())
            }
            270 -> {
                canvas.translate(0f, height.toFloat())
                canvas.rotate(mBitmapOrientation.toFloat())
            }
            else -> {
                // 旋转角度
                canvas.rotate(mBitmapOrientation.toFloat(), width * 0.5f, height * 0.5f)
            }
        }

        mQuestionInfos?.run {
            //绘制错误的题目的圆圈叉叉&给所有点亮题目打钩
            forEach {
                val locInfo = it.locInfo
                when (it.expType) {
                    // A tick is drawn only once mSourceBitmapRect exists. With locInfo it is
                    // placed at a rotated point beside the item; without locInfo it goes into a
                    // rect beside the item's rect.
                    0 -> {
                        mSourceBitmapRect?.let { sourceRect ->
                            if (locInfo != null) {
                                val correctCenter = getCorrectionIconDrawCenter(
                                    canvas,
                                    locInfo,
                                    mCorrectIconWidth,
                                    mCorrectIconHeight
                                )
                                mMatrix.reset()
                                // Puts the bitmap's top-left at the centre minus the icon width
                                // and height, then rotates it about that centre by the item's own
                                // angle.
                                mMatrix.setTranslate(
                                    correctCenter.x - mCorrectIconWidth,
                                    correctCenter.y - mCorrectIconHeight
                                )
                                mMatrix.postRotate(
                                    locInfo.rotationDegree,
                                    correctCenter.x,
                                    correctCenter.y
                                )
                                mCorrectIconBitmap?.run {
                                    canvas.drawBitmap(
                                        this,
                                        mMatrix,
                                        mBitmapPaint
                                    )
                                }
                            } else {
                                mCorrectIconBitmap?.run {
                                    canvas.drawBitmap(
                                        this,
                                        sourceRect,
                                        getCorrectIconDrawRect(it.rect),
                                        mBitmapPaint
                                    )
                                }
                            }
                        }
                    }
                    // The quadrilateral outline is used only when all four corners carry two
                    // coordinates; otherwise the plain rect is circled. Any other expType draws
                    // nothing.
                    2 -> {
                        if (locInfo != null && locInfo.topLeft.size == 2 && locInfo.topRight.size == 2
                            && locInfo.downLeft.size == 2 && locInfo.downRight.size == 2
                        ) {
                            CorrectionCircleUtils.getCirclePaths(locInfo).forEach { path ->
                                canvas.drawPath(path, mAnswerPaint)
                            }
                        } else {
                            CorrectionCircleUtils.getCirclePaths(it.rect).forEach { path ->
                                canvas.drawPath(path, mAnswerPaint)
                            }
                        }
                    }
                    else -> Unit
                }
            }
            // Fires only on a pass where mQuestionInfos is non-null, and is cleared so it runs
            // once.
            mOnDrawListener?.run {
                invoke()
                mOnDrawListener = null
            }
        }

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // isFirst keeps the listener to a single call, even though layout repeats.
        if (isFirst && height != 0) {
            mOnLayoutListener?.invoke(height)
            isFirst = false
        }
    }

    fun setQuestionsRects(list: ArrayList<QuestionInfo>) {
        // Only stores the reference. The adjusted copies are rebuilt later by setOrientation,
        // loadAdjustBitmap or a gesture.
        this.mQuestionInfos = list
    }

    /**
     * Shows the recognised snapshot. The question rects are fitted to it after the next layout
     * pass, so setQuestionsRects, setBorderRectF and setOrientation come first.
     */
    fun loadAdjustBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves both the image and the adjusted list unchanged.
        if (bitmap == null) {
            return
        }
        setImageBitmap(bitmap)
        post { adjustRectForRotate() }
    }

    fun setTouchListener(lister: (Int) -> Unit) {
        mTouchListener = lister
    }

    /**
     * 触摸某一个位置只会触摸到当前的错误的题目
     */
    private fun touchIncorrectQuestion(rawx: Int, rawy: Int): Boolean {
        // Returns false unless the layout params carry margins. Items are tried in list order, and
        // the first hit wins.
        layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                // 注意绘制图片的时候有可能在 ScrollView 下，所以位置需要偏移设置
                val needCheckInfo = mAdjustQuestionInfos.filter { questionInfo ->
                    return@filter questionInfo.expType == 2
                }
                // The index counts only expType 2 items. For types [0,2,0,2], a tap on the fourth
                // item reports 1.
                needCheckInfo.forEachIndexed { index, info ->
                    if (info.locInfo != null) {
                        val local = info.locInfo
                        if (local != null) {
                            val marginLeft = it.leftMargin
                            val marginTop = it.topMargin
                            // Raw coordinates are moved into view space for the quadrilateral
                            // test. The tag box below passes raw values instead, because isInRectF
                            // applies the same offsets itself.
                            val axisX = rawx - marginLeft
                            val axisY = rawy - marginTop - topMargin - mToParentViewTop
                            if (isInRect(axisX, axisY, local)) {
                                this@CorrectionImageView.mClickedQuestionIndex = index
                                return true
                            }
                            // 依据中心点定位区域
                            val selectRectF = RectF(
                                local.tagCenterX - mWrongIconRadius,
                                local.tagCenterY - mWrongIconRadius,
                                local.tagCenterX + mWrongIconRadius,
                                local.tagCenterY + mWrongIconRadius
                            )
                            if (isInRectF(rawx, rawy, selectRectF, it)) {
                                this@CorrectionImageView.mClickedQuestionIndex = index
                                return true
                            }
                        }
                    } else {
                        // rotate 获取位置信息
                        if (isInRectF(rawx, rawy, info.rect, it)) {
                            this@CorrectionImageView.mClickedQuestionIndex = index
                            return true
                        }

                        // 检测 TAG 按钮可能点击错误
                        if (isInRect(rawx, rawy, getRotateWrongIconDrawRect(info.rect), it)) {
                            this@CorrectionImageView.mClickedQuestionIndex = index
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    companion object {
        private const val TAG = "QuestionCalImageView"

        /**
         * 根据当前点与该四边形顶点的连线可以构成四个三角形
         * 当面积和与四边形面积相等时，在四边形内
         */
        private fun isInQuadrangle(
            pointLT: List<Int>,
            pointRT: List<Int>,
            pointRD: List<Int>,
            pointLD: List<Int>,
            point: Point
        ): Boolean {
            // The quadrilateral's area is split along the top-left to bottom-right diagonal, and
            // the comparison is exact. For the square (0,0),(10,0),(10,10),(0,10), point (5,5)
            // gives four triangles of 25 each, totalling 100, which equals 50+50. Point (15,5)
            // gives 25+25+25+75 = 150, so it is outside.
            val pall1 = triangleArea(pointLT, pointRT, point)
            val pall2 = triangleArea(pointRT, pointRD, point)
            val pall3 = triangleArea(pointRD, pointLD, point)
            val pall4 = triangleArea(pointLD, pointLT, point)
            val pall = pall1 + pall2 + pall3 + pall4
            val q: Double = triangleAreaOfThree(pointLT, pointRT, pointRD) + triangleAreaOfThree(
                pointLT,
                pointRD,
                pointLD
            )
            return pall == q
        }

        /**
         * 根据坐标计算三角形面积
         */
        private fun triangleArea(pointA: List<Int>, pointB: List<Int>, pointC: Point): Double {
            // Shoelace formula on integer coordinates, halved and made positive. Each corner list
            // needs at least two entries, x then y.
            val a: Double = (pointA[0] * pointB[1] + pointA[1] * pointC.x + pointB[0] * pointC.y -
                    pointB[1] * pointC.x - pointA[1] * pointB[0] - pointA[0] * pointC.y) / 2.0
            return abs(a)
        }


        /**
         * 根据坐标计算三角形面积
         */
        private fun triangleAreaOfThree(pointA: List<Int>, pointB: List<Int>, pointC: List<Int>): Double {
            val a: Double = (pointA[0] * pointB[1] + pointB[0] * pointC[1] + pointC[0] * pointA[1] -
                    pointB[0] * pointA[1] - pointC[0] * pointB[1] - pointA[0] * pointC[1]) / 2.0
            return abs(a)
        }
    }

    /**
     * rect is in source coordinates in the caller's list and transformed in the adjusted copy.
     * expType 0 draws a tick, and expType 2 draws a circle and can be tapped. The other fields are
     * carried over unchanged when copies are built.
     */
    class QuestionInfo(
        val rect: RectF,
        val expType: Int,
        val isHaveAnswer: Boolean,
        val wrongIndex: Int,
        var locInfo: CorrectionBean.LocInfo? = null
    )
}
