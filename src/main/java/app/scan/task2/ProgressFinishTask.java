/*
 * Sets the view's progress counter to complete, photos.size() of photos.size(), then queries the
 * view's document-check state; the view must be non-null.
 */
package app.scan.task2;

import java.util.ArrayList;

import app.scanner.view.ScannerView;

public final class ProgressFinishTask implements Runnable {
    public final ScannerPresenter presenter;
    public final ArrayList photos;

    @Override
    public final void run() {
        ((ScannerView) this.presenter.view).updateSize(this.photos.size(), this.photos.size());
        ((ScannerView) this.presenter.view).isCheckDocumentEnabled();
    }

    public ProgressFinishTask(ScannerPresenter presenter, ArrayList photos) {
        this.presenter = presenter;
        this.photos = photos;
    }
}
