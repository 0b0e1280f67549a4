/*
 * Holds the bounds and the animatable values of one transform: anchor, position, scale, rotation,
 * skew and opacity, with position and scale each held both as a KeyframeFactory and as a
 * PointKeyframeFactory.
 */
package animation;

import com.airbnb.lottie.j_2;
import com.airbnb.lottie.x_2;

import content.LayerContent;
import geometry.Bounds;
import model.ContentFactory;
import layer.RenderContext;

public final class TransformAnimation implements ContentFactory {
    /**
     * Typed by the interface, so a SplitPathValue can serve as the anchor.
     */
    public final AnimatableValueProvider anchorValue;
    public final Bounds bounds;
    public final PointKeyframeFactory opacityValue;
    public final KeyframeFactory positionFactory;
    public final PointKeyframeFactory positionValue;
    public final PointKeyframeFactory rotationValue;
    public final KeyframeFactory scaleFactory;
    public final PointKeyframeFactory scaleValue;
    public final PointKeyframeFactory skewValue;

    /**
     * Five of the parameters share the type PointKeyframeFactory and two share KeyframeFactory, so
     * swapping two of them still compiles; pass them in the declared order.
     */
    public TransformAnimation(Bounds bounds, AnimatableValueProvider anchorValue, KeyframeFactory positionFactory, PointKeyframeFactory positionValue, KeyframeFactory scaleFactory, PointKeyframeFactory scaleValue, PointKeyframeFactory rotationValue, PointKeyframeFactory skewValue, PointKeyframeFactory opacityValue) {
        this.bounds = bounds;
        this.anchorValue = anchorValue;
        this.positionFactory = positionFactory;
        this.positionValue = positionValue;
        this.scaleFactory = scaleFactory;
        this.scaleValue = scaleValue;
        this.rotationValue = rotationValue;
        this.skewValue = skewValue;
        this.opacityValue = opacityValue;
    }

    @Override // model.ContentFactory
    public final LayerContent createContent(x_2 drawable, j_2 composition, RenderContext renderContext) {
        // Returns null, so callers get no LayerContent from this factory.
        return null;
    }
}
