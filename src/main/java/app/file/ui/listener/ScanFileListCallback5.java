/*
 * Completion callback that turns the files held by the scan file list's share handler into a PDF.
 * It reads the shared files and file name from the share handler. When there is at least one file,
 * it asks PdfUtil to create the PDF with a PdfExportCallback bound to the list's view model,
 * tagged with "ScanFileListActivity".
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.file.share.task.PdfUtil;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.file.task.PdfExportCallback;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import java.util.List;
import java.util.Objects;

public final class ScanFileListCallback5 implements CompletionListener {
    public final ScanFileListActivity activity;

    public ScanFileListCallback5(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ScanFileListActivity activity = this.activity;
        ScanFileListViewModel viewModel = activity.viewModel;
        ShareHandler shareHandler = activity.shareHandler;
        List<ScanFile> fileList = shareHandler.sharedFiles;
        String pdfFileName = shareHandler.getFileName();
        // The view model must exist even when no PDF will be made; requireNonNull throws
        // otherwise.
        Objects.requireNonNull(viewModel);
        // A null or empty list produces no PDF and no export callback.
        if (fileList != null && fileList.size() != 0) {
            PdfUtil.getInstance().createPdf(fileList, pdfFileName, new PdfExportCallback(viewModel), "ScanFileListActivity");
        }
    }
}
