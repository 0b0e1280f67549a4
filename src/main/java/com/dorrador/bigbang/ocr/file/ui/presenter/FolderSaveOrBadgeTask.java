/*
 * Saves a batch of scan files into a folder on a background run. First, each file whose id is in
 * the presenter's selectedFileIds is finalized through its cached model and written back. Then the
 * files either go into a new folder built from the first file, or into that file's existing parent
 * folder at a given position, with existing files after that point shifted to later seq values.
 * All files are then inserted, sync operations are queued if the folder's local status is 0, and
 * the attached screen hides its loading indicator and navigates to the folder.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import app.fileview.FolderView;
import app.log2.Logger;
import app.net.FolderBusiness;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import app.transform.TransformationModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Saves scan files into a folder (kind 0). The Object fields are cast back to the types the
 * constructor took.
 */
public final class FolderSaveOrBadgeTask implements Runnable {
    /**
     * The only constructor shown sets it to 0.
     */
    public final int kind;
    public final Object owner;
    public final Object items;
    public final Object anchor;
    public final Object badge;
    /**
     * Insert position taken from initSeq; a negative value means the new files go after the
     * folder's last existing file.
     */
    public final int position;

    public FolderSaveOrBadgeTask(ColorAdjustPresenter presenter, List list, String folderName, String namePrefix, int initSeq) {
        this.kind = 0;
        this.owner = presenter;
        this.items = list;
        this.anchor = folderName;
        this.badge = namePrefix;
        this.position = initSeq;
    }

