/*
 * Pairs two PointKeyframeFactory sources into one SplitPointKeyframes value and counts as static
 * only when both sources are.
 */
package animation;

import java.util.List;

import keyframe.AnimationValue;
import keyframe.PointKeyframes;
import keyframe.SplitPointKeyframes;

public final class SplitPathValue implements AnimatableValueProvider {
    public final PointKeyframeFactory first;
    public final PointKeyframeFactory second;

    public SplitPathValue(PointKeyframeFactory first, PointKeyframeFactory second) {
        this.first = first;
        this.second = second;
    }

    @Override // animation.AnimatableValueProvider
    public final AnimationValue createValue() {
        // Each factory's PointKeyframes is built fresh on every call, first then second, and
        // passed in that order.
        return new SplitPointKeyframes((PointKeyframes) this.first.createValue(), (PointKeyframes) this.second.createValue());
    }

    @Override // animation.AnimatableValueProvider
    public final List getKeyframes() {
        // No single keyframe list exists for the pair, so callers must not ask for one.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // animation.AnimatableValueProvider
    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }
}
