/*
 * Shows an image inside a rounded rectangle with a faint stroked border, or, in app-icon mode,
 * scales an icon by how much of it is opaque. onLayout stores the view size in mWidth, mHeight and
 * mRectF, which the drawing methods then read. onDraw chooses one of three paths: a VectorDrawable
 * is drawn as is, app-icon mode goes to drawImageIcon, and anything else goes to drawImage
 * followed by draowEdge. The setters only change fields and paints and never call invalidate, so a
 * change appears on the next draw.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.dorrador.bigbang.ocr.file.R

/**
 * @Description:文档、图片圆角ImageView
 */
class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val TAG = "RoundImageView"
    var mWidth = 0f
    var mHeight = 0f
    var mDefaultDrawable: Int? = 0
    var mDefaultBitmap: Bitmap? = null
    private var mIsSmallImage = false
    private var mIsAppIcon = false
    var mRectF = RectF()
    val mPaint: Paint
    val mEdgePaint: Paint
    val mXfermode: Xfermode
    var mRoundCorner = 0f

    //按视图大小缩放Drawable的边界
    private fun changeDrawableSize(drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        val widthScale = 1.0f * width / drawable.intrinsicWidth
        val heightScale = 1.0f * height / drawable.intrinsicHeight
        val scale = Math.max(widthScale, heightScale)
        drawable.setBounds(
            0, 0, (drawable.intrinsicWidth * scale).toInt(),
            (drawable.intrinsicHeight * scale).toInt()
        )
        return drawable
    }

    /**
     * @param canvas
     * 描边。
     */
    private fun draowEdge(canvas: Canvas) {
        // Uses the same mRectF and corner radius as the mask in drawImage, so the stroke follows
        // the clipped edge.
        canvas.drawRoundRect(mRectF, mRoundCorner, mRoundCorner, mEdgePaint)
    }

    /**
     * @param canvas
     * 裁剪图片。
     */
    private fun drawImage(canvas: Canvas) {
        val drawable = getDrawable()
        changeDrawableSize(drawable)
        // This indexed assignment calls RectF.set, making the rect (0, 1, mWidth, mHeight - 1).
        mRectF[0f, 1f, mWidth] = mHeight - 1
        // Draws the rounded rectangle in opaque white as a mask on a separate layer. With SRC_IN
        // set afterwards, later draws keep only pixels that fall inside that mask.
        canvas.saveLayer(mRectF, mPaint)
        canvas.drawRoundRect(mRectF, mRoundCorner, mRoundCorner, mPaint)
        mPaint.xfermode = mXfermode
        // When there is no image matrix and no left or top padding, the drawable is drawn at the
        // bounds chosen by changeDrawableSize.
        if (imageMatrix == null && paddingLeft == 0 && paddingTop == 0) {
            drawable?.draw(canvas)
        } else {
            if (drawable != null) {
                val bitmap = if (drawable is BitmapDrawable) {
                    drawable.getBitmap()
                } else {
                    null
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    val dWidth = bitmap.getWidth()
                    val dHeight = bitmap.getHeight()
                    val vWidth = getWidth()
                    val vHeight = getHeight()
                    val scale = if (mIsSmallImage) 0.5f else 1.0f
                    // If the bitmap is wider than the view in proportion, it is fitted by height;
                    // otherwise it is fitted by width. For a 200x100 bitmap in a 100x100 view,
                    // dScale = 100/100 = 1. In small-image mode dScale is 0.5, which gives 100x50
                    // with dx = 0 and dy = 25.
                    val dScale: Float =
                        if (dWidth * vHeight > vWidth * dHeight) vHeight * scale / dHeight else vWidth * scale / dWidth
                    val dx = (vWidth - dWidth * dScale) * 0.5f
                    val dy = (vHeight - dHeight * dScale) * 0.5f

                    //矩阵变换
                    val matrix = Matrix()
                    matrix.setScale(dScale, dScale)
                    // Only small images are translated to the centre. Other images keep the origin
                    // at the top left, so any overflow is cut off on the right or bottom.
                    if (mIsSmallImage) {
                        matrix.postTranslate(dx, dy)
                        //填充背景为白色
                        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    }
                    //开启抗锯齿与位图过滤
                    canvas.setDrawFilter(
                        PaintFlagsDrawFilter(
                            0,
                            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                        )
                    )
                    //进行裁剪
                    canvas.drawBitmap(bitmap, matrix, mPaint)
                }
            } else {
                // The default bitmap is only reached when getDrawable() is null and the
                // matrix/padding test above failed. It is stretched over the whole mRectF.
                if (mDefaultBitmap != null && !mDefaultBitmap!!.isRecycled()) {
                    val dWidth = mDefaultBitmap!!.width
                    val dHeight = mDefaultBitmap!!.height
                    canvas.drawBitmap(
                        mDefaultBitmap!!,
                        Rect(0, 0, dWidth, dHeight),
                        mRectF,
                        mPaint
                    )
                }
            }
        }
        // Clears the xfermode so the next draw of the mask rectangle is not itself composited with
        // SRC_IN. restore then merges the layer onto the canvas.
        mPaint.xfermode = null
        canvas.restore()
    }

    /**
     * @param canvas
     * 绘制应用图标。
     */
    private fun drawImageIcon(canvas: Canvas) {
        // Takes no rounded mask and no border, and does not reset mRectF, so a default bitmap
        // fills the rect set by onLayout or the last drawImage.
        val drawable = getDrawable()
        changeDrawableSize(drawable)
        if (imageMatrix == null && paddingLeft == 0 && paddingTop == 0) {
            drawable?.draw(canvas)
        } else {
            if (drawable != null) {
                val bitmap = if (drawable is BitmapDrawable) {
                    drawable.getBitmap()
                } else {
                    null
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    val dWidth = bitmap.getWidth()
                    val dHeight = bitmap.getHeight()
                    val vWidth = getWidth()
                    val vHeight = getHeight()

                    //寻找bitmap不透明的区域
                    var Y = dHeight / 2
                    var count = 0
                    for (i in 0..Y) {
                        val bitmapColor = bitmap.getPixel(Y, dHeight - i - 1)
                        val bitmapTrans = Color.alpha(bitmapColor)
                        if (bitmapTrans == 0) {
                            count++
                        }
                    }
                    // ratio is the share of sampled pixels that are not transparent. Dividing by
                    // it enlarges icons that have transparent margins. For dHeight = 100, Y = 50;
                    // if 10 samples are transparent, ratio = 0.8 and the scale grows by 1.25.
                    val ratio = 1.0f - count.toFloat() / Y
                    val scale =
                        if (dWidth * vHeight > vWidth * dHeight) vHeight * 1.0f / dHeight / ratio else vWidth * 1.0f / dWidth / ratio

                    //矩阵变换
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    // Centres the enlarged bitmap, so transparent margins fall outside the view.
                    matrix.postTranslate((vWidth - dWidth * scale) * 0.5f, (vHeight - dHeight * scale) * 0.5f)
                    //开启抗锯齿与位图过滤
                    canvas.setDrawFilter(
                        PaintFlagsDrawFilter(
                            0,
                            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                        )
                    )
                    //绘制图片
                    canvas.drawBitmap(bitmap, matrix, mPaint)
                }
            } else {
                if (mDefaultBitmap != null && !mDefaultBitmap!!.isRecycled) {
                    val dWidth = mDefaultBitmap!!.width
                    val dHeight = mDefaultBitmap!!.height
                    canvas.drawBitmap(
                        mDefaultBitmap!!,
                        Rect(0, 0, dWidth, dHeight),
                        mRectF,
                        mPaint
                    )
                }
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Vector drawables skip clipping, scaling and the border.
        if (drawable is VectorDrawable) {
            drawable?.draw(canvas)
        } else if (mIsAppIcon) {
            drawImageIcon(canvas)
        } else {
            drawImage(canvas)
            draowEdge(canvas)
        }
    }

    //布局时更新尺寸
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        //适配图片视图大小
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()
        mRectF.set(0f, 0f, mWidth, mHeight)
    }

    fun setDefaultDrawable(defaultRes: Int) {
        mDefaultDrawable = defaultRes
        val res = resources
        // Only bitmap resources update mDefaultBitmap. Other drawable types keep the previous
        // bitmap, even though the resource id is stored.
        if (res.getDrawable(defaultRes) is BitmapDrawable) {
            val bd = res.getDrawable(defaultRes) as BitmapDrawable
            mDefaultBitmap = bd.bitmap
        }
    }

    fun setStrokeColor(color: Int) {
        mEdgePaint.color = color
    }

    fun setStrokeAlpha(alpha: Int) {
        mEdgePaint.alpha = alpha
    }

    fun setRoundCorner(corner: Float) {
        mRoundCorner = corner
    }

    fun setStrokeWidth(dip: Float) {
        // The argument goes through app.common.DisplayUtils.dp2px with the context before it
        // becomes the stroke width.
        mEdgePaint.strokeWidth =
            app.common.DisplayUtils.dp2px(getContext(), dip).toFloat()
    }

    fun setIfIsAppIcon(ifIsAppIcon: Boolean) {
        mIsAppIcon = ifIsAppIcon
    }

    fun setIfSmallImage(isSmallImage: Boolean) {
        mIsSmallImage = isSmallImage
    }

    init {
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        // -0x1 is 0xFFFFFFFF, opaque white, which makes the mask fully opaque.
        mPaint.setColor(-0x1)
        mEdgePaint = Paint()
        mEdgePaint.setAntiAlias(true)
        mEdgePaint.setStyle(Paint.Style.STROKE)
        mEdgePaint.setColor(getResources().getColor(R.color.rect_color))
        // Alpha 8 out of 255 keeps the default border barely visible until setStrokeAlpha changes
        // it.
        mEdgePaint.setAlpha(8)
        mXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0)
        // The borderRadius attribute is read in pixels. Without it the radius is 0 dp, which gives
        // square corners.
        mRoundCorner = a.getDimensionPixelSize(
            R.styleable.RoundImageView_borderRadius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        ).toFloat()
        a.recycle()
    }
}
