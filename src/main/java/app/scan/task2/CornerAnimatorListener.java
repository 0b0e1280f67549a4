/*
 * Animator listener that acts only when the corner animation ends. It passes the two int arrays
 * given at construction to ScannerPresenter.copyArray together with the presenter's shown
 * coordinates. The start, cancel and repeat callbacks are left empty.
 */
package app.scan.task2;

import android.animation.Animator;

import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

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
     * Copies startValues into the shown xCoords and endValues into yCoords. If either was
     * cleared during the animation, the overlay is cleared instead.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.presenter.xCoords == null || this.presenter.yCoords == null) {
            this.presenter.clearOverlay();
        } else {
            ScannerPresenter.copyArray(this.presenter.xCoords, this.startValues);
            ScannerPresenter.copyArray(this.presenter.yCoords, this.endValues);
        }
    }

    /**
     * On Android, Animator.cancel() also calls onAnimationEnd, so a cancelled animation still goes
     * through the end handling above.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
