/*
 * Makes exactly the same onActivityReady call as PresenterInitRunnable, so both deferred entry
 * points reach one presenter method. The cast requires a ScannerPresenter.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scan.task2.ScannerPresenter;

public final class PresenterResumeRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public PresenterResumeRunnable(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((ScannerPresenter) activity.presenter).onActivityReady(activity);
    }
}
