/*
 * Collects the folders under a parent id, fills in their folder or file counts, marks fully synced
 * folders as done, and posts the totals and the list through the presenter's mainHandler. When the
 * parent id is null or empty, private folders are queried first. Two sorted queries with flags
 * true and false then each add up to limit folders. In the result, normal folders come first with
 * their child count, followed by other folders that hold at least one file. Both groups keep query
 * order.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

public final class RefreshFolderCountsTask implements Runnable {

    public RefreshFolderCountsTask(OfficeFilePresenter officeFilePresenter, String folderId, int limit, boolean refreshAll) {
        this.owner = officeFilePresenter;
        this.folderId = folderId;
        this.limit = limit;
        this.refreshAll = refreshAll;
    }

    public final OfficeFilePresenter owner;
    public final String folderId;
    public final int limit;
    public final boolean refreshAll;

    @Override
    public final void run() {
        OfficeFilePresenter officeFilePresenter = this.owner;
        String folderId = this.folderId;
        int limit = this.limit;
        boolean refreshAll = this.refreshAll;
        List folders = new ArrayList();
        if (folderId == null || folderId.isEmpty()) {
            folders.addAll(ScanFileUtils.getFolderDao().queryPrivateFolders(folderId));
        }
        folders.addAll(ScanFileUtils.getFolderDao().queryFoldersByParentIdAndSort(folderId, true, limit));
        folders.addAll(ScanFileUtils.getFolderDao().queryFoldersByParentIdAndSort(folderId, false, limit));

        ArrayList result = new ArrayList(folders.size());
        // Both totals are read once, independent of the folder list, and posted as progress.
        int fileNum = ScanFileUtils.getFolderDao().queryFolderCountOnlyDoc();
        int folderNum = ScanFileUtils.getFolderDao().queryFolderCountOnlyFolder();
        List normalFolders = new ArrayList();
        List filledFolders = new ArrayList();
        for (ScanFolderFile scanFolderFile : (List<ScanFolderFile>) folders) {
            if (scanFolderFile == null || 3 == scanFolderFile.getOperatingType()) {
                continue;
            }
            if ("normal".equals(scanFolderFile.getType())) {
                // For a normal folder, the number of entries whose parent is this folder goes into
                // both count and folderCount. The continue skips the sync check below.
                int folderCount = ScanFileUtils.getFolderDao().queryCountByPid(scanFolderFile.getId());
                LogUtils.debug(AppUtils.newBuilderIntString("folderCount = ", folderCount, ",folderId = ").append(scanFolderFile.getId()).append(",name = ").append(scanFolderFile.getName()).toString());
                scanFolderFile.setCount(folderCount);
                scanFolderFile.setFolderCount(folderCount);
                normalFolders.add(scanFolderFile);
                continue;
            }
            int fileCount = ScanFileUtils.getScanFileDao().queryCountParentId(scanFolderFile.getId());
            // A non-normal folder with no files is left out of the result but still reaches the
            // sync check.
            if (fileCount > 0) {
                scanFolderFile.setCount(fileCount);
                scanFolderFile.setFileCount(fileCount);
                filledFolders.add(scanFolderFile);
            }
            // A result of 0 from querySyncCompleteByParentId is treated as every file being
            // synced.
            boolean allSynced = ScanFileUtils.getScanFileDao().querySyncCompleteByParentId(scanFolderFile.getId()) == 0;
            if (allSynced) {
                int syncStatus = scanFolderFile.getSyncStatus();
                // The folder is left alone if it has bits 1 and 2 both set or has bit 4 set. For
                // example, 3 or 5 are skipped, while 1 or 2 trigger the update that ORs in 4.
                boolean hasBits1And2 = (syncStatus & 1) == 1 && (syncStatus & 2) == 2;
                boolean hasBit4 = (syncStatus & 4) == 4;
                if (!(hasBits1And2 || hasBit4 || syncStatus == 7)) {
                    // Only the stored status is updated. The in-memory folder keeps its old
                    // status, which is what the log below prints.
                    int ret = ScanFileUtils.getFolderDao().updateFolderSyncStatusWithOrOperation(scanFolderFile.getId(), 4);
                    StringBuilder newBuilderWith = AppUtils.newBuilderWith("<checkFolderSyncStatus> all scanFile is sync complete, but folder syncStatus is ");
                    newBuilderWith.append(scanFolderFile.getSyncStatus());
                    newBuilderWith.append(", update folder syncStatus to DONE");
                    newBuilderWith.append(", folderId = ");
                    newBuilderWith.append(scanFolderFile.getId());
                    newBuilderWith.append(", folderName = ");
                    newBuilderWith.append(scanFolderFile.getName());
                    newBuilderWith.append(", ret = ");
                    AppUtils.appendAndLog(newBuilderWith, ret, true, officeFilePresenter.tag);
                }
            }
        }
        result.addAll(normalFolders);
        result.addAll(filledFolders);
        LogUtils.debug("onFileNumChange =  fileNum =" + fileNum + " ,folderNum =" + folderNum,
                AppUtils.newBuilderWith(" ,result1 =").append(result.size()).toString());
        // Progress is posted before the list, so the handler runs the two tasks in that order.
        officeFilePresenter.mainHandler.post(new ProgressUpdateTask(officeFilePresenter, fileNum, folderNum));
        officeFilePresenter.mainHandler.post(new ListRefreshTask(officeFilePresenter, result, refreshAll));
    }


}
