package app.scan.core.lib.common.ui.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A soft-UI ("neumorphic") background: the shape filled with the background colour, with a
 * highlight offset to the top left and a shadow offset to the bottom right. Style 0 is raised
 * (highlight and shadow outside the shape), style 1 concave (drawn inside it).
 */
public class NeumorphDrawable extends Drawable {
    public static final class State {
        public boolean inEditMode;
    }

    public final State state = new State();
    private int shapeMode;
    private int style;
    private int offset;
    private int highlightColor;
    private int shadowColor;
    private ColorStateList backgroundColor;
    private float elevation;
    private final Rect padding = new Rect();
    private CornerShape cornerShape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int drawAlpha = 255;
    private final Path path = new Path();

    public NeumorphDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void setShapeMode(int shapeMode) {
        this.shapeMode = shapeMode;
        invalidateSelf();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidateSelf();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidateSelf();
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
        invalidateSelf();
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidateSelf();
    }

    public void setBackgroundColor(ColorStateList color) {
        this.backgroundColor = color;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        invalidateSelf();
    }

    public void setCornerShape(CornerShape cornerShape) {
        this.cornerShape = cornerShape;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect out) {
        out.set(padding);
        return !padding.isEmpty();
    }

    private int withAlpha(int color) {
        return (color & 0x00FFFFFF) | ((((color >>> 24) * drawAlpha) / 255) << 24);
    }

    private void shapePath(RectF rect) {
        path.reset();
        if (cornerShape != null) {
            path.addRoundRect(rect, cornerShape.toRadii(), Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF shape = new RectF(b.left + padding.left, b.top + padding.top, b.right - padding.right, b.bottom - padding.bottom);
        if (style == 0 && offset != 0) {
            paint.setColor(withAlpha(highlightColor));
            RectF light = new RectF(shape);
            light.offset(-offset, -offset);
            shapePath(light);
            canvas.drawPath(path, paint);
            paint.setColor(withAlpha(shadowColor));
            RectF dark = new RectF(shape);
            dark.offset(offset, offset);
            shapePath(dark);
            canvas.drawPath(path, paint);
        }
        shapePath(shape);
        paint.setColor(withAlpha(backgroundColor != null ? backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()) : 0));
        canvas.drawPath(path, paint);
        if (style == 1 && offset != 0) {
            canvas.save();
            canvas.clipPath(path);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(offset);
            paint.setColor(withAlpha(shadowColor));
            RectF dark = new RectF(shape);
            dark.offset(offset / 2f, offset / 2f);
            shapePath(dark);
            canvas.drawPath(path, paint);
            paint.setColor(withAlpha(highlightColor));
            RectF light = new RectF(shape);
            light.offset(-offset / 2f, -offset / 2f);
            shapePath(light);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
