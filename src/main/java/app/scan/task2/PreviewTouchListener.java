/*
 * Touch handler for the camera preview. A press records the touch position on the presenter and
 * shows the focus point there. Moves go to the presenter's gesture detector. A release, when the
 * view has a camera, builds a metering point at the touch position and starts focus and metering
 * on presenter.camera, logging any failure.
 */
package app.scan.task2;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public class PreviewTouchListener implements View.OnTouchListener {
    public final ScannerPresenter presenter;

    public PreviewTouchListener(ScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // These are MotionEvent action constants: 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is
        // ACTION_UP.
        if (event.getAction() == 0) {
            this.presenter.downX = event.getX();
            this.presenter.downY = event.getY();
            this.presenter.view.setFocusPoint(this.presenter.downX, this.presenter.downY);
        }

        if (event.getAction() == 2) {
            return this.presenter.gestureDetector.onTouchEvent(event);
        } else if (event.getAction() == 1 && this.presenter.view.getCamera() != null) {
            MeteringPoint point = this.presenter.view.getCamera().getMeteringPointFactory().createPoint(event.getX(), event.getY());
            FocusMeteringAction action = (new FocusMeteringAction.Builder(point)).build();
            Camera camera = this.presenter.camera;
            if (camera != null) {
                try {
                    camera.getCameraControl().startFocusAndMetering(action);
                } catch (Exception e) {
                    LogUtils.b("ScannerPresenter", "setCameraMenuFocus: startFocusAndMetering error");
                }
            }

        }

        // Every event other than a move is reported as consumed, including cancel.
        return true;
    }
}
