/*
 * Collects the ids of the given folders. It notes whether any folder has type "normal" and whether
 * any normal folder has a child in the folder DAO, and it takes the first folder's local status as
 * the local-data flag. It then asks the operation flow manager whether flows exist for those ids
 * and the current uid. Finally it posts ShowFileListTask with these flags to the presenter's main
 * handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

// 更新文件夹文件状态
public final class FolderFileStatusTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folderFiles;
    public final boolean forceRefresh;

    public FolderFileStatusTask(OfficeFilePresenter presenter, List folderFiles, boolean forceRefresh) {
        this.presenter = presenter;
        this.folderFiles = folderFiles;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        OfficeFilePresenter presenter = this.presenter;
        List folderFiles = this.folderFiles;
        boolean forceRefresh = this.forceRefresh;
        ArrayList<String> ids = new ArrayList<>();
        boolean isLocalData = true;
        boolean normalHasFolder = false;
        boolean hasNormal = false;
        // Example: folders typed normal with no children, normal with two children, and recognize
        // give hasNormal true and normalHasFolder true, with three ids collected.
        for (Object folderFile : folderFiles) {
            ScanFolderFile file = (ScanFolderFile) folderFile;
            ids.add(file.getId());
            if ("normal".equals(file.getType())) {
                hasNormal = true;
                // Set for each "normal" folder and kept once any normal folder has a child.
                normalHasFolder = normalHasFolder || ScanFileUtils.getFolderDao().queryCountByPid(file.getId()) > 0;
            }
        }

        // Only the first folder is checked, and only a status of 1 keeps isLocalData true; get(0)
        // throws on an empty list, so the list must hold at least one folder.
        if (((ScanFolderFile) folderFiles.get(0)).getLocalStatus() != 1) {
            isLocalData = false;
        }

        // 更新文件同步状态
        boolean hasUpdate = BusinessFileManager.operationFlowManager().queryExistFlowByFids(ids, forceRefresh, DeviceIdManager.getUid());
        // 切回主线程刷新界面
        presenter.mainHandler.post(
                new ShowFileListTask(presenter, folderFiles, hasNormal, normalHasFolder, hasUpdate, isLocalData));
    }
}
