/*
 * Applies each frame of a ValueAnimator to one view, with a fixed integer type choosing how the
 * value is used. Types 0 to 2 hand the animator to shared helpers; the others write the value
 * directly as X position or alpha.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.wallet.pay.plugin.util.common.AnimatorUtil;

/**
 * 属性动画监听器
 */
public final class PropertyAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final View target;

    public PropertyAnimationListener(View target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Types 3, 5, 6 and 7 set X; 4, 8 and any unknown type set alpha. All of these cast the
        // animated value to Float, so the animator must produce floats.
        switch (type) {
            case 0:
                BaseFragment3.setAlphaFromAnimator(target, animation);
                break;
            case 1:
                AnimatorUtil.applyAlphaAnimation(target, animation);
                break;
            case 2:
                AnimatorUtil.applyTranslationAnimation(target, animation);
                break;
            case 3:
                target.setX((Float) animation.getAnimatedValue());
                break;
            case 4:
                target.setAlpha((Float) animation.getAnimatedValue());
                break;
            case 5:
                target.setX((Float) animation.getAnimatedValue());
                break;
            case 6:
                target.setX((Float) animation.getAnimatedValue());
                break;
            case 7:
                target.setX((Float) animation.getAnimatedValue());
                break;
            case 8:
            default:
                target.setAlpha((Float) animation.getAnimatedValue());
                break;
        }
    }
}
