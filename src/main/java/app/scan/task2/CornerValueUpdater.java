package app.scan.task2;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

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
        // Only runs while document checking is on. The animated value must be a Float, so the
        // animator has to be float-valued.
        if (this.presenter.checkDocument) {
            // If either corner set was cleared mid-animation, the overlay is cleared instead of
            // interpolated.
            if (this.presenter.xCoords == null || this.presenter.yCoords == null) {
                this.presenter.clearOverlay();
            } else {
                float value = (Float) it.getAnimatedValue();
                this.presenter.drawPolygon(interpolate(this.presenter.xCoords, this.startPoints, value), interpolate(this.presenter.yCoords, this.endPoints, value));
            }
        }
    }

    /** Each coordinate moved from its shown value towards the target by fraction (0 to 1). */
    private static int[] interpolate(int[] from, int[] to, float fraction) {
        int[] result = new int[to.length];
        for (int i = 0; i < to.length; i++) {
            int start = i < from.length ? from[i] : to[i];
            result[i] = (int) (start + (to[i] - start) * fraction);
        }
        return result;

    }
}
