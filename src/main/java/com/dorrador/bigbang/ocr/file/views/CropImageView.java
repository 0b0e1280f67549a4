package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view with a four-point crop frame drawn over the picture. The points are kept in the
 * picture's own pixels, in the order left-top, right-top, right-bottom, left-bottom; a corner,
 * an edge's middle or the inside of the frame can be dragged, and the picture's bounds hold them.
 */
public class CropImageView extends ImageView {

    public enum DragPointType {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, CENTER, TOP, RIGHT, BOTTOM, LEFT
    }

    /**
     * Called when a drag of the crop frame ends, with the new points.
     */
    public interface MoveListener {
        void onMove(Point[] points);
    }

    private static final float TOUCH_RADIUS_DP = 24f;

    private Point[] mCropPoints;
    private Bitmap mBitmap;
    private MoveListener mMoveListener;
    private boolean mCropFrameMode = true;
    private boolean mIsHandleChangeCropPoints = false;
    private boolean mRectangleMode = false;
    private double mRatio = 0;
    private DragPointType mDragType;
    private float mLastX;
    private float mLastY;
    private final float mDensity;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Path mPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        mLinePaint.setColor(Color.parseColor("#4A90E2"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1.5f * mDensity);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setAlpha(86);
    }

    /**
     * Shows the bitmap and puts the crop frame on its full bounds.
     */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setFullImgCrop();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap2() {
        if (mBitmap != null) {
            return mBitmap;
        }
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * The frame on the picture's full bounds; nothing changes while no picture is shown.
     */
    public void setFullImgCrop() {
        Point[] points = getFullImgCropPoints();
        if (points != null) {
            setCropPoints(points);
        }
    }

    public Point[] getFullImgCropPoints() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    public void setCropPoints(Point[] points) {
        if (points == null || points.length != 4) {
            mCropPoints = null;
        } else {
            mCropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                mCropPoints[i] = new Point(points[i]);
            }
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        return mCropPoints;
    }

    public void setMoveListener(MoveListener moveListener) {
        mMoveListener = moveListener;
    }

    /**
     * With the frame mode off, the frame is neither drawn nor dragged.
     */
    public void setCropFrameMode(boolean show) {
        mCropFrameMode = show;
        invalidate();
    }

    /**
     * Rectangle mode keeps the frame an upright rectangle; a ratio above 0 also fixes its
     * height / width. Turning it on puts the frame on the largest centred rectangle of that shape.
     */
    public void setMode(boolean rectangleMode, double ratio) {
        mRectangleMode = rectangleMode;
        mRatio = ratio;
        Drawable drawable = getDrawable();
        if (!rectangleMode || drawable == null) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int frameW = w;
        int frameH = h;
        if (ratio > 0) {
            frameH = (int) Math.round(w * ratio);
            if (frameH > h) {
                frameH = h;
                frameW = (int) Math.round(h / ratio);
            }
        }
        int left = (w - frameW) / 2;
        int top = (h - frameH) / 2;
        setCropPoints(new Point[]{new Point(left, top), new Point(left + frameW, top),
                new Point(left + frameW, top + frameH), new Point(left, top + frameH)});
    }

    public boolean getIsHandleChangeCropPoints() {
        return mIsHandleChangeCropPoints;
    }

    public void setIsHandleChangeCropPoints(boolean changed) {
        mIsHandleChangeCropPoints = changed;
    }

    /**
     * The part of the picture inside the frame, straightened to a rectangle as wide as the
     * frame's longer top/bottom edge and as high as its longer left/right edge.
     */
    public Bitmap getClipResult() {
        Bitmap src = getBitmap2();
        if (src == null || mCropPoints == null) {
            return null;
        }
        Point[] p = mCropPoints;
        int w = (int) Math.max(dist(p[0], p[1]), dist(p[3], p[2]));
        int h = (int) Math.max(dist(p[0], p[3]), dist(p[1], p[2]));
        if (w <= 0 || h <= 0) {
            return null;
        }
        float[] from = {p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y};
        float[] to = {0, 0, w, 0, w, h, 0, h};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(from, 0, to, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Picture pixels to view pixels, through the image matrix the ImageView draws with. */
    private float[] toView(Point[] points) {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = points[i].x;
            pts[2 * i + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(pts);
        for (int i = 0; i < 4; i++) {
            pts[2 * i] += getPaddingLeft();
            pts[2 * i + 1] += getPaddingTop();
        }
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCropFrameMode || mCropPoints == null || getDrawable() == null) {
            return;
        }
        float[] v = toView(mCropPoints);
        mPath.reset();
        mPath.moveTo(v[0], v[1]);
        mPath.lineTo(v[2], v[3]);
        mPath.lineTo(v[4], v[5]);
        mPath.lineTo(v[6], v[7]);
        mPath.close();
        int save = canvas.save();
        canvas.clipOutPath(mPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        canvas.restoreToCount(save);
        canvas.drawPath(mPath, mLinePaint);
        float r = 6 * mDensity;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(v[2 * i], v[2 * i + 1], r, mPointPaint);
            canvas.drawCircle(v[2 * i], v[2 * i + 1], r, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCropFrameMode || mCropPoints == null || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragType = findDragPoint(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                return mDragType != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (mDragType != null) {
                    moveBy(mDragType, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragType != null) {
                    mDragType = null;
                    mIsHandleChangeCropPoints = true;
                    if (mMoveListener != null) {
                        mMoveListener.onMove(getCropPoints());
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** The corner, edge middle or inside of the frame under a view position, else null. */
    private DragPointType findDragPoint(float x, float y) {
        float[] v = toView(mCropPoints);
        float radius = TOUCH_RADIUS_DP * mDensity;
        DragPointType[] corners = {DragPointType.LEFT_TOP, DragPointType.RIGHT_TOP, DragPointType.RIGHT_BOTTOM, DragPointType.LEFT_BOTTOM};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(v[2 * i] - x, v[2 * i + 1] - y) <= radius) {
                return corners[i];
            }
        }
        DragPointType[] edges = {DragPointType.TOP, DragPointType.RIGHT, DragPointType.BOTTOM, DragPointType.LEFT};
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float mx = (v[2 * i] + v[2 * j]) / 2;
            float my = (v[2 * i + 1] + v[2 * j + 1]) / 2;
            if (Math.hypot(mx - x, my - y) <= radius) {
                return edges[i];
            }
        }
        mPath.reset();
        mPath.moveTo(v[0], v[1]);
        mPath.lineTo(v[2], v[3]);
        mPath.lineTo(v[4], v[5]);
        mPath.lineTo(v[6], v[7]);
        mPath.close();
        android.graphics.RectF bounds = new android.graphics.RectF();
        mPath.computeBounds(bounds, true);
        android.graphics.Region region = new android.graphics.Region();
        region.setPath(mPath, new android.graphics.Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) x, (int) y) ? DragPointType.CENTER : null;
    }

    /** Moves the dragged part by a view-pixel offset, held inside the picture. */
    private void moveBy(DragPointType type, float dxView, float dyView) {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float dx = dxView / values[Matrix.MSCALE_X];
        float dy = dyView / values[Matrix.MSCALE_Y];
        switch (type) {
            case LEFT_TOP:
                movePoint(0, dx, dy);
                break;
            case RIGHT_TOP:
                movePoint(1, dx, dy);
                break;
            case RIGHT_BOTTOM:
                movePoint(2, dx, dy);
                break;
            case LEFT_BOTTOM:
                movePoint(3, dx, dy);
                break;
            case TOP:
                movePoint(0, 0, dy);
                movePoint(1, 0, dy);
                break;
            case RIGHT:
                movePoint(1, dx, 0);
                movePoint(2, dx, 0);
                break;
            case BOTTOM:
                movePoint(2, 0, dy);
                movePoint(3, 0, dy);
                break;
            case LEFT:
                movePoint(3, dx, 0);
                movePoint(0, dx, 0);
                break;
            case CENTER: {
                int minX = mCropPoints[0].x, maxX = minX, minY = mCropPoints[0].y, maxY = minY;
                for (Point p : mCropPoints) {
                    minX = Math.min(minX, p.x);
                    maxX = Math.max(maxX, p.x);
                    minY = Math.min(minY, p.y);
                    maxY = Math.max(maxY, p.y);
                }
                dx = Math.max(-minX, Math.min(getDrawable().getIntrinsicWidth() - maxX, dx));
                dy = Math.max(-minY, Math.min(getDrawable().getIntrinsicHeight() - maxY, dy));
                for (int i = 0; i < 4; i++) {
                    movePoint(i, dx, dy);
                }
                break;
            }
            default:
                break;
        }
        if (mRectangleMode && type != DragPointType.CENTER) {
            keepRectangle(type);
        }
    }

    /**
     * In rectangle mode the corner opposite the dragged one stays put and the other two follow;
     * with a ratio the dragged side's height follows the width.
     */
    private void keepRectangle(DragPointType type) {
        Point[] p = mCropPoints;
        int moved;
        switch (type) {
            case LEFT_TOP:
            case TOP:
                moved = 0;
                break;
            case RIGHT_TOP:
            case RIGHT:
                moved = 1;
                break;
            case RIGHT_BOTTOM:
            case BOTTOM:
                moved = 2;
                break;
            default:
                moved = 3;
                break;
        }
        Point fixed = new Point(p[(moved + 2) % 4]);
        Point corner = new Point(p[moved]);
        if (mRatio > 0) {
            int height = (int) Math.round(Math.abs(corner.x - fixed.x) * mRatio);
            corner.y = corner.y < fixed.y ? Math.max(0, fixed.y - height) : Math.min(getDrawable().getIntrinsicHeight(), fixed.y + height);
        }
        int left = Math.min(fixed.x, corner.x);
        int right = Math.max(fixed.x, corner.x);
        int top = Math.min(fixed.y, corner.y);
        int bottom = Math.max(fixed.y, corner.y);
        p[0].set(left, top);
        p[1].set(right, top);
        p[2].set(right, bottom);
        p[3].set(left, bottom);
    }

    private void movePoint(int index, float dx, float dy) {
        Drawable drawable = getDrawable();
        Point p = mCropPoints[index];
        p.x = Math.max(0, Math.min(drawable.getIntrinsicWidth(), Math.round(p.x + dx)));
        p.y = Math.max(0, Math.min(drawable.getIntrinsicHeight(), Math.round(p.y + dy)));
    }
}
