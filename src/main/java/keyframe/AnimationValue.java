package keyframe;

/**
 * The animation an AnimatableValueProvider builds from its keyframes (Lottie's keyframe animation,
 * as the app names it). Nothing in the app builds one yet; callers only pass it on.
 */
public interface AnimationValue {
}
