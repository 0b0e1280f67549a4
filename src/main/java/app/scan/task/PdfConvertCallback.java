/*
 * Relays local PDF generation events to a ScanCompletePresenter's view. Start shows loading and
 * page progress updates the view. An error shows a toast and hides loading. Success hides loading
 * and shares the file with the share type given at construction.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil.PdfListener;
import app.scan.callback.ShareView;
import mvp.view.DialogView;

public class PdfConvertCallback implements PdfListener {
    public PdfConvertCallback(ScanCompletePresenter scanCompletePresenter,
            ScanCompletePresenter.ShareType shareType) {
        this.presenter = scanCompletePresenter;
        this.shareType = shareType;
    }

    @Override
    public void onError(String str) {
        // The toast appears even when no view is attached; only the hideLoading call depends on
        // the view.
        ToastUtils.show(FileUtils.getFormattedString(R.string.pdf_generate_fail, str));
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
    }

    @Override
    public void onPageProgress(int i, int i2) {
        // Progress and success cast the view to ShareView, so an attached view must implement it
        // or a ClassCastException follows.
        DialogView dialogView = this.presenter.view;
        if (dialogView != null) {
            ((ShareView) dialogView).updateProgress(i, i2);
        }
    }

    @Override
    public void onStart() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onSuccess(String str) {
        DialogView dialogView = this.presenter.view;
        if (dialogView != null) {
            ((ShareView) dialogView).hideLoading();
            // The file path from the generator is handed on unchanged.
            this.presenter.view.shareFile(this.shareType, str);
        }
    }

    public final ScanCompletePresenter presenter;
    public final ScanCompletePresenter.ShareType shareType;
}
