/*
 * Listener that ties an AnimatorSet to an Animatable. The animatable is started whenever the set
 * starts. When the set ends it restarts itself, as long as the button carries a value under the
 * shared listener tag, so clearing that tag stops the repetition.
 */
package com.torviria.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.drawable.Animatable;

import com.torviria.core.R;
import com.torviria.widget.toolbar.VEditLayoutButton;

public final class AnimatorChainListener extends AnimatorListenerAdapter {

        public AnimatorChainListener(Animatable animatable, VEditLayoutButton button, AnimatorSet animatorSet) {
            this.animatable = animatable;
            this.button = button;
            this.animatorSet = animatorSet;
    }


        public final VEditLayoutButton button;

        public final AnimatorSet animatorSet;

        public final Animatable animatable;

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animator) {
            this.animatable.start();
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animator) {
            // A null tag means the loop was stopped. The set then stays idle, and because the
            // animatable is only started from onAnimationStart, it is not restarted either.
            if (ViewUtils.getTagOrDefault(this.button, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, null) == null) {
                return;
            }
            this.animatorSet.start();
        }
}
