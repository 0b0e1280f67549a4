/*
 * Runs one of two jobs for ScanFileListActivity, chosen by the action code. Action 0 shows or
 * hides the recognizing progress dialog, building it once and reusing it. Any other action gathers
 * the file ids to delete, asks the operation flow manager whether those ids have an existing flow,
 * and posts a DeleteConfirmTask with the result to the activity's handler. The show flag means
 * something different for each kind of job: whether the dialog is visible for action 0, and
 * whether the whole folder is meant for the rest.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.file.ui.listener.DeleteConfirmTask;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;
import app.ui2.LoadingDialogBuilder;

import java.util.ArrayList;

public final class ScanFileSelectionTask implements Runnable {
    public final int action;
    public final ScanFileListActivity activity;
    public final boolean show;

    public ScanFileSelectionTask(ScanFileListActivity activity, boolean show, int action) {
        this.action = action;
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (show) {
                    // Built only once, with a cancel button and a cancel listener, and then kept
                    // in the activity field for later shows.
                    if (activity.progressDialog == null) {
                        LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
                        builder.showTip = true;
                        builder.text = activity.getString(R.string.recognizing);
                        builder.showCancel = true;
                        builder.setShowTipText(true);
                        builder.cancelListener = new ScanFileListCallback(activity, 3);
                        activity.progressDialog = builder.build();
                    }
                    activity.progressDialog.show();
                } else {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                break;

            default:
                // Posted to the handler before the ids are gathered and the flow query runs.
                activity.handler.post(new ScanFileListRunnable2(activity, 4));
                final ArrayList<String> fileIds = new ArrayList<>();
                // With show set, the folder's own id is sent; otherwise the ids of individual
                // pages are sent.
                if (show) {
                    fileIds.add(activity.mFolder.getId());
                } else {
                    if (activity.bigPicMode) {
                        int position = activity.getCurrentPosition();
                        fileIds.add(activity.scanFileList.getFirstFile(position).getFileId());
                    } else {
                        // When the list has at most one page, the "with all" variant is called
                        // with true. A null list falls through to the false variant below.
                        if (activity.scanFileList != null && activity.scanFileList.size2() <= 1) {
                            ArrayList<ScanFile> selections = activity.getSelectedFilesWithAll(true);
                            for (ScanFile scanFile : selections) {
                                fileIds.add(scanFile.getFileId());
                            }
                        } else {
                            ArrayList<ScanFile> selections = activity.getSelectedFilesWithAll(false);
                            for (ScanFile scanFile : selections) {
                                fileIds.add(scanFile.getFileId());
                            }
                        }
                    }
                }
                // mFolder is read on every path through this action, so it must be set before the
                // action runs.
                boolean local = activity.mFolder.getLocalStatus() == 1;
                boolean isOnline = BusinessFileManager.operationFlowManager().queryExistFlowByFids(fileIds,
                        show, DeviceIdManager.getUid());
                activity.handler.post(new DeleteConfirmTask(activity, fileIds, isOnline, show, local));
        }
    }

}
