package app.file.task;

import android.util.Pair;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil;

/**
 * Forwards PDF generation events to the list view model's LiveData; postValue lets these run on
 * any thread.
 */
public class PdfExportCallback implements PdfUtil.PdfListener {
    public final ScanFileListViewModel viewModel;

    public PdfExportCallback(ScanFileListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        this.viewModel.pdfGenerating.postValue(Boolean.TRUE);
    }

    @Override
    public void onPageProgress(int current, int total) {
        // Progress is posted as a (current, total) pair.
        this.viewModel.pdfProgress.postValue(new Pair<>(current, total));
    }

    @Override
    public void onSuccess(String message) {
        this.viewModel.pdfResult.postValue(message);
        this.viewModel.pdfGenerating.postValue(Boolean.FALSE);
    }

    @Override
    public void onError(String path) {
        ToastUtils.show(FileUtils.getString(R.string.pdf_generate_fail, path));
        this.viewModel.pdfGenerating.postValue(Boolean.FALSE);
    }
}
