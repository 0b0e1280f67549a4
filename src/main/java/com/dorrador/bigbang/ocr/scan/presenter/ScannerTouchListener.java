/*
 * Touch handler for the camera preview. A press shows a FocusViewHider at the touch point, and a
 * move goes to the presenter's scale detector. A release asks the camera to focus and meter at the
 * release point. Every other event is consumed too.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;

import com.dorrador.bigbang.ocr.scan.ui.FocusViewHider;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;


public final class ScannerTouchListener implements View.OnTouchListener {
    public final ScannerPresenter presenter;

    public ScannerTouchListener(ScannerPresenter scannerPresenter) {
        presenter = scannerPresenter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN; the x coordinate is kept in lastZoomRatio and read back for the focus
        // view.
        if (motionEvent.getAction() == 0) {
            presenter.lastZoomRatio = motionEvent.getX();
            float y = motionEvent.getY();
            ScannerActivity activity = (ScannerActivity) this.presenter.view;
            activity.runOnUiThread(new FocusViewHider(activity, this.presenter.lastZoomRatio, y));
        }
        if (motionEvent.getAction() == 2) {
            // 2 is ACTION_MOVE; returning here skips the focus request below.
            return this.presenter.scaleDetector.onTouchEvent(motionEvent);
        }
        // 1 is ACTION_UP; nothing happens without a view finder, and any exception from the camera
        // control is dropped.
        if (motionEvent.getAction() == 1 && ((ScannerActivity) this.presenter.view).getViewFinder() != null) {
            FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(((ScannerActivity) this.presenter.view).getViewFinder().getMeteringPointFactory().createPoint(motionEvent.getX(), motionEvent.getY())).build();
            if (this.presenter.camera != null) {
                try {
                    this.presenter.camera.getCameraControl().startFocusAndMetering(focusMeteringAction);
                } catch (Exception e) {
                }
            }
        }
        return true;
    }
}
