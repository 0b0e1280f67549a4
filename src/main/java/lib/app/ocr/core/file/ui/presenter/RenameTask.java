package lib.app.ocr.core.file.ui.presenter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import lib.app.ocr.core.file.ui.contract.CardsCollectionView;

/**
 * Loads the folder of the merged pages and every folder (for the duplicate-name check), then opens
 * the rename dialog for that folder.
 */
public final class RenameTask implements Runnable {
    public final CardsCollectionPresenter presenter;

    public RenameTask(CardsCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        List<ScanFile> files = presenter.scanFiles;
        String folderId = files == null || files.isEmpty() ? null : files.get(0).getParentFileId();
        final Folder folder = TextUtils.isEmpty(folderId) ? null : BusinessFileManager.folderManager().queryFoldersById(folderId);
        // Pages that are in no folder yet have no name to change.
        if (folder == null) {
            LogUtils.e(true, "CardsCollection", "rename: the pages have no folder");
            return;
        }
        final List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        presenter.postToView(new CardsCollectionPresenter.ViewAction() {
            @Override
            public void run(CardsCollectionView view) {
                view.onFolderSelected(folder);
                view.showFolderRename(folders);
            }
        });
    }
}
