package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;

/**
 * Writes the document's new name (already set on the folder) and shows it in the view.
 */
public final class RenameFolderTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final Folder folder;
    public final String newName;

    public RenameFolderTask(PictureDetailPresenter presenter, Folder folder, String newName) {
        this.presenter = presenter;
        this.folder = folder;
        this.newName = newName;
    }

    @Override
    public void run() {
        BusinessFileManager.folderManager().rename(folder);
        presenter.postToView(v -> v.setDocName(newName));
    }
}
