/*
 * Animation-end callback that restarts the animatable each time it finishes. This gives a loop
 * that lasts as long as the button keeps a value under the listener tag id.
 */
package com.torviria.core.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.torviria.core.R;
import com.torviria.widget.toolbar.VEditLayoutButton;

public final class AnimatableRestartCallback extends Animatable2.AnimationCallback {
    public final Animatable animatable;
    public final VEditLayoutButton button;

    public AnimatableRestartCallback(VEditLayoutButton button, Animatable animatable) {
        this.button = button;
        this.animatable = animatable;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        // Removing that tag from the button ends the loop at the next completion, without
        // unregistering this callback.
        if (ViewUtils.getTagOrDefault(this.button, R.id.torviria_vcore_animatedvectordrawable_listener_rom14, null) == null) {
            return;
        }
        this.animatable.start();
    }
}
