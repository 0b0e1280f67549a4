package app.ocr.module.core.file.ui.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

/**
 * When the result fragment has slid out it is removed and the screen closes with its result.
 */
public final class ResultCloseCallback extends AnimatorListenerAdapter {
    public final PictureDetailActivity activity;

    public ResultCloseCallback(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.onResultDismissed();
        activity.finishWithResult();
    }
}
