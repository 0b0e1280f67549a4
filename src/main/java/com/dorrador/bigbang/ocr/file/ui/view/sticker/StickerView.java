package com.dorrador.bigbang.ocr.file.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.DrawableSticker;
import app.sticker.OnStickerColorListener;
import app.sticker.StickerItem;
import app.sticker.TextSticker;

/**
 * The layer over the page on which text stickers are added, selected, dragged and, through the
 * corner icons of the selected sticker (DrawableSticker, each with its StickerTouchListener: zoom,
 * edit, delete), scaled, rotated, edited and removed.
 */
public class StickerView extends FrameLayout {

    /** Told when a drag of a sticker (or of its zoom icon) ends. */
    public interface OnStickerOperationListener {
        void onStickerDragFinished(StickerItem sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    public final ArrayList<StickerItem> stickerList = new ArrayList<>();
    /** Corner icons of the selected sticker; index is the corner (see StickerItem.getBoundPoints). */
    public final ArrayList<DrawableSticker> icons = new ArrayList<>();
    public StickerItem currentItem;
    public DrawableSticker currentIcon;
    public OnStickerColorListener onStickerColorListener;
    public OnStickerOperationListener onStickerOperationListener;
    /** The file whose stickers are shown. */
    public String scanFileId = "";
    public boolean isMoving;

    // Gesture state read by the icon listeners (the zoom icon scales and rotates around midPoint).
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF midPoint = new PointF();
    public final float[] boundPoints = new float[8];
    public final float[] tempPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    public float oldDistance;
    public float oldRotation;
    public float downX;
    public float downY;
    private int mode = MODE_NONE;
    private final float[] pointDst = new float[2];
    private final float[] pointSrc = new float[2];

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle in degrees of the line from (x1, y1) to (x2, y2). */
    public static float calculateAngle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public StickerItem getCurrentSticker() {
        return currentItem;
    }

    public void setCurrentSticker(StickerItem sticker) {
        currentItem = sticker;
    }

    /** The stickers on the page, in drawing order. */
    public List<StickerItem> getStickers() {
        return stickerList;
    }

    /**
     * Adds the sticker and selects it. Unless positioned (the caller places it itself), it is
     * centred in the view.
     */
    public void addSticker(StickerItem sticker, boolean positioned) {
        if (!positioned && getWidth() > 0 && getHeight() > 0) {
            sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                    (getHeight() - sticker.getHeight2()) / 2f);
        }
        stickerList.add(sticker);
        currentItem = sticker;
        invalidate();
    }

    /** Drops every sticker and the selection. */
    public void resetStickers() {
        stickerList.clear();
        currentItem = null;
        currentIcon = null;
        invalidate();
    }

    /** Ends editing of the selected sticker: nothing stays selected. */
    public void cancelEdit() {
        currentItem = null;
        currentIcon = null;
        isMoving = false;
        invalidate();
    }

    /** Puts the entered text on the selected text sticker. */
    public void applyText(String text) {
        if (currentItem instanceof TextSticker) {
            TextSticker sticker = (TextSticker) currentItem;
            sticker.text = text;
            sticker.updateLayout();
            invalidate();
        }
    }

    /** The delete icon's action: removes the selected sticker. */
    public void performIconAction() {
        if (currentItem != null) {
            stickerList.remove(currentItem);
            currentItem = null;
            currentIcon = null;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickerList) {
            sticker.draw(canvas);
        }
        StickerItem current = currentItem;
        if (current != null && stickerList.contains(current)) {
            current.getBoundPoints(boundPoints);
            current.matrix.mapPoints(mappedPoints, boundPoints);
            for (DrawableSticker icon : icons) {
                int corner = Math.max(0, Math.min(3, icon.index));
                float x = mappedPoints[corner * 2];
                float y = mappedPoints[corner * 2 + 1];
                icon.matrix.setTranslate(x - icon.getWidth() / 2f, y - icon.getHeight2() / 2f);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                DrawableSticker icon = findIcon(downX, downY);
                if (icon != null) {
                    mode = MODE_ICON;
                    currentIcon = icon;
                    startGesture(event);
                    icon.onTouchDown(this, event);
                } else {
                    StickerItem sticker = findSticker(downX, downY);
                    currentItem = sticker;
                    if (sticker == null) {
                        mode = MODE_NONE;
                        invalidate();
                        return false;
                    }
                    // The touched sticker comes to the top.
                    stickerList.remove(sticker);
                    stickerList.add(sticker);
                    mode = MODE_DRAG;
                    savedMatrix.set(sticker.matrix);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG && currentItem != null) {
                    isMoving = true;
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    currentItem.setMatrix(matrix);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onTouchMove(this, event);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onTouchUp(this, event);
                } else if (mode == MODE_DRAG && isMoving && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDragFinished(currentItem);
                }
                isMoving = false;
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Saves the selected sticker's matrix, centre, and the finger's distance and angle to it. */
    private void startGesture(MotionEvent event) {
        StickerItem current = currentItem;
        if (current == null) {
            return;
        }
        savedMatrix.set(current.matrix);
        current.mapCenter(midPoint, pointDst, pointSrc);
        oldDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
        oldRotation = calculateAngle(midPoint.x, midPoint.y, event.getX(), event.getY());
    }

    private DrawableSticker findIcon(float x, float y) {
        StickerItem current = currentItem;
        if (current == null || !stickerList.contains(current)) {
            return null;
        }
        current.getBoundPoints(boundPoints);
        current.matrix.mapPoints(mappedPoints, boundPoints);
        for (DrawableSticker icon : icons) {
            int corner = Math.max(0, Math.min(3, icon.index));
            if (calculateDistance(mappedPoints[corner * 2], mappedPoints[corner * 2 + 1], x, y) <= icon.handleRadius) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker whose (transformed) bounds hold the point. */
    private StickerItem findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        RectF rect = new RectF();
        float[] point = new float[2];
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            StickerItem sticker = stickerList.get(i);
            if (!sticker.matrix.invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            rect.set(0, 0, sticker.getWidth(), sticker.getHeight2());
            if (rect.contains(point[0], point[1])) {
                return sticker;
            }
        }
        return null;
    }
}
