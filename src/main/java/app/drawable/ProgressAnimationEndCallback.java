/*
 * Animation-end hook for framework Animatable2 drawables: when a drawable's animation finishes, it
 * runs the superclass handling and then calls j on the VProgressBar it was built with.
 */
package app.drawable;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.torviria.widget.components.progress.VProgressBar;

public final class ProgressAnimationEndCallback extends Animatable2.AnimationCallback {

    public final VProgressBar progressBar;

    public ProgressAnimationEndCallback(VProgressBar vProgressBar) {
        this.progressBar = vProgressBar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        int sequence = VProgressBar.s0;
        this.progressBar.j();
    }
}
