/*
 * Ends a PDF or zip creation on the file list screen. For the emitted path, it hides the input
 * loading indicator and calls createPdfSuccess with that path and null. On error, it shows the
 * create-PDF-failed toast and hides the indicator. The view is read from the presenter each time
 * and skipped when null. Both onNext branches do the same work; mode 0 reads the presenter's data
 * directly, while other modes read it through AbstractDataHolder.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;

import app.fileview.FileListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * pdf任务响应
 */
public final class PdfCreateObserver implements Observer {

    /**
     * onNext shows the result and onError the PDF-failed toast. Subscription and completion are
     * ignored.
     */
    public final int mode;
    public final OfficeFilePresenter presenter;

    /**
     * The mode only changes how onNext reaches the view; every other callback behaves the same for
     * all modes.
     */
    public PdfCreateObserver(OfficeFilePresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            default:
                break;
        }
    }

    /**
     * The emitted item is cast to String, so any other item type fails here.
     */
    @Override
    public void onNext(Object t) {
        switch (this.mode) {
            case 0:
                String savePath = (String) t;
                BaseMvpFragment view = (BaseMvpFragment) presenter.data;
                // The indicator is hidden before success is reported, and both are skipped when
                // the screen is gone.
                if (view != null) {
                    // 关闭进度条
                    ((FileListView) view).hideInputLoading();
                    ((FileListView) presenter.data).createPdfSuccess(savePath, null);
                }
                break;
            default:
                String pdfPath = (String) t;
                // 关闭进度条
                BaseMvpFragment fragment = (BaseMvpFragment) ((com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder) presenter).data;
                if (fragment != null) {
                    ((FileListView) fragment).hideInputLoading();
                    ((FileListView) ((BaseMvpFragment)
                            ((com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder) this.presenter).data))
                            .createPdfSuccess(pdfPath, null);
                }
                break;
        }
    }

    /**
     * The toast is shown even when no view is attached; only hiding the indicator depends on the
     * view.
     */
    @Override
    public void onError(Throwable throwable) {
        switch (this.mode) {
            default:
                ToastUtils.showToastRes(R.string.toast_create_pdf_fail);
                // 关闭进度条
                if (presenter.data != null) {
                    ((FileListView) presenter.data).hideInputLoading();
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            default:
                break;
        }
    }
}
