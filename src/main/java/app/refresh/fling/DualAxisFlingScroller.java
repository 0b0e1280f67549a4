/*
 * Combines two single-axis ReboundOverScroller instances into one two-dimensional fling. A fling
 * call first drops slow gestures, boosts repeated fast flings and caps speed. It then refreshes
 * the shared frameInterval from the display rate and starts both axes in spring mode. The caller
 * then calls continueFling once per frame until it returns false, and abort snaps both axes to
 * their end positions. Mode 0 instead drives both axes from one interpolated fraction of the x
 * axis's duration.
 */
package app.refresh.fling;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.lang.reflect.Method;

import app.card.AppUtils2;
import sybenix.log.SybeNixLog;

public final class DualAxisFlingScroller {
    /**
     * Cached reflective handle to AnimationUtils.currentAnimationTimeMillis, looked up on first
     * use.
     */
    public static Method animationTimeMethod;
    /**
     * Frame length in ms, shared by all instances; each fling or edge scroll rewrites it, and
     * ReboundOverScroller.update reads it to snap frame times.
     */
    public static int frameInterval = 16;
    public final Context context;
    public Interpolator interpolator;
    public final Object lock;
    public long lastFlingTime;
    /**
     * 0 moves both axes by interpolator over the x axis's duration; 1 lets each axis's spring step
     * itself.
     */
    public int mode;
    public final boolean useOverflowCheck = true;
    /**
     * Count of consecutive boosted flings per axis; it resets to 1 when flings are over 700 ms
     * apart or a fling does not qualify.
     */
    public int xFlingCount;
    public final ReboundOverScroller xScroller;
    public int yFlingCount;
    public final ReboundOverScroller yScroller;

    public DualAxisFlingScroller(Context context, PathInterpolator pathInterpolator) {
        this.lastFlingTime = 0L;
        this.xFlingCount = 1;
        this.yFlingCount = 1;
        this.lock = new Object();
        boolean logEnabled = SybeNixLog.enabled;
        this.interpolator = pathInterpolator == null ? new ViscousInterpolator() : pathInterpolator;
        this.xScroller = new ReboundOverScroller(context);
        this.yScroller = new ReboundOverScroller(context);
        this.yScroller.spring.getClass();
        this.context = context;
        Integer.valueOf(AppUtils2.getSystemProperty("persist.debug.threshold_fling_velocity", String.valueOf(24000))).intValue();
        Integer.valueOf(AppUtils2.getSystemProperty("persist.debug.threshold_fling_velocity_flywheel", String.valueOf(30000))).intValue();
    }

    /**
     * Reads persist.debug. followed by the property name, or the default if it is unset. A value
     * Float.parseFloat rejects throws, and because ReboundOverScroller's static initializer calls
     * this, that would stop that class from initializing.
     */
    public static float getFloatProperty(String property, float defaultValue) {
        return Float.parseFloat(AppUtils2.getSystemProperty("persist.debug.".concat(property), String.valueOf(defaultValue)));
    }

    public static long currentAnimationTimeMillis() {
        long timeMillis;
        try {
            // Any failure in lookup or call, including a non-Long result, is logged and answered
            // with SystemClock.uptimeMillis.
            if (animationTimeMethod == null) {
                animationTimeMethod = Class.forName("android.view.animation.AnimationUtils").getMethod("currentAnimationTimeMillis", new Class[0]);
            }
            timeMillis = ((Long) animationTimeMethod.invoke(null, new Object[0])).longValue();
        } catch (Exception e) {
            SybeNixLog.error("ReboundOverScroller", "getCurrentAnimationTimeMillis error: " + e.getMessage());
            timeMillis = SystemClock.uptimeMillis();
        }
        return timeMillis;
    }

    /**
     * finish snaps each axis's currentPosition to its endPosition and stops its spring.
     */
    public final void abort() {
        this.xScroller.finish();
        this.yScroller.finish();
        synchronized (this.lock) {
        }
    }

    public final boolean continueFling() {
        boolean logEnabled = SybeNixLog.enabled;
        // Returns false only once both axes are finished. The call that finishes them still
        // returns true, so callers see one more frame before false.
        if (isFinished()) {
            return false;
        }
        int mode = this.mode;
        ReboundOverScroller yScroller = this.yScroller;
        ReboundOverScroller xScroller = this.xScroller;
        if (mode == 0) {
            // Both axes share the x axis's timing: 150 ms into a 300 ms duration feeds fraction
            // 0.5 through the interpolator to each unfinished axis. At or past the duration,
            // including a duration of 0, abort snaps them to their ends.
            long elapsed = AnimationUtils.currentAnimationTimeMillis() - xScroller.startTime;
            int duration = xScroller.duration;
            if (elapsed < duration) {
                float interpolation = this.interpolator.getInterpolation(((float) elapsed) / duration);
                if (!xScroller.isFinished) {
                    xScroller.updatePosition(interpolation);
                }
                if (!yScroller.isFinished) {
                    yScroller.updatePosition(interpolation);
                }
            } else {
                abort();
            }
        } else if (mode == 1) {
            // An axis whose update reports rest is finished, which moves its position to
            // endPosition.
            if (!xScroller.isFinished && !xScroller.update()) {
                xScroller.finish();
            }
            if (!yScroller.isFinished && !yScroller.update()) {
                yScroller.finish();
            }
        }
        return true;
    }

