/*
 * Static helpers for floats and PointF values: addition into a new point, clamping, an integer
 * floor modulo that PathUtils uses to wrap lengths, and linear interpolation.
 */
package app.geometry;

import android.graphics.PointF;

public abstract class PointMath {

    public static final PointF ORIGIN = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clampValue(float f, float min, float max) {
        return Math.max(min, Math.min(max, f));
    }

    // Modulo whose result takes the sign of the divisor
    public static int floorMod(float f, float divisor) {
        // Both arguments are first truncated toward zero. For example, f = -30 and divisor = 100
        // give quotient 0 and remainder -30; the signs differ, so the result is -30 - 100 × (-1) =
        // 70.
        int x = (int) f;
        int y = (int) divisor;
        int quotient = x / y;
        boolean sameSign = (x ^ y) >= 0;
        int remainder = x % y;
        return x - (y * ((sameSign || remainder == 0) ? quotient : quotient - 1));
    }

    /**
     * A fraction of 0 returns start and 1 returns end; values outside 0..1 extrapolate.
     */
    public static float lerpFloat(float start, float end, float fraction) {
        return ((end - start) * fraction + start);
    }
}
