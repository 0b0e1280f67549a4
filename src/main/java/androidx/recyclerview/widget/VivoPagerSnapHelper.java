/*
 * Snaps a RecyclerView one page per fling, as PagerSnapHelper does, but times each snap with a
 * custom interpolator whose length depends on fling speed. onFling records both velocities and,
 * when either axis beats the view's minimum fling velocity, asks findTargetSnapPosition for a page
 * and starts a smooth scroller from createScroller. Once that scroller finds its target view, it
 * takes the distance and recorded velocity of the scrolling axis: slow flings get a fixed
 * duration, and faster ones clamp the velocity and configure the spring scroller to get one. A
 * scroll listener snaps to the nearest view when scrolling settles, and an optional
 * ScrollerListener hears start, end and idle events. attachToRecyclerView must run first, since it
 * creates the interpolator and sets the velocity limits.
 */
package androidx.recyclerview.widget;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.springkit.snap.ReboundSmoothScroller;

import scroller.ScrollEndListener;
import scroller.ScrollInterpolator;

import config.SpringConfig;

import sybenix.log.SybeNixLog;

public class VivoPagerSnapHelper extends PagerSnapHelper implements IVivoHelper {

    /**
     * Flings slower than this on the scrolling axis use the fixed-duration mode. Each attach
     * copies it into mMinimumVelocity, overwriting any earlier setMinVelocity.
     */
    public static final int MIN_VELOCITY = 7000;
    /**
     * Bounds the fling velocity is clamped to before the spring is configured, keeping its sign:
     * 9000 becomes 15000 and -30000 becomes -24000. Each attach copies them into the fields.
     */
    public static final int MIN_SNAP_VELOCITY = 15000;
    public static final int MAX_SNAP_VELOCITY = 24000;
    // The default damping ratio value
    public static final float SPRING_DAMPINGRATIO = 0.95F;
    // The default stiffness value
    public static final float SPRING_STIFFNESS = 250F;
    // The default duration value of Viscousfluid
    public static final int DEFAULT_VISCOUSFLUID_DURATION = 550;
    private static final String TAG = "VivoPagerSnapHelper";
    /**
     * Gives the scroller's speed per pixel: at 400 dpi, 100 / 400 = 0.25 ms per pixel.
     */
    public static final float MILLISECONDS_PER_INCH = 100f;
    private int mMinimumVelocity;
    private int mMinSnapVelocity;
    private int mMaxSnapVelocity;
    
    private float mFriction = 0.0f;
    
    /**
     * Passed to every snap action. It is created only on attach, so it is null before then. Its
     * spring scroller both computes snap durations and reports the live velocity.
     */
    private ScrollInterpolator mVPInterpolator2;
    /**
     * Set by onFling before every fling snap and read when the scroller finds its target.
     */
    private int mVelocityX;
    private int mVelocityY;
    private ScrollerListener mScrollerListener;
    /**
     * Notified first on every fling. Its return value is ignored.
     */
    private RecyclerView.OnFlingListener mOtherOnFlingListener;
    /**
     * The config of Spring,can be set via following methods.
     *
     * @see VivoPagerSnapHelper#setSpringStiffness(float)
     * @see VivoPagerSnapHelper#setSpringDampingRatio(float)
     * @see VivoPagerSnapHelper#setSpringConfig(SpringConfig)
     */
    private SpringConfig mSpringConfig;
    /**
     * Kept beside mSpringStiffness so either setter can rebuild friction as 2 * sqrt(stiffness) *
     * ratio.
     */
    private float mSpringDampingRatio;// (0f,1f],Default is 0.95f;
    private float mSpringStiffness;// >0f, Default is 250f;
    /**
     * The default duration of viscousFluid
     */
    private int mViscousfluidDuration;
    /**
     * The mode value of Interpolator which when scrolling,0: Spring, 1: Viscousfluid.
     */
    private int mInterPolatorMode;

