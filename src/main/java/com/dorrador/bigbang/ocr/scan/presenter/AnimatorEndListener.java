/*
 * Animator listener that acts only when the border animation ends. If the presenter has no stored
 * x or y coordinates, it clears the overlay. Otherwise it hands each stored array and its matching
 * target array to ScannerPresenter.copyArray.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final ScannerPresenter presenter;
    /**
     * Despite the names, startPoints is used as the x target (paired with xCoords) and endPoints
     * as the y target (paired with yCoords), the same pairing BorderAnimatorUpdater uses.
     */
    public final int[] startPoints;
    public final int[] endPoints;

    public AnimatorEndListener(ScannerPresenter scannerPresenter, int[] startPoints, int[] endPoints) {
        presenter = scannerPresenter;
        this.startPoints = startPoints;
        this.endPoints = endPoints;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (presenter.xCoords == null || presenter.yCoords == null) {
            presenter.clearOverlay();
            return;
        }
        ScannerPresenter.copyArray(presenter.xCoords, startPoints);
        ScannerPresenter.copyArray(presenter.yCoords, endPoints);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
