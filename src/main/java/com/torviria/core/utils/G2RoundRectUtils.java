/*
 * Builds and draws rounded rectangles in a smoothed corner style, and falls back to plain rounded
 * corners when no platform hook is found or the shape is too small for its radius. The hooks
 * (Canvas.drawG2RoundRect and a six-argument Outline.setRoundRect) are looked up by reflection and
 * cached in static fields. Their use is gated by isAlgorithmG2Support, which weighs ROM version,
 * SDK level and whether the shorter side is large enough for the radius. buildG2RoundRectPath and
 * getG2RoundRectShape build the shape in Java instead. The first joins cubics to a short circular
 * arc at each corner; the second uses superellipse quarter-curves from addSuperellipseArc.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import app.util2.AppUtils2;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import threading.FoldUtils;

import java.lang.reflect.Method;

public abstract class G2RoundRectUtils {
    // cos and sin of 25 degrees
    public static final double cos25Deg = Math.cos(0.4363323129985824d);
    public static final double sin25Deg = Math.sin(0.4363323129985824d);
    /**
     * Read once at class load; when it is 1, the built paths get setG2Style(true) invoked on them
     * reflectively.
     */
    public static final boolean g2PathStyle = DrawUtils.getSystemPropertyInt(0, "com.torviria.debug.g2path.style") == 1;
    /**
     * Both Method caches start null and are filled on first use. A lookup that finds nothing
     * leaves null, so the lookup repeats on later calls. The fields are shared by all callers
     * without locking.
     */
    public static Method methodOutlineSetRoundRect = null;
    public static Method methodCanvasDrawG2RoundRectRadii = null;
    /**
     * Used only by getG2RoundRectShape: the requested radius is multiplied by radiusScale, and
     * superellipseExponent is the starting curve exponent, where 2 would give a circular arc.
     */
    public static final float radiusScale;
    public static final float superellipseExponent;

    static {
        radiusScale = 1.4f;
        superellipseExponent = 3.0f;
    }

    public static boolean drawG2RoundRect(Canvas canvas, float left, float top, float right, float bottom, float[] radii, Paint paint, boolean checkSupport) {
        if (canvas == null) {
            return false;
        }
        // The method is found from the first Canvas passed in and reused for all later canvases.
        if (methodCanvasDrawG2RoundRectRadii == null) {
            Class<?> floatType = float.class;
            methodCanvasDrawG2RoundRectRadii = FoldUtils.findMethod(canvas, "drawG2RoundRect",
                    new Class[]{floatType, floatType, floatType, floatType, float[].class, Paint.class});
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebug("canvasDrawG2RoundRectRadii canvas:" + canvas + ",sMethodCanvasDrawG2RoundRectRadii:" + methodCanvasDrawG2RoundRectRadii);
            }
        }
        try {
            // radii uses Path.addRoundRect's layout, an x and y value per corner clockwise from
            // top-left; only the x values at 0, 2, 4 and 6 are read. A shorter array throws here
            // and the method returns false.
            float maxRadius = Math.max(radii[0], Math.max(radii[2], Math.max(radii[4], radii[6])));
            int width = (int) (right - left);
            int height = (int) (bottom - top);
            if (methodCanvasDrawG2RoundRectRadii != null) {
                // Without checkSupport the hook is invoked regardless of size or ROM.
                if (!checkSupport) {
                    methodCanvasDrawG2RoundRectRadii.invoke(canvas, left, top, right, bottom, radii, paint);
                    G2DebugUtils.drawG2DebugOutline(canvas, left, top, right, bottom, maxRadius);
                    return true;
                }
                // Example: x radii 0,40,40,0 on a 60x200 rect. The smallest is 0, below 1, and 40
                // exceeds 30, so 20 is checked against 60x200.
                float largestRadius = Math.max(radii[0], Math.max(radii[2], Math.max(radii[4], radii[6])));
                // With a square corner present, oversized radii are checked at half size
                if (isAlgorithmG2Support(Math.min(radii[0], Math.min(radii[2], Math.min(radii[4], radii[6]))) < 1.0f
                        && (largestRadius > width / 2.0f || largestRadius > height / 2.0f) ? largestRadius / 2.0f : largestRadius, width, height)) {
                    methodCanvasDrawG2RoundRectRadii.invoke(canvas, left, top, right, bottom, radii, paint);
                    G2DebugUtils.drawG2DebugOutline(canvas, left, top, right, bottom, maxRadius);
                    return true;
                }
            }
            // Reached when the hook is missing or isAlgorithmG2Support returns false: an ordinary
            // rounded rectangle with the same radii is drawn, and true is still returned.
            Path path = new Path();
            path.addRoundRect(left, top, right, bottom, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Adds 91 straight segments, one per degree, tracing a quarter of the superellipse |x/r|^n +
     * |y/r|^n = 1 around (centerX, centerY); signX and signY pick the quadrant. Ascending runs
     * from (centerX + signX·r, centerY) to (centerX, centerY + signY·r), and descending runs the
     * reverse. Only lineTo is used, so the path needs a current point before the call.
     */
    public static void addSuperellipseArc(Path path, float centerX, float centerY, int signX, int signY, float radius, float exponent, boolean ascending) {
        if (ascending) {
            for (int step = 0; step <= 90; step++) {
                double angle = step * 1.5707963267948966d / 90;
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                // Example with exponent 3 at 45°: cos 0.7071 raised to 2/3 is about 0.794, so the
                // point sits 0.794r out on each axis instead of a circle's 0.707r, giving a
                // squarer corner.
                double power = 2.0f / exponent;
                // The angle stays within 0 to 90°, so cos and sin are never negative; signum is 0
                // or 1 and matters only where a value is exactly zero.
                path.lineTo(centerX + (float) (signX * radius * (Math.pow(Math.abs(cos), power) * Math.signum(cos))),
                        centerY + (float) (signY * radius * (Math.pow(Math.abs(sin), power) * Math.signum(sin))));
            }
        } else {
            for (int step = 90; step >= 0; step--) {
                double angle = step * 1.5707963267948966d / 90;
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                double power = 2.0f / exponent;
                path.lineTo(centerX + (float) (signX * radius * (Math.pow(Math.abs(cos), power) * Math.signum(cos))),
                        centerY + (float) (signY * radius * (Math.pow(Math.abs(sin), power) * Math.signum(sin))));
            }
        }
    }

    /**
     * Fills path, after resetting it, or a new Path when path is null, with a closed outline that
     * starts on the left edge and runs top, right, bottom, left. Each corner flag chooses a curved
     * or a square corner. A negative width or height returns the empty path. The smooth style
     * below is used when 2.2 times the radius fits in both sides; otherwise the plain rounded
     * fallback is built.
     */
    public static Path buildG2RoundRectPath(Path path, float left, float top, float right, float bottom, float radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        Path result;
        if (path == null) {
            result = new Path();
        } else {
            path.reset();
            result = path;
        }
        float width = right - left;
        float height = bottom - top;
        if (!(width < 0.0f) && !(height < 0.0f)) {
            float g2Limit = 2.2f * radius;
            boolean g2Style = g2PathStyle;
            if (!(g2Limit > width) && !(g2Limit > height)) {
                // Example with radius 20: a curved corner needs 44 px of both width and height, so
                // a 100x40 rect drops to the fallback.
                double radiusValue = radius;
                // These are the distances from the box edges to the arc endpoints on the corner
                // circle of radius r. For the top-left corner, the 205° point lies cosOffset in
                // from the left and sinOffset down from the top. For r = 20 they are about 1.87
                // and 11.55.
                float cosOffset = (float) (radiusValue - cos25Deg * radiusValue);
                float sinOffset = (float) (radiusValue - sin25Deg * radiusValue);
                // Each corner spans cornerExtent along both edges, with control arms of
                // controlLength and a small controlShift nudge. Shapes whose shorter side exceeds
                // 2.6r get the longer 1.3r corner. Example r = 20: 100x50 keeps extent 22 and arm
                // 8, while 100x60 switches to 26 and 12.2.
                float controlShift = -0.008f * radius;
                float controlLength = 0.4f * radius;
                float cornerExtent = 1.1f * radius;
                if (Math.min(width, height) > 2.6f * radius) {
                    controlShift = radius * -0.013f;
                    controlLength = radius * 0.61f;
                    cornerExtent = radius * 1.3f;
                }
                float cornerTopY = top + cornerExtent;
                result.moveTo(left, cornerTopY);
                if (leftTop) {
                    float arcStartX = left + cosOffset;
                    float arcStartY = top + sinOffset;
                    // The lead-in cubic runs from the left edge to the arc start at
                    // (left+cosOffset, top+sinOffset).
                    result.cubicTo(left, cornerTopY - controlLength, arcStartX - controlShift, arcStartY, arcStartX, arcStartY);
                    float diameter = radius * 2.0f;
                    // The arc covers 205° to 245°, the middle 40° of the quarter, and ends at
                    // (left+sinOffset, top+cosOffset), where the lead-out cubic begins. The other
                    // corners repeat this pattern rotated 90° at a time, starting at 295°, 25° and
                    // 115°.
                    result.arcTo(new RectF(left, top, left + diameter, diameter + top), 205.0f, 40.0f);
                    float edgeStartX = left + cornerExtent;
                    result.cubicTo(left + sinOffset, top + cosOffset - controlShift, edgeStartX - controlLength, top, edgeStartX, top);
                } else {
                    // Square corner: a line to the corner point, then on to where a curved corner
                    // would have ended, so the next edge's lineTo joins at the same place.
                    result.lineTo(left, top);
                    result.lineTo(left + cornerExtent, top);
                }
                float cornerRightX = right - cornerExtent;
                result.lineTo(cornerRightX, top);
                if (rightTop) {
                    float arcStartX = right - sinOffset;
                    float arcStartY = top + cosOffset;
                    result.cubicTo(cornerRightX + controlLength, top, arcStartX, arcStartY - controlShift, arcStartX, arcStartY);
                    float diameter = radius * 2.0f;
                    result.arcTo(new RectF(right - diameter, top, right, diameter + top), 295.0f, 40.0f);
                    result.cubicTo(right - cosOffset + controlShift, top + sinOffset, right, cornerTopY - controlLength, right, cornerTopY);
                } else {
                    result.lineTo(right, top);
                    result.lineTo(right, cornerTopY);
                }
                float cornerBottomY = bottom - cornerExtent;
                result.lineTo(right, cornerBottomY);
                if (rightBottom) {
                    float arcStartX = right - cosOffset;
                    float arcStartY = bottom - sinOffset;
                    result.cubicTo(right, cornerBottomY + controlLength, arcStartX + controlShift, arcStartY, arcStartX, arcStartY);
                    float diameter = radius * 2.0f;
                    result.arcTo(new RectF(right - diameter, bottom - diameter, right, bottom), 25.0f, 40.0f);
                    result.cubicTo(right - sinOffset, bottom - cosOffset + controlShift, cornerRightX + controlLength, bottom, cornerRightX, bottom);
                } else {
                    result.lineTo(right, bottom);
                    result.lineTo(cornerRightX, bottom);
                }
                float cornerLeftX = left + cornerExtent;
                result.lineTo(cornerLeftX, bottom);
                if (leftBottom) {
                    float arcStartX = left + sinOffset;
                    float arcStartY = bottom - cosOffset;
                    result.cubicTo(cornerLeftX - controlLength, bottom, arcStartX, arcStartY + controlShift, arcStartX, arcStartY);
                    float diameter = radius * 2.0f;
                    result.arcTo(new RectF(left, bottom - diameter, diameter + left, bottom), 115.0f, 40.0f);
                    result.cubicTo(left + cosOffset - controlShift, bottom - sinOffset, left, cornerBottomY + controlLength, left, cornerBottomY);
                } else {
                    result.lineTo(left, bottom);
                    result.lineTo(left, cornerBottomY);
                }
                result.lineTo(left, cornerTopY);
                result.close();
                // Applied to the finished path, and only when the style property is 1.
                if (g2Style) {
                    FoldUtils.invokeMethod(result, "setG2Style", new Class[]{boolean.class}, new Object[]{Boolean.TRUE}, null);
                }
                return result;
            }
            // Fallback used when 2.2 times the radius exceeds either side.
            boolean debug = TorviRiaLog.DEBUG;
            if (debug) {
                TorviRiaLog.logInfo("Return to normal rounded corners, g2 corner path radius max is " + radius);
            }
            result.reset();
            int widthInt = (int) width;
            int heightInt = (int) height;
            if (widthInt >= 0 && heightInt >= 0) {
                float diameter = radius * 2.0f;
                // Both sides are truncated to int before this check. Example r = 30 on 100x50: the
                // diameter 60 exceeds 50, so the radius shrinks to 25 and the short sides become
                // full semicircles.
                if (diameter > widthInt || diameter > heightInt) {
                    radius = Math.min(widthInt, heightInt) / 2.0f;
                    if (debug) {
                        TorviRiaLog.logInfo("normal corner path radius max is " + radius);
                    }
                }
                float cornerTopY = top + radius;
                result.moveTo(left, cornerTopY);
                if (leftTop) {
                    float arcSize = radius * 2.0f;
                    // Plain 90° quarter arcs, starting at 180°, 270°, 0° and 90° for the four
                    // corners in drawing order.
                    result.arcTo(new RectF(left, top, left + arcSize, arcSize + top), 180.0f, 90.0f);
                } else {
                    result.lineTo(left, top);
                    result.lineTo(left + radius, top);
                }
                float cornerRightX = right - radius;
                result.lineTo(cornerRightX, top);
                if (rightTop) {
                    float arcSize = radius * 2.0f;
                    result.arcTo(new RectF(right - arcSize, top, right, arcSize + top), 270.0f, 90.0f);
                } else {
                    result.lineTo(right, top);
                    result.lineTo(right, cornerTopY);
                }
                float cornerBottomY = bottom - radius;
                result.lineTo(right, cornerBottomY);
                if (rightBottom) {
                    float arcSize = radius * 2.0f;
                    result.arcTo(new RectF(right - arcSize, bottom - arcSize, right, bottom), 0.0f, 90.0f);
                } else {
                    result.lineTo(right, bottom);
                    result.lineTo(cornerRightX, bottom);
                }
                result.lineTo(left + radius, bottom);
                if (leftBottom) {
                    float arcSize = radius * 2.0f;
                    result.arcTo(new RectF(left, bottom - arcSize, left + arcSize, bottom), 90.0f, 90.0f);
                } else {
                    result.lineTo(left, bottom);
                    result.lineTo(left, cornerBottomY);
                }
                result.lineTo(left, cornerTopY);
                result.close();
                if (g2Style) {
                    FoldUtils.invokeMethod(result, "setG2Style", new Class[]{boolean.class}, new Object[]{Boolean.TRUE}, null);
                }
            } else {
                if (debug) {
                    TorviRiaLog.logInfo("getNormalCornerPath is  null");
                }
                result = null;
            }
            return result;
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logInfo("getG2RoundConerPath is  null");
        }
        return result;
    }

    /**
     * Returns the eight-value radii layout used by Path.addRoundRect and drawG2RoundRect: an x and
     * y per corner, clockwise from top-left, with zero for unflagged corners. Example: (12, true,
     * false, true, false) gives {12,12,0,0,12,12,0,0}.
     */
    public static float[] getCornerRadii(float radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        float leftTopRadius = leftTop ? radius : 0.0f;
        float rightTopRadius = rightTop ? radius : 0.0f;
        float rightBottomRadius = rightBottom ? radius : 0.0f;
        // The radius parameter itself is reused as the bottom-left value.
        if (!leftBottom) {
            radius = 0.0f;
        }
        return new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, radius, radius};
    }

    /**
     * Builds a closed superellipse rounded rect whose top edge is fixed at y = 0, so bottom alone
     * sets the height. The corner radius is radiusScale times radius, clamped to half the shorter
     * side. The path runs from (left, r) around all four corners via addSuperellipseArc, with each
     * corner's signs.
     */
    public static Path getG2RoundRectShape(float left, float right, float bottom, float radius) {
        Path path = new Path();
        float cornerRadius = Math.min(right - left, bottom - 0.0f) / 2.0f;
        float scaledRadius = radiusScale * radius;
        float exponent = superellipseExponent;
        if (scaledRadius > cornerRadius) {
            if (scaledRadius > cornerRadius) {
                // Flatten the curve the more the radius has to be clamped
                float adjusted = (float) (exponent - Math.round((scaledRadius - cornerRadius) / cornerRadius * 100.0f) / 100.0f * 100.0f * 0.025d);
                if (!(adjusted > exponent)) {
                    exponent = 2.1f;
                    if (!(adjusted < 2.1f)) {
                        exponent = adjusted;
                    }
                }
            }
        } else {
            // The scaled radius fits, so it is used with the default exponent.
            cornerRadius = scaledRadius;
        }
        float startY = 0.0f + cornerRadius;
        path.moveTo(left, startY);
        float leftCenterX = left + cornerRadius;
        // The top-left corner runs from (left, r) up to (left+r, 0). The arcs alternate ascending
        // and descending so that each one starts where the preceding straight edge ends.
        addSuperellipseArc(path, leftCenterX, startY, -1, -1, cornerRadius, exponent, true);
        float rightCenterX = right - cornerRadius;
        path.lineTo(rightCenterX, 0.0f);
        addSuperellipseArc(path, rightCenterX, startY, 1, -1, cornerRadius, exponent, false);
        float bottomCenterY = bottom - cornerRadius;
        path.lineTo(right, bottomCenterY);
        addSuperellipseArc(path, rightCenterX, bottomCenterY, 1, 1, cornerRadius, exponent, true);
        path.lineTo(leftCenterX, bottom);
        addSuperellipseArc(path, leftCenterX, bottomCenterY, -1, 1, cornerRadius, exponent, false);
        path.lineTo(left, startY);
        path.close();
        return path;
    }

    /**
     * Returns true when the ROM qualifies and the SDK is 36 or later, or when the shorter side
     * exceeds 2.8 times the radius. The ROM qualifies when it is a non-fold ROM at version 16 or
     * above, or a ROM named vos above version 6. Example with radius 20 on a device that fails the
     * ROM or SDK check: 57x200 passes, 56x200 does not.
     */
    public static boolean isAlgorithmG2Support(float radius, int width, int height) {
        boolean foldDevice = FoldUtils.isFoldDevice();
        boolean supported = true;
        boolean greaterThanOs6;
        // && binds before ||, so the vos clause does not look at the fold state.
        if (!foldDevice && AppUtils2.INSTANCE.getRomVersion() >= 16.0f || "vos".equalsIgnoreCase(AppUtils2.INSTANCE.getRomName()) && AppUtils2.INSTANCE.getRomVersion() > 6.0f) {
            greaterThanOs6 = true;
        } else {
            greaterThanOs6 = false;
        }
        float minSize = Math.min(width, height);
        if ((!greaterThanOs6 || Build.VERSION.SDK_INT < 36) && !(minSize > 2.0f * radius * 1.4f)) {
            supported = false;
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("isAlgorithmG2Support",
                    new StringBuilder("width=").append(width).append(" height=").append(height).append(" radius=").append(radius)
                    .append(" isGreaterThanOs6_0=").append(greaterThanOs6).append(" isG2Support\uff1a").append(supported).toString());
        }
        return supported;
    }

    /**
     * Sets the outline through the reflected six-argument setRoundRect, with a last argument of
     * true, when the ROM check passes and isAlgorithmG2Support agrees. Otherwise it uses the
     * public setRoundRect. Both branches then post a G2 debug overlay: the first adds a badge and
     * the second clears the overlay. view must be non-null, because getContext runs before the
     * try.
     */
    public static boolean setOutLineG2RoundRect(Outline outline, int left, int top, int right, int bottom, float radius, View view) {
        if (outline == null) {
            return false;
        }
        Context context = view.getContext();
        boolean romSupportsG2 = !FoldUtils.isFoldDevice() && AppUtils2.INSTANCE.getMergedRomVersion(context) > 14.0f
                || FoldUtils.isFoldDevice() && AppUtils2.INSTANCE.getMergedRomVersion(context) > 6.0f;
        // The lookup happens only once the ROM check passes; after a method is cached, it is used
        // without checking the ROM again.
        if (methodOutlineSetRoundRect == null && romSupportsG2) {
            Class<?> intType = int.class;
            methodOutlineSetRoundRect = FoldUtils.findMethod(outline, "setRoundRect",
                    new Class[]{intType, intType, intType, intType, float.class, boolean.class});
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebug("setOutLineG2RoundRect outline:" + outline + ",sMethodOutlineSetRoundRect:" + methodOutlineSetRoundRect);
            }
        }
        try {
            if (methodOutlineSetRoundRect != null && isAlgorithmG2Support(radius, right - left, bottom - top)) {
                methodOutlineSetRoundRect.invoke(outline, left, top, right, bottom, radius, Boolean.TRUE);
                G2DebugUtils.postDebugOverlay(view, "G2", true);
            } else {
                // The (int) cast drops the fraction, so 12.7 becomes 12, while the reflected
                // branch passes the float unchanged.
                outline.setRoundRect(left, top, right, bottom, (int) radius);
                G2DebugUtils.postDebugOverlay(view, "G2", false);
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
