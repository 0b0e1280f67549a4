package neumorph;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A soft-UI ("neumorphic") background: the shape filled with the background colour, with a light
 * shadow toward the light source and a dark one away from it. Shape type 0 is raised (shadows
 * outside), 1 pressed and 2 basin (shadows inside the outline). Light source 0 is left-top,
 * 1 left-bottom, 2 right-top, 3 right-bottom.
 */
public class ShapeDrawable extends Drawable {

    public static final class State {
        public boolean inEditMode;
        /** The same flag under the name some views set. */
        public boolean preview;
        public ShapeParams shapeParams = new ShapeParams(new ShapeParamsBuilder());
        public int shapeType;
        public int lightSource;
        public float offset;
        public float elevation;
        public int highlightColor = Color.WHITE;
        public int shadowColor = Color.argb(60, 0, 0, 0);
        public ColorStateList fillColor;
        public ColorStateList strokeColor;
        public float strokeWidth;
        public final Rect insets = new Rect();
        public int alpha = 255;
    }

    public final State state = new State();
    /** The state under the name some views use. */
    public final State params = state;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /** The view's attributes are read by the view itself, which then calls the setters here. */
    public ShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setShape(int shapeType) {
        state.shapeType = shapeType;
        invalidateSelf();
    }

    public void setStyle(int shapeType) {
        setShape(shapeType);
    }

    public void setMode(int lightSource) {
        state.lightSource = lightSource;
        invalidateSelf();
    }

    public void setDirection(int lightSource) {
        setMode(lightSource);
    }

    public void setOffset(int offset) {
        state.offset = offset;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        state.elevation = elevation;
        invalidateSelf();
    }

    public void setHighlightColor(int color) {
        state.highlightColor = color;
        invalidateSelf();
    }

    public void setShadowColor(int color) {
        state.shadowColor = color;
        invalidateSelf();
    }

    public void setBackgroundColor(ColorStateList color) {
        state.fillColor = color;
        invalidateSelf();
    }

    public void setBackgroundTint(ColorStateList color) {
        setBackgroundColor(color);
    }

    public void setStrokeColor(ColorStateList color) {
        state.strokeColor = color;
        invalidateSelf();
    }

    public void setStrokeWidth(float width) {
        state.strokeWidth = width;
        invalidateSelf();
    }

    /** Space kept free around the shape for its shadows. */
    public void setInsets(int left, int top, int right, int bottom) {
        state.insets.set(left, top, right, bottom);
        invalidateSelf();
    }

    public void setEffectPadding(int left, int top, int right, int bottom) {
        setInsets(left, top, right, bottom);
    }

    public void setShapeAppearance(ShapeParams params) {
        state.shapeParams = params;
        invalidateSelf();
    }

    public ShapeParams getShapeAppearance() {
        return state.shapeParams;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        rect.set(bounds.left + state.insets.left, bounds.top + state.insets.top,
                bounds.right - state.insets.right, bounds.bottom - state.insets.bottom);
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        buildPath();
        float offset = state.offset + state.elevation;
        // Direction from the shape toward the light: left/right and top/bottom.
        float dx = state.lightSource >= 2 ? 1 : -1;
        float dy = (state.lightSource == 1 || state.lightSource == 3) ? 1 : -1;
        int fill = state.fillColor == null ? Color.TRANSPARENT
                : state.fillColor.getColorForState(getState(), state.fillColor.getDefaultColor());
        fillPaint.setColor(fill);
        fillPaint.setAlpha(Color.alpha(fill) * state.alpha / 255);
        if (state.shapeType == 0 && offset > 0) {
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setMaskFilter(new BlurMaskFilter(offset, BlurMaskFilter.Blur.NORMAL));
            drawShadow(canvas, state.highlightColor, dx * offset, dy * offset);
            drawShadow(canvas, state.shadowColor, -dx * offset, -dy * offset);
        }
        canvas.drawPath(path, fillPaint);
        if (state.shapeType != 0 && offset > 0) {
            // Inner shadows: a blurred outline, shifted, drawn only inside the shape.
            int save = canvas.save();
            canvas.clipPath(path);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setStrokeWidth(offset * 2);
            shadowPaint.setMaskFilter(new BlurMaskFilter(offset, BlurMaskFilter.Blur.NORMAL));
            drawShadow(canvas, state.shadowColor, dx * offset, dy * offset);
            drawShadow(canvas, state.highlightColor, -dx * offset, -dy * offset);
            canvas.restoreToCount(save);
        }
        if (state.strokeColor != null && state.strokeWidth > 0) {
            strokePaint.setStrokeWidth(state.strokeWidth);
            strokePaint.setColor(state.strokeColor.getColorForState(getState(), state.strokeColor.getDefaultColor()));
            canvas.drawPath(path, strokePaint);
        }
    }

    private void drawShadow(Canvas canvas, int color, float dx, float dy) {
        shadowPaint.setColor(color);
        shadowPaint.setAlpha(Color.alpha(color) * state.alpha / 255);
        int save = canvas.save();
        canvas.translate(dx, dy);
        canvas.drawPath(path, shadowPaint);
        canvas.restoreToCount(save);
    }

    private void buildPath() {
        path.reset();
        ShapeParams p = state.shapeParams;
        if (p.cornerFamily == 1) {
            path.addOval(rect, Path.Direction.CW);
            return;
        }
        // A corner size larger than half the shorter side (Integer.MAX_VALUE for pill ends) is
        // capped there.
        float max = Math.min(rect.width(), rect.height()) / 2f;
        float tl = Math.min(p.topLeftCornerSize, max);
        float tr = Math.min(p.topRightCornerSize, max);
        float br = Math.min(p.bottomRightCornerSize, max);
        float bl = Math.min(p.bottomLeftCornerSize, max);
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    @Override
    public boolean isStateful() {
        return (state.fillColor != null && state.fillColor.isStateful())
                || (state.strokeColor != null && state.strokeColor.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        invalidateSelf();
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
