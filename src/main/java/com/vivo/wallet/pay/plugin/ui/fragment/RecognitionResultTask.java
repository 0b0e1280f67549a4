/*
 * Runs a job on a target and a payload, chosen by the kind code. Kind 0 shows a progress dialog on
 * a sheet fragment. Kind 2 pushes a file list into the presenter's view. Every other kind inspects
 * a selection of files and posts a delete-notice task to the presenter's main handler.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import app.fileview.FileListView;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.DeleteNoticeTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of three jobs chosen by kind; what target and payload must be depends on that kind.
 */
public final class RecognitionResultTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public RecognitionResultTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // The payload must be a String message, and flag is passed on to the dialog call
            // unchanged.
            case 0:
                ((BaseSheetFragment) target).showProgressDialog((String) payload, flag);
                break;
            case 2:
                AbstractDataHolder holder = (OfficeFilePresenter) target;
                BaseMvpFragment fragment = (BaseMvpFragment) holder.data;
                // When the presenter holds no view, nothing is updated. Otherwise the view gets
                // the list with two null arguments, then its loading indicator is hidden.
                if (fragment != null) {
                    ((FileListView) fragment).setFolderFileBean((ArrayList) payload, null, null, flag);
                    ((FileListView) ((BaseMvpFragment) holder.data)).hideLoading();
                }
                break;
            // Kind 1 also reaches this branch.
            default:
                // Collect ids and folder state of the selection, then report back on the main handler
                OfficeFilePresenter officeFilePresenter = (OfficeFilePresenter) target;
                ArrayList fileIdList = new ArrayList<String>();
                List folderFileList = (List) payload;
                boolean isFolder = false;
                boolean folderHasFiles = false;
                boolean operationFlow = false;
                Iterator folderIter = folderFileList.iterator();
                while (folderIter.hasNext()) {
                    ScanFolderFile item = (ScanFolderFile) folderIter.next();
                    fileIdList.add(item.getId());
                    if ("normal".equals(item.getType())) {
                        isFolder = true;
                        // Once one folder is known to have children, the short-circuit skips
                        // further child-count queries.
                        folderHasFiles = folderHasFiles || BusinessFileManager.folderManager().queryCountByPid(item.getId()) > 0;
                        continue;
                    }
                    // Only items that are not folders reach this check.
                    if ("transform_word".equals(item.getType()) && item.getSyncStatus() == 8) {
                        operationFlow = true;
                    }
                }

                // The list must not be empty: the loop accepts an empty list, but get(0) then
                // throws IndexOutOfBoundsException. The local status is read from the first item
                // alone.
                Object folderFile = folderFileList.get(0);
                boolean isLocal = ((ScanFolderFile)folderFile).getLocalStatus() == 1;

                boolean isStagingFid = BusinessFileManager.operationFlowManager().queryExistFlowByFids(fileIdList, flag, DeviceIdManager.uid);
                // Example: for a folder with three children plus a transform_word item with sync
                // status 8, operationFlow is true, so isValidType is false whatever the flow query
                // returns.
                boolean isValidType = !isStagingFid && !operationFlow;

                officeFilePresenter.mainHandler.post(new DeleteNoticeTask(officeFilePresenter, folderFileList, isFolder, folderHasFiles, isValidType, isLocal));
                break;
        }
    }
}
