/*
 * Draws a filled rectangle, with an optional stroke and per-corner rounding, inside the drawable's
 * bounds shrunk by insets. Colors come from ColorStateLists combined with separate fill and stroke
 * alpha fractions. updatePaintColors writes them into the paints; the constructor, setFillColor
 * and setAlpha call it, and onStateChange mirrors it when the view state changes. draw builds the
 * shape in one of two ways: through G2RoundRectUtils with a corner-radius array, or as a Path from
 * one of two G2PathCache instances, one for the fill and one for the stroke. Setters change fields
 * and call invalidateSelf so the next draw uses the new values.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import threading.FoldUtils;

public final class CornerStrokeDrawable extends Drawable {
    /**
     * Passed on to the path builders and getCornerRadii; the constructor overwrites this default
     * with its int argument.
     */
    public float cornerRadius = 10.0f;
    /**
     * Per-corner switches passed as-is to both path builders and to getCornerRadii; setCornerFlags
     * is the only method here that changes them.
     */
    public boolean roundedTopLeft = true;
    public boolean roundedTopRight = true;
    public boolean roundedBottomLeft = true;
    public boolean roundedBottomRight = true;

    /**
     * Fill and stroke each keep their own cache, because the stroke path may be built from a
     * smaller rectangle than the fill path.
     */
    @NonNull
    public final G2PathCache fillPathBuilder = new G2PathCache();

    @NonNull
    public final G2PathCache strokePathBuilder = new G2PathCache();
    /**
     * Both flags are constant true: antiAlias goes to drawG2RoundRect, and canvasSetupEnabled
     * means the prepareCanvas call in draw always runs.
     */
    public final boolean antiAlias = true;
    public final boolean canvasSetupEnabled = true;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the stroke paint also gets setAntiAlias(true) in the
     * constructor.
     */
    @NonNull
    public final Paint fillPaint = new Paint(1);

    @NonNull
    public final Paint strokePaint = new Paint(1);

    /**
     * Per-side amounts by which draw shrinks getBounds() into pathBounds; all zero unless a caller
     * changes them.
     */
    @NonNull
    public final Rect insets = new Rect();
    /**
     * A negative value makes getIntrinsicWidth and getIntrinsicHeight fall back to the Drawable
     * default.
     */
    public int intrinsicWidth = -1;
    public int intrinsicHeight = -1;
    /**
     * Fractions from 0 to 1 that updatePaintColors and onStateChange apply to the state color
     * through ViewUtils.applyAlphaToColor; setAlpha sets both from a 0..255 value.
     */
    public float fillAlpha = 1.0f;
    public float strokeAlpha = 1.0f;

    @Nullable
    public ColorStateList fillColors = null;

    /**
     * Final and built from the single color 0 for every state, so it never makes isStateful return
     * true.
     */
    @Nullable
    public final ColorStateList strokeColors = ColorStateList.valueOf(0);
    /**
     * Scratch rectangle recomputed at the start of every draw as the bounds minus the insets.
     */
    public final Rect pathBounds = new Rect();
    /**
     * When false, draw insets the stroke rectangle by half the stroke width; updatePaintColors
     * resets it to false each time it runs.
     */
    public boolean useStrokePath = false;
    /**
     * When true, both fill and stroke go through G2RoundRectUtils.drawG2RoundRect with radii from
     * getCornerRadii instead of the cached paths.
     */
    public boolean useCompatPath = false;

    /**
     * The int radius widens to float. updatePaintColors runs last so both paints hold resolved
     * colors before the first draw.
     */
    public CornerStrokeDrawable(int radius, int fillColor) {
        this.cornerRadius = radius;
        this.fillColors = ColorStateList.valueOf(fillColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        updatePaintColors();
    }

    /**
     * Resolves each ColorStateList against the current getState(), with 0 as the fallback, applies
     * the matching alpha fraction and writes the result into the paint. A null list gives color 0,
     * which makes draw skip the fill. The method also resets useStrokePath and sets the stroke
     * width to 0. After any call here, draw skips the stroke until a positive width is set on
     * strokePaint again.
     */
    public void updatePaintColors() {
        this.fillPaint.setColor(this.fillColors == null ? 0 : ViewUtils.applyAlphaToColor(this.fillAlpha, this.fillColors.getColorForState(getState(), 0)));
        ColorStateList colorStateList = this.strokeColors;
        this.strokePaint.setColor(colorStateList != null ? ViewUtils.applyAlphaToColor(this.strokeAlpha, colorStateList.getColorForState(getState(), 0)) : 0);
        this.useStrokePath = false;
        this.strokePaint.setStrokeWidth(0);
    }

    public void setFillColor(int color) {
        this.fillColors = ColorStateList.valueOf(color);
        updatePaintColors();
        invalidateSelf();
    }

    /**
     * Both top corners are always switched off here, and only the two bottom corners take the
     * arguments. Example: (true, false) leaves roundedBottomLeft as the only true flag.
     */
    public void setCornerFlags(boolean showBottomLeft, boolean showBottomRight) {
        this.roundedTopLeft = false;
        this.roundedTopRight = false;
        this.roundedBottomLeft = showBottomLeft;
        this.roundedBottomRight = showBottomRight;
        invalidateSelf();
    }

    /**
     * No cached path is touched here; the new radius reaches the path builders on the next draw.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(@NonNull Canvas canvas) {
        // Holds the first save count. The final restoreToCount therefore also undoes the second
        // save made after the fill.
        int pathCount;
        if (this.canvasSetupEnabled) {
            FoldUtils.prepareCanvas(canvas);
        }
        Rect bounds = getBounds();
        // Example: bounds (0,0,100,40) with insets (2,2,2,2) give pathBounds (2,2,98,38).
        this.pathBounds.set(bounds.left + this.insets.left, bounds.top + this.insets.top, bounds.right - this.insets.right, bounds.bottom - this.insets.bottom);
        int saveCount = canvas.save();
        // A fill color of 0, which includes the case of a null fillColors, skips both the fill and
        // its debug outline.
        if (this.fillPaint.getColor() != 0) {
            if (this.useCompatPath) {
                float[] cornerRadii = G2RoundRectUtils.getCornerRadii(this.cornerRadius, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight);
                G2RoundRectUtils.drawG2RoundRect(canvas, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, cornerRadii, this.fillPaint, this.antiAlias);
            } else {
                canvas.drawPath(this.fillPathBuilder.getG2Path(this.cornerRadius, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight), this.fillPaint);
            }
            pathCount = saveCount;
            // Drawn in the fill's saved state. Restoring and saving again gives the stroke a fresh
            // state, and its restore still goes back to the first save.
            G2DebugUtils.drawG2DebugOutline(canvas, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, this.cornerRadius);
            canvas.restoreToCount(pathCount);
            saveCount = canvas.save();
        } else {
            pathCount = saveCount;
        }
        // The stroke needs a width above 0, and updatePaintColors resets the width to 0, so it
        // appears only after a width is set on strokePaint.
        if (this.strokePaint != null && this.strokePaint.getStrokeWidth() > 0.0f) {
            if (this.useStrokePath) {
                if (this.useCompatPath) {
                    float[] cornerRadii = G2RoundRectUtils.getCornerRadii(this.cornerRadius, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight);
                    G2RoundRectUtils.drawG2RoundRect(canvas, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, cornerRadii, this.strokePaint, this.antiAlias);
                } else {
                    canvas.drawPath(this.strokePathBuilder.getG2Path(this.cornerRadius, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight), this.strokePaint);
                }
            } else {
                // Android strokes are centred on the path, so shrinking the rectangle by half the
                // width keeps the stroke's outer edge inside pathBounds. The int cast truncates:
                // width 3 gives inset 1.5, applied as 1 on each side.
                float inset = this.strokePaint.getStrokeWidth() / 2.0f;
                Rect strokeBounds = new Rect(this.pathBounds);
                strokeBounds.inset((int) inset, (int) inset);
                if (this.useCompatPath) {
                    float[] cornerRadii = G2RoundRectUtils.getCornerRadii(this.cornerRadius, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight);
                    G2RoundRectUtils.drawG2RoundRect(canvas, strokeBounds.left, strokeBounds.top, strokeBounds.right, strokeBounds.bottom, cornerRadii, this.strokePaint, this.antiAlias);
                } else {
                    canvas.drawPath(this.strokePathBuilder.getG2Path(this.cornerRadius, strokeBounds.left, strokeBounds.top, strokeBounds.right, strokeBounds.bottom, this.roundedTopLeft, this.roundedTopRight, this.roundedBottomLeft, this.roundedBottomRight), this.strokePaint);
                }
            }
            G2DebugUtils.drawG2DebugOutline(canvas, this.pathBounds.left, this.pathBounds.top, this.pathBounds.right, this.pathBounds.bottom, this.cornerRadius);
        }
        // Unwinds every save made in draw back to the canvas state from before draw began.
        canvas.restoreToCount(pathCount);
    }

    @Override // android.graphics.drawable.Drawable
    public int getChangingConfigurations() {
        // ORs in the configuration-change flags of both color lists, so a configuration that
        // alters either list is reported as changing this drawable.
        int flags = super.getChangingConfigurations();
        return flags | (this.fillColors != null ? this.fillColors.getChangingConfigurations() : 0) | (this.strokeColors != null ? this.strokeColors.getChangingConfigurations() : 0);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.intrinsicHeight < 0 ? super.getIntrinsicHeight() : this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.intrinsicWidth < 0 ? super.getIntrinsicWidth() : this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT: the drawable always reports itself as possibly partly
        // transparent, whatever the colors are.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        if (super.isStateful()) {
            return true;
        }
        return (this.fillColors != null && this.fillColors.isStateful()) || (this.strokeColors != null && this.strokeColors.isStateful());
    }

    @Override // android.graphics.drawable.Drawable
    public boolean onStateChange(int[] state) {
        boolean invalidateSelf = false;
        if (this.fillPaint != null && this.fillColors != null) {
            int newFillAlphaColor = ViewUtils.applyAlphaToColor(this.fillAlpha, this.fillColors.getColorForState(state, 0));
            if (this.fillPaint.getColor() != newFillAlphaColor) {
                this.fillPaint.setColor(newFillAlphaColor);
                invalidateSelf = true;
            }
        }
        if (this.strokePaint != null && this.strokeColors != null) {
            int newStrokeAlphaColor = ViewUtils.applyAlphaToColor(this.strokeAlpha, this.strokeColors.getColorForState(state, 0));
            if (this.strokePaint.getColor() != newStrokeAlphaColor) {
                this.strokePaint.setColor(newStrokeAlphaColor);
                invalidateSelf = true;
            }
        }
        if (invalidateSelf) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        // Converts the 0..255 alpha to a fraction: 255 gives 1.0 and 128 gives about 0.502. Each
        // alpha that changes triggers updatePaintColors, so one call can run it twice, and each
        // run resets the stroke width to 0.
        float fraction = alpha / 255.0f;
        if (this.strokeAlpha != fraction) {
            this.strokeAlpha = fraction;
            updatePaintColors();
            invalidateSelf();
        }
        if (this.fillAlpha != fraction) {
            this.fillAlpha = fraction;
            updatePaintColors();
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
    }
}
