package flingestimate;

import android.content.Context;
import android.os.SystemClock;

import config.SpringConfig;

/**
 * Solves a unit-mass damped spring in closed form: configure it with a start, an end, a start
 * velocity and a config, then read the position or velocity at any time (seconds) and the time
 * (milliseconds) it takes to settle within the thresholds.
 */
public class SpringScroller {
    private static final float MAX_DURATION_SEC = 10.0f;
    private static final float STEP_SEC = 0.001f;

    public float startPosition;
    public float finalPosition;
    public float threshold;
    public float velocityThreshold;
    public long startTime;
    public Spline spline;
    private float duration;

    public SpringScroller(Context context) {
    }

    public void configure(float start, float end, float velocity, SpringConfig config,
                          float valueThreshold, float velocityThreshold) {
        this.startPosition = start;
        this.finalPosition = end;
        this.threshold = valueThreshold;
        this.velocityThreshold = velocityThreshold;
        this.startTime = SystemClock.elapsedRealtime();
        this.spline = new Spline(config.tension, config.friction, start - end, velocity);
        this.duration = settleTime() * 1000.0f;
    }

    /** Milliseconds until the spring stays within the value and velocity thresholds. */
    public float getDuration() {
        return duration;
    }

    public float position(float time) {
        return spline == null ? finalPosition : finalPosition + spline.displacement(time);
    }

    private float settleTime() {
        float amplitude = 0;
        float t = 0;
        float settled = -1;
        for (; t <= MAX_DURATION_SEC; t += STEP_SEC) {
            float x = spline.displacement(t);
            amplitude = Math.max(amplitude, Math.abs(x));
            boolean still = Math.abs(x) < threshold && Math.abs(spline.velocity(t)) < velocityThreshold;
            if (still && settled < 0) {
                settled = t;
            } else if (!still) {
                settled = -1;
            }
            if (settled >= 0 && Math.abs(x) < threshold / 10 && Math.abs(spline.velocity(t)) < velocityThreshold / 10) {
                break;
            }
        }
        spline.amplitude = amplitude;
        return settled < 0 ? Math.min(t, MAX_DURATION_SEC) : settled;
    }

    /**
     * x(t), the distance from the end, for x'' = -k x - c x' with x(0) = x0, x'(0) = v0.
     */
    public static class Spline {
        private final double omega;
        private final double zeta;
        private final double x0;
        private final double v0;
        float amplitude;

        Spline(double tension, double friction, double x0, double v0) {
            this.omega = Math.sqrt(Math.max(tension, 0));
            this.zeta = omega == 0 ? 1 : friction / (2 * omega);
            this.x0 = x0;
            this.v0 = v0;
        }

        public float displacement(float time) {
            double t = time;
            if (omega == 0) {
                return (float) (x0 + v0 * t);
            }
            if (zeta < 1) {
                double wd = omega * Math.sqrt(1 - zeta * zeta);
                double b = (v0 + zeta * omega * x0) / wd;
                return (float) (Math.exp(-zeta * omega * t) * (x0 * Math.cos(wd * t) + b * Math.sin(wd * t)));
            }
            if (zeta == 1) {
                return (float) ((x0 + (v0 + omega * x0) * t) * Math.exp(-omega * t));
            }
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double c1 = (v0 - r2 * x0) / (r1 - r2);
            return (float) (c1 * Math.exp(r1 * t) + (x0 - c1) * Math.exp(r2 * t));
        }

        public float velocity(float time) {
            double t = time;
            if (omega == 0) {
                return (float) v0;
            }
            if (zeta < 1) {
                double wd = omega * Math.sqrt(1 - zeta * zeta);
                double b = (v0 + zeta * omega * x0) / wd;
                double decay = Math.exp(-zeta * omega * t);
                return (float) (decay * ((b * wd - zeta * omega * x0) * Math.cos(wd * t)
                        - (x0 * wd + zeta * omega * b) * Math.sin(wd * t)));
            }
            if (zeta == 1) {
                double b = v0 + omega * x0;
                return (float) ((b - omega * (x0 + b * t)) * Math.exp(-omega * t));
            }
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double c1 = (v0 - r2 * x0) / (r1 - r2);
            return (float) (c1 * r1 * Math.exp(r1 * t) + (x0 - c1) * r2 * Math.exp(r2 * t));
        }

        /** The farthest the spring gets from its end while it settles. */
        public float getAmplitude() {
            return amplitude;
        }
    }
}
