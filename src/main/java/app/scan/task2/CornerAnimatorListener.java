package app.scan.task2;

import android.animation.Animator;

public class CornerAnimatorListener implements Animator.AnimatorListener {
    public final ScannerPresenter presenter;
    public final int[] startValues;
    public final int[] endValues;

    public CornerAnimatorListener(ScannerPresenter presenter, int[] startValues, int[] endValues) {
        this.presenter = presenter;
        this.startValues = startValues;
        this.endValues = endValues;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Applies startValues to cornersStart and endValues to cornersEnd. If either corner set was
     * cleared during the animation, the corners are reset instead.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.presenter.cornersStart == null || this.presenter.cornersEnd == null) {
            this.presenter.resetCorners();
        } else {
            this.presenter.applyCorners(this.presenter.cornersStart, this.startValues);
            this.presenter.applyCorners(this.presenter.cornersEnd, this.endValues);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
