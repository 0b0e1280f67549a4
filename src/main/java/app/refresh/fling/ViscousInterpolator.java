/*
 * Eases a 0 to 1 input along a viscous-fluid curve. The input is scaled by 8; a
 * linear-minus-exponential piece applies below scaled 1 and an exponential approach above. The
 * result is normalized so input 1 gives 1.
 */
package app.refresh.fling;

import android.view.animation.Interpolator;

public final class ViscousInterpolator implements Interpolator {
    public static final float NORMALIZE_SCALE = 1.0f / viscousFluid(1.0f);
    public static final float START_OFFSET = 1.0f - viscousFluid(1.0f) * ViscousInterpolator.NORMALIZE_SCALE;

    public static float viscousFluid(float input) {
        float scaled = input * 8.0f;
        return scaled < 1.0f ? scaled - (1.0f - (float) Math.exp(-scaled))
                : (1.0f - (float) Math.exp(1.0f - scaled)) * 0.63212055f + 0.36787945f;
    }

    @Override
    public final float getInterpolation(float input) {
        float scale = NORMALIZE_SCALE;
        float interpolated = viscousFluid(input) * scale;
        return interpolated > 0.0f ? interpolated + START_OFFSET : interpolated;
    }
}
