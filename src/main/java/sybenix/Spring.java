package sybenix;

import android.content.Context;

import config.SpringConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A damped spring pulling its position toward an end value. The owner drives it by calling
 * advance with the time that passed; it integrates with fixed 1 ms steps (Runge-Kutta) and comes
 * to rest once both its speed and its distance from the end are under the thresholds.
 */
public class Spring {
    private static final double MAX_DELTA_TIME_SEC = 0.064;
    private static final double SOLVER_TIMESTEP_SEC = 0.001;

    public SpringConfig config;
    public final SpringState currentState = new SpringState();
    private final SpringState previousState = new SpringState();
    private final SpringState tempState = new SpringState();
    public double startValue;
    public double endValue;
    public double restSpeedThreshold = 0.005;
    public double restDisplacementThreshold = 0.005;
    public boolean active;
    public WeakReference<Context> contextRef;
    public final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<>();
    private boolean wasAtRest = true;
    private boolean forceStep;
    private double timeAccumulator;

    public Spring() {
        this.config = new SpringConfig(40, 7);
    }

    public Spring setSpringConfig(SpringConfig springConfig) {
        this.config = springConfig;
        return this;
    }

    /** Puts the spring at this value, at rest there. */
    public Spring setCurrentValue(double value) {
        this.startValue = value;
        this.currentState.position = value;
        this.endValue = value;
        this.currentState.velocity = 0;
        return this;
    }

    public Spring setEndValue(double value) {
        if (this.endValue == value && isAtRest()) {
            return this;
        }
        this.startValue = this.currentState.position;
        this.endValue = value;
        return this;
    }

    public Spring setVelocity(double velocity) {
        if (velocity == this.currentState.velocity) {
            return this;
        }
        this.currentState.velocity = velocity;
        return this;
    }

    /** Lets the next advance move the spring even if it was at rest. */
    public void start() {
        this.forceStep = true;
        this.timeAccumulator = 0;
    }

    /** Stops the spring where it is. */
    public void stop() {
        this.endValue = this.currentState.position;
        this.startValue = this.endValue;
        this.currentState.velocity = 0;
        this.active = false;
        this.wasAtRest = true;
        this.forceStep = false;
    }

    public boolean isAtRest() {
        return Math.abs(this.currentState.velocity) <= this.restSpeedThreshold
                && (Math.abs(this.endValue - this.currentState.position) <= this.restDisplacementThreshold
                || this.config.tension == 0);
    }

    public void advance(double realDeltaTime) {
        boolean atRest = isAtRest();
        if (atRest && this.wasAtRest && !this.forceStep) {
            return;
        }
        this.forceStep = false;
        this.timeAccumulator += Math.min(realDeltaTime, MAX_DELTA_TIME_SEC);
        double tension = this.config.tension;
        double friction = this.config.friction;
        double position = this.currentState.position;
        double velocity = this.currentState.velocity;
        double tempPosition = this.tempState.position;
        double tempVelocity = this.tempState.velocity;
        while (this.timeAccumulator >= SOLVER_TIMESTEP_SEC) {
            this.timeAccumulator -= SOLVER_TIMESTEP_SEC;
            if (this.timeAccumulator < SOLVER_TIMESTEP_SEC) {
                this.previousState.position = position;
                this.previousState.velocity = velocity;
            }
            double aVelocity = velocity;
            double aAcceleration = tension * (this.endValue - position) - friction * velocity;
            tempPosition = position + aVelocity * SOLVER_TIMESTEP_SEC * 0.5;
            tempVelocity = velocity + aAcceleration * SOLVER_TIMESTEP_SEC * 0.5;
            double bVelocity = tempVelocity;
            double bAcceleration = tension * (this.endValue - tempPosition) - friction * tempVelocity;
            tempPosition = position + bVelocity * SOLVER_TIMESTEP_SEC * 0.5;
            tempVelocity = velocity + bAcceleration * SOLVER_TIMESTEP_SEC * 0.5;
            double cVelocity = tempVelocity;
            double cAcceleration = tension * (this.endValue - tempPosition) - friction * tempVelocity;
            tempPosition = position + cVelocity * SOLVER_TIMESTEP_SEC;
            tempVelocity = velocity + cAcceleration * SOLVER_TIMESTEP_SEC;
            double dVelocity = tempVelocity;
            double dAcceleration = tension * (this.endValue - tempPosition) - friction * tempVelocity;
            double dxdt = (aVelocity + 2.0 * (bVelocity + cVelocity) + dVelocity) / 6.0;
            double dvdt = (aAcceleration + 2.0 * (bAcceleration + cAcceleration) + dAcceleration) / 6.0;
            position += dxdt * SOLVER_TIMESTEP_SEC;
            velocity += dvdt * SOLVER_TIMESTEP_SEC;
        }
        this.tempState.position = tempPosition;
        this.tempState.velocity = tempVelocity;
        this.currentState.position = position;
        this.currentState.velocity = velocity;
        if (this.timeAccumulator > 0) {
            double alpha = this.timeAccumulator / SOLVER_TIMESTEP_SEC;
            this.currentState.position = position * alpha + this.previousState.position * (1 - alpha);
            this.currentState.velocity = velocity * alpha + this.previousState.velocity * (1 - alpha);
        }
        if (isAtRest()) {
            if (tension > 0) {
                this.startValue = this.endValue;
                this.currentState.position = this.endValue;
            } else {
                this.endValue = this.currentState.position;
                this.startValue = this.endValue;
            }
            this.currentState.velocity = 0;
            atRest = true;
        }
        boolean activated = false;
        if (this.wasAtRest) {
            this.wasAtRest = false;
            activated = true;
        }
        boolean cameToRest = false;
        if (atRest) {
            this.wasAtRest = true;
            cameToRest = true;
        }
        for (SpringListener listener : this.listeners) {
            if (activated) {
                listener.onSpringActivate(this);
            }
            listener.onAnimationUpdate(this);
            if (cameToRest) {
                listener.onSpringAtRest(this);
            }
        }
    }
}
