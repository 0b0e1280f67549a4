/*
 * Starts the camera preview through the activity's presenter when run, passing the activity
 * itself.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scan.task2.ScannerPresenter;

public final class ScannerStartTask implements Runnable {
    public final ScannerActivity activity;

    public ScannerStartTask(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The presenter is read through the BaseMvpActivity type and cast to ScannerPresenter, so
        // the activity's presenter must be that type or the cast throws.
        BaseMvpActivity baseActivity = this.activity;
        ((ScannerPresenter) baseActivity.presenter).startCameraPreview(baseActivity);
    }
}
