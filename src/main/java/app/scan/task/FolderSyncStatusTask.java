/*
 * Builds the folder list for the task screen, repairs folder sync flags along the way, and then
 * posts the result to the UI. Folders are gathered from the folder store, filtered and counted,
 * then split into normal folders and other folders that hold files. A non-normal folder whose
 * files are all synced, but whose own status lacks a done flag, gets flag 4 written back. The
 * finished list goes to ListShowTask through the presenter's main handler.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

public final class FolderSyncStatusTask implements Runnable {
    public final TaskPresenter presenter;
    public final String keyword;
    public final int pageSize;
    public final boolean reload;

    public FolderSyncStatusTask(TaskPresenter presenter, String keyword, int pageSize, boolean reload) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.reload = reload;
    }

    @Override
    public final void run() {
        TaskPresenter presenter = this.presenter;
        String keyword = this.keyword;
        int pageSize = this.pageSize;
        boolean reload = this.reload;

        ArrayList<ScanFolderFile> list = new ArrayList<>();
        // Private folders are added only when keyword is null or empty.
        if (keyword == null || keyword.isEmpty()) {
            list.addAll(ScanFileUtils.getFolderDao().queryPrivateFolders(keyword));
        }
        // Both sort flags are queried, true first and then false, and appended in that order after
        // any private folders.
        list.addAll(ScanFileUtils.getFolderDao().queryFoldersByParentIdAndSort(keyword, true, pageSize));
        list.addAll(ScanFileUtils.getFolderDao().queryFoldersByParentIdAndSort(keyword, false, pageSize));

        ArrayList resultFolders = new ArrayList(list.size());
        // The counts below read the folder store directly (FolderManager keeps no folder cache to
        // refresh or flush first).

        List<ScanFolderFile> hasFileNormalFolder = new ArrayList();
        List<ScanFolderFile> hasFileOtherFolder = new ArrayList();

        for (ScanFolderFile folder : list) {

            if (folder == null) {
                continue;
            }
            // Folders whose operating type is 3 are left out entirely.
            if (3 == folder.getOperatingType()) {
                continue;
            }
            int count;
            // Normal folders always stay in the result, even with a count of 0. Their count comes
            // from child folders keyed by pid, and the sync check below is skipped for them.
            if ("normal".equals(folder.getType())) {
                count = ScanFileUtils.getFolderDao().queryCountByPid(folder.getId());
                folder.setCount(count);
                hasFileNormalFolder.add(folder);
                continue;
            }
            // Other folders stay only when they hold at least one scan file, but the sync check
            // below runs even when the count is 0.
            count = ScanFileUtils.getScanFileDao().queryCountParentId(folder.getId());
            if (count > 0) {
                folder.setCount(count);
                hasFileOtherFolder.add(folder);
            }
            boolean isAllFileSync = ScanFileUtils.getScanFileDao().querySyncCompleteByParentId(folder.getId()) == 0;
            if (isAllFileSync) {
                int syncStatus = folder.getSyncStatus();
                // A status counts as done when bits 1 and 2 are both set or bit 4 is set. For
                // example, 3 and 5 are done, while 1 and 2 are not, so a status of 1 is sent for
                // the update with 4.
                boolean isDone = ((syncStatus & 1) == 1 && (syncStatus & 2) == 2) || ((syncStatus & 4) == 4) || 7 == syncStatus;
                if (!isDone) {
                    int rowCount = ScanFileUtils.getFolderDao().updateFolderSyncStatusWithOrOperation(folder.getId(), 4);
                    // The row count returned by the update is logged with the folder's id, name
                    // and old status, under the presenter's class name.
                    AppUtils.appendAndLog(AppUtils.newBuilderWith("<checkFolderSyncStatus> all scanFile is sync complete, but folder syncStatus is ").append(folder.getSyncStatus()).append(", update folder syncStatus to DONE, folderId = ").append(folder.getId()).append(", folderName = ").append(folder.getName()).append(", ret = "), rowCount, true, presenter.className);
                }
            }
        }

        // Normal folders come first, then the others, and each group keeps the order in which the
        // queries returned them.
        resultFolders.addAll(hasFileNormalFolder);
        resultFolders.addAll(hasFileOtherFolder);

        presenter.mainHandler.post(new ListShowTask(presenter, resultFolders, reload));
    }
}
