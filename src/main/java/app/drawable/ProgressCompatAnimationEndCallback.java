/*
 * Animation-end hook for AndroidX Animatable2Compat drawables, matching the one for framework
 * drawables: on finish it runs the superclass handling, then calls j on the stored VProgressBar.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.torviria.widget.components.progress.VProgressBar;

public final class ProgressCompatAnimationEndCallback extends Animatable2Compat.AnimationCallback {

    public final VProgressBar progressBar;

    public ProgressCompatAnimationEndCallback(VProgressBar vProgressBar) {
        this.progressBar = vProgressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        int sequence = VProgressBar.s0;
        progressBar.j();
    }
}
