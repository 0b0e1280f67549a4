/*
 * Observer for the album save work that CancelDealPhotoTask starts. An emitted value and an error
 * both run the same reset: album files are cleared, selected photos are cleared and set to null,
 * isDealingPhoto is lowered, and the view's document-check state and points are refreshed.
 * Completion and subscription do nothing.
 */
package app.scan.task2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClearPhotosObserver implements Observer {
    public final ScannerPresenter presenter;

    public ClearPhotosObserver(ScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        // The emitted Boolean is cast but never read, so true and false reset the state in the
        // same way.
        Boolean result = (Boolean) obj;
        this.presenter.albumScanFiles.clear();
        if (this.presenter.selectedPhotos != null) {
            this.presenter.selectedPhotos.clear();
            this.presenter.selectedPhotos = null;
        }

        this.presenter.isDealingPhoto = false;
        this.presenter.view.isCheckDocumentEnabled();
        this.presenter.view.clearPoints();
    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.albumScanFiles.clear();
        if (this.presenter.selectedPhotos != null) {
            this.presenter.selectedPhotos.clear();
            this.presenter.selectedPhotos = null;
        }

        this.presenter.isDealingPhoto = false;
        this.presenter.view.isCheckDocumentEnabled();
        this.presenter.view.clearPoints();
    }
}
