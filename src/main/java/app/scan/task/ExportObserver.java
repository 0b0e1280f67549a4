/*
 * Reacts to an export stream that emits a file path, updating the list view held in the
 * presenter's data field.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import app.fileview.FileListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 导出观察者
 *
 */
public class ExportObserver implements Observer<String> {
    private final OfficeFilePresenter presenter;

    public ExportObserver(OfficeFilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * onNext shows the result and onError the PDF-failed toast. Subscription and completion are
     * ignored.
     */
    public void onSubscribe(Disposable d) {
    }

    public void onNext(String file) {
        // The second argument to createPdfSuccess is null here; with no view attached, the emitted
        // path is dropped.
        if (null != presenter.data) {
            ((FileListView) presenter.data).hideLoading();
            ((FileListView) presenter.data).createPdfSuccess(file, null);
        }
    }

    public void onError(Throwable e) {
        // The failure toast is shown even with no view attached; only hiding the loading indicator
        // depends on the view.
        ToastUtils.showToastRes(R.string.toast_create_pdf_fail);
        if (null != presenter.data) {
            ((FileListView) presenter.data).hideLoading();
        }
    }

    public void onComplete() {
    }
}
