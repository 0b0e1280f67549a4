/*
 * Draws and edits one rectangle tied to a GraffitiPath over an image. omMOve copies the path's
 * rect corners into mSrcPoints, and updateMatrix maps them through the path's scale and rotation,
 * then the image matrix, into mDstPoints. dispatchDraw fills the mapped shape and, when focused,
 * adds a border, a delete icon at the top-left corner and a scale handle at the bottom-right.
 * inner, innerDel and innerDrag hit-test against those mapped corners and the icon rects from the
 * last focused draw. onTouch needs ACTION_DOWN first, since the down point and scale it stores are
 * the baseline for later moves.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * signature is read with !! in matrix and touch code, so it must be set before those run;
 * updatePath replaces it.
 */
class GraffitiRect(context: Context, var signature: GraffitiPath?) {
    /**
     * Four x,y corner pairs in the order top-left, top-right, bottom-left, bottom-right, filled by
     * omMOve; mDstPoints holds the same corners after updateMatrix maps them to view space.
     */
    var mSrcPoints = FloatArray(8)
    var mDstPoints = FloatArray(8)

    private val mDelIcon: Bitmap =
        UploadHelper.resourceToBitmap(context, R.drawable.svg_rect_del)
    private var mDelRect = RectF()
    private val mDragIcon: Bitmap =
        UploadHelper.resourceToBitmap(context, R.drawable.svg_scale)
    private val mDragRect = RectF()
    var mIsShowScaleIcon = true
    private val mLastPoint = PointF()
    /**
     * Cap for the scale set while dragging; updateScaleLimit replaces this default with a value
     * derived from the image size.
     */
    private var mMaxScale = 10f
    private var mDownRotation = 0f
    private var mDownScale = 1f
    /**
     * Stay -1 until updateScaleLimit reads them from a non-null signature.
     */
    private var mStickerHalfWidth = -1f
    private var mStickerHalfHeight = -1f
    private val mStickerMatrix: Matrix = Matrix()

    private var mDelIconHalfWidth = mDelIcon.width / 2

    private val mDragIconHalfWidth = mDragIcon.width / 2
    private var mDelIconHalfHeight = mDelIcon.height / 2
    private val mDragIconHalfHeight = mDragIcon.height / 2
    private val mStickerPaint = Paint()
    private val mBorderPaint = Paint()
    private val mAlignStrokePaint = Paint()
    private val mBgPaint = Paint()
    private val mBgPath = Path()
    /**
     * When true, dispatchDraw adds the border and icons, which also places the hit rects used by
     * innerDel and innerDrag.
     */
    private var mFocusing = false
    private val mRectPaint: Paint = Paint()

    init {
        mStickerPaint.isAntiAlias = true
        mStickerPaint.colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)

