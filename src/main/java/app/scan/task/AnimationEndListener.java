/*
 * Forwards the end of an Android view animation to the presenter's view as a batch-edit callback.
 * Start and repeat events are ignored, and nothing happens once the presenter no longer has a
 * view.
 */
package app.scan.task;

import android.view.animation.Animation;

import app.scan.callback.BatchEditView;

public class AnimationEndListener implements Animation.AnimationListener {

    public AnimationEndListener(ScanFilePresenter presenter) {
        this.presenter = presenter;
    }

    public final ScanFilePresenter presenter;

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        BatchEditView view = (BatchEditView) presenter.view;
        if (view != null) {
            view.onAnimationFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