    /**
     * Snaps to the nearest view when scrolling goes idle, then reports idle. It does so only if
     * some movement happened since the last idle, so an idle state with no scroll triggers
     * nothing.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        boolean mScrolled = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToTargetExistingView();
                boolean logEnabled = SybeNixLog.enabled;
                if (null != mScrollerListener) {
                    mScrollerListener.idle();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }
    };

    /**
     * With the defaults, tension is 250 and friction is sqrt(250) * 2 * 0.95 ≈ 30.04. The
     * interpolator mode starts at 0, the spring.
     */
    public VivoPagerSnapHelper() {
        super();
        final SpringConfig springConfig = new SpringConfig();
        final double stiffness = SPRING_STIFFNESS;
        final double dampingRatio = SPRING_DAMPINGRATIO;
        springConfig.stiffness = stiffness;
        springConfig.dampingRatio = dampingRatio;
        springConfig.mode = 1;
        final double stiffnessValue = stiffness;
        double criticalDamping = dampingRatio * Math.sqrt(stiffnessValue);
        criticalDamping /= 2.2d;
        final double n = criticalDamping * criticalDamping;
        if (stiffnessValue > n) {
            final double sqrt = Math.sqrt(stiffnessValue - n);
        }
        springConfig.tension = stiffnessValue;
        springConfig.friction = Math.sqrt(stiffnessValue) * 2.0 * dampingRatio;
        this.mSpringConfig = springConfig;
        this.mSpringDampingRatio = SPRING_DAMPINGRATIO;
        this.mSpringStiffness = SPRING_STIFFNESS;
        this.mViscousfluidDuration = DEFAULT_VISCOUSFLUID_DURATION;
        this.mInterPolatorMode = 0;
    }

    /**
     * Undoes setupCallbacks so the old RecyclerView no longer reports scrolls or flings to this
     * helper.
     */
    private void destroyCallbacks() {
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.setOnFlingListener(null);
    }

    /**
     * Sets the configuration of Spring according to the two given factors.
     *
     * @param i The value of stiffness,the value is greater than 0.
     * @param j The value of dampingRatio,the value range is (0f,1f].
     */
    public void setDampingRatioSpringConfig(double i, double j) {
        // Only mSpringConfig changes; the stored stiffness and ratio fields do not. The
        // interpolator copies tension and friction only in attachToRecyclerView.
        mSpringConfig.tension = i;
        mSpringConfig.friction = Math.sqrt(i) * 2.0 * j;
    }

    /**
     * Configures the spring scroller to run from 0 to the displacement with the given start
     * velocity. The snap duration is its computed duration plus 20 ms.
     */
    private void setValue(int displacement, int velocity) {
        boolean logEnabled = SybeNixLog.enabled;
        SpringConfig interpolatorConfig = mVPInterpolator2.springConfig;
        double stiffness = interpolatorConfig.tension;
        double damping = interpolatorConfig.friction;
        interpolatorConfig.tension = stiffness;
        interpolatorConfig.friction = damping;
        mVPInterpolator2.scroller.configure(0.0f, displacement, velocity, interpolatorConfig, 1.0f, 10.0f);
        mVPInterpolator2.duration = mVPInterpolator2.scroller.getDuration() + 20.0f;
    }

    /**
     * Throws if the view already has an OnFlingListener. Further fling listeners must go through
     * this class's setOnFlingListener.
     */
    private void setupCallbacks() throws IllegalStateException {
        if (mRecyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        } else {
            mRecyclerView.addOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(this);
        }
    }

