package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.List;

/**
 * Reads every document (for the duplicate-name check of the rename dialog) and hands the list to
 * the view, which then opens the dialog.
 */
public final class LoadFoldersTask implements Runnable {
    public final PictureDetailPresenter presenter;

    public LoadFoldersTask(PictureDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        presenter.postToView(v -> v.onFolderListLoaded(folders));
    }
}
