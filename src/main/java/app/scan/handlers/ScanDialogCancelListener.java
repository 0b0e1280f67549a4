/*
 * Runs when the loading dialog is cancelled. It marks the presenter as cancelled, disposes its
 * current Rx subscription if there is one, and posts CancelDealPhotoTask on the presenter's
 * handler 500 ms later.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.scan.task2.CancelDealPhotoTask;
import app.scan.task2.ScannerPresenter;
import app.ui.dialog2.LoadingProgressDialog;

import io.reactivex.disposables.Disposable;

public class ScanDialogCancelListener implements LoadingProgressDialog.CancelListener {
    private final ScannerActivity activity;

    public ScanDialogCancelListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ScannerPresenter presenter = (ScannerPresenter) activity.presenter;
        presenter.isCanceled = true;
        Disposable disposable = presenter.disposable;
        // The disposable is null when nothing is in flight; the cancel task is still posted in
        // that case.
        if (disposable != null) {
            disposable.dispose();
        }
        presenter.handler.postDelayed(new CancelDealPhotoTask(presenter), 500L);
    }
}