    @Override
    public void run() {
        switch (this.kind) {
           case 0:
        ColorAdjustPresenter colorAdjustPresenter = (ColorAdjustPresenter) this.owner;
        List<ScanFile> scanFiles = (List<ScanFile>) this.items;
        String folderName = (String) this.anchor;
        String businessType = (String) this.badge;
        int initSeq = this.position;
        String simpleName = colorAdjustPresenter.simpleName;
        // Returns before any UI call, so the loading indicator is not hidden on this path.
        if (scanFiles == null || scanFiles.size() == 0) {
            Logger.logError(simpleName, "run: list == null || list.size() == 0");
            return;
        }
        // Selected files whose ids are in dirtyFileIds; they later get a retake operation.
        ArrayList<ScanFile> uniqueFiles = new ArrayList<>();
        // Selected files that are not dirty; they later get an update operation.
        ArrayList<ScanFile> finalFiles = new ArrayList();
        for (ScanFile sf : scanFiles) {
            // Unselected files skip finalizing and the per-file write here, but they still receive
            // seq values and are inserted below.
            if (!colorAdjustPresenter.selectedFileIds.contains(sf.getFileId())) {
                continue;
            }
            TransformationModel model = colorAdjustPresenter.getFileProcessor(sf);
            // Files with hasErase equal to 1 keep their temporary angle when finalized.
            if (sf.getTempAngle() != 0 && sf.getHasErase() != 1) {
                sf.setTempAngle(0);
                model.applyChange(4, sf);
            }
            model.applyFinal(sf);

            if (colorAdjustPresenter.dirtyFileIds.isEmpty() || !colorAdjustPresenter.dirtyFileIds.contains(sf.getFileId())) {
                finalFiles.add(sf);
            } else {
                uniqueFiles.add(sf);
            }
            ScanFile[] scanFileArr = new ScanFile[1];
            scanFileArr[0] = sf;
            // Each selected file is written individually, right after it is finalized.
            BusinessFileManager.pictureManager().updatePictures(scanFileArr);
        }
        BitmapUtils.updateGlideCacheKey();
        Folder folder = null;
        ArrayList<ScanFile> queryScanFileByParentId = null;
        // Only the first file's parent id is checked; an empty id, or one that finds no folder,
        // leads to a new folder.
        if (!TextUtils.isEmpty(scanFiles.get(0).getParentFileId())) {
            folder = BusinessFileManager.folderManager().queryFoldersById(scanFiles.get(0).getParentFileId());
        }
            String operationType = "";
        if (folder == null) {
            Folder folder2 = new Folder();
            folder2.setId(ToastUtils.randomUuid());
            if (TextUtils.isEmpty(folderName)) {
                // An empty name becomes the prefix followed by the formatted create time of the
                // first file.
                folderName = businessType + DateUtils2.formatDateTime(scanFiles.get(0).getCreateTime());
            }
            folder2.setName(folderName);
            folder2.setCreateTime(scanFiles.get(0).getCreateTime());
            folder2.setUpdateTime(scanFiles.get(0).getCreateTime());
            folder2.setSyncStatus(0);
            // The new folder's count is the whole list, selected or not.
            folder2.setCount(scanFiles.size());
            folder2.setType(scanFiles.get(0).getType());
            folder2.setCardType(scanFiles.get(0).getCardType());
            folder2.setParentFileId();
            folder2.setLocalStatus(FolderBusiness.getFolderLocalStatus(folder2.getParentFileId()));
            BusinessFileManager.folderManager().insertFolder(folder2);
            operationType = "add";
            Iterator<ScanFile> it = scanFiles.iterator();
            while (it.hasNext()) {
                ScanFile next = it.next();
                // Positions are 1-based, so three files get seq 1, 2 and 3. indexOf returns the
                // first equal entry, so a duplicate entry repeats an earlier seq.
                int beginSeq = scanFiles.indexOf(next) + 1;
                next.setParentFileId(folder2.getId());
                next.setTabType(folder2.getTabType());
                next.setSeq(beginSeq);
            }
            folder = folder2;
        } else {
            // The existing name is only replaced when a non-empty one is given.
            if (!TextUtils.isEmpty(folderName)) {
                folder.setName(folderName);
            }
            List<ScanFile> queryScanFileByParentId2 = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            operationType = "update";
            // seq after which the new files are placed
            int baseSeq = 0;
            // For example, initSeq 2 gives base 2. initSeq -1 with an existing last file at seq 7
            // gives base 7. initSeq -1 with an empty folder gives base 0. The last file in the
            // query result is taken as the highest seq.
            if (initSeq >= 0) {
                baseSeq = initSeq;
            } else if (queryScanFileByParentId2 != null && !queryScanFileByParentId2.isEmpty()) {
                baseSeq = queryScanFileByParentId2.get(queryScanFileByParentId2.size() - 1).getSeq();
            }
            // Existing files are only shifted when inserting at a position from a screen that was
            // not opened from the scan file list.
            if (initSeq >= 0) {
                IBaseView iBaseView = colorAdjustPresenter.view;
                if (iBaseView != null && !((ColorAdjustActivity) iBaseView).isFromScanFileList()) {
                    int afterSeq = initSeq;
                    // Copies the existing files from list index initSeq onward. The copy
                    // detaches them from the queried list, since subList is only a view. An
                    // invalid index yields no files to shift.
                    if (AppUtils2.isValidIndex(afterSeq, queryScanFileByParentId2)) {
                        queryScanFileByParentId = new ArrayList<>(queryScanFileByParentId2.subList(afterSeq, queryScanFileByParentId2.size()));
                    } else {
                        queryScanFileByParentId = new ArrayList<>();
                    }
                    int addCount = scanFiles.size();
                    Iterator<ScanFile> it2 = queryScanFileByParentId.iterator();
                    while (it2.hasNext()) {
                        ScanFile next2 = it2.next();
                        // For example, with initSeq 2 and three new files, the existing files from
                        // list index 2 onward get seq 6, 7 and so on, right after the new files'
                        // seq values of 3, 4 and 5.
                        int seq = initSeq + addCount + (queryScanFileByParentId.indexOf(next2) + 1);
                        next2.setSeq(seq);
                        next2.getFileName();
                    }
                }
            }
            Iterator<ScanFile> it3 = scanFiles.iterator();
            while (it3.hasNext()) {
                ScanFile next3 = it3.next();
                int beginSeq2 = scanFiles.indexOf(next3) + 1;
                IBaseView iBaseView2 = colorAdjustPresenter.view;
                // When the screen came from the scan file list, or no view is attached, the files
                // keep their parent and seq unchanged.
                if (iBaseView2 != null && !((ColorAdjustActivity) iBaseView2).isFromScanFileList()) {
                    next3.setParentFileId(folder.getId());
                    next3.setSeq(baseSeq + beginSeq2);
                    next3.getFileName();
                }
            }
            IBaseView iBaseView3 = colorAdjustPresenter.view;
            if (iBaseView3 != null && !((ColorAdjustActivity) iBaseView3).isFromScanFileList()) {
                // The count only grows in the same case where new files were given this folder as
                // parent.
                folder.setCount(folder.getCount() + scanFiles.size());
            }
            BusinessFileManager.folderManager().updateFolder(folder);
        }
        if (queryScanFileByParentId != null && queryScanFileByParentId.size() > 0) {
            // Shifted existing files are inserted again so their new seq values are stored.
            BusinessFileManager.pictureManager().insertPictures((ScanFile[]) queryScanFileByParentId.toArray(new ScanFile[queryScanFileByParentId.size()]));
        }
        BusinessFileManager.pictureManager().insertPictures((ScanFile[]) scanFiles.toArray(new ScanFile[scanFiles.size()]));
        ArrayList<Folder> folderList = new ArrayList<>();
        // Sync operations are queued only while a view is attached and the folder's local status
        // is 0.
        if (colorAdjustPresenter.view != null && folder.getLocalStatus() == 0) {
            folderList.add(folder);
            // From the scan file list, dirty files get a retake operation and the other selected
            // files an update. Otherwise, shifted files are sent as updates and every file in the
            // list as an add.
            if (((ColorAdjustActivity) colorAdjustPresenter.view).isFromScanFileList()) {
                if (uniqueFiles.size() > 0) {
                    BusinessFileManager.fileSyncManager().batchCreateRetakeOperation(folderList, uniqueFiles, true);
                }
                BusinessFileManager.fileSyncManager().batchCreateOperation(folderList, operationType, finalFiles, "update");
            } else {
                if (initSeq >= 0) {
                    if (queryScanFileByParentId != null && queryScanFileByParentId.size() > 0) {
                        BusinessFileManager.fileSyncManager().batchCreateOperation(folderList, operationType, queryScanFileByParentId, "update");
                    }
                }
                // This cast requires the caller's list to be an ArrayList.
                BusinessFileManager.fileSyncManager().batchCreateOperation(folderList, operationType, (ArrayList<ScanFile>) scanFiles, "add");
            }
            // Queued after the add or update operations for the folder.
            BusinessFileManager.fileSyncManager().createSortOperation(folder);
        }
        IBaseView iBaseView4 = colorAdjustPresenter.view;
        if (iBaseView4 != null) {
            ((FolderView) iBaseView4).hideLoading();
            ((ColorAdjustActivity) colorAdjustPresenter.view).finishAndNavigate(folder);
        }
        break;
    
        }
    }
}
