/*
 * Contract for sources that build an AnimationValue, expose keyframes and report staticness.
 */
package animation;

import java.util.List;

import keyframe.AnimationValue;

public interface AnimatableValueProvider {
    AnimationValue createValue();

    List getKeyframes();

    boolean isStatic();
}
