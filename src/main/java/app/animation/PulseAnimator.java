/*
 * Fades a view from full to half alpha and back once per startPulse call, using two 600 ms
 * animators played in sequence by one AnimatorSet. The running flag blocks a second start until
 * stopPulse clears it. stopPulse restores full alpha, detaches the listeners, cancels the set and
 * drops it. The set also gets an AnimatorListenerDispatcher that holds this instance.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.dorrador.bigbang.ocr.AnimatorListenerDispatcher;

public final class PulseAnimator {

    public AnimatorSet animatorSet;
    public boolean running;

    /**
     * Returns at once if a pulse is already running or the view is null. Otherwise one pulse takes
     * 1200 ms, 600 ms out plus 600 ms in.
     */
    public final void startPulse(View view) {
        if (running || view == null) {
            return;
        }
        running = true;

        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f);
        fadeOut.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        fadeOut.setDuration(600);

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        fadeIn.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        fadeIn.setDuration(600);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOut, fadeIn);

        AnimatorSet set = animatorSet;
        if (set != null) {
            set.addListener(new AnimatorListenerDispatcher(this, 6));
        }
        set = animatorSet;
        if (set != null) {
            set.start();
        }
    }

    /**
     * Listeners are removed before cancel, so the set's cancel and end callbacks no longer reach
     * the dispatcher. Resetting alpha to 1.0 covers a pulse stopped midway, for example at 0.7.
     */
    public final void stopPulse(View view) {
        running = false;
        if (view != null) {
            view.setAlpha(1.0f);
        }

        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.removeAllListeners();
        }
        set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
        this.animatorSet = null;
    }
}
