/*
 * Maps animation progress to an output value with one of two curves, chosen by the public mode
 * field. Mode 1 uses a normalized viscous-fluid curve. Mode 0, the default, samples a
 * SpringScroller configured in the constructor with tension 90 and friction 20. Both modes call
 * scrollEndListener.endScroll when they judge the scroll done. Set mode and the listener before
 * the animation starts sampling.
 */
package scroller;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import config.SpringConfig;

import flingestimate.SpringScroller;

import sybenix.log.SybeNixLog;

public final class ScrollInterpolator implements Interpolator {

    public final SpringScroller scroller = new SpringScroller(null);
    public final SpringConfig springConfig = new SpringConfig(90, 20);
    public ScrollEndListener scrollEndListener;
    public float duration;

    public ScrollInterpolator() {
        springConfig.tension = 90.0;
        springConfig.friction = 20.0;
        boolean logEnabled = SybeNixLog.enabled;

        scroller.configure(0.0F, 1000.0F, 0,
                springConfig, 1.0F, 10.0F);

        // duration is the scroller's estimate plus 20. In spring mode, progress is scaled by it
        // and divided by 1000, so with a duration of 520 an input of 0.5 samples the spring at
        // time 0.26.
        duration = scroller.getDuration() + 20.0F;
    }

    @Override
    public final float getInterpolation(float input) {
        float tension = 0;

        switch (mode) {
            case MODE_VISCOUS_FLUID:
                // The end callback fires on every call whose input is exactly 1.0, not just once.
                if (Float.compare(input, 1.0f) == 0) {
                    if (scrollEndListener != null) {
                        scrollEndListener.endScroll();
                    }
                }
                // Normalization maps input 1.0 to exactly 1.0. OFFSET is 1 minus that normalized
                // end value, so it is zero up to float rounding.
                input = viscousFluid(input) * INV_NORMALIZER;
                if (input > 0) {
                    input += OFFSET;
                }
                return input;

            case MODE_SPRING:
                tension = input;
                if (Float.compare(tension, 1.0f) == 0) {
                    if (scrollEndListener != null) {
                        scrollEndListener.endScroll();
                    }
                    return tension;
                }

                float time = duration * input / 1000.0f;
                float position = scroller.position(time);
                if (time < 0) {
                    time = SystemClock.elapsedRealtime() - scroller.startTime / 1000.0f;
                }

                // the scroll ends once position and velocity are both within the threshold of rest
                float currentPosition = scroller.position(time);
                if (currentPosition > scroller.finalPosition - scroller.threshold
                        && currentPosition < scroller.finalPosition + scroller.threshold) {
                    if (time < 0) {
                        time = (float) ((SystemClock.elapsedRealtime() - scroller.startTime) / 1000.0);
                    }
                    // Without a spline the velocity counts as 0, so only the position check
                    // decides whether the scroll has ended.
                    float velocity = scroller.spline != null ? scroller.spline.velocity(time) : 0;
                    if (velocity > 0 - scroller.threshold && velocity < scroller.threshold + 0) {
                        if (SybeNixLog.enabled) {
                        }
                        if (scrollEndListener != null) {
                            scrollEndListener.endScroll();
                        }
                    }
                }
                float amplitude = Math.abs(scroller.spline != null ? scroller.spline.getAmplitude() : 0);
                // Normally the result is the fraction of the start-to-final distance covered. When
                // start and final coincide (|delta| below 1e-5), it instead shifts and scales
                // position by the oscillation amplitude.
                float delta = scroller.finalPosition - scroller.startPosition;
                float range = amplitude + delta;
                if (Math.abs(delta) < 0.00001f) {
                    tension = (position + range) / range;
                } else {
                    tension = position / delta;
                    if (SybeNixLog.enabled) {
                    }
                }
                return tension;
            // Modes other than 0 or 1 pass the input through unchanged.
            default:
                break;
        }
        return input;
    }

    private static final int MODE_VISCOUS_FLUID = 1;

    private static final int MODE_SPRING = 0;

    public final static float INV_NORMALIZER;
    public final static float OFFSET;

    static {
        // Computed once at class load, so viscousFluid(1) * INV_NORMALIZER equals 1.
        INV_NORMALIZER = 1.0f / viscousFluid(1.0f);
        OFFSET = 1.0f - INV_NORMALIZER * viscousFluid(1.0f);
    }

    public int mode = 0;

    /**
     * Scales x by 8. Below 1 the curve accelerates as x - (1 - e^-x); from 1 on it eases out along
     * an exponential approach that starts at 0.36787945 and rises toward 1.
     */
    public static float viscousFluid(float x) {
        float c;
        x *= 8.0f;
        if (x < 1.0f) {
            c = x - (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            c = start + x * (1.0f - start);
        }
        return c;
    }
}
