/*
 * Uses the presenter's data field, cast to FileListView, as its view and leaves it alone when the
 * field is null. onSubscribe keeps no Disposable, so the subscription cannot be cancelled through
 * this observer.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import app.fileview.FileListView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the finished zip path and shows it in the folder view. An error hides progress and
 * shows the PDF-failed toast; completion is ignored.
 */
public class ShareResultObserver implements Observer<String> {
    public ShareResultObserver(OfficeFilePresenter officeFilePresenter) {
        this.presenter = officeFilePresenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        // The toast appears even when no view is attached.
        ToastUtils.showToastRes(R.string.toast_create_pdf_fail);
        if (this.presenter.data != null) {
            ((FileListView) this.presenter.data).hideLoading();
        }
    }

    @Override
    public void onNext(String pdfPath) {
        // Hides loading before reporting success; the path is passed on with a null second
        // argument.
        Object loadingView = this.presenter.data;
        if (loadingView != null) {
            ((FileListView) loadingView).hideLoading();
            ((FileListView) this.presenter.data).createPdfSuccess(pdfPath, null);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public final OfficeFilePresenter presenter;
}
