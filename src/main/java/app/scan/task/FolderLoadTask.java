/*
 * Loads the scan files inside one folder and delivers them, with the folder converted to a Folder
 * bean, to the search-history view. The database query runs on whatever thread runs the task. The
 * conversion and the view update are posted to the presenter's main-looper handler, which
 * ScanFolderPresenter.onDestroy clears.
 */
package app.scan.task;

import app.file.share.task.FolderListUtils;
import app.scan.callback.SearchHistoryView;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import mvp.view.BaseMvpView;

import java.util.List;

public class FolderLoadTask implements Runnable {
    public final ScanFolderPresenter presenter;
    public final ScanFolderFile folderFile;

    public FolderLoadTask(ScanFolderPresenter presenter, ScanFolderFile folderFile) {
        this.presenter = presenter;
        this.folderFile = folderFile;
    }

    @Override
    public void run() {
        // The query by the folder's id runs before the post, so only the UI step runs on the main
        // looper.
        List scanFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(this.folderFile.getId());
        this.presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Folder folder = FolderListUtils.toFolder(FolderLoadTask.this.folderFile);
                BaseMvpView view = FolderLoadTask.this.presenter.view;
                // The view is read when the posted step runs, so a view detached in the meantime
                // receives nothing.
                if (view != null) {
                    ((SearchHistoryView)view).showFolderWithFiles(folder, scanFiles);
                }

            }
        });
    }
}
