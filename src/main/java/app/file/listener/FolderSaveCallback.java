/*
 * Runs when a share step completes and exports the fragment's shared scan files to a PDF. The PDF
 * is named by the ShareHandler passed in. A PdfExportListener built from the fragment's presenter
 * and the same file list receives the result. Two handlers are involved: the files come from the
 * fragment's own shareHandler, and the name comes from the constructor argument.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;

import app.file.share.task.PdfUtil;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import app.scan.task.OfficeFilePresenter;
import app.scan.task.PdfExportListener;

public class FolderSaveCallback implements CompletionListener {
    public final ShareHandler presenter;
    public final FolderClassifyFragment folderFragment;

    public FolderSaveCallback(FolderClassifyFragment folderFragment, ShareHandler presenter) {
        this.folderFragment = folderFragment;
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        OfficeFilePresenter officePresenter = folderFragment.presenter;
        List<ScanFile> files = folderFragment.shareHandler.sharedFiles;
        String name = presenter.getFileName();
        // A null or empty file list skips the export completely, so no export listener is created.
        if (files != null && files.size() != 0) {
            PdfUtil.getInstance().exportPdf(files, name, new PdfExportListener(officePresenter, files), "DocumentEditActivity");
        }
    }
}
