/*
 * Runnable that acts on a VProgressBar in one of two ways chosen by kind. Kind 0 toggles the
 * animation of the bar's drawable G: if k0 is set, it stops the animation and calls k; otherwise
 * it starts the animation and sets l0. Any other kind announces progress for accessibility, as a
 * percentage while below max and as the h0[1] text once max is reached.
 */
package app.drawable;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.widget.components.progress.VProgressBar;

public final class ProgressAnimationStarter implements Runnable {

    public final int kind;
    public final VProgressBar progressBar;

    public ProgressAnimationStarter(VProgressBar vProgressBar, int kind) {
        this.kind = kind;
        progressBar = vProgressBar;
    }

    @Override
    public final void run() {
        VProgressBar vProgressBar = progressBar;
        switch (kind) {
            default:
                // Progress equal to or above max goes to the completion-text branch instead of a
                // percentage.
                if (vProgressBar.getProgress() < vProgressBar.getMax()) {
                    // Integer division truncates: progress 37 of max 150 gives 3700 / 150 = 24,
                    // announced as "24%".
                    int percent = (vProgressBar.getProgress() * 100) / vProgressBar.getMax();
                    vProgressBar.announceForAccessibility(percent + "%");
                } else {
                    String str = vProgressBar.h0[1];
                    // With no text in h0[1], nothing is announced on completion.
                    if (str != null) {
                        vProgressBar.announceForAccessibility(str);
                    }
                }
                break;
            case 0:
                Drawable drawable = vProgressBar.G;
                // A null G leaves the bar untouched, and l0 is not set.
                if (drawable != null) {
                    if (drawable instanceof AnimatedVectorDrawableCompat) {
                        if (vProgressBar.k0) {
                            AnimatedVectorDrawableCompat animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
                            animatedVectorDrawableCompat.stop();
                            // Returning here skips setting l0 after a stop; the two branches below
                            // follow the same pattern.
                            vProgressBar.k();
                            return;
                        } else {
                            ((AnimatedVectorDrawableCompat) drawable).start();
                        }
                    } else if (drawable instanceof AnimatedVectorDrawable) {
                        if (vProgressBar.k0) {
                            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                            animatedVectorDrawable.stop();
                            vProgressBar.k();
                            return;
                        } else {
                            ((AnimatedVectorDrawable) drawable).start();
                        }
                    } else if (drawable instanceof HorizontalProgressDrawable) {
                        if (vProgressBar.k0) {
                            ((HorizontalProgressDrawable) drawable).stopAnimation();
                            vProgressBar.k();
                            return;
                        } else {
                            ((HorizontalProgressDrawable) drawable).startAnimator();
                        }
                    }
                    // Reached after any of the three drawable types is started. It is also reached
                    // when G is some other drawable type, which is neither started nor stopped.
                    vProgressBar.l0 = true;
                }
                break;
        }
    }
}
