/*
 * Draws one signature bitmap over a zoomable photo view and lets the user move, scale, rotate or
 * delete it. On each frame, dispatchDraw calls updateMatrix. That method maps the bitmap's corners
 * through the signature's own transform and then the photo's image matrix into mDstPoints, and
 * rebuilds the icon rects. The hit tests inner, innerDel, innerDrag and innerSave read those
 * cached values, so they reflect the last draw or touch move. onTouch records a baseline on down,
 * writes scale, rotation or position back into the shared signature on move, and reports the net
 * change to the StickerListener on up or cancel.
 */
package com.dorrador.bigbang.ocr.file.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.tencent.mmkv.MMKV
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView

import app.dialog3.GuideSaveDialog
import app.dialog3.PopupPositionTask
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.ui.ViewUtils

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Persisted values live in signature (scale, rotation, transX, transY, color, isDeleted,
 * docRotation) and are changed in place on that object, while this class keeps only view and
 * gesture state.
 */
class Sticker constructor(
    context: Context,
    val signature: ImageSignature,
    val bitmap: Bitmap,
    val listener: StickerListener,
    private val systemSmallestWidthScale: Float,
    val parent: StickerPhotoView
) {
    /**
     * Last known axis-aligned state, seeded from the starting rotation; isDragToAligned compares
     * against it to detect the moment a drag reaches alignment.
     */
    private var mAligned: Boolean = ViewUtils.isAxisAligned(signature.rotation)
    private var mDragging: Boolean = false
    private var mFocusing: Boolean = false

    /**
     * Half the bitmap size; updateMatrix first translates by the negatives so that scaling and
     * rotation pivot on the bitmap centre.
     */
    private var mStickerHalfWidth: Float = -1f
    private var mStickerHalfHeight: Float = -1f

    private val mStickerMatrix: Matrix = Matrix()
    /**
     * Corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right of the
     * bitmap; mDstPoints holds the same corners after mapping to view coordinates.
     */
    private var mSrcPoints: FloatArray = FloatArray(8)
    private var mDstPoints: FloatArray = FloatArray(8)
    private val mDelRect: RectF = RectF()
    private val mSaveRect: RectF = RectF()
    private val mDragRect: RectF = RectF()
    private val mLastPoint: PointF = PointF()
    /**
     * Scale and rotation captured on ACTION_DOWN; drag gestures compute from them rather than from
     * the previous move, and callStickerListener compares the final values against them.
     */
    private var mDownScale: Float = 1f
    private var mDownRotation: Float = 0f

    private val mStickerPaint: Paint = Paint()
    private val mDefaultPaint: Paint = Paint()
    private val mBorderPaint: Paint = Paint()
    private val mDisablePaint: Paint = Paint()
    private val mAlignStrokePaint: Paint = Paint()
    private val mBgPaint: Paint = Paint()
    private val mBgPath: Path = Path()

    private var mMaxScale: Float = 100f
    private var mMinScale: Float = 0.01f

    /**
     * Image bounds as left, top, right, bottom: the source is the origin plus the size set by
     * updateImageCorners, and isIconInnerImage reads the mapped copy as an axis-aligned rect.
     */
    private val mImageCornerSrc: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
    private val mImageCornerDst: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
    private var isSignDeleted: Boolean = false
    /**
     * Index of the corner chosen for the delete icon while the signature is deleted; -1 means none
     * has been chosen yet, so updateMatrix searches again.
     */
    private var mDeleteFixPosition = -1

    /**
     * Storage key for whether the save tip should still appear; dispatchDraw reads it with a
     * default of true.
     */
    private var TIPS_KEY = "SIGNATURE_TIPS_KEY"
    private var saveBtnStatus = false

    private var mContext: Context = context
    private var mStickerWidth = 0
    private var mStickerHeight = 0

    private var mDelIcon: Bitmap
    private val mDragIcon: Bitmap
    private var mSaveIcon: Bitmap
    private var mDelIconHalfWidth = 0
    private val mDragIconHalfWidth: Int
    private var mSaveIconHalfWidth = 0

    private var mDelIconHalfHeight = 0
    private val mDragIconHalfHeight: Int
    private var mSaveIconHalfHeight = 0

    private val GAP_TIME = 500L
    private var savePopTips: GuideSaveDialog? = null
    /**
     * Reused buffer for the nine values of an image matrix, avoiding an allocation on each touch
     * move.
     */
    private val photoViewMatrixValues = FloatArray(9)
    private var mImageMatrix: Matrix? = null

    /**
     * Enlarge and shrink are exclusive and neither fires for an unchanged scale, while rotate
     * fires independently whenever rotation differs from its touch-down value.
     */
    private fun callStickerListener() {
        if (signature.scale - mDownScale > 0) {
            listener.onEnlargeSticker()
        } else if (signature.scale - mDownScale < 0) {
            listener.onShrinkSticker()
        }

        if (signature.rotation != mDownRotation) {
            listener.onRotateSticker()
        }
    }

    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return Math.sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     * Z component of (p2 - p1) × (p3 - p1), signed so that in y-down screen coordinates a point to
     * the right of the walk from p1 to p2 is non-negative; e.g. p1 (0,0), p2 (10,0), p3 (5,3)
     * gives 3*10 - 0*5 = 30.
     */
    private fun getCross(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Float {
        return (y3 - y1) * (x2 - x1) - (y2 - y1) * (x3 - x1)
    }

    /**
     * Reads the X scale entry (values[0]); with no rotation or skew in the matrix this is the
     * photo's zoom factor.
     */
    private fun getPhotoViewScale(imageMatrix: Matrix): Float {
        imageMatrix.getValues(photoViewMatrixValues)
        return photoViewMatrixValues[0]
    }

    private fun getScreenSize(): Int {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenSize = Point()
        windowManager.defaultDisplay.getRealSize(screenSize)
        return screenSize.x
    }

    /**
     * Inclusive test against the mapped image bounds; it is meaningful only after mImageCornerDst
     * was refreshed from the current image matrix.
     */
    private fun isIconInnerImage(x: Float, y: Float): Boolean {
        return x >= mImageCornerDst[0]
                && x <= mImageCornerDst[2]
                && y >= mImageCornerDst[1]
                && y <= mImageCornerDst[3]
    }

    /**
     * Edges count as inside; x and y must be in screen coordinates to match getLocationOnScreen,
     * and a null view gives false.
     */
    private fun isPointInsideView(x: Float, y: Float, view: View?): Boolean {
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]
            // point is inside view bounds
            return (x >= viewX && x <= (viewX + view.width) && y >= viewY && y <= (viewY + view.height))
        }
        return false

    }

    /**
     * Limits are divided by displayScale and systemSmallestWidthScale because updateMatrix
     * multiplies the stored scale by both; e.g. mMinScale 0.01, displayScale 2 and factor 1 give a
     * stored minimum of 0.005.
     */
    private fun setSignScale(scale: Float) {
        if (scale < mMinScale / this.signature.displayScale / this.systemSmallestWidthScale) {
            this.signature.scale = mMinScale / this.signature.displayScale / this.systemSmallestWidthScale
        } else if (scale > mMaxScale / this.signature.displayScale / this.systemSmallestWidthScale) {
            this.signature.scale = mMaxScale / this.signature.displayScale / this.systemSmallestWidthScale
        } else {
            this.signature.scale = scale
        }
    }

    /**
     * Shows the save tip anchored at the save icon. The dialog is created once and reused, and its
     * dismiss listener writes false under TIPS_KEY.
     */
    private fun showMenuPopupWindow() {
        if (savePopTips != null && savePopTips!!.isShowing) {
            savePopTips?.dismiss()
        }

        val photoView = parent.findViewById<StickerPhotoView>(R.id.iv_photoview)
        // Top-left of the save icon in photo-view coordinates; the icon is centred on the
        // top-right corner mDstPoints[2..3].
        val saveIconTopLeftX = mDstPoints[2] - mSaveIconHalfWidth
        val saveIconTopLeftY = mDstPoints[3] - mSaveIconHalfHeight
        if (savePopTips == null) {
            savePopTips = GuideSaveDialog(mContext)
            savePopTips?.setOnDismissListener{
                MultiTargetHandler.sInstance.putBoolean(TIPS_KEY, false)
            }
        }

        val location = IntArray(2)
        photoView.getLocationInWindow(location)
        val photoViewX: Int = location[0]
        val photoViewY: Int = location[1]
        val screenHeight: Int = AppUtils.getScreenRealHeight()

        val xOffset = (saveIconTopLeftX + photoViewX).toInt()
        // Distance from the screen bottom to the icon's bottom edge; e.g. screen height 2400, icon
        // top 100 plus view top 500, and icon height 80 give 2400 - 600 - 80 = 1720.
        val yOffset = screenHeight - (saveIconTopLeftY + photoViewY).toInt() - (mSaveIconHalfHeight * 2)
        savePopTips?.apply {
            parentFragment = View.OnClickListener {
                ClickUtils.isFastClick(GAP_TIME)
            }

            // The position task is queued on the view's thread, so it runs after show() below.
            rootView.post(PopupPositionTask(this, yOffset, xOffset, mSaveIconHalfHeight * 2))
            show()
        }
    }

    /**
     * Order matters: centre the bitmap on the origin, scale and rotate about that centre, move the
     * centre to the stored position, then apply the photo's matrix. The mapped corners feed every
     * icon rect and hit test.
     */
    private fun updateMatrix(imageMatrix: Matrix) {
        // 转换矩阵
        mStickerMatrix.reset()
        mStickerMatrix.postTranslate(-mStickerHalfWidth, -mStickerHalfHeight)
        mStickerMatrix.postScale(
            signature.scale * signature.displayScale * this.systemSmallestWidthScale,
            signature.scale * signature.displayScale * this.systemSmallestWidthScale,
            0f,
            0f
        )
        mStickerMatrix.postRotate(signature.rotation, 0f, 0f)
        // transX and transY are the sticker centre in signature units; the same factors used for
        // scale convert them to image pixels.
        mStickerMatrix.postTranslate(
            this.signature.transX * this.signature.displayScale * this.systemSmallestWidthScale,
            this.signature.transY * this.signature.displayScale * this.systemSmallestWidthScale
        )
        mStickerMatrix.postConcat(imageMatrix)
        mStickerMatrix.mapPoints(mDstPoints, mSrcPoints)
        val x = mDstPoints[6]
        val y = mDstPoints[7]

        mDragRect.set(
            x - mDragIconHalfWidth, y - mDragIconHalfHeight,
            x + mDragIconHalfWidth, y + mDragIconHalfHeight
        )

        val saveX = mDstPoints[2]
        val saveY = mDstPoints[3]

        mSaveRect.set(
            saveX - mSaveIconHalfWidth, saveY - mSaveIconHalfHeight,
            saveX + mSaveIconHalfWidth, saveY + mSaveIconHalfHeight
        )

        // The delete icon normally sits on the top-left corner. For a deleted signature it moves
        // to the first corner, in mSrcPoints order, that lies inside the image, and that choice is
        // kept. If no corner is inside, corner 0 is used and the search repeats on the next call.
        var fixIdx = 0
        if (isSignDeleted) {
            if (mDeleteFixPosition < 0) {
                imageMatrix.mapPoints(mImageCornerDst, mImageCornerSrc)
                for (i in 0 until 4) {
                    if (isIconInnerImage(mDstPoints[i * 2], mDstPoints[i * 2 + 1])) {
                        mDeleteFixPosition = i
                        fixIdx = i
                        break
                    }
                }
            } else {
                fixIdx = mDeleteFixPosition
            }
        }

        mDelRect.set(
            mDstPoints[fixIdx * 2] - mDelIconHalfWidth, mDstPoints[fixIdx * 2 + 1] - mDelIconHalfHeight,
            mDstPoints[fixIdx * 2] + mDelIconHalfWidth, mDstPoints[fixIdx * 2 + 1] + mDelIconHalfHeight
        )
    }

    /**
     * The centre is the midpoint of the top-left/bottom-right diagonal. Scale is the ratio of the
     * current and touch-down distances from it times the touch-down scale, and rotation is the
     * change in angle added to the touch-down rotation. e.g. a touch-down 100 px from the centre
     * at scale 1 that is now 150 px away gives 1.5 before clamping.
     */
    private fun updateScaleRotate(downScale: Float, downX: Float, downY: Float, x: Float, y: Float) {
        val stopX = (mDstPoints[6] - mDstPoints[0]) / 2 + mDstPoints[0]
        val stopY = (mDstPoints[7] - mDstPoints[1]) / 2 + mDstPoints[1]

        val downDistanceFromCenter = calculateDistance(stopX, stopY, downX, downY)
        val moveDistanceFromCenter = calculateDistance(stopX, stopY, x, y)

        val scale = moveDistanceFromCenter * downScale / downDistanceFromCenter
        setSignScale(scale)

        val downAngle = Math.toDegrees(Math.atan2((downY - stopY).toDouble(), (downX - stopX).toDouble())).toFloat()
        val moveAngle = Math.toDegrees(Math.atan2((y - stopY).toDouble(), (x - stopX).toDouble())).toFloat()
        var rotation = mDownRotation + moveAngle - downAngle

        // snap to the nearest right angle when within one degree of it
        val degree = ((rotation % 360 + 360) % 360).toDouble()
        // e.g. -0.5 normalises to 359.5 and snaps to 0, and 90.6 snaps to 90; outside these bands
        // the unnormalised rotation is stored as computed.
        if (0.0 <= degree && degree <= 1.0 || 359.0 <= degree && degree <= 360.0) {
            rotation = 0f
        } else if (89.0 <= degree && degree <= 91.0) {
            rotation = 90f
        } else if (179.0 <= degree && degree <= 181.0) {
            rotation = 180f
        } else if (269.0 <= degree && degree <= 271.0) {
            rotation = 270f
        }
        this.signature.rotation = rotation

    }

    /**
     * Each axis is clamped to [0, image size / displayScale / systemSmallestWidthScale]. A null
     * imageSize gives a negative limit, so that axis is left unclamped. e.g. width 1000 with
     * displayScale 2 and factor 1 caps transX at 500.
     */
    private fun updateTrans(deltaX: Float, deltaY: Float, imageSize: Point?) {
        var newTransX = this.signature.transX + deltaX
        var newTransY = this.signature.transY + deltaY
        val validOffsetX = (imageSize?.x ?: -1)/this.signature.displayScale /this.systemSmallestWidthScale
        val validOffsetY = (imageSize?.y ?: -1)/this.signature.displayScale /this.systemSmallestWidthScale

        // 判断图片越界
        if (validOffsetX > 0) {
            if (newTransX < 0) newTransX = 0f
            else if (newTransX > validOffsetX) newTransX = validOffsetX
        }
        if (validOffsetY > 0) {
            if (newTransY < 0) newTransY = 0f
            else if (newTransY > validOffsetY) newTransY = validOffsetY
        }
        this.signature.transX = newTransX
        this.signature.transY = newTransY

    }

    @Suppress("unused")
    fun correctDocRotation(imageWidth: Int, imageHeight: Int, currentDocRotation: Int) {
        val docScale = this.signature.displayScale
        val signatureDocRotation = (this.signature.docRotation % 360 + 360) % 360
        val incDegree = ((((currentDocRotation % 360 + 360) % 360)
                - signatureDocRotation) % 360 + 360) % 360
        val signTransX: Float
        val signTransY: Float

        // e.g. imageWidth 1000, displayScale 2, transX 100, transY 50: a 90 degree turn gives
        // transX 500 - 50 = 450 and transY 100.
        if (incDegree == 90) {
            signTransX = (imageWidth.toFloat() / docScale) - this.signature.transY
            signTransY = this.signature.transX
        } else if (incDegree == 180) {
            signTransX = (imageWidth.toFloat() / docScale) - this.signature.transX
            signTransY = (imageHeight.toFloat() / docScale) - this.signature.transY
        } else if (incDegree == 270) {
            signTransX = this.signature.transY
            signTransY = (imageHeight.toFloat() / docScale) - this.signature.transX
        } else {
            return
        }
        this.signature.transX = signTransX
        this.signature.transY = signTransY
        this.signature.rotation = ((this.signature.rotation + incDegree) % 360 + 360) % 360
        this.signature.docRotation = currentDocRotation

    }

    /**
     * The hit-test rects are refreshed here first, so touches handled after a frame test against
     * where the sticker was last drawn.
     */
    fun dispatchDraw(canvas: Canvas, imageMatrix: Matrix, forceShowBorder: Boolean, imageSize: Point) {
        updateMatrix(imageMatrix)

        val leftX = mDstPoints[0]
        val leftY = mDstPoints[1]
        val topX = mDstPoints[2]
        val topY = mDstPoints[3]
        val rightX = mDstPoints[4]
        val rightY = mDstPoints[5]
        val rightBottomX = mDstPoints[6]
        val rightBottomY = mDstPoints[7]

        // Backing fill; the path visits corners 0, 2, 6, 4 so it traces the outline instead of
        // crossing a diagonal.
        if (forceShowBorder) {
            mBgPath.reset()
            mBgPath.moveTo(leftX, leftY)
            mBgPath.lineTo(topX, topY)
            mBgPath.lineTo(rightBottomX, rightBottomY)
            mBgPath.lineTo(rightX, rightY)
            mBgPath.close()
            canvas.drawPath(mBgPath, mBgPaint)
        }
        // A colour of 0 draws the bitmap unchanged; any other colour goes through the SRC_IN
        // filter, which paints each non-transparent pixel in that colour and keeps its alpha.
        canvas.drawBitmap(
            bitmap,
            mStickerMatrix,
            if (signature.color == 0) mDefaultPaint else mStickerPaint
        )
        if (!mFocusing) {
            return
        }

        // draw the border
        canvas.drawLine(leftX, leftY, topX, topY, mBorderPaint)
        canvas.drawLine(leftX, leftY, rightX, rightY, mBorderPaint)
        canvas.drawLine(topX, topY, rightBottomX, rightBottomY, mBorderPaint)
        canvas.drawLine(rightBottomX, rightBottomY, rightX, rightY, mBorderPaint)

        canvas.drawBitmap(mDelIcon, this.mDelRect.left, this.mDelRect.top, mBorderPaint)
        // The save icon is greyed by the zero-saturation filter of mDisablePaint until
        // setSaveBtnStatus(true) is called.
        canvas.drawBitmap(
            mSaveIcon,
            topX - mSaveIconHalfWidth,
            topY - mSaveIconHalfHeight,
            if (saveBtnStatus) mBorderPaint else mDisablePaint
        )

        // While the flag reads true (its default), showMenuPopupWindow runs on every focused
        // frame.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool(TIPS_KEY, true)) {
            showMenuPopupWindow()
        }

        // A deleted signature can't be scaled or rotated, so its drag handle is hidden; onTouch
        // also ignores its moves.
        if (!isSignDeleted) canvas.drawBitmap(
            mDragIcon,
            rightBottomX - mDragIconHalfWidth,
            rightBottomY - mDragIconHalfHeight,
            mBorderPaint
        )

        // Dashed crosshair guides through the centre of the top-left/bottom-right diagonal, each
        // spanning the middle half, shown only during a drag at an axis-aligned rotation.
        if (mDragging && ViewUtils.isAxisAligned(signature.rotation)) {
            canvas.drawLine(
                leftX + (rightBottomX - leftX) / 4, leftY + (rightBottomY - leftY) / 2,
                rightBottomX - (rightBottomX - leftX) / 4, leftY + (rightBottomY - leftY) / 2,
                mAlignStrokePaint
            )
            canvas.drawLine(
                leftX + (rightBottomX - leftX) / 2, leftY + (rightBottomY - leftY) / 4,
                leftX + (rightBottomX - leftX) / 2, rightBottomY - (rightBottomY - leftY) / 4,
                mAlignStrokePaint
            )
        }
    }

    /**
     * Walks top-left → top-right → bottom-right → bottom-left → top-left and accepts the point
     * only if it is on the non-negative side of all four edges, edges included. This works for any
     * convex quad in that winding, so rotated stickers are handled.
     */
    fun inner(x: Float, y: Float): Boolean {
        var inner = getCross(
            mDstPoints[0], mDstPoints[1],
            mDstPoints[2], mDstPoints[3], x, y
        ) >= 0
        inner = inner && getCross(
            mDstPoints[2], mDstPoints[3],
            mDstPoints[6], mDstPoints[7], x, y
        ) >= 0
        inner = inner && getCross(
            mDstPoints[6], mDstPoints[7],
            mDstPoints[4], mDstPoints[5], x, y
        ) >= 0
        inner = inner && getCross(
            mDstPoints[4], mDstPoints[5],
            mDstPoints[0], mDstPoints[1], x, y
        ) >= 0
        return inner
    }

    /**
     * Icon hit tests use the rects cached by the last updateMatrix call.
     */
    fun innerDel(x: Float, y: Float): Boolean {
        return mDelRect.contains(x, y)
    }

    fun innerDrag(x: Float, y: Float): Boolean {
        return mDragRect.contains(x, y)
    }

    fun innerSave(x: Float, y: Float): Boolean {
        return mSaveRect.contains(x, y)
    }

    /**
     * Edge-triggered: returns true only on the call where a focused drag first reaches an
     * axis-aligned rotation. The stored state is then updated, so later calls return false until
     * alignment is lost and regained.
     */
    fun isDragToAligned(): Boolean {
        var aligned = false
        if (mFocusing && mDragging) {
            val newAligned = ViewUtils.isAxisAligned(signature.rotation)
            aligned = !mAligned && newAligned
            mAligned = newAligned
        }
        return aligned
    }

    /**
     * mode decides how moves apply. MODE_DRAG scales and rotates against the touch-down point,
     * which stays fixed for the whole gesture. MODE_MOVE translates by the step since the last
     * event and advances mLastPoint. Down, handled moves and up/cancel return true.
     */
    fun onTouch(event: MotionEvent, mode: Int, imageMatrix: Matrix, imageSize: Point?): Boolean {
        var dispatched = false
        val action = event.actionMasked
        val x = event.x
        val y = event.y
        if (action == MotionEvent.ACTION_DOWN) {
            if (mode == MODE_DRAG) {
                mDragging = true
            }
            mLastPoint.set(x, y)
            mDownScale = this.signature.scale
            mDownRotation = this.signature.rotation
            dispatched = true
        } else if (action == MotionEvent.ACTION_MOVE && !isSignDeleted) {
            if (mode == MODE_DRAG) {
                updateScaleRotate(mDownScale, mLastPoint.x, mLastPoint.y, x, y)
                updateMatrix(imageMatrix)
                dispatched = true
            } else if (mode == MODE_MOVE) {
                // The screen delta is divided by photo zoom, displayScale and
                // systemSmallestWidthScale to get signature units; e.g. 30 px at zoom 1.5,
                // displayScale 2 and factor 1 moves the centre by 10.
                val photoViewScale = getPhotoViewScale(imageMatrix)
                // 缩放的数值是伪缩放，在数据存储的地方，要考虑到基础图片本身的缩放
                updateTrans(
                    (x - mLastPoint.x) / photoViewScale/this.signature.displayScale/this.systemSmallestWidthScale,
                    (y - mLastPoint.y) / photoViewScale/this.signature.displayScale/this.systemSmallestWidthScale,
                    imageSize
                )
                mLastPoint.set(x, y)
                updateMatrix(imageMatrix)
                dispatched = true
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reports the net change, then resets the baseline, so a later report without a new
            // down sees no change.
            mLastPoint.set(-1f, -1f)
            callStickerListener()
            mDownScale = this.signature.scale
            mDownRotation = this.signature.rotation
            mDragging = false
            dispatched = true
        }
        return dispatched
    }

    /**
     * Sizes the sticker to at most a third of the view in each direction, then places it at a
     * random spot inside the visible image. e.g. view 1080x1920, sticker 360x120 and an effective
     * scale of 1 give candidates 1.0 and 5.33, so 1.0 before clamping. Scale is always reset, but
     * position is written only for an axis whose stored value is -1 (within 0.01).
     */
    fun prepareFirstShow(imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int, imageMatrix: Matrix) {
        if (imageWidth < 0 || imageHeight < 0) {
            return
        }

        // 首次展示，随机分布
        imageMatrix.getValues(photoViewMatrixValues)
        // Translation entries of the photo matrix: where the image origin sits in the view.
        val offsetX = photoViewMatrixValues[2]
        val offsetY = photoViewMatrixValues[5]
        // ImageView的缩放倍数 * 高清图缩放倍数
        val imageViewScale = photoViewMatrixValues[0] * this.systemSmallestWidthScale

        val invisibleAreaWidthMax = 3
        val invisibleAreaHeightMax = 3
        val scaleX = viewWidth.toFloat() / invisibleAreaWidthMax / mStickerWidth / imageViewScale
        val scaleY = viewHeight.toFloat() / invisibleAreaHeightMax / mStickerHeight / imageViewScale
        var tempScale = scaleX
        if (scaleX > scaleY) {
            tempScale = scaleY
        }
        setSignScale(tempScale)

        val scaleSignHalfWidth = (this.mStickerWidth * this.signature.scale / 2).toInt()
        val scaleSignHalfHeight = (this.mStickerHeight * this.signature.scale / 2).toInt()

        // 图片显示的宽度 = 图片大小 * imageViewScale（高清图*缩放倍数)
        val picShowWidth = imageWidth * imageViewScale
        val picShowHeight = imageHeight * imageViewScale
        // 图片宽度小于屏幕，则需要需要算出与屏幕边界的偏移量
        val diffX = (if (picShowWidth < viewWidth) (viewWidth - picShowWidth) / 2 else 0f).toInt()
        val diffY = (if (picShowHeight < viewHeight) (viewHeight - picShowHeight) / 2 else 0f).toInt()
        val stickX = ((diffX + scaleSignHalfWidth)
                + Math.random() * (viewWidth - scaleSignHalfWidth - diffX  - (diffX + scaleSignHalfWidth)))
        val stickY = ((diffY + scaleSignHalfHeight)
                + Math.random() * (viewHeight - scaleSignHalfHeight - diffY  - (diffY + scaleSignHalfHeight)))
        // Converts the chosen view point to image units by removing the photo offset and dividing
        // by the effective scale.
        val transX = ((0 - offsetX + stickX) / imageViewScale).toFloat()
        val transY = ((0 - offsetY + stickY) / imageViewScale).toFloat()
        if (abs(this.signature.transX + 1) < 0.01f) {
            this.signature.transX = transX
        }
        if (abs(this.signature.transY + 1) < 0.01f) {
            this.signature.transY = transY
        }
    }

    fun setSaveBtnStatus(isEnable: Boolean) {
        saveBtnStatus = isEnable
    }

    /**
     * Deleted state is refreshed from the signature only when focus is gained; losing focus keeps
     * the previous value.
     */
    fun updateFocus(focusing: Boolean) {
        mFocusing = focusing
        if (focusing) {
            isSignDeleted = this.signature.isDeleted
        }
    }

    /**
     * Sets the image's far corner and maps both corners with the current photo matrix; until this
     * runs, the source corners are all zero.
     */
    fun updateImageCorners(imageWidth: Int, imageHeight: Int, imageMatrix: Matrix) {
        mImageCornerSrc[2] = imageWidth.toFloat() * 1f
        mImageCornerSrc[3] = imageHeight.toFloat() * 1f
        imageMatrix.mapPoints(mImageCornerDst, mImageCornerSrc)
    }

    /**
     * Sets the bounds setSignScale clamps to. At the minimum, the sticker diagonal times the fit
     * scale min(viewWidth/imageWidth, viewHeight/imageHeight) equals the delete icon's width. At
     * the maximum, the diagonal equals the image's shorter side, never below the minimum. e.g. a
     * 300x400 sticker (diagonal 500), a 50 px icon and fit 0.5 give 0.2; a 2000x1000 image gives
     * 2.
     */
    fun updateScaleLimit(imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int) {
        val mScaleIconHalfWidth = mDelIconHalfWidth * 2
        val min = sqrt(
            ((mStickerWidth.toFloat()
                    / mStickerHeight) * (mStickerWidth.toFloat() / mStickerHeight).toDouble()
                    + 1.0)
        )
        mMinScale = (mScaleIconHalfWidth / min
                / mStickerHeight).toFloat() / Math.min(
            viewWidth.toFloat() / imageWidth,
            viewHeight.toFloat() / imageHeight
        )

        // 设置最大的缩放率不超过图片的最短边长
        val maxWidth: Float = if (imageWidth > imageHeight) imageHeight.toFloat() else imageWidth.toFloat()
        val maxScale = (maxWidth / sqrt(((mStickerWidth * mStickerWidth + mStickerHeight * mStickerHeight).toDouble()))).toFloat()
        mMaxScale = if (maxScale < mMinScale) mMinScale else maxScale

    }

    companion object {

        /**
         * Modes passed to onTouch; only MODE_DRAG and MODE_MOVE change the sticker there.
         */
        const val MODE_NONE = 0
        const val MODE_DRAG = 1
        const val MODE_MOVE = 2
        const val MODE_SAVE = 3

        private const val TAG = "Sticker"

        /**
         * The save tip's click: guards against fast repeated taps, as the tip set up in
         * showMenuPopupWindow does.
         */
        @JvmStatic
        fun onMenuClick(sticker: Sticker, view: View) {
            ClickUtils.isFastClick(sticker.GAP_TIME)
        }
    }

    /**
     * Runs after the property initialisers above: records the bitmap size and corner coordinates,
     * loads the three icons and the half sizes used for their hit rects, and configures the
     * paints.
     */
    init {
        mContext = context
        mStickerWidth = bitmap.width
        mStickerHeight = bitmap.height
        mStickerHalfWidth = mStickerWidth.toFloat() / 2
        mStickerHalfHeight = mStickerHeight.toFloat() / 2
        mSrcPoints[0] = 0f
        mSrcPoints[1] = 0f
        mSrcPoints[2] = mStickerWidth.toFloat()
        mSrcPoints[3] = 0f
        mSrcPoints[4] = 0f
        mSrcPoints[5] = mStickerHeight.toFloat()
        mSrcPoints[6] = mStickerWidth.toFloat()
        mSrcPoints[7] = mStickerHeight.toFloat()

        mDelIcon = ViewUtils.drawableToBitmap(R.drawable.ic_signature_remove, context)
        mDragIcon = ViewUtils.drawableToBitmap(R.drawable.ic_signature_drag, context)
        mSaveIcon = ViewUtils.drawableToBitmap(R.drawable.ic_signature_save, context)
        mDelIconHalfWidth = mDelIcon.width / 2
        mDragIconHalfWidth = mDragIcon.width / 2
        mSaveIconHalfWidth = mSaveIcon.width / 2
        mDelIconHalfHeight = mDelIcon.height / 2
        mDragIconHalfHeight = mDragIcon.height / 2
        mSaveIconHalfHeight = mSaveIcon.height / 2

        mStickerPaint.let {
            it.isAntiAlias = true
            // SRC_IN keeps the bitmap's alpha and replaces its colour with the signature colour.
            it.colorFilter = PorterDuffColorFilter(signature.color, PorterDuff.Mode.SRC_IN)
        }
        mDefaultPaint.let {
            it.isAntiAlias = true
        }
        val bordColor = ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function)
        mBorderPaint.let {
            it.isAntiAlias = true
            it.alpha = 128
            it.color = bordColor
            it.strokeWidth = AppUtils.dpToPx(2f).toFloat()
        }

        mDisablePaint.let {
            it.isAntiAlias = true
            it.alpha = 128
            it.color = bordColor
            it.strokeWidth = AppUtils.dpToPx(2f).toFloat()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            it.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

        mAlignStrokePaint.let {
            it.style = Paint.Style.STROKE
            it.color = bordColor
            it.strokeWidth = AppUtils.dpToPx(2f).toFloat()
            it.pathEffect = DashPathEffect(floatArrayOf(AppUtils.dpToPx(8f).toFloat(), AppUtils.dpToPx(4f).toFloat()), 0f)
        }

        // Translucent black backing, drawn only when dispatchDraw is asked to force the border.
        mBgPaint.color = 0x1A000000
    }

    /**
     * Called once per completed gesture from callStickerListener.
     */
    interface StickerListener {
        fun onEnlargeSticker()
        fun onShrinkSticker()
        fun onRotateSticker()
    }
}
