package app.ocr.core.modules.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import java.util.ArrayList;

import app.ocr.core.modules.file.ui.contract.DocumentEditView;

/**
 * Starts a word/excel conversion: the cropped pages get a new folder named folderName (of the
 * screen's document type) and are handed to the view (onSaveToFolder), which converts them.
 */
public class SwitchDocTypeTask implements Runnable {
    private final DocumentEditPresenter presenter;
    private final ArrayList<ScanFile> scanFiles;
    private final String folderName;

    public SwitchDocTypeTask(DocumentEditPresenter presenter, ArrayList<ScanFile> scanFiles, String folderName) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.folderName = folderName;
    }

    @Override
    public void run() {
        final DocumentEditView view = presenter.view instanceof DocumentEditView ? (DocumentEditView) presenter.view : null;
        if (view == null) {
            return;
        }
        final Folder folder = new Folder();
        long time = System.currentTimeMillis();
        folder.setId(ToastUtils.randomUuid());
        folder.setName(folderName);
        folder.setType(view.getDocumentType());
        folder.setCardType(view.getCardType());
        folder.setCreateTime(time);
        folder.setUpdateTime(time);
        folder.setParentFileId("");
        for (ScanFile scanFile : scanFiles) {
            scanFile.setParentFileId(folder.getId());
        }
        CropPhotosTask.post(new Runnable() {
            @Override
            public void run() {
                view.onSaveToFolder(folder, scanFiles);
            }
        });
    }
}
