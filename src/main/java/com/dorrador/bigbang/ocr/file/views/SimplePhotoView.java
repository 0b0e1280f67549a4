/*
 * Shows a drawable through its own image matrix, with the superclass always in MATRIX mode. The
 * draw matrix is the base matrix followed by the supplementary one. The base matrix fits the
 * padded view according to the stored scale type and base rotation. The supplementary matrix holds
 * rotation plus alignment shifts. Layout changes, scale-type changes and setDrawableRotate rebuild
 * the base matrix and reset the supplementary one. checkMatrixBounds then shifts the image so it
 * is aligned when it fits, or leaves no gap at an edge when it is larger.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.AppUtils;

/**
 * 简单图片类
 */
public class SimplePhotoView extends AppCompatImageView {
    private static final int LIMIT_180 = 180;
    /**
     * Fits the drawable to the view for the current scale type and base rotation.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Scratch matrix overwritten by every getDrawMatrix call. getImageMatrix hands out this same
     * instance.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Extra rotation and the alignment translations added by checkMatrixBounds. These accumulate
     * until resetMatrix or setRotationTo clears them.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so each call overwrites the rect the previous call returned.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Stored modulo 360 by setDrawableRotate. Java's % keeps the sign, so -450 becomes -90.
     */
    private float mBaseRotation;
    /**
     * The scale type this view honours itself, since the superclass is fixed to MATRIX.
     */
    private ImageView.ScaleType mScaleType;

    public SimplePhotoView(Context context) {
        super(context);
        this.init();
    }

    public SimplePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SimplePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Pushes the matrix only when a drawable exists. Otherwise nothing changes.
     */
    private void checkAndDisplayMatrix() {
        if (this.checkMatrixBounds()) {
            this.setImageMatrix(this.getDrawMatrix());
        }

    }

    /**
     * Maps the drawable bounds through the current draw matrix and fixes each axis on its own. If
     * the image fits, it is moved to the start, the end or the centre by scale type. If it is
     * larger, an edge that leaves a gap is pulled back to the view edge. For example, a view
     * height of 1000 with a 600-high image whose top is 100 gives deltaY = (1000 − 600) / 2 − 100
     * = 100 in the default case. A 1200-high image whose top is 50 gives -50. The shift is added
     * to mSuppMatrix.
     */
    private boolean checkMatrixBounds() {
        RectF rect = this.getDisplayRect(this.getDrawMatrix());
        if (rect == null) {
            return false;
        } else {
            float height = rect.height();
            float width = rect.width();
            float deltaX = 0.0F;
            float deltaY = 0.0F;
            float viewHeight = (float) this.getImageViewHeight();
            if (height <= viewHeight) {
                switch (this.mScaleType) {
                    case FIT_START:
                        deltaY = -rect.top;
                        break;
                    case FIT_END:
                        deltaY = viewHeight - height - rect.top;
                        break;
                    default:
                        deltaY = (viewHeight - height) / 2.0F - rect.top;
                }
            } else if (rect.top > 0.0F) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }

            float viewWidth = (float) this.getImageViewWidth();
            if (width <= viewWidth) {
                switch (this.mScaleType) {
                    case FIT_START:
                        deltaX = -rect.left;
                        break;
                    case FIT_END:
                        deltaX = viewWidth - width - rect.left;
                        break;
                    default:
                        deltaX = (viewWidth - width) / 2.0F - rect.left;
                }
            } else if (rect.left > 0.0F) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }

            this.mSuppMatrix.postTranslate(deltaX, deltaY);
            return true;
        }
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = this.getDrawable();
        if (d != null) {
            this.mDisplayRect.set(0.0F, 0.0F, (float) d.getIntrinsicWidth(), (float) d.getIntrinsicHeight());
            matrix.mapRect(this.mDisplayRect);
            return this.mDisplayRect;
        } else {
            return null;
        }
    }

    private Matrix getDrawMatrix() {
        // Base is applied first and supplementary second, so supplementary rotations turn about
        // the view origin, and alignment then brings the image back.
        this.mDrawMatrix.set(this.mBaseMatrix);
        this.mDrawMatrix.postConcat(this.mSuppMatrix);
        return this.mDrawMatrix;
    }

    private int getImageViewHeight() {
        // Content height inside the padding. It is zero or less before the first layout.
        return this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    }

    private int getImageViewWidth() {
        return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }

    private void init() {
        // Calls the superclass directly so the MATRIX mode is not stored in mScaleType by this
        // class's override.
        super.setScaleType(ScaleType.MATRIX);
        this.mBaseRotation = 0.0F;
        // mScaleType has no initializer, so a value set through setScaleType during superclass
        // construction survives here. Otherwise it defaults to FIT_XY.
        if (this.mScaleType == null) {
            this.mScaleType = ScaleType.FIT_XY;
        }
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Rebuilds the fit only when the view's bounds actually moved or resized.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    SimplePhotoView.this.updateBaseMatrix(SimplePhotoView.this.getDrawable(), SimplePhotoView.this.mBaseRotation);
                }

            }
        });
    }

    /**
     * Clears extra rotations and shifts, re-applies the base rotation, aligns the result, and
     * pushes it to the view.
     */
    private void resetMatrix() {
        this.mSuppMatrix.reset();
        this.mSuppMatrix.postRotate(this.mBaseRotation % 360.0F);
        this.checkMatrixBounds();
        this.setImageMatrix(this.getDrawMatrix());
    }

    /**
     * With no drawable, nothing changes. CENTER only translates. CENTER_CROP takes the larger
     * scale so the image covers the view. CENTER_INSIDE takes the smaller scale, capped at 1. The
     * FIT types map the drawable rect onto the view rect. For example, a 1000×800 view with a
     * 500×500 drawable under CENTER_CROP gives scale 2, and the vertical offset is (800 − 1000) /
     * 2 = -100.
     */
    private void updateBaseMatrix(Drawable drawable, float rotation) {
        if (drawable != null) {
            float viewWidth;
            float viewHeight;
            int drawableWidth;
            int drawableHeight;
            // Any angle that is not a multiple of 180 swaps the drawable sides, so
            // fitting uses the rotated shape.
            if (rotation % 180.0F == 0.0F) {
                viewWidth = (float) this.getImageViewWidth();
                viewHeight = (float) this.getImageViewHeight();
                drawableWidth = drawable.getIntrinsicWidth();
                drawableHeight = drawable.getIntrinsicHeight();
            } else {
                viewWidth = (float) this.getImageViewWidth();
                viewHeight = (float) this.getImageViewHeight();
                drawableWidth = drawable.getIntrinsicHeight();
                drawableHeight = drawable.getIntrinsicWidth();
            }

            this.mBaseMatrix.reset();
            float widthScale = viewWidth / (float) drawableWidth;
            float heightScale = viewHeight / (float) drawableHeight;
            if (this.mScaleType == ScaleType.CENTER) {
                this.mBaseMatrix.postTranslate((viewWidth - (float) drawableWidth) / 2.0F, (viewHeight - (float) drawableHeight) / 2.0F);
            } else {
                float scale;
                if (this.mScaleType == ScaleType.CENTER_CROP) {
                    scale = Math.max(widthScale, heightScale);
                    this.mBaseMatrix.postScale(scale, scale);
                    this.mBaseMatrix.postTranslate(AppUtils.solveLinear((float) drawableWidth, scale, viewWidth, 2.0F), (viewHeight - (float) drawableHeight * scale) / 2.0F);
                } else if (this.mScaleType == ScaleType.CENTER_INSIDE) {
                    scale = Math.min(1.0F, Math.min(widthScale, heightScale));
                    this.mBaseMatrix.postScale(scale, scale);
                    this.mBaseMatrix.postTranslate(AppUtils.solveLinear((float) drawableWidth, scale, viewWidth, 2.0F), (viewHeight - (float) drawableHeight * scale) / 2.0F);
                } else {
                    RectF mTempSrc = new RectF(0.0F, 0.0F, (float) drawableWidth, (float) drawableHeight);
                    RectF mTempDst = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
                    if ((int) rotation % 180 != 0) {
                        mTempSrc = new RectF(0.0F, 0.0F, (float) drawableHeight, (float) drawableWidth);
                        mTempDst = new RectF(0.0F, 0.0F, viewHeight, viewWidth);
                    }

                    switch (this.mScaleType) {
                        case FIT_CENTER:
                            this.mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                            break;
                        case FIT_START:
                            this.mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                            break;
                        case FIT_END:
                            this.mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                            break;
                        case FIT_XY:
                            this.mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                            break;
                        // Other types, such as MATRIX, leave the base matrix as identity.
                        default:

                    }
                }
            }

            // Any rotation set through setRotationBy or setRotationTo is dropped here, so a layout
            // change undoes it.
            this.resetMatrix();
        }
    }

    /**
     * Returns the internal draw matrix instance as of the last getDrawMatrix call, not the
     * superclass's matrix.
     */
    public Matrix getImageMatrix() {
        return this.mDrawMatrix;
    }

    public ImageView.ScaleType getScaleType() {
        return this.mScaleType;
    }

    /**
     * Any exception thrown while drawing is printed and swallowed, so that frame may lack the
     * image.
     */
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Positive pixel sizes in the layout params override the measured size. MATCH_PARENT and
     * WRAP_CONTENT are negative, so they keep the superclass result.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = this.getLayoutParams().width;
        int measureHeight = this.getLayoutParams().height;
        if (measureWidth > 0 && measureHeight > 0) {
            this.setMeasuredDimension(measureWidth, measureHeight);
        }

    }

    /**
     * For example, 450 becomes 90. The base matrix is then rebuilt, which also resets the
     * supplementary matrix.
     */
    public void setDrawableRotate(float degrees) {
        this.mBaseRotation = degrees % 360.0F;
        this.updateBaseMatrix(this.getDrawable(), this.mBaseRotation);
    }

    /**
     * Adds to the existing supplementary rotation and shifts, then re-aligns.
     */
    public void setRotationBy(float rotationDegrees) {
        this.mSuppMatrix.postRotate(rotationDegrees % 360.0F);
        this.checkAndDisplayMatrix();
    }

    public void setRotationTo(float rotationDegrees) {
        // setRotate replaces everything in mSuppMatrix, including the base rotation placed there
        // by resetMatrix and earlier alignment shifts.
        this.mSuppMatrix.setRotate(rotationDegrees % 360.0F);
        this.checkAndDisplayMatrix();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != this.mScaleType) {
            this.mScaleType = scaleType;
            // When this override runs during superclass construction, field initializers have not
            // run yet, so mSuppMatrix is still null and the update is skipped.
            if (this.mSuppMatrix != null) {
                this.update();
            }
        }

    }

    public void update() {
        this.updateBaseMatrix(this.getDrawable(), this.mBaseRotation);
    }
}