        val brandColor: Int = ThemeManager.getInstance()
            .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function)
        mBorderPaint.isAntiAlias = true
        mBorderPaint.alpha = 128
        mBorderPaint.color = brandColor
        mBorderPaint.strokeWidth = AppUtils.dpToPx(2f).toFloat()
        mAlignStrokePaint.style = Paint.Style.STROKE
        mAlignStrokePaint.color = brandColor
        mAlignStrokePaint.strokeWidth = AppUtils.dpToPx(2f).toFloat()
        // Dashes of 8 dp separated by 4 dp gaps.
        mAlignStrokePaint.pathEffect =
            DashPathEffect(floatArrayOf(AppUtils.dpToPx(8f).toFloat(), AppUtils.dpToPx(4f).toFloat()), 0f)

        mBgPaint.color = 0x26FACB0E
        mRectPaint.color = Color.WHITE
    }

    private fun calculateDistance(xa: Float, ya: Float, xb: Float, yb: Float): Float {
        val x = (xa - xb).toDouble()
        val y = (ya - yb).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * The sign tells which side of the directed line (x1,y1)->(x2,y2) the point is on: for
     * (0,0)->(10,0) and point (5,5) it gives 10*5 - 5*0 = 50, and a point on the line gives 0.
     */
    private fun getCross(x1: Float, y1: Float, x2: Float, y2: Float, x: Float, y: Float): Float {
        return (x2 - x1) * (y - y1) - (x - x1) * (y2 - y1)
    }

    private val photoViewMatrixValues = FloatArray(9)
    /**
     * Reads only the X scale entry; the shared values array is overwritten on each call.
     */
    private fun getPhotoViewScale(imageMatrix: Matrix): Float {
        imageMatrix.getValues(photoViewMatrixValues)
        return photoViewMatrixValues[Matrix.MSCALE_X]
    }

    private var mImageMatrix: Matrix? = null

    private fun updateMatrix(
        imageMatrix: Matrix, mayMatrixChanges: Boolean = false
    ) {
        if (mayMatrixChanges && mImageMatrix == imageMatrix) {
            return
        }
        // Post-operations apply in call order, so scaling and rotation happen about the path's
        // center in path space before imageMatrix carries the result into view space; reordering
        // them moves the corners.
        mStickerMatrix.reset()
        mStickerMatrix.postTranslate(0f, 0f)
        mStickerMatrix.postScale(
            signature!!.scale, signature!!.scale,
            signature!!.recCenterPointer.x, signature!!.recCenterPointer.y
        )
        mStickerMatrix.postRotate(
            signature!!.rotation,
            signature!!.recCenterPointer.x, signature!!.recCenterPointer.y
        )
        mStickerMatrix.postConcat(imageMatrix)
        // Maps all four corners at once, so mDstPoints reflects whatever mSrcPoints holds at this
        // moment.
        mStickerMatrix.mapPoints(mDstPoints, mSrcPoints)
        val x1 = mDstPoints[0]
        val y1 = mDstPoints[1]
        val x2 = mDstPoints[6]
        val y2 = mDstPoints[7]
    }

    private fun updateScaleRotate(
        downScale: Float, downX: Float, downY: Float, x: Float, y: Float
    ) {
        val centerX = signature!!.recCenterPointer.x
        val centerY = signature!!.recCenterPointer.y
        // Scale follows the ratio of current to original distance from the center: down 50 px away
        // with downScale 1 and now 100 px away gives 2, then capped at mMaxScale. Only scale
        // changes here.
        val dist = calculateDistance(centerX, centerY, downX, downY)
        val newDist = calculateDistance(centerX, centerY, x, y)
        val scale = downScale * newDist / dist
        signature!!.scale = min(scale, mMaxScale)

    }

    /**
     * The delta arrives in path units because onTouch has already divided it by the image scale.
     */
    private fun updateTrans(deltaX: Float, deltaY: Float, imageSize: Point?) {
        signature!!.onMove(deltaX, deltaY)
    }

    fun dispatchDraw(canvas: Canvas, imageMatrix: Matrix, scale: Float) {
        // Recomputes the mapped corners on every draw so the shape follows the current image
        // matrix and path scale.
        updateMatrix(imageMatrix, true)
        val l1 = mDstPoints[0]
        val l2 = mDstPoints[1]
        val l3 = mDstPoints[2]
        val l4 = mDstPoints[3]
        val r1 = mDstPoints[4]
        val r2 = mDstPoints[5]
        val r3 = mDstPoints[6]
        val r4 = mDstPoints[7]

        // Skips drawing when the eight mapped coordinates sum to zero, as when every corner sits
        // at the origin.
        if (l1 + l3 + r1 + r3 + l2 + l4 + r2 + r4 == 0f) {
            return
        }
        //绘制背景
        mBgPath.reset()
        // Traces top-left, top-right, bottom-right, bottom-left so the fill follows the perimeter
        // instead of crossing diagonally.
        mBgPath.moveTo(l1, l2)
        mBgPath.lineTo(l3, l4)
        mBgPath.lineTo(r3, r4)
        mBgPath.lineTo(r1, r2)
        mBgPath.close()
        canvas.drawPath(mBgPath, mRectPaint)

        if (mFocusing) {
            // Dividing by scale makes the stroke thinner as scale grows: if dpToPx(2f) is 6 and
            // scale is 3, the stroke is 2.
            mBorderPaint.strokeWidth = AppUtils.dpToPx(2f) / scale
            canvas.drawLine(l1, l2, l3, l4, mBorderPaint)
            canvas.drawLine(l1, l2, r1, r2, mBorderPaint)
            canvas.drawLine(l3, l4, r3, r4, mBorderPaint)
            canvas.drawLine(r3, r4, r1, r2, mBorderPaint)
            val scaleRadius =
                AppUtils.dpToPx(12f) / scale
            //delete
            mDelRect[l1 - scaleRadius, l2 - scaleRadius, l1 + scaleRadius] =
                l2 + scaleRadius
            canvas.drawBitmap(
                mDelIcon, Rect(
                    0, 0, mDelIconHalfWidth * 2,
                    mDelIconHalfHeight * 2
                ), mDelRect, mBorderPaint
            )
            if (mIsShowScaleIcon) {
                //drag
                mDragRect[r3 - scaleRadius, r4 - scaleRadius, r3 + scaleRadius] =
                    r4 + scaleRadius
                canvas.drawBitmap(
                    mDragIcon,
                    Rect(0, 0, mDragIconHalfWidth * 2, mDragIconHalfHeight * 2),
                    mDragRect,
                    mBorderPaint
                )
            }
        }
    }

    /**
     * 坐标按顺时针方向排列，点需位于四条边的同一侧
     */
    fun inner(x: Float, y: Float): Boolean {
        // The edges run top-left, top-right, bottom-right, bottom-left and back to the start. A
        // point exactly on an edge gives zero and counts as outside.
        if (getCross(mDstPoints[0], mDstPoints[1], mDstPoints[2], mDstPoints[3], x, y) > 0
            && getCross(mDstPoints[2], mDstPoints[3], mDstPoints[6], mDstPoints[7], x, y) > 0
            && getCross(mDstPoints[6], mDstPoints[7], mDstPoints[4], mDstPoints[5], x, y) > 0
            && getCross(mDstPoints[4], mDstPoints[5], mDstPoints[0], mDstPoints[1], x, y) > 0
        ) {
            return true
        }
        return false
    }

    fun innerDel(x: Float, y: Float): Boolean {
        return mDelRect.contains(x, y)
    }

    fun innerDrag(x: Float, y: Float): Boolean {
        // A hidden scale handle never hits, even though mDragRect may still hold an earlier
        // position.
        return if (!mIsShowScaleIcon) {
            false
        } else mDragRect.contains(x, y)
    }

    /**
     * Leaves mSrcPoints unchanged when signature is null. The new corners take effect at the next
     * updateMatrix call, such as the one dispatchDraw makes.
     */
    fun omMOve() {
        signature?.let {
            mSrcPoints[0] = it.rectF.left
            mSrcPoints[1] = it.rectF.top
            mSrcPoints[2] = it.rectF.right
            mSrcPoints[3] = it.rectF.top
            mSrcPoints[4] = it.rectF.left
            mSrcPoints[5] = it.rectF.bottom
            mSrcPoints[6] = it.rectF.right
            mSrcPoints[7] = it.rectF.bottom
        }

    }

    fun onTouch(
        e: MotionEvent, mode: Int,
        imageMatrix: Matrix, imageSize: Point?, x: Float, y: Float
    ): Boolean {
        var consumed = false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This sets mLastPoint to (x, y). The down point is the baseline for drag scaling
                // and the start of move deltas.
                mLastPoint[x] = y
                mDownScale = signature!!.scale
                mDownRotation = signature!!.rotation
                consumed = true
            }
            MotionEvent.ACTION_MOVE -> {
                when (mode) {
                    MODE_DRAG -> {
                        if (mIsShowScaleIcon) {
                            // mLastPoint is not advanced in this mode, so each move scales
                            // relative to the down position and mDownScale rather than the
                            // previous move.
                            updateScaleRotate(mDownScale, mLastPoint.x, mLastPoint.y, x, y)
                            updateMatrix(imageMatrix)
                            omMOve()

                            consumed = true
                        }
                    }

                    MODE_MOVE -> {
                        val offsetX = x - mLastPoint.x
                        val offsetY = y - mLastPoint.y
                        // Converts screen deltas to path units: a 30 px finger move with an X
                        // scale of 1.5 moves the path by 20.
                        val scale = getPhotoViewScale(imageMatrix)
                        updateTrans(offsetX / scale, offsetY / scale, imageSize)
                        // Advancing the last point keeps each delta incremental; without this,
                        // offsets would pile up.
                        mLastPoint[x] = y
                        updateMatrix(imageMatrix)
                        omMOve()

                        consumed = true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resets the last point to -1,-1 and stores the final scale as the baseline for
                // the next gesture.
                mLastPoint[-1f] = -1f
                mDownScale = signature!!.scale
                mDownRotation = signature!!.rotation
                consumed = true
            }
        }
        // Other modes, MODE_DRAG with the scale icon hidden, and other actions all leave consumed
        // false.
        return consumed
    }

    fun release() {
        // Call only when this rect will not be drawn again, because a focused dispatchDraw draws
        // both bitmaps.
        BitmapUtils.recycleBitmaps(mDelIcon, mDragIcon)
    }

    fun updateFocus(focus: Boolean) {
        mFocusing = focus
    }

    fun updatePath(graffitiPath: GraffitiPath?) {
        signature = graffitiPath
    }

    fun updateScaleLimit(imageWidth: Int, imageHeight: Int) {
        if (imageWidth < 0 || imageHeight < 0) {
            return
        }
        signature?.let {
            mStickerHalfWidth = it.rectF.width() / 2
            mStickerHalfHeight = it.rectF.height() / 2
        }
        // For example, a 1000x800 image and a 100x80 rect give min(1000/50, 800/40) = 20, and the
        // starting scale below becomes 20/6, about 3.33.
        mMaxScale = min(
            imageWidth.toFloat() / mStickerHalfWidth,
            imageHeight.toFloat() / mStickerHalfHeight
        )
        signature?.let {
            it.scale = mMaxScale / 6
            // 起点未设置（-1）时放到图片中心
            if (abs(it.orgTouchStartX + 1) < 0.01f) {
                it.orgTouchStartX = imageWidth / 2f
            }
            if (abs(it.orgTouchStartY + 1) < 0.01f) {
                it.orgTouchStartY = imageHeight / 2f
            }

        }
    }

    companion object {
        private const val TAG = "Sticker"
        /**
         * onTouch scales in MODE_DRAG and translates in MODE_MOVE; MODE_NONE matches neither
         * branch.
         */
        const val MODE_NONE = 0
        const val MODE_DRAG = 1
        const val MODE_MOVE = 2
    }
}