    /**
     * Returns false when the layout manager cannot give scroll vectors or no target position (-1)
     * is found, which lets RecyclerView run its normal fling.
     */
    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller smoothscroller = createScroller(layoutManager);
            if (smoothscroller == null) {
                return false;
            }
            int position = findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (position == -1) {
                return false;
            }
            smoothscroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothscroller);
            return true;
        }
        return false;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Re-attaching the same view does nothing, so the interpolator and limits are kept.
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            destroyCallbacks();
        }
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            setupCallbacks();
            // Every attach resets the velocity limits to the defaults and builds a new
            // interpolator. A ScrollEndListener installed earlier is lost, so setScrollerListener
            // must be called after attach.
            mMinimumVelocity = MIN_VELOCITY;
            mMinSnapVelocity = MIN_SNAP_VELOCITY;
            mMaxSnapVelocity = MAX_SNAP_VELOCITY;
            mVPInterpolator2 = new ScrollInterpolator();
            mVPInterpolator2.springConfig.tension = mSpringConfig.tension;
            mVPInterpolator2.springConfig.friction = mSpringConfig.friction;
            // Aligns the current position to a page right away.
            snapToTargetExistingView();
        }
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        boolean logEnabled = SybeNixLog.enabled;
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    @Override
    @Nullable
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // The scroller captures this layoutManager, while the distance uses the view's current
        // manager.
        return new ReboundSmoothScroller(mRecyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displaymetrics) {
                return MILLISECONDS_PER_INCH / (float) displaymetrics.densityDpi;
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // The helper may have been detached before the target appeared.
                if (mRecyclerView == null) {
                    return;
                }
                final int[] calculateDistanceToFinalSnap = calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
                int velocity;
                int distance;
                int dx = calculateDistanceToFinalSnap[0];
                int dy = calculateDistanceToFinalSnap[1];
                // When both axes can scroll, the horizontal distance and velocity win.
                if (layoutManager.canScrollHorizontally()) {
                    distance = dx;
                    velocity = mVelocityX;
                } else if (layoutManager.canScrollVertically()) {
                    distance = dy;
                    velocity = mVelocityY;
                } else {
                    // With neither axis scrollable, the spring is reset and the action is left
                    // unchanged.
                    setValue(0, 0);
                    return;
                }
                int duration;
                // The spring is not configured here. For example, a velocity of 5000 is below
                // 7000, so mode 1 runs for 550 ms unless setViscousfluidDuration changed it.
                if (Math.abs(velocity) < mMinimumVelocity) {
                    mVPInterpolator2.mode = 1;
                    boolean logEnabled = SybeNixLog.enabled;
                    duration = mViscousfluidDuration;
                } else {
                    // For example, velocity -9000 gives direction -1, abs 9000, clamped to 15000,
                    // so -15000.
                    int direction = (int) Math.signum(velocity);
                    int absVelocity = Math.abs(velocity);
                    int clampedVelocity = Math.min(Math.max(mMinSnapVelocity, absVelocity), mMaxSnapVelocity) * direction;

                    setValue(distance, clampedVelocity);
                    // The duration always comes from the spring, even when the mode set by
                    // setInterPolatorMode is 1.
                    mVPInterpolator2.mode = mInterPolatorMode;
                    boolean logEnabled = SybeNixLog.enabled;
                    duration = (int)mVPInterpolator2.duration;
                }
                // A zero duration, such as from a zero velocity, leaves the action and the
                // listener untouched.
                if (duration > 0) {
                    if (mScrollerListener != null) {
                        mScrollerListener.startScroll(duration);
                    }
                    action.update(dx, dy, duration, mVPInterpolator2);
                }
            }
        };
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean logEnabled = SybeNixLog.enabled;
        return super.findSnapView(layoutManager);
    }

    public int getMinVelocity() {
        return mMinimumVelocity;
    }

    public int getSnapMaxVelocity() {
        return mMaxSnapVelocity;
    }

    public int getSnapMinVelocity() {
        return mMinSnapVelocity;
    }

    public SpringConfig getSpringConfig() {
        return mSpringConfig;
    }

    public float getSpringDampingRatio() {
        return mSpringDampingRatio;
    }

    public float getSpringStiffness() {
        return mSpringStiffness;
    }

    @Override
    public float getVPInterpolatorVel() {
        // Only the spring mode reports a velocity. It is 0 in mode 1 and before the first attach.
        if (mVPInterpolator2 != null && mVPInterpolator2.mode == 0) {
            return mVPInterpolator2.scroller.velocity;
        }
        return 0.0F;
    }

    /**
     * Combined speed of the last fling: velocities 3000 and 4000 give 5000.
     */
    public int getVelocity() {
        return (int) Math.hypot(mVelocityX, mVelocityY);
    }

    @Override
    public boolean onFling(int velocity1, int velocity2) {
        // Returns false, leaving RecyclerView to fling normally, when there is no layout manager
        // or adapter, or when neither axis exceeds the minimum. With a minimum of 150, velocities
        // (100, -200) still snap, since 200 > 150.
        boolean logEnabled = SybeNixLog.enabled;
        if (null != mOtherOnFlingListener) {
            mOtherOnFlingListener.onFling(velocity1, velocity2);
        }
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        final int minFlingVelocity = mRecyclerView.getMinFlingVelocity();
        mVelocityX = velocity1;
        mVelocityY = velocity2;
        if (Math.abs(velocity2) <= minFlingVelocity) {
            if (Math.abs(velocity1) <= minFlingVelocity) {
                return false;
            }
        }
        return snapFromFling(layoutManager, velocity1, velocity2);
    }

    public void removeScrollerListener() {
        mScrollerListener = null;
    }

    /**
     * Only 0 (spring) and 1 are accepted; any other value, such as 2, falls back to 0.
     */
    public void setInterPolatorMode(final int interPolatorMode) {
        int value;
        if (interPolatorMode == 0 || interPolatorMode == 1) {
            value = interPolatorMode;
        } else {
            value = 0;
        }
        mInterPolatorMode = value;
    }

    /**
     * Overwritten by the next attach to a different view.
     */
    public void setMinVelocity(int minimumVelocity) {
        mMinimumVelocity = minimumVelocity;
    }

    public void setOnFlingListener(@Nullable RecyclerView.OnFlingListener onFlingListener) {
        mOtherOnFlingListener = onFlingListener;
    }

    /**
     * The end hook is installed only if attach has created the interpolator. It reads the field
     * each time, so removeScrollerListener also silences end events.
     */
    public void setScrollerListener(ScrollerListener scrollerListener) {
        mScrollerListener = scrollerListener;
        if (mVPInterpolator2 != null) {
            mVPInterpolator2.scrollEndListener = new ScrollEndListener() {
                @Override
                public void endScroll() {
                    if (mScrollerListener != null) {
                        mScrollerListener.endScroll();
                    }
                }
            };
        }
    }

    /**
     * No check against the minimum. If the minimum is set above the maximum, every clamped
     * velocity equals the maximum.
     */
    public void setSnapMaxVelocity(int n) {
        mMaxSnapVelocity = n;
    }

    public void setSnapMinVelocity(int n) {
        mMinSnapVelocity = n;
    }

    /**
     * Replaces the whole object without updating the stored stiffness and damping ratio.
     */
    public void setSpringConfig(SpringConfig springConfig) {
        mSpringConfig = springConfig;
    }

    /**
     * Here the second value is the friction itself, not a damping ratio.
     */
    public void setSpringConfig(double stiffness, double damping) {
        mSpringConfig.tension = stiffness;
        mSpringConfig.friction = damping;
    }

    /**
     * Sets the value of DampingRatio for spring.
     * <p>
     * The damping ratio describes how oscillations in a system decay after a disturbance.
     * Default is
     * 0.95f.
     *
     * @param n The value of DampingRatio,range (0f,1f]
     */
    public void setSpringDampingRatio(float n) {
        // Uses the stored stiffness: with 250 and n = 0.8, friction is sqrt(250) * 2 * 0.8 ≈ 25.3.
        mSpringDampingRatio = n;
        mSpringConfig.friction = Math.sqrt(mSpringStiffness) * 2.0 * n;
    }

    /**
     * Sets the value of stiffness for spring.
     * The SpringConfig.tension is equivalent to stiffness, 250f which is applied by default .
     *
     * @param n The value of stiffness, which is greater than 0.
     */
    public void setSpringStiffness(float n) {
        // Friction is not recomputed, so call setSpringDampingRatio afterwards to match the new
        // stiffness.
        mSpringStiffness = n;
        mSpringConfig.tension = n;
    }

    /**
     * Zero and negative durations are ignored.
     */
    public void setViscousfluidDuration(int duration) {
        if (duration > 0) {
            mViscousfluidDuration = duration;
        }
    }

    @Override
    public void snapToTargetExistingView() {
        boolean logEnabled = SybeNixLog.enabled;
        super.snapToTargetExistingView();
    }

    /**
     * startScroll receives the snap duration in ms, endScroll comes from the interpolator, and
     * idle comes from the scroll listener.
     */
    public interface ScrollerListener {
        void endScroll();

        void idle();

        void startScroll(int i);
    }
}
