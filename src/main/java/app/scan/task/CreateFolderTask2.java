/*
 * Builds a new empty folder under a parent and stores it through the folder DAO. It queues a sync
 * create operation only when the folder's local status is zero. It then posts a list-item form of
 * the folder to the main handler for display. Create and update times share one timestamp, and the
 * folder starts with sync status zero and count zero.
 */
package app.scan.task;

import app.file.share.task.FolderListUtils;
import app.file.store.ScanFileService;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;

public class CreateFolderTask2 implements Runnable {
    public final OfficeFilePresenter owner;
    public final String name;
    public final String parentId;
    public final int tabType;
    public final String label;

    public CreateFolderTask2(OfficeFilePresenter owner, String name, String parentId, int tabType, String label) {
        this.owner = owner;
        this.name = name;
        this.parentId = parentId;
        this.tabType = tabType;
        this.label = label;
    }

    @Override // java.lang.Runnable
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        Folder folder = new Folder();
        folder.setId(AppUtils.generateUuid());
        folder.setName(name);
        folder.setCoverURL("");
        folder.setCreateTime(currentTimeMillis);
        folder.setUpdateTime(currentTimeMillis);
        folder.setSyncStatus(0);
        folder.setCount(0);
        folder.setParentFileId(parentId);
        folder.setType("normal");
        folder.setTabType(tabType);
        // The lookup is given the parent id. When it finds a folder, the new folder takes that
        // folder's local status; otherwise the status keeps the Folder bean's default.
        Folder folderByName = ((ScanFileService) ServiceManager.get(ScanFileService.class)).getFolderByName(parentId);
        if (folderByName != null) {
            folder.setLocalStatus(folderByName.getLocalStatus());
        }
        String str = label;
        // A null label leaves the folder's label unset.
        if (str != null) {
            folder.setLabel(str);
        }
        ScanFileUtils.getFolderDao().insertFolder(folder);
        // The insert above runs either way, but only a folder with local status zero gets a create
        // operation in the sync DAO.
        if (folder.getLocalStatus() == 0) {
            ArrayList<Folder> arrayList = new ArrayList<>();
            arrayList.add(folder);
            ScanFileUtils.getSyncDao().batchCreateAddOperation(arrayList, null);
        }
        // The stored Folder is converted to the list-item type before posting, so the display step
        // gets the form the folder list shows.
        ScanFolderFile folderFile = FolderListUtils.toFolderFile(folder);
        owner.mainHandler.post(new ShowFolderFileTask(this, folderFile));
    }
}
