/*
 * Ends photo processing on the scanner presenter. When album scan files are pending, a
 * ScanFileListSaveSubscriber over that list runs on the IO scheduler, and a ClearPhotosObserver
 * resets the presenter's state on the main thread once the work emits or fails. Otherwise the same
 * reset happens at once: selected photos are cleared and dropped, isDealingPhoto is lowered, and
 * the view's document-check state and points are refreshed.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.sync.task.ScanFileListSaveSubscriber;
import app.util2.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CancelDealPhotoTask implements Runnable {

    public final ScannerPresenter presenter;

    public CancelDealPhotoTask(ScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        LogUtils.b("ScannerPresenter", "<cancelDealPhoto> deleteAlbumList");
        // A null list and an empty list both take the immediate branch, so the observer is only
        // created when there are files to save.
        if (this.presenter.albumScanFiles != null && this.presenter.albumScanFiles.size() > 0) {
            ArrayList<ScanFile> albumScanFiles = this.presenter.albumScanFiles;
            // ClearPhotosObserver later clears presenter.albumScanFiles, which is the same list
            // handed to the subscriber here.
            AppUtils.observeOnMain(Observable.create(new ScanFileListSaveSubscriber(albumScanFiles)).subscribeOn(Schedulers.io()), "create<Boolean> { emitte\u2026dSchedulers.mainThread())").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClearPhotosObserver(this.presenter));
        } else {
            if (this.presenter.selectedPhotos != null) {
                this.presenter.selectedPhotos.clear();
                this.presenter.selectedPhotos = null;
            }

            this.presenter.isDealingPhoto = false;
            this.presenter.view.isCheckDocumentEnabled();
            this.presenter.view.clearPoints();
        }

    }
}
