package app.ocr.core.modules.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.ocr.core.modules.file.ui.contract.DocumentEditView;
import handler.MainHandler;

/**
 * Loads the pages into the screen: pages whose picture file is missing are dropped, the rest are
 * handed to the view's pager on the main thread.
 */
public class LoadPhotosTask implements Runnable {
    private final DocumentEditPresenter presenter;
    private final ArrayList<ScanFile> scanFiles;

    public LoadPhotosTask(DocumentEditPresenter presenter, ArrayList<ScanFile> scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        final ArrayList<ScanFile> loaded = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            if (new java.io.File(app.common2.AppUtils2.getTempPath(scanFile)).exists()) {
                loaded.add(scanFile);
            }
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (presenter.view instanceof DocumentEditView) {
                    ((DocumentEditView) presenter.view).setPhotoList(loaded);
                }
            }
        });
    }
}
