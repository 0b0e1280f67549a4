/*
 * Animation callback that restarts an animated vector drawable as soon as it ends, so the
 * animation loops.
 */
package app.drawable;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 动画结束重新开始的辅助
 */
public final class AnimationEndRestarter extends Animatable2.AnimationCallback {

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // Any other drawable type throws ClassCastException here.
        AnimatedVectorDrawable avd = (AnimatedVectorDrawable)drawable;
        avd.start();
    }
}
