/*
 * Animates one axis of a scroll with a physics spring, in positions relative to the gesture's
 * start. fling estimates a decay distance and duration and runs the spring with the zero-tension
 * scroll config (mode 0). startScroll and startBounce drive the spring toward a target (mode 1),
 * startSpringBack takes over when a fling overshoots its bounds (mode 3), and mode 4 maps time
 * through a decelerate interpolator. The owner calls update once per frame. Each call advances the
 * spring by the smoothed frame time, publishes currentPosition and currentVelocity, and may chain
 * into a spring-back or bounce-back. finish snaps to endPosition.
 */
package app.refresh.fling;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

import flingestimate.FlingEstimate;
import flingestimate.SpringScroller;
import sybenix.Spring;
import sybenix.SpringConfig;
import sybenix.SpringState;
import sybenix.log.SybeNixLog;

public final class ReboundOverScroller {
    public static final SpringConfig BOUNCE_CONFIG;
    public static final SpringConfig BOUNCE_END_CONFIG;
    public static final float BOUNCE_FAR_RATIO;
    public static final float BOUNCE_NEAR_RATIO;
    public static SpringConfig CUBIC_CONFIG;
    public static final SpringConfig CUBIC_RELAY_CONFIG1;
    public static final SpringConfig CUBIC_RELAY_CONFIG2;
    public static final double DEFAULT_VELOCITY_RATIO = 1.0d;
    public static final float FLING_DEFAULT_FRICTION;
    public static final float FLING_DEFAULT_TENSION;
    public static final SpringConfig REBOUND_CONFIG;
    public static final SpringConfig SCROLL_CONFIG;
    /**
     * Relay points set by startBounce: the first leg targets nearBoundPosition, and
     * BoundaryCrossListener switches to finalPosition once farBoundPosition is passed.
     */
    public int nearBoundPosition;
    public int farBoundPosition;
    public int finalPosition;
    /**
     * Spring velocity when a spring-back began, updated by VelocityUpdateListener at each sign
     * change.
     */
    public float lastVelocity;
    public int startPosition;
    public int currentPosition;
    public int endPosition;
    public float startVelocity;
    public float currentVelocity;
    /**
     * Stamped when a run starts; update and DualAxisFlingScroller's mode 0 measure elapsed time
     * from it.
     */
    public long startTime;
    public int duration;
    public boolean adaptiveFriction = true;
    /**
     * How far past min or max a spring-back may start; fling sets it to 0, so a fling's
     * spring-back starts exactly at the bound.
     */
    public int overshootTolerance = 1000;
    /**
     * 0 free fling, 1 targeted spring, 3 spring-back, 4 interpolated.
     */
    public int mode;
    public int maxPosition;
    public int minPosition;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    /**
     * -1 means default. When positive, customTension replaces the rest displacement threshold, and
     * customFriction replaces the rest speed threshold and fling's end velocity.
     */
    public int customTension;
    public int customFriction;
    public final double velocityThreshold = 2000.0d;
    /**
     * Single mutable config whose friction update rewrites while a slowing fling runs.
     */
    public final SpringConfig adaptiveConfig = new SpringConfig(0.0d, 2.0d);
    /**
     * elapsedTime is the last frame length used to advance the spring, possibly snapped;
     * lastFrameTime is the elapsed run time at that frame, both in ms.
     */
    public long elapsedTime;
    public long lastFrameTime;
    public final boolean useFrameSmoothing;
    public final VelocityUpdateListener listener;
    public final Spring spring;
    public final SpringScroller flingEstimator;
    public final FlingEstimate flingEstimateParams;
    /**
     * Starts true; each run start clears it and finish sets it.
     */
    public boolean isFinished;

