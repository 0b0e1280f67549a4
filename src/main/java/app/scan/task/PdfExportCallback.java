/*
 * Passes PdfUtil export events to TaskPresenter's view. It shows loading on start and page
 * progress while exporting. On success it shows a toast with the saved path and hides loading; on
 * error it hides loading and hands the message and file paths to showFiles. Each callback does
 * nothing while the view is detached.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import java.util.List;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil;

public class PdfExportCallback implements PdfUtil.PdfListener {

    public final TaskPresenter presenter;
    /**
     * These paths are handed back to the view only when the export fails.
     */
    public final List filePaths;

    public PdfExportCallback(TaskPresenter presenter, List filePaths) {
        this.presenter = presenter;
        this.filePaths = filePaths;
    }

    @Override
    public void onStart() {
        if (presenter.view != null) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onPageProgress(int now, int total) {
        if (presenter.view != null) {
            presenter.view.showProgress(now, total);
        }
    }

    @Override
    public void onSuccess(String path) {
        // The toast sits inside the check, so a detached view suppresses it too.
        if (presenter.view != null) {
            ToastUtils.showToast(FileUtils.getStringWithArg(R.string.pdf_save_path, path));
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onError(String msg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showFiles(msg, filePaths);
        }
    }
}
