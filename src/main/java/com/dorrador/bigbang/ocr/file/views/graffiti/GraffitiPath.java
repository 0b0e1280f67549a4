package com.dorrador.bigbang.ocr.file.views.graffiti;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One step of a graffiti drawing, in image coordinates: a hand-written stroke (path and its width) or
 * a filled rectangle (rectF, scaled by scale and turned by rotation about recCenterPointer, as
 * GraffitiRect draws it). Steps are kept on GraffitiView's undo stack.
 */
public class GraffitiPath implements Undoable, GraffitiSelectableItem, Cloneable {
    public static final int TYPE_HAND_WRITE = 0;
    public static final int TYPE_FILL_RECT = 1;

    public final int type;
    public Path path = new Path();
    public float paintSize;
    public RectF rectF = new RectF();
    public PointF recCenterPointer = new PointF();
    /** 0 until the rectangle gets its first size. */
    public float scale;
    public float rotation;
    /** -1 until set: the point where the rectangle was started. */
    public float orgTouchStartX = -1f;
    public float orgTouchStartY = -1f;
    /** Tells steps apart (RectangleDrawManagerImpl pushes a step to its stack once). */
    public long createTime = System.nanoTime();

    public GraffitiPath(int type) {
        this.type = type;
    }

    public void onMove(float dx, float dy) {
        rectF.offset(dx, dy);
        recCenterPointer.offset(dx, dy);
    }

    @Override
    public GraffitiPath clone() {
        GraffitiPath copy = new GraffitiPath(type);
        copy.path = new Path(path);
        copy.paintSize = paintSize;
        copy.rectF = new RectF(rectF);
        copy.recCenterPointer = new PointF(recCenterPointer.x, recCenterPointer.y);
        copy.scale = scale;
        copy.rotation = rotation;
        copy.orgTouchStartX = orgTouchStartX;
        copy.orgTouchStartY = orgTouchStartY;
        copy.createTime = createTime;
        return copy;
    }
}
