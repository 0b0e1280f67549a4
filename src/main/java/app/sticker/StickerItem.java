/*
 * Base for stickers drawn through a shared Matrix that places their local width-by-height box on
 * the canvas. Subclasses supply the size and the drawing. Helpers here turn that box into corner
 * points and a mapped centre.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class StickerItem {
    public final float[] matrixValues = new float[9];
    public final float[] boundsPoints = new float[8];
    public final float[] pointBuffer = new float[2];
    public final float[] mappedCorners = new float[8];
    public final float[] originalCorners = new float[8];
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public int alignment;
    public int minSize;
    public boolean flipped;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight2();

    /**
     * The array must hold at least 8 floats. It receives the x,y pairs of top-left, top-right,
     * bottom-left, then bottom-right, in local, unmapped coordinates.
     */
    public final void getBoundPoints(float[] points) {
        points[0] = 0.0F;
        points[1] = 0.0F;
        points[2] = (float) this.getWidth();
        points[3] = 0.0F;
        points[4] = 0.0F;
        points[5] = (float) this.getHeight2();
        points[6] = (float) this.getWidth();
        points[7] = (float) this.getHeight2();
    }

    /**
     * Both scratch arrays need at least 2 entries. For a 100x40 sticker, the local centre is
     * (50,20); under an identity matrix, center stays (50,20).
     */
    public final void mapCenter(PointF center, float[] dst, float[] src) {
        center.set((float) this.getWidth() * 1.0F / 2.0F, (float) this.getHeight2() * 1.0F / 2.0F);
        src[0] = center.x;
        src[1] = center.y;
        this.matrix.mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }

    public final void setMatrix(Matrix matrix) {
        // Matrix.set copies the values, so later changes to the argument do not move the sticker.
        this.matrix.set(matrix);
    }
}
