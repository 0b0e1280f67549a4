package com.dorrador.bigbang.ocr.file.views.graffiti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.dorrador.bigbang.ocr.file.views.graffiti.callback.GraffitiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paper-erasure drawing over a page image: hand-written strokes (Shape.HAND_WRITE) and movable,
 * resizable filled rectangles (Shape.FILL_RECT) paint the page white. Steps go on an undo stack;
 * save() hands the page with the steps painted in, and the steps alone as a mask, to the listener.
 * The counters are the usage figures the editing screen reports.
 */
public class GraffitiView extends View implements RectangleDrawManagerImpl.OperateCallBack {

    public enum Pen {
        HAND
    }

    public enum Shape {
        HAND_WRITE,
        FILL_RECT
    }

    private final Bitmap bitmap;
    private final GraffitiListener listener;
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GraffitiPath> undoStack = new ArrayList<>();
    private final List<GraffitiPath> redoStack = new ArrayList<>();
    private final RectangleDrawManagerImpl rectManager = new RectangleDrawManagerImpl();

    private Pen pen = Pen.HAND;
    private Shape shape = Shape.HAND_WRITE;
    /** Stroke width in view pixels. */
    private float paintSize = 28f;
    /** Magnification of the touch preview, as set by the screen. */
    private float amplifierScale = 1f;
    private boolean ready;
    private GraffitiPath currentStroke;
    private GraffitiPath currentRect;

    public int smear_t;
    public int eraser_t;
    public int rectan_add_t;
    public int rectan_delete_t;
    public int rectan_zoom_t;
    public int rectan_move_t;
    public int recSaveNum;
    public int backout_t;
    public int redo;

    public GraffitiView(Context context, Bitmap bitmap, GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        rectPaint.setColor(Color.WHITE);
        rectManager.setCallBack(this);
    }

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        if (shape != this.shape) {
            commitCurrentRect();
            if (shape == Shape.HAND_WRITE) {
                eraser_t++;
            }
        }
        this.shape = shape;
        invalidate();
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public void setAmplifierScale(float amplifierScale) {
        this.amplifierScale = amplifierScale;
    }

    public boolean checkUndo() {
        return !undoStack.isEmpty();
    }

    public boolean checkRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        commitCurrentRect();
        if (undoStack.isEmpty()) {
            return;
        }
        redoStack.add(undoStack.remove(undoStack.size() - 1));
        backout_t++;
        invalidate();
        notifyStackChanged();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        undoStack.add(redoStack.remove(redoStack.size() - 1));
        redo++;
        invalidate();
        notifyStackChanged();
    }

    /** Paints every step into a copy of the page and into a transparent mask, and hands both to the listener. */
    public void save() {
        commitCurrentRect();
        rectan_zoom_t = rectManager.zoomTimes;
        rectan_move_t = rectManager.moveTimes;
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError(-1, "bitmap is not available");
            }
            return;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        Canvas maskCanvas = new Canvas(mask);
        recSaveNum = 0;
        for (GraffitiPath step : undoStack) {
            drawStep(resultCanvas, step);
            drawStep(maskCanvas, step);
            if (step.type == GraffitiPath.TYPE_FILL_RECT) {
                recSaveNum++;
            }
        }
        if (listener != null) {
            listener.onSaved(result, mask);
        }
    }

    public void release() {
        rectManager.release();
        undoStack.clear();
        redoStack.clear();
        currentStroke = null;
        currentRect = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || bitmap.isRecycled() || w == 0 || h == 0) {
            return;
        }
        // The page is fitted inside the view and centred.
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        imageMatrix.invert(inverseMatrix);
        if (!ready) {
            ready = true;
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    private float getImageScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X] == 0 ? 1f : values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        float scale = getImageScale();
        for (GraffitiPath step : undoStack) {
            if (step.type == GraffitiPath.TYPE_FILL_RECT) {
                rectManager.drawToStack(canvas, step, scale);
            } else {
                canvas.save();
                canvas.concat(imageMatrix);
                drawStep(canvas, step);
                canvas.restore();
            }
        }
        if (currentStroke != null) {
            canvas.save();
            canvas.concat(imageMatrix);
            drawStep(canvas, currentStroke);
            canvas.restore();
        }
        if (currentRect != null) {
            rectManager.dispatchDraw(canvas, currentRect, scale);
        }
    }

    /** Draws one step in image coordinates. */
    private void drawStep(Canvas canvas, GraffitiPath step) {
        if (step.type == GraffitiPath.TYPE_FILL_RECT) {
            canvas.save();
            canvas.rotate(step.rotation, step.recCenterPointer.x, step.recCenterPointer.y);
            canvas.scale(step.scale, step.scale, step.recCenterPointer.x, step.recCenterPointer.y);
            canvas.drawRect(step.rectF, rectPaint);
            canvas.restore();
        } else {
            strokePaint.setStrokeWidth(step.paintSize);
            canvas.drawPath(step.path, strokePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        float imageX = point[0];
        float imageY = point[1];
        if (shape == Shape.FILL_RECT) {
            if (currentRect != null) {
                if (rectManager.dispatchTouchEvent(event, event.getX(), event.getY(), false)) {
                    return true;
                }
                // A tap outside the rectangle has committed it; the next tap starts a new one.
                return event.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startRect(imageX, imageY);
                return true;
            }
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new GraffitiPath(GraffitiPath.TYPE_HAND_WRITE);
                currentStroke.paintSize = paintSize / getImageScale();
                currentStroke.path.moveTo(imageX, imageY);
                currentStroke.path.lineTo(imageX, imageY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(imageX, imageY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    pushStep(currentStroke);
                    currentStroke = null;
                    smear_t++;
                }
                return true;
            default:
                return true;
        }
    }

    /** A new rectangle, a quarter of the page's shorter side square, centred on the touch. */
    private void startRect(float imageX, float imageY) {
        float half = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
        GraffitiPath rect = new GraffitiPath(GraffitiPath.TYPE_FILL_RECT);
        rect.rectF.set(imageX - half, imageY - half, imageX + half, imageY + half);
        rect.recCenterPointer.set(imageX, imageY);
        rect.orgTouchStartX = imageX;
        rect.orgTouchStartY = imageY;
        rect.scale = 1f;
        currentRect = rect;
        rectManager.createView(rect, getWidth(), getHeight());
        rectan_add_t++;
        if (listener != null) {
            listener.onSelectedItem(rect, true);
        }
        invalidate();
    }

    private void commitCurrentRect() {
        if (currentRect != null) {
            rectManager.addToStack(currentRect);
        }
    }

    private void pushStep(GraffitiPath step) {
        undoStack.add(step);
        redoStack.clear();
        invalidate();
        notifyStackChanged();
    }

    private void notifyStackChanged() {
        if (listener != null) {
            listener.onChangeStack();
        }
    }

    // RectangleDrawManagerImpl.OperateCallBack

    @Override
    public void onDelete(Object signature) {
        if (currentRect != null && listener != null) {
            listener.onSelectedItem(currentRect, false);
        }
        currentRect = null;
        rectan_delete_t++;
        invalidate();
    }

    @Override
    public Matrix getMatrixData() {
        return imageMatrix;
    }

    @Override
    public void addCurRectToStack() {
        GraffitiPath rect = currentRect;
        currentRect = null;
        if (rect != null) {
            if (listener != null) {
                listener.onSelectedItem(rect, false);
            }
            pushStep(rect);
        }
    }

    @Override
    public void toDraw() {
        invalidate();
    }
}
