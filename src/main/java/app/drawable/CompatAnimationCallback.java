package app.drawable;

import com.torviria.widget.drawable.animated.Animatable2Compat;

/**
 * 动画回调
 */
public final class CompatAnimationCallback extends Animatable2Compat.AnimationCallback {
}
