/*
 * Changes a view's visibility when an animation starts. Mode 0 hides the view with GONE and mode 1
 * shows it. Any other mode treats the callback as a TextRecognitionResultEditActivity and makes
 * its scanning image fully opaque.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

public final class AnimationVisibilityListener implements Animation.AnimationListener {
    public final int mode;
    public final KeyEvent.Callback view;

    public AnimationVisibilityListener(KeyEvent.Callback view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // All work happens at animation start, so the view changes before any frame is drawn; end
        // and repeat do nothing.
        switch (mode) {
            case 0:
                View view = (View) this.view;
                // A null view is skipped in modes 0 and 1; the default branch has no such check.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            case 1:
                View view2 = (View) this.view;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Every mode other than 0 and 1 needs the activity here, or the cast throws.
                TextRecognitionResultEditActivity currentActivity = (TextRecognitionResultEditActivity) this.view;
                currentActivity.ivScanning.setAlpha(1.0f);
                break;

        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
