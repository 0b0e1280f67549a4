package app.modules.main.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.modules.main.core.file.ui.view.RecognizeResultView;
import app.net.FolderBusiness;

/** Saves the recognized pages as a new folder named folderName, then opens it through the view. */
public final class ExportFolderTask implements Runnable {
    public final RecognizeResultPresenter presenter;
    public final ArrayList<ScanFile> scanFiles;
    public final String folderName;

    public ExportFolderTask(RecognizeResultPresenter presenter, ArrayList<ScanFile> scanFiles, String folderName) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.folderName = folderName;
    }

    @Override
    public void run() {
        if (scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        final Folder folder = FolderBusiness.createFolderFromScanFiles(folderName, scanFiles);
        ThreadUtils.mainHandler.post(() -> {
            RecognizeResultView view = presenter.getResultView();
            if (view != null && folder != null) {
                view.onFolderSelected(folder);
            }
        });
    }
}
