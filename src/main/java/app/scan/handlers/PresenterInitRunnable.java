/*
 * A deferred task that tells the scanner presenter the activity is ready. It casts the activity's
 * presenter, so that presenter must be a ScannerPresenter.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scan.task2.ScannerPresenter;

public final class PresenterInitRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public PresenterInitRunnable(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((ScannerPresenter) activity.presenter).onActivityReady(activity);
    }
}
