// Stand-in for PhotoView (com.github.chrisbanes.photoview): the touch handler that keeps the base matrix (drawable
// fitted into the view) and the user's zoom/pan matrix, with pinch and double-tap zoom and drag to pan.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import touch.CommonTouchListener;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private float minScale = 1.0f;
    private float midScale = 1.75f;
    private float maxScale = 3.0f;
    private boolean zoomable = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnMatrixChangedListener matrixChangeListener;
    private OnScaleChangedListener scaleChangeListener;
    private OnViewTapListener viewTapListener;
    private final GestureDetector gestureDetector;
    /** Named as in the library, whose callers reach mScaleDragDetector.mDetector by reflection. */
    private final ScaleDragDetector mScaleDragDetector;
    /** The app's fork hook: told of every touch, pinch step and drag, zoomable or not. */
    private CommonTouchListener commonTouchListener;
    private float lastX;
    private float lastY;

    static final class ScaleDragDetector {
        private final ScaleGestureDetector mDetector;

        ScaleDragDetector(ScaleGestureDetector detector) {
            mDetector = detector;
        }
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleDragDetector = new ScaleDragDetector(new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float focusX = detector.getFocusX();
                        float focusY = detector.getFocusY();
                        if (commonTouchListener != null) {
                            commonTouchListener.onScale(factor, focusX, focusY, focusX * (1f - factor), focusY * (1f - factor));
                        }
                        if (zoomable) {
                            onScaleBy(factor, focusX, focusY);
                        }
                        return true;
                    }
                }));
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new DefaultDoubleTap());
    }

    private final class DefaultDoubleTap implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (viewTapListener != null) {
                viewTapListener.onViewTap(imageView, e.getX(), e.getY());
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            if (scale < midScale) {
                setScale(midScale, e.getX(), e.getY(), true);
            } else if (scale < maxScale) {
                setScale(maxScale, e.getX(), e.getY(), true);
            } else {
                setScale(minScale, e.getX(), e.getY(), true);
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener != null ? listener : new DefaultDoubleTap());
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangeListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnCommonTouchListener(CommonTouchListener listener) {
        commonTouchListener = listener;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float minimumScale) {
        checkZoomLevels(minimumScale, midScale, maxScale);
        minScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        checkZoomLevels(minScale, mediumScale, maxScale);
        midScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        checkZoomLevels(minScale, midScale, maximumScale);
        maxScale = maximumScale;
    }

    private static void checkZoomLevels(float min, float mid, float max) {
        if (min >= mid) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (mid >= max) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, imageView.getRight() / 2f, imageView.getBottom() / 2f, animate);
    }

    /** Sets the zoom at once; animate is accepted but the change is not animated. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        suppMatrix.setScale(scale, scale, focalX, focalY);
        checkAndDisplayMatrix();
    }

    private void onScaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
            if (scaleChangeListener != null) {
                scaleChangeListener.onScaleChange(factor, focusX, focusY);
            }
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    public Matrix getImageMatrix() {
        return drawMatrix;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private int getImageViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** Refits the drawable into the view and resets the user's zoom. */
    public void update() {
        if (zoomable) {
            updateBaseMatrix(imageView.getDrawable());
        } else {
            resetMatrix();
        }
    }

    private void resetMatrix() {
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        if (scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
            if (scaleType == ImageView.ScaleType.FIT_START) {
                fit = Matrix.ScaleToFit.START;
            } else if (scaleType == ImageView.ScaleType.FIT_END) {
                fit = Matrix.ScaleToFit.END;
            } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                fit = Matrix.ScaleToFit.FILL;
            }
            baseMatrix.setRectToRect(src, dst, fit);
        }
        resetMatrix();
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            Matrix matrix = getDrawMatrix();
            imageView.setImageMatrix(matrix);
            if (matrixChangeListener != null) {
                RectF rect = getDisplayRect(matrix);
                if (rect != null) {
                    matrixChangeListener.onMatrixChanged(rect);
                }
            }
        }
    }

    /** Keeps the drawable over the view: centred when smaller, its edges at the view's edges when larger. */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight();
        int viewWidth = getImageViewWidth();
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (commonTouchListener != null) {
            commonTouchListener.onTouch(event);
        }
        if ((!zoomable && commonTouchListener == null) || imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = mScaleDragDetector.mDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDragDetector.mDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (zoomable) {
                        suppMatrix.postTranslate(dx, dy);
                        checkAndDisplayMatrix();
                    }
                    if (commonTouchListener != null) {
                        commonTouchListener.postTranslate(dx, dy);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zoomable && getScale() < minScale) {
                    setScale(minScale, true);
                }
                break;
            default:
                break;
        }
        if (gestureDetector.onTouchEvent(event)) {
            handled = true;
        }
        return handled || commonTouchListener != null;
    }
}
