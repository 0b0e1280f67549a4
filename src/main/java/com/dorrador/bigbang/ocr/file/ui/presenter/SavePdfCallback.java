package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.ShareFileView;
import com.dorrador.bigbang.ocr.file.utils.PdfCallback;

/**
 * The share screen's PDF save: loading while it runs, page progress, and the saved path handed to
 * the view.
 */
public final class SavePdfCallback implements PdfCallback {
    public final ShareFilePresenter presenter;

    public SavePdfCallback(ShareFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, msg));
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onProgress2(int current, int total) {
        if (presenter.view != null) {
            ((ShareFileView) presenter.view).showProgress(current, total);
        }
    }

    @Override
    public void onStart() {
        if (presenter.view != null) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onComplete(String result) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            ((ShareFileView) presenter.view).onPdfSaved(result);
        }
    }
}
