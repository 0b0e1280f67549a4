/*
 * Per-frame update for the document border animation. Each tick linearly interpolates every corner
 * from the presenter's current xCoords/yCoords toward the target arrays given at construction,
 * then has the presenter draw that polygon. Ticks do nothing while checkDocument is false, and a
 * missing coordinate array clears the overlay instead.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.animation.ValueAnimator;

public final class BorderAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ScannerPresenter presenter;
    public final int[] startPoints;
    public final int[] endPoints;

    public BorderAnimatorUpdater(ScannerPresenter scannerPresenter, int[] startPoints, int[] endPoints) {
        presenter = scannerPresenter;
        this.startPoints = startPoints;
        this.endPoints = endPoints;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ScannerPresenter presenter = this.presenter;
        if (presenter.checkDocument) {
            if (presenter.xCoords == null || presenter.yCoords == null) {
                presenter.clearOverlay();
                return;
            }
            // The animator must supply Float values, or this cast throws; a fraction of 0 yields
            // the current points and 1 the targets.
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int[] fromX = presenter.xCoords;
            int[] toX = startPoints;
            int[] currentX = new int[fromX.length];
            int i = 0;
            for (int j = 0; j < fromX.length; j++) {
                int from = fromX[j];
                // Example: from 100 toward 200 at fraction 0.25 gives 100*0.25+100 = 125, and the
                // int cast truncates toward zero. Each target array must be at least as long as
                // its source or the index throws.
                currentX[j] = (int) ((((float) (toX[j] - from)) * floatValue) + ((float) from));
            }
            int[] fromY = presenter.yCoords;
            int[] toY = endPoints;
            int[] currentY = new int[fromY.length];
            while (i < fromY.length) {
                int from = fromY[i];
                currentY[i] = (int) ((((float) (toY[i] - from)) * floatValue) + ((float) from));
                i++;
            }
            presenter.drawPolygon(currentX, currentY);
        }
    }
}