    public final void fling(int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        boolean logEnabled = SybeNixLog.enabled;
        // A gesture slower than 750 on both axes is flung with zero velocity from zeroed
        // positions.
        if (Math.abs(velocityX) < 750 && Math.abs(velocityY) < 750) {
            velocityX = 0;
            velocityY = 0;
            ReboundOverScroller xScroller = this.xScroller;
            xScroller.currentPosition = 0;
            xScroller.endPosition = 0;
            ReboundOverScroller yScroller = this.yScroller;
            yScroller.currentPosition = 0;
            yScroller.endPosition = 0;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (this.useOverflowCheck) {
            float xVelocity = this.xScroller.currentVelocity;
            float yVelocity = this.yScroller.currentVelocity;
            // Flings more than 700 ms apart restart the boost count; closer ones may add the
            // axis's still-running velocity. Math.abs treats a backward wall-clock jump like a
            // forward one.
            if (Math.abs(currentTimeMillis - this.lastFlingTime) > 700) {
                this.xFlingCount = 1;
                this.yFlingCount = 1;
            } else {
                velocityX = adjustVelocity(xVelocity, this.xFlingCount, velocityX, "X");
                velocityY = adjustVelocity(yVelocity, this.yFlingCount, velocityY, "Y");
            }
        }
        this.lastFlingTime = currentTimeMillis;
        // Speed is capped at 180000 keeping its sign, so 200000 becomes 180000 and -200000 becomes
        // -180000.
        if (Math.abs(velocityX) > 180000) {
            velocityX = ((int) Math.signum(velocityX)) * 180000;
        }
        if (Math.abs(velocityY) > 180000) {
            velocityY = ((int) Math.signum(velocityY)) * 180000;
        }
        frameInterval = getRefreshRate();
        this.mode = 1;
        this.xScroller.fling(velocityX, minX, maxX);
        this.yScroller.fling(velocityY, minY, maxY);
    }

    // Repeated fast flings in the same direction add the current velocity and get boosted
    public final int adjustVelocity(float currentVelocity, int flingCount, int velocity, String axis) {
        Math.abs(currentVelocity);
        Math.abs(currentVelocity);
        Math.abs(velocity);
        Math.abs(velocity);
        boolean logEnabled = SybeNixLog.enabled;
        float velocityF = velocity;
        float velocitySign = Math.signum(velocityF);
        float currentSign = Math.signum(currentVelocity);
        int newFlingCount = 1;
        // A boost needs matching signs, an axis still faster than 2300 and a new fling faster than
        // 12000. Example: current 3000, velocity 13000 and count 7 give count 8 and (13000 + 3000)
        // × 1.5 = 24000. Counts 9 to 13 double the sum, and higher counts only add. A failed test
        // resets the count to 1 and keeps the velocity.
        if (velocitySign == currentSign && Math.abs(currentVelocity) > 2300 && Math.abs(velocity) > 12000) {
            newFlingCount = flingCount + 1;
            velocity = (int) (velocityF + currentVelocity);
            float factor;
            switch (newFlingCount) {
                case 8:
                    factor = 1.5f;
                    velocity = (int) (factor * velocity);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    factor = 2.0f;
                    velocity = (int) (factor * velocity);
                    break;
                default:
                    break;
            }
        }
        // Any axis name other than X or Y leaves both counts unchanged.
        if (axis.equals("X")) {
            this.xFlingCount = newFlingCount;
        } else if (axis.equals("Y")) {
            this.yFlingCount = newFlingCount;
        }
        return velocity;
    }

    /**
     * Maps the refresh-rate bucket to a frame length in ms: 30 to 33, 60 to 16, 72 to 14, 90 to
     * 11, 120 to 8 and 144 to 7. A null context or any other bucket gives 16.
     */
    public final int getRefreshRate() {
        int interval = 16;
        Context context = this.context;
        if (context == null) {
            return 16;
        }
        int refreshRateBucket = AppUtils2.getRefreshRateBucket(context);
        boolean logEnabled = SybeNixLog.enabled;
        if (refreshRateBucket != 30) {
            if (refreshRateBucket != 60) {
                if (refreshRateBucket != 72) {
                    if (refreshRateBucket != 90) {
                        if (refreshRateBucket != 120) {
                            if (refreshRateBucket == 144) {
                                interval = 7;
                            }
                        } else {
                            interval = 8;
                        }
                    } else {
                        interval = 11;
                    }
                } else {
                    interval = 14;
                }
            }
        } else {
            interval = 33;
        }
        return interval;
    }

    public final boolean isFinished() {
        return this.xScroller.isFinished && this.yScroller.isFinished;
    }

    /**
     * Edge variants use startScroll mode 2, a BOUNCE_CONFIG spring from start to end that keeps
     * the given velocity and swaps config when velocity reverses.
     */
    public final void flingXWithEdge(int start, int end, int velocity) {
        this.mode = 1;
        frameInterval = getRefreshRate();
        this.xScroller.startScroll(start, end, velocity, 2);
    }

    public final void flingYWithEdge(int start, int end, int velocity) {
        this.mode = 1;
        frameInterval = getRefreshRate();
        this.yScroller.startScroll(start, end, velocity, 2);
    }

    /**
     * Basic variants use startScroll mode 1, the two-stage relay bounce; the x version always
     * starts with zero velocity.
     */
    public final void flingXBasic(int start, int end) {
        this.mode = 1;
        frameInterval = getRefreshRate();
        this.xScroller.startScroll(start, end, 0, 1);
    }

    public final void flingYBasic(int start, int end, int velocity) {
        this.mode = 1;
        frameInterval = getRefreshRate();
        this.yScroller.startScroll(start, end, velocity, 1);
    }
}
