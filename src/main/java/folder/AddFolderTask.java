package folder;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;

import java.util.ArrayList;

import app.fileview.FileListView;
import app.net.FolderBusiness;

/**
 * Creates an empty "normal" folder with the given name and label under parentId ("" at the root),
 * records its add and sort sync operations when the folder is local (local status 0), then tells
 * the presenter's view about the new folder. The presenter posts it on the main thread.
 */
public final class AddFolderTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final String name;
    public final String parentId;
    public final String label;

    public AddFolderTask(OfficeFilePresenter presenter, String name, String parentId, String label) {
        this.presenter = presenter;
        this.name = name;
        this.parentId = parentId;
        this.label = label;
    }

    @Override
    public void run() {
        Folder folder = new Folder();
        folder.setId(ToastUtils.randomUuid());
        folder.setName(name);
        long now = System.currentTimeMillis();
        folder.setCreateTime(now);
        folder.setUpdateTime(now);
        folder.setSyncStatus(0);
        folder.setCount(0);
        folder.setType("normal");
        folder.setParentFileId(parentId);
        folder.setLabel(label);
        folder.setLocalStatus(FolderBusiness.getFolderLocalStatus(parentId));
        BusinessFileManager.folderManager().insertFolder(folder);
        if (folder.getLocalStatus() == 0) {
            ArrayList<Folder> folders = new ArrayList<>();
            folders.add(folder);
            BusinessFileManager.fileSyncManager().batchCreateOperation(folders, "add", new ArrayList<ScanFile>(), "add");
            BusinessFileManager.fileSyncManager().createSortOperation(folder);
        }
        if (presenter.data != null) {
            ((FileListView) presenter.data).newFolderSuccess(new ScanFolderFile(folder));
        }
    }
}
