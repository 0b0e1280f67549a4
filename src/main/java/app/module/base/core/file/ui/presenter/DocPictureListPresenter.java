package app.module.base.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import app.module.base.core.file.ui.view.DocPictureListView;
import app.scan.file.business.ScanFileUtils;
import app.thread.HeavyworkThreadHolder;
import handler.MainHandler;
import presenter.BasePresenter;

/**
 * Loads a document folder's pages and deletes pages, on the worker thread; results reach the
 * view on the main thread.
 */
public class DocPictureListPresenter extends BasePresenter {

    /** Photos handed over for import, and the task importing them. */
    public final ArrayList importFiles = new ArrayList();
    public Runnable importTask;

    public DocPictureListView getDocView() {
        return (DocPictureListView) view;
    }

    /** Reads the folder's pages and hands them to the view. */
    public void loadScanFiles(String folderId) {
        HeavyworkThreadHolder.getHandler().post(() -> {
            List<ScanFile> files = BusinessFileManager.pictureManager().queryScanFileByParentId(folderId);
            MainHandler.getHandler().post(() -> {
                DocPictureListView docView = getDocView();
                if (docView != null) {
                    docView.onFilesLoaded(files);
                }
            });
        });
    }

    /**
     * Deletes the pages with their image files; the folder follows (its count and cover, or the
     * folder itself once empty). Then the view drops them from the list.
     */
    public void deleteFiles(ArrayList<ScanFile> files) {
        DocPictureListView docView = getDocView();
        if (docView != null) {
            docView.showProgress();
        }
        HeavyworkThreadHolder.getHandler().post(() -> {
            ScanFileUtils.deleteScanFileList(files);
            MainHandler.getHandler().post(() -> {
                DocPictureListView v = getDocView();
                if (v != null) {
                    v.hideProgress();
                    v.deleteSelectedFiles();
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        if (importTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(importTask);
        }
        super.onDestroy();
    }
}
