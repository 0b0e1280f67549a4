package app.module.base.core.file.ui.listener;

import android.view.animation.Animation;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Clears the select-all and cancel buttons' exit animations once they have run. */
public final class ExitSelectAnimationListener implements Animation.AnimationListener {
    public final DocPictureListActivity activity;

    public ExitSelectAnimationListener(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.allSelectButton.clearAnimation();
        activity.cancelSelectButton.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
