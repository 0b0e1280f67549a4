package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil;

/**
 * Unlike PdfExportCallback, this uses the view without a null check. The view must still be
 * attached when the callbacks arrive.
 */
public class ExportCallback implements PdfUtil.PdfListener {

    public final OfficeExportPresenter presenter;

    public ExportCallback(OfficeExportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * PdfUtil calls this on its worker thread, so the progress dialog is shown from the main
     * handler, the thread its views are touched on.
     */
    @Override
    public void onStart() {
        presenter.mainHandler.post(() -> presenter.view.showProgress());
    }

    @Override
    public void onSuccess(String path) {
        ToastUtils.showToast(FileUtils.getStringWithArg(R.string.pdf_save_path, path));
        
            presenter.view.hideProgress();
        
    }

    @Override
    public void onError(String msg) {
            presenter.view.hideProgress();
            presenter.view.showError(msg);
    }

    /**
     * Page progress is ignored here.
     */
    @Override
    public void onPageProgress(int now, int total) {
    }
}