    static {
        // Tunables come from persist.debug.test_ properties with the shown defaults, read once at
        // class initialization. The near and far ratios place startBounce's relay points at 90%
        // and 70% of the distance.
        float bounceTension = DualAxisFlingScroller.getFloatProperty("test_bounceconfig_tension", 120.0f);
        float bounceFriction = DualAxisFlingScroller.getFloatProperty("test_bounceconfig_friction", 26.0f);
        float bounceEndTension = DualAxisFlingScroller.getFloatProperty("test_bounceendconfig_tension", 260.0f);
        float bounceEndFriction = DualAxisFlingScroller.getFloatProperty("test_bounceendconfig_friction", 45.0f);
        float cubicTension = DualAxisFlingScroller.getFloatProperty("test_cubicconfig_tension", 176.0f);
        float cubicFriction = DualAxisFlingScroller.getFloatProperty("test_cubicconfig_friction", 26.0f);
        DualAxisFlingScroller.getFloatProperty("test_scroll_config_tension", 15.5f);
        DualAxisFlingScroller.getFloatProperty("test_scroll_config_friction", 8.0f);
        float relay1Tension = DualAxisFlingScroller.getFloatProperty("test_cubic_relay_config1_tension", 600.0f);
        float relay1Friction = DualAxisFlingScroller.getFloatProperty("test_cubic_relay_config1_friction", 56.0f);
        float relay2Tension = DualAxisFlingScroller.getFloatProperty("test_cubic_relay_config2_tension", 196.0f);
        float relay2Friction = DualAxisFlingScroller.getFloatProperty("test_cubic_relay_config2_friction", 28.0f);
        float reboundTension = DualAxisFlingScroller.getFloatProperty("test_scroll_config_tension_rebound", 230.0f);
        float reboundFriction = DualAxisFlingScroller.getFloatProperty("test_scroll_config_friction_rebound", 27.0f);
        BOUNCE_CONFIG = new SpringConfig(bounceTension, bounceFriction);
        BOUNCE_END_CONFIG = new SpringConfig(bounceEndTension, bounceEndFriction);
        CUBIC_CONFIG = new SpringConfig(cubicTension, cubicFriction);
        SCROLL_CONFIG = new SpringConfig(0.0d, 2.0d);
        BOUNCE_NEAR_RATIO = 0.9f;
        BOUNCE_FAR_RATIO = 0.7f;
        CUBIC_RELAY_CONFIG1 = new SpringConfig(relay1Tension, relay1Friction);
        CUBIC_RELAY_CONFIG2 = new SpringConfig(relay2Tension, relay2Friction);
        // These feed the rest displacement (0.5) and rest speed (10) thresholds of bounce springs
        // when no custom value is set, not a spring's tension or friction.
        FLING_DEFAULT_TENSION = 0.5f;
        FLING_DEFAULT_FRICTION = 10.0f;
        REBOUND_CONFIG = new SpringConfig(reboundTension, reboundFriction);
        Math.log(0.78d);
        Math.log(0.9d);
    }

