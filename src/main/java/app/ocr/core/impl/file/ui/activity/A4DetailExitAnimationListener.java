package app.ocr.core.impl.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * When the result fragment has slid out, it is removed and the screen closes with its result.
 */
public final class A4DetailExitAnimationListener extends AnimatorListenerAdapter {
    public final A4DetailActivity activity;

    public A4DetailExitAnimationListener(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.onFragmentClosed();
        activity.finishWithResult();
    }
}
