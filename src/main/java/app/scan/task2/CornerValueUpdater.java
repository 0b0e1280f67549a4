package app.scan.task2;

import android.animation.ValueAnimator;

public final class CornerValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ScannerPresenter presenter;
    public final int[] startPoints;
    public final int[] endPoints;

    public CornerValueUpdater(ScannerPresenter presenter, int[] startPoints, int[] endPoints) {
        this.presenter = presenter;
        this.startPoints = startPoints;
        this.endPoints = endPoints;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // Only runs while presenter.animating is set. The animated value must be a Float, so the
        // animator has to be float-valued.
        if (this.presenter.animating) {
            // If either corner set was cleared mid-animation, the corners are reset instead of
            // interpolated.
            if (this.presenter.cornersStart == null || this.presenter.cornersEnd == null) {
                this.presenter.resetCorners();
            } else {
                float value = (Float) it.getAnimatedValue();
                this.presenter.setCorners(this.presenter.interpolate(this.presenter.cornersStart, this.startPoints, value), this.presenter.interpolate(this.presenter.cornersEnd, this.endPoints, value));
            }
        }

    }
}