    public ReboundOverScroller(Context context) {
        ViewConfiguration.getScrollFriction();
        this.mode = 0;
        this.maxPosition = Integer.MAX_VALUE;
        this.minPosition = 0;
        this.customTension = -1;
        this.customFriction = -1;
        this.elapsedTime = 0L;
        this.lastFrameTime = 0L;
        this.useFrameSmoothing = true;
        this.listener = new VelocityUpdateListener(this);
        this.spring = new Spring();
        boolean logEnabled = SybeNixLog.enabled;
        this.spring.contextRef = new WeakReference<>(context);
        this.flingEstimator = new SpringScroller(context);
        FlingEstimate estimate = new FlingEstimate();
        estimate.endVelocity = Float.MIN_VALUE;
        estimate.startVelocity = Float.MIN_VALUE;
        estimate.friction = 2.2f;
        this.flingEstimateParams = estimate;
        this.isFinished = true;
        float density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Snaps the visible position to endPosition, so an axis stopped early jumps there.
     */
    public final void finish() {
        this.currentPosition = this.endPosition;
        this.isFinished = true;
        this.spring.stop();
    }

    public final void fling(int startVelocity, int minPosition, int maxPosition) {
        boolean logEnabled = SybeNixLog.enabled;
        int velocity = (int) (startVelocity * DEFAULT_VELOCITY_RATIO);
        this.overshootTolerance = 0;
        this.isFinished = false;
        float velocityF = velocity;
        this.startVelocity = velocityF;
        this.currentVelocity = velocityF;
        this.duration = 0;
        // Every fling starts at 0, so minPosition and maxPosition act as offsets from the current
        // position.
        this.startPosition = 0;
        this.currentPosition = 0;
        // When 0 lies outside the bounds the fling becomes a bounce to a bound: min 100 with max
        // 500 bounces from 0 to 100, and max -50 bounces to -50.
        if (maxPosition < 0 || minPosition > 0) {
            startBounce(0, maxPosition < 0 ? maxPosition : minPosition, velocity);
            return;
        }
        this.maxPosition = maxPosition;
        this.minPosition = minPosition;
        this.mode = 0;
        // endVelocity is the speed at which the estimate stops, 25 unless customFriction is
        // positive; friction is SCROLL_CONFIG's 2.
        float endVelocity = this.customFriction > 0 ? (float) this.customFriction : 25;
        SpringConfig scrollConfig = SCROLL_CONFIG;
        float friction = (float) scrollConfig.friction;
        FlingEstimate estimate = this.flingEstimateParams;
        estimate.endVelocity = endVelocity;
        estimate.startVelocity = Math.abs(velocityF);
        estimate.friction = friction;
        estimate.direction = Math.signum(velocityF);
        double distance;
        if (velocity != 0) {
            // Estimate the fling duration (ms) and travelled distance from an exponential decay
            float startSpeed = estimate.startVelocity;
            float estimatedDistance = 0.0f;
            float durationMillis;
            if (startSpeed == 0.0f) {
                SybeNixLog.error("FlingEstimateUtils", "StartVelocity shouldn't be 0");
                durationMillis = 0.0f;
            } else {
                float estimateFriction = estimate.friction;
                if (estimateFriction != 0.0f) {
                    // Slow flings under 2000 use friction 3.2: for speed 1000, |ln(25/1000)|/3.2 ≈
                    // 1.153 s, so duration is 1152 ms. Faster ones subtract the time to fall from
                    // 2000 to 25 and add 1.157 s: for 4000, 2.538 - 2.191 + 1.157 ≈ 1.504 s.
                    if (startSpeed < 2000.0 && 3.2f > estimateFriction) {
                        estimate.duration = Math.abs((float) (Math.log(estimate.endVelocity / startSpeed) / 3.2f));
                    } else {
                        estimate.duration = Math.abs((float) (Math.log(estimate.endVelocity / startSpeed) / estimate.friction))
                                - Math.abs((float) (Math.log(estimate.endVelocity / 2000.0) / estimate.friction)) + 1.157f;
                    }
                    durationMillis = estimate.duration * 1000.0f;
                } else {
                    SybeNixLog.error("FlingEstimateUtils", "Friction shouldn't be 0");
                    durationMillis = 0.0f;
                }
            }
            this.duration = (int) durationMillis;
            float speed = estimate.startVelocity;
            if (speed == 0.0f) {
                SybeNixLog.error("FlingEstimateUtils", "StartVelocity shouldn't be 0");
            } else {
                float decayFriction = estimate.friction;
                if (decayFriction == 0.0f) {
                    SybeNixLog.error("FlingEstimateUtils", "Friction shouldn't be 0");
                } else {
                    float time = estimate.duration;
                    float direction = estimate.direction;
                    float negativeFriction = -decayFriction;
                    // Distance is speed decaying at the friction rate, integrated over the
                    // estimated duration. For speed 4000, friction 2 and 1.504 s, that is 2000 ×
                    // (1 - e^-3.007) ≈ 1901.
                    estimatedDistance = direction * (float) ((Math.exp(negativeFriction * time) - 1.0) * (speed / negativeFriction));
                }
            }
            distance = Math.abs(estimatedDistance);
        } else {
            distance = 0.0d;
        }
        // The signed distance is clamped into the bounds, so a 1901 estimate with max 500 ends at
        // 500.
        this.endPosition = (int) (distance * Math.signum(velocityF));
        if (this.endPosition < minPosition) {
            this.endPosition = minPosition;
        }
        if (this.endPosition > maxPosition) {
            this.endPosition = maxPosition;
        }
        this.startTime = DualAxisFlingScroller.currentAnimationTimeMillis();
        Spring spring = this.spring;
        spring.setCurrentValue(0);
        spring.setVelocity(velocity);
        spring.config = scrollConfig;
        spring.start();
        spring.active = true;
        spring.restSpeedThreshold = this.customFriction <= 0 ? 25 : this.customFriction;
        spring.restDisplacementThreshold = this.customTension <= 0 ? 5 : this.customTension;
        // Here min ≤ 0 ≤ max holds, so the target is maxPosition unless it is 0, in which case it
        // is minPosition.
        spring.setEndValue(maxPosition <= 0 ? (double) minPosition : maxPosition);
    }

    /**
     * Only a free fling (mode 0) turns into a spring-back; mode 4 ends at position 0, and other
     * modes ignore the call.
     */
    public final void startSpringBack(int start, int end, int overshootTolerance) {
        int mode = this.mode;
        boolean logEnabled = SybeNixLog.enabled;
        if (mode == 0) {
            this.overshootTolerance = overshootTolerance;
            Spring spring = this.spring;
            // The spring's current velocity carries into BOUNCE_CONFIG until
            // VelocityUpdateListener sees it reverse and switches to BOUNCE_END_CONFIG.
            float velocity = (float) spring.currentState.velocity;
            SpringConfig springConfig = BOUNCE_CONFIG;
            double bounceTension = springConfig.tension;
            this.lastVelocity = velocity;
            spring.config = springConfig;
            this.mode = 3;
            this.startPosition = start;
            this.startTime = DualAxisFlingScroller.currentAnimationTimeMillis();
            spring.setCurrentValue(start);
            spring.setVelocity(velocity);
            spring.active = true;
            spring.start();
            VelocityUpdateListener listener = this.listener;
            if (listener == null) {
                throw new IllegalArgumentException("newListener is required");
            }
            spring.listeners.add(listener);
            spring.restDisplacementThreshold = FLING_DEFAULT_TENSION;
            spring.restSpeedThreshold = FLING_DEFAULT_FRICTION;
            spring.setEndValue(end);
            this.endPosition = end;
        } else if (mode == 4) {
            this.currentPosition = 0;
            this.endPosition = 0;
            this.isFinished = true;
        }
    }

    /**
     * Collapses the state onto start and marks it finished. Only a start outside [min, max]
     * restarts motion, as a zero-velocity bounce to the violated bound: start -30 with min 0
     * bounces from -30 to 0.
     */
    public final void startBounceBack(int start, int min, int max) {
        this.isFinished = true;
        this.endPosition = start;
        this.startPosition = start;
        this.startVelocity = 0.0f;
        this.duration = 0;
        if (start < min) {
            startBounce(start, min, 0);
        } else if (start > max) {
            startBounce(start, max, 0);
        }
    }

    /**
     * mode picks the spring: 0 is CUBIC_CONFIG, 1 the two-stage relay bounce, 2 BOUNCE_CONFIG with
     * the velocity listener, and 3 REBOUND_CONFIG. Each leaves this.mode at 1 and takes duration
     * from the SpringScroller estimate. Any other value only collapses start and end onto start
     * and returns the prior finished state.
     */
    public final boolean startScroll(int start, int end, int velocity, int mode) {
        this.endPosition = start;
        this.startPosition = start;
        float velocityF = velocity;
        this.startVelocity = velocityF;
        this.duration = 0;
        SpringScroller springScroller = this.flingEstimator;
        double velocityRatio = DEFAULT_VELOCITY_RATIO;
        Spring spring = this.spring;
        if (mode == 0) {
            boolean logEnabled = SybeNixLog.enabled;
            this.isFinished = false;
            this.startVelocity = velocityF;
            this.currentVelocity = velocityF;
            this.mode = 1;
            this.startPosition = start;
            this.currentPosition = start;
            this.endPosition = end;
            this.startTime = DualAxisFlingScroller.currentAnimationTimeMillis();
            spring.setSpringConfig(CUBIC_CONFIG);
            double cubicTension = CUBIC_CONFIG.tension;
            spring.setCurrentValue(start);
            int scaledVelocity = (int) (velocity * velocityRatio);
            spring.setVelocity(scaledVelocity);
            spring.active = true;
            // Rest thresholds default to displacement 5 and speed 25; the same values go to the
            // duration estimate.
            spring.restDisplacementThreshold = this.customTension > 0 ? (double) this.customTension : 5;
            spring.restSpeedThreshold = this.customFriction > 0 ? (double) this.customFriction : 25;
            spring.setEndValue(end);
            SpringConfig springConfig = CUBIC_CONFIG;
            float tensionThreshold = this.customTension > 0 ? (float) this.customTension : 5;
            float frictionThreshold = this.customFriction > 0 ? (float) this.customFriction : 25;
            springScroller.configure((float) start, (float) end, scaledVelocity, springConfig, tensionThreshold, frictionThreshold);
            this.duration = (int) springScroller.getDuration();
        } else if (mode == 1) {
            startBounce(start, end, velocity);
        } else if (mode == 2) {
            SpringConfig springConfig = BOUNCE_CONFIG;
            double bounceTension = springConfig.tension;
            double bounceEndTension = BOUNCE_END_CONFIG.tension;
            boolean logEnabled = SybeNixLog.enabled;
            this.isFinished = false;
            this.startVelocity = velocityF;
            this.currentVelocity = velocityF;
            this.mode = 1;
            this.startPosition = start;
            this.currentPosition = start;
            this.endPosition = end;
            this.startTime = DualAxisFlingScroller.currentAnimationTimeMillis();
            spring.config = springConfig;
            spring.setCurrentValue(start);
            int scaledVelocity = (int) (velocity * velocityRatio);
            spring.setVelocity(scaledVelocity);
            spring.active = true;
            // Bounce springs default to the finer thresholds 0.5 and 10.
            spring.restDisplacementThreshold = this.customTension > 0 ? (double) this.customTension : FLING_DEFAULT_TENSION;
            spring.restSpeedThreshold = this.customFriction > 0 ? (double) this.customFriction : FLING_DEFAULT_FRICTION;
            spring.setEndValue(end);
            spring.start();
            VelocityUpdateListener listener = this.listener;
            if (listener == null) {
                throw new IllegalArgumentException("newListener is required");
            }
            spring.listeners.add(listener);
            float tensionThreshold = this.customTension > 0 ? this.customTension : FLING_DEFAULT_TENSION;
            float frictionThreshold = this.customFriction > 0 ? this.customFriction : FLING_DEFAULT_FRICTION;
            springScroller.configure((float) start, (float) end, scaledVelocity, springConfig, tensionThreshold, frictionThreshold);
            this.duration = (int) springScroller.getDuration();
        } else if (mode == 3) {
            boolean logEnabled = SybeNixLog.enabled;
            this.isFinished = false;
            this.startVelocity = velocityF;
            this.currentVelocity = velocityF;
            this.mode = 1;
            this.startPosition = start;
            this.currentPosition = start;
            this.endPosition = end;
            this.startTime = SystemClock.uptimeMillis();
            SpringConfig springConfig = REBOUND_CONFIG;
            spring.setSpringConfig(springConfig);
            spring.setCurrentValue(start);
            int scaledVelocity = (int) (velocity * velocityRatio);
            spring.setVelocity(scaledVelocity);
            spring.active = true;
            spring.restDisplacementThreshold = this.customTension > 0 ? (double) this.customTension : 5;
            spring.restSpeedThreshold = this.customFriction > 0 ? (double) this.customFriction : 25;
            spring.setEndValue(end);
            float tensionThreshold = this.customTension > 0 ? (float) this.customTension : 5;
            float frictionThreshold = this.customFriction > 0 ? (float) this.customFriction : 25;
            springScroller.configure((float) start, (float) end, scaledVelocity, springConfig, tensionThreshold, frictionThreshold);
            this.duration = (int) springScroller.getDuration();
        }
        return !this.isFinished;
    }

    /**
     * Runs a first leg toward a point 90% of the way and lets BoundaryCrossListener relay to the
     * real end after 70%. Start 100 and end 1100 give near 1000 and far 800; start 0 and end -100
     * give -90 and -70 after the int casts. The duration estimate covers the whole trip with
     * CUBIC_CONFIG.
     */
    public final void startBounce(int startPosition, int endPosition, int velocity) {
        boolean logEnabled = SybeNixLog.enabled;
        float distance = endPosition - startPosition;
        this.nearBoundPosition = (int) (BOUNCE_NEAR_RATIO * distance) + startPosition;
        this.farBoundPosition = (int) (BOUNCE_FAR_RATIO * distance) + startPosition;
        this.finalPosition = endPosition;
        this.isFinished = false;
        this.currentVelocity = this.startVelocity = velocity;
        this.mode = 1;
        this.startPosition = startPosition;
        this.currentPosition = startPosition;
        this.endPosition = endPosition;
        this.startTime = DualAxisFlingScroller.currentAnimationTimeMillis();
        Spring spring = this.spring;
        spring.setSpringConfig(CUBIC_RELAY_CONFIG1);
        spring.setCurrentValue(startPosition);
        int scaledVelocity = (int) (velocity * DEFAULT_VELOCITY_RATIO);
        spring.setVelocity(scaledVelocity);
        spring.active = true;
        spring.restDisplacementThreshold = this.customTension > 0 ? (double) this.customTension : FLING_DEFAULT_TENSION;
        spring.restSpeedThreshold = this.customFriction > 0 ? (double) this.customFriction : FLING_DEFAULT_FRICTION;
        spring.setEndValue(this.nearBoundPosition);
        spring.start();
        spring.listeners.add(new BoundaryCrossListener(this, startPosition, endPosition));
        SpringConfig springConfig = CUBIC_CONFIG;
        float tensionThreshold = this.customTension > 0 ? this.customTension : FLING_DEFAULT_TENSION;
        float frictionThreshold = this.customFriction > 0 ? this.customFriction : FLING_DEFAULT_FRICTION;
        this.flingEstimator.configure((float) startPosition, (float) endPosition, scaledVelocity, springConfig, tensionThreshold, frictionThreshold);
        this.duration = (int) this.flingEstimator.getDuration();
    }

    public final boolean update() {
        // Mode 4 ignores the spring and maps elapsed/duration through the decelerate interpolator,
        // finishing once duration has passed.
        long elapsed = DualAxisFlingScroller.currentAnimationTimeMillis() - this.startTime;
        if (this.mode == 4) {
            int duration = this.duration;
            if (elapsed < duration) {
                float interpolation = this.interpolator.getInterpolation((float) elapsed / duration);
                if (!this.isFinished) {
                    updatePosition(interpolation);
                }
                return true;
            }
            finish();
            return false;
        }
        // Frame length is the elapsed time minus the previous elapsed time. A negative value, as
        // when a new run resets startTime while lastFrameTime keeps the old run's value, reuses
        // the previous frame length.
        long frameTime = elapsed - this.lastFrameTime;
        if (frameTime < 0L) {
            frameTime = this.elapsedTime;
        }
        this.elapsedTime = frameTime;
        this.lastFrameTime = elapsed;
        // Snap the frame time to the display's frame interval when it is close to it
        if (this.useFrameSmoothing) {
            int frameInterval = DualAxisFlingScroller.frameInterval;
            if (frameTime > 0L && frameInterval > 0) {
                double frameTimeD = frameTime;
                double intervalD = frameInterval;
                // With a 16 ms interval, frames of 9 to 24 ms advance the spring by exactly 16 ms,
                // while 8 ms or 30 ms frames pass through unchanged.
                if (frameTimeD <= 1.5d * intervalD && frameTimeD > intervalD * 0.5d) {
                    this.elapsedTime = frameInterval;
                } else {
                    boolean logEnabled = SybeNixLog.enabled;
                }
            } else {
                boolean logEnabled = SybeNixLog.enabled;
            }
        }
        double seconds = this.elapsedTime / 1000.0d;
        Spring spring = this.spring;
        spring.advance(seconds);
        SpringState state = spring.currentState;
        double velocity = state.velocity;
        // Both velocity fields follow the spring; DualAxisFlingScroller reads currentVelocity to
        // boost the next fling.
        this.startVelocity = this.currentVelocity = (float) velocity;
        boolean logEnabled = SybeNixLog.enabled;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 3) {
                    // Modes other than 0, 1 and 3 advance the spring but leave currentPosition
                    // untouched and report running.
                    return true;
                }
                int position = (int) Math.round(state.position);
                this.currentPosition = position;
                int tolerance = this.overshootTolerance;
                // A spring-back past the bound plus tolerance is stopped and restarted from that
                // limit. With min 0 and tolerance 100, position -150 restarts at -100 and bounces
                // to 0; with tolerance 0 the restart point is the bound itself, so startBounceBack
                // only marks the axis finished.
                if (position > this.maxPosition + tolerance || position < this.minPosition - tolerance) {
                    SybeNixLog.error("ReboundOverScroller", "case BOUNCE : current position is too over, rest current spring");
                    if (!spring.isAtRest()) {
                        spring.stop();
                    }
                    int current = this.currentPosition;
                    int min = this.minPosition;
                    if (current < min) {
                        startBounceBack(this.currentPosition = min - this.overshootTolerance, min, this.maxPosition);
                    } else {
                        int max = this.maxPosition;
                        if (current > max) {
                            startBounceBack(this.currentPosition = this.overshootTolerance + max, min, max);
                        }
                    }
                }
                // Same rest handling as mode 1 below.
                if (spring.isAtRest()) {
                    this.currentPosition = 0;
                    if (!spring.isAtRest()) {
                        spring.stop();
                    }
                    return false;
                }
                return true;
            }
            this.currentPosition = (int) Math.round(state.position);
            // At rest the axis reports done with currentPosition 0; DualAxisFlingScroller then
            // calls finish, which replaces the 0 with endPosition.
            if (spring.isAtRest()) {
                SystemClock.elapsedRealtime();
                this.currentPosition = 0;
                if (!spring.isAtRest()) {
                    spring.stop();
                }
                return false;
            }
            return true;
        }
        // Raise the friction as the fling slows below the velocity threshold
        if (this.adaptiveFriction) {
            // Below speed 2000 the friction rises linearly from 2 toward 3.2: speed 1000 gives 2 +
            // 1000 × 0.0006 = 2.6, and speed 0 gives 3.2. Above 2000 the spring keeps whatever
            // config it has.
            double absVelocity = Math.abs(velocity);
            double threshold = this.velocityThreshold;
            if (absVelocity <= threshold) {
                double friction = (float) ((Math.abs(velocity) - threshold) * -0.0006d + SCROLL_CONFIG.friction);
                SpringConfig adaptiveConfig = this.adaptiveConfig;
                adaptiveConfig.friction = friction;
                spring.config = adaptiveConfig;
            }
        }
        int position = (int) Math.round(state.position);
        this.currentPosition = position;
        if (this.mode == 0) {
            int min = this.minPosition;
            // && binds before ||, so undershooting min always triggers a spring-back, while
            // overshooting max also needs a non-zero startVelocity, which here is the spring's
            // current velocity.
            if (position < min || position > this.maxPosition && this.startVelocity != 0.0f) {
                // A spring-back starts at the position but no further out than the bound plus
                // tolerance: with max 500, tolerance 0 and position 520, it starts at 500 heading
                // for 500.
                int tolerance = this.overshootTolerance;
                int limit = this.maxPosition + tolerance;
                if (position < min) {
                    if (position < min - tolerance) {
                        startSpringBack(min - tolerance, min, tolerance);
                    } else {
                        startSpringBack(position, min, tolerance);
                    }
                }
                int current = this.currentPosition;
                int max = this.maxPosition;
                if (current > max) {
                    if (current > limit) {
                        startSpringBack(limit, max, this.overshootTolerance);
                    } else {
                        startSpringBack(current, max, this.overshootTolerance);
                    }
                }
                return !spring.isAtRest();
            }
        }
        // Recording the rest position as endPosition keeps finish from moving an axis that settles
        // inside the bounds.
        if (spring.isAtRest()) {
            this.endPosition = this.currentPosition;
        }
        return !spring.isAtRest();
    }

    /**
     * Linear position for a fraction: start 100, end 300 and fraction 0.5 give 200.
     */
    public final void updatePosition(float fraction) {
        int start = this.startPosition;
        this.currentPosition = Math.round(fraction * (this.endPosition - start)) + start;
    }
}
