/*
 * Collects finger strokes as paths and draws them, or a centred hint text when there are none, and
 * can export the strokes as a bitmap. Each touch-down starts a new path tied to the current paint
 * and pushes it onto a draw stack. Undo moves the top entry to a second stack and redo moves it
 * back, while a new stroke empties that second stack. Both stacks are rescaled when the view size
 * changes, and a listener learns whether each stack is empty.
 */
package com.dorrador.bigbang.ocr.file.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.DensityUtils
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import java.util.Stack

class HWSignatureView constructor(context: Context?, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Called after a new stroke, undo, redo or clear, but not while a stroke is being extended by
     * move events.
     */
    interface HandWriteDrawCallBack {
        fun onStatusChanged(isDrawPathEmpty: Boolean, isSavePathEmpty: Boolean)
    }

    companion object {
        //画笔颜色
        @ColorInt
        private val DEFAULT_PAINT_COLOR: Int = Color.parseColor("#FF010000")

        //最小线宽
        const val MIN_PAINT_WIDTH = 16.0f

        // 线宽增量
        const val PAINT_WIDTH_INCREMENT = 0.28f

        private const val TINT_TEXT_SIZE = 28f
    }

    /**
     * Paint for the hint text. The default stroke width below works out to 16 + 0.28 × 50 = 30 px.
     */
    private val mDefaultTextPaint = Paint()

    // 当前选中的线宽
    private var mCurrentPaintWidth: Float = MIN_PAINT_WIDTH + PAINT_WIDTH_INCREMENT * 50

    // 当前选中的颜色
    private var mCurrentPaintColor = DEFAULT_PAINT_COLOR

    //当前绘制的画笔样式及路径
    private var mCurrentPaint: Paint? = null
    /**
     * The same object already pushed on the draw stack, so extending it on move changes what
     * onDraw renders.
     */
    private var mCurrentPath: Path? = null

    //绘制路径回退栈
    private val mDrawPathStack: Stack<DrawPath>? = Stack<DrawPath>()

    //撤回路径回退栈
    private val mSavePathStack: Stack<DrawPath>? = Stack<DrawPath>()

    //临时X Y 记录坐标
    private var mTempX = 0f
    /**
     * Together with mTempX, this holds the previous touch sample, which is the start of the next
     * curve segment.
     */
    private var mTempY = 0f

    var handWriteDrawCallBack: HandWriteDrawCallBack? = null

    init {
        initPaint()
        mDefaultTextPaint.textAlign = Paint.Align.CENTER
        mDefaultTextPaint.textSize = DensityUtils.dp2px(TINT_TEXT_SIZE).toFloat()
        mDefaultTextPaint.color = ThemeManager.getInstance().getColor(R.color.hw_Brand_neutral_color)


    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        // A fresh Paint each time, so strokes already on the stack keep their own colour and width
        // after later changes.
        val paint = Paint()
        paint.isAntiAlias = true
        paint.strokeWidth = mCurrentPaintWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
        paint.color = mCurrentPaintColor
        mCurrentPaint = paint
    }

    /**
     * Runs block only when both values are non-null, so entries lacking a path or paint are
     * skipped when drawing.
     */
    private fun <T1, T2> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> Unit) {
        if (p1 != null && p2 != null) {
            block(p1, p2)
        }
    }

    /**
     * 清空全部绘制内容
     */
    fun clearAllPath() {
        // Both stacks are emptied, so cleared strokes cannot be brought back by reUndo.
        mDrawPathStack?.clear()
        mSavePathStack?.clear()
        invalidate()
        handWriteDrawCallBack?.onStatusChanged(true, true)
    }

    /**
     * 获取手写签名Bitmap
     * @return     Bitmap
     */
    fun getSignatureBitmap(): Bitmap {
        // createBitmap rejects a zero width or height, so the view must be laid out first. The
        // bitmap starts transparent and gets only the strokes, not the hint text.
        val signBitmap = Bitmap.createBitmap(
            this.width,
            this.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(signBitmap)
        mDrawPathStack?.let {
            if (it.isNotEmpty()) {
                for (drawPath in it) {
                    safeLet(
                        drawPath.path,
                        drawPath.paint
                    ) { path, paint -> canvas.drawPath(path, paint) }
                }
            }
        }
        canvas.save()
        return signBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //        按照绘制顺序，依次绘制到画布上
        if (!mDrawPathStack.isNullOrEmpty()) {
            // Draws from the bottom of the stack up, so later strokes paint over earlier ones.
            for (drawPath in mDrawPathStack) {
                safeLet(drawPath.path, drawPath.paint) { path, paint -> canvas.drawPath(path, paint)}
            }
        } else {
            val centerX = width / 2
            val centerY = height / 2
            canvas.drawText(context.getString(ResourceR.string.hand_write_signature_view_tint), centerX.toFloat(), centerY.toFloat(), mDefaultTextPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is the ratio of new to old size. For example, a width going from 500 to 1000 gives
        // scaleX 2, which moves a point at x 100 to x 200.
        val scaleX = w.toFloat() / oldw
        val scaleY = h / oldh.toFloat()
        // 适配水平和垂直方向
        // 缩放路径使之与旧view宽高在当前view上的比例一致
        // mDrawPathStack、mSavePathStack必须同比例缩放
        mDrawPathStack?.let {
            for (i in it.indices) {
                val path = it[i].path

                path?.let {
                    val matrix = Matrix()
                    matrix.setScale(scaleX, scaleY)
                    path.transform(matrix)
                }
            }
        }
        // Undone paths are scaled too, so a redo after a resize returns a stroke that fits the
        // current view.
        mSavePathStack?.let {
            for (i in it.indices) {
                val path = it[i].path

                path?.let {
                    val matrix = Matrix()
                    matrix.setScale(scaleX, scaleY)
                    path.transform(matrix)
            }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                mCurrentPath = Path()
                mCurrentPath?.moveTo(x, y) //目标为一个点
                // A path holding only moveTo draws nothing, so this 1 px segment makes a single
                // tap show as a round dot.
                mCurrentPath?.lineTo(x + 1, y + 1)
                val drawPath = DrawPath()
                // The entry shares mCurrentPaint until ACTION_UP replaces it, so colour or width
                // changes during a stroke also alter that stroke.
                drawPath.paint = mCurrentPaint
                drawPath.path = mCurrentPath
                mDrawPathStack?.push(drawPath)
                // Starting a new stroke drops the redo history.
                mSavePathStack?.clear()
                invalidate()
                handWriteDrawCallBack?.onStatusChanged(
                    mDrawPathStack?.isEmpty() == true,
                    mSavePathStack?.isEmpty() == true
                )
                mTempX = x
                mTempY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // The control point lies halfway between the previous and current sample, and the
                // curve ends at the current sample.
                mCurrentPath?.quadTo((mTempX + x) / 2, (mTempY + y) / 2, x, y)
                invalidate()
                mTempX = x
                mTempY = y
            }

            MotionEvent.ACTION_UP -> {
                // Gives the next stroke a new Paint, detaching the finished stroke from later
                // changes.
                initPaint()
            }
        }
        // Returning true keeps the view receiving the MOVE and UP events of each gesture.
        return true
    }

    //撤销上次绘制的路径 - 从绘制路径回退栈获取记录，并且将该记录放入保存路径回退栈中保存
    fun undo() {
        mDrawPathStack?.let {
            val pathListSize = it.size
            // On an empty stack nothing happens and the listener is not called.
            if (pathListSize < 1) {
                return
            }
            mSavePathStack?.push(it.pop())
            invalidate()
            // The undone stack has just received an entry, so it is reported as non-empty.
            handWriteDrawCallBack?.onStatusChanged(it.empty(), false)
        }
    }

    //撤销已撤回的操作 - 从保存路径回退栈获取记录，并且将该记录返回给绘制路径回退栈
    fun reUndo() {
        mSavePathStack?.let {
            if (it.isNotEmpty()) {
                mDrawPathStack?.push(it.pop())
                invalidate()
                // The draw stack has just gained an entry, so it is reported as non-empty.
                handWriteDrawCallBack?.onStatusChanged(false, it.empty())
            }
        }
    }

    /**
     * 刷新画笔颜色
     */
    fun resetPaintColor(@ColorInt newColor: Int) {
        mCurrentPaint?.color = newColor
        // Stored so that initPaint reuses the colour for strokes after ACTION_UP.
        mCurrentPaintColor = newColor
    }

    /**
     * 刷新画笔宽度
     */
    fun resetPaintWidth(paintWidth: Float) {
        mCurrentPaint?.strokeWidth = paintWidth
        // Stored so that initPaint reuses the width for strokes after ACTION_UP.
        mCurrentPaintWidth = paintWidth
    }
}
