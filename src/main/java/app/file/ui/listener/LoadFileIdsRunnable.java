/*
 * Gathers the file ids a delete should cover, asks the operation flow DAO whether flows exist for
 * them, and posts a DeleteConfirmTask with the answer. A loading runnable is posted first, and
 * each UI step goes back through the activity's handler.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.file.dao.OperationFlowDao;
import app.scan.file.business.ScanFileUtils;
import app.model.ScanList;

import java.util.ArrayList;

public final class LoadFileIdsRunnable implements Runnable {
    public final ScanFileListActivity activity;
    public final boolean selectAll;

    public LoadFileIdsRunnable(ScanFileListActivity activity, boolean selectAll) {
        this.activity = activity;
        this.selectAll = selectAll;
    }

    @Override
    public final void run() {
        ScanFileListActivity activity = this.activity;
        boolean selectAll = this.selectAll;
        activity.handler.post(new ScanFileListLoadingRunnable(activity));
        ArrayList<String> arrayList = new ArrayList<>();
        // There are three sources of ids. In select-all mode only the folder id is used. In
        // single-select mode it is the selected file's id. Otherwise the ids come from
        // getTargetFiles.
        if (selectAll) {
            arrayList.add(activity.folder.getId());
        } else if (activity.isSingleSelect) {
            int selectedPosition = activity.getSelectedPosition();
            arrayList.add(activity.scanFileList.getScanFile(selectedPosition).getFileId());
        } else {
            ScanList scanFileList = activity.scanFileList;
            // A list with at most one group calls getTargetFiles(true); a null list or more groups
            // falls to getTargetFiles(false).
            if (scanFileList != null && scanFileList.size2() <= 1) {
                for (ScanFile file : (ArrayList<ScanFile>) (ArrayList) activity.getTargetFiles(true)) {
                    arrayList.add(file.getFileId());
                }
            } else {
                for (ScanFile file : (ArrayList<ScanFile>) (ArrayList) activity.getTargetFiles(false)) {
                    arrayList.add(file.getFileId());
                }
            }
        }
        // The folder counts as local only when its local status equals 1.
        boolean isLocal = activity.folder.getLocalStatus() == 1;
        OperationFlowDao pdfService = BusinessFileManager.operationFlowManager();
        DeviceIdManager deviceIdManager = DeviceIdManager.INSTANCE;
        // The DAO gets the ids, the selectAll flag, and the current uid; its boolean answer
        // reaches the confirm task as updated.
        boolean updated = pdfService.queryExistFlowByFids(arrayList, selectAll, DeviceIdManager.getUid());
        activity.handler.post(new DeleteConfirmTask(activity, arrayList, updated, selectAll, isLocal));
    }
}
