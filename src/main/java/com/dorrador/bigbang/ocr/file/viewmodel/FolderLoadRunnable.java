/*
 * Loads folder data off the main thread for a ScanFileListViewModel, choosing a path by action.
 * Action 0 reloads the folder by id and posts it to progressLive. Any other action first moves the
 * folder's directory from the root for an empty id to the current user's root, when a user with a
 * uid is signed in. It then queries the folder's non-hidden files and posts a ScanList of them,
 * along with whether any photo or temp photo path is unreachable.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.login.bean.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ScanList;
import app.util3.CommonUtils2;

public final class FolderLoadRunnable implements Runnable {
    public final ScanFileListViewModel viewModel;
    public final Folder             folder;
    /**
     * 0 reloads the folder; any other value loads its files.
     */
    public final int                action;

    public FolderLoadRunnable(ScanFileListViewModel scanFileListViewModel, Folder folder, int i) {
        this.action = i;
        this.viewModel = scanFileListViewModel;
        this.folder = folder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ScanFileListViewModel scanFileListViewModel = this.viewModel;
                scanFileListViewModel.getClass();
                Folder queryFoldersById = BusinessFileManager.folderManager().queryFoldersById(this.folder.getId());
                scanFileListViewModel.progressLive.postValue(queryFoldersById);
                break;
            }
            default: {
                ScanFileListViewModel scanFileListViewModel2 = this.viewModel;
                scanFileListViewModel2.getClass();
                User queryCurUser = BusinessFileManager.UserManager().queryCurUser();
                Folder shareFolder = this.folder;
                // Move the folder from the anonymous root into the signed-in user's root
                if (!(queryCurUser == null || TextUtils.isEmpty(queryCurUser.getUid()))) {
                    // Under each root the directory is named by the folder's create time, and it
                    // is moved only when the source path is accessible.
                    String folderPath = CommonUtils2.INSTANCE.getFileContentsManager().getRootDir("") + "/" + shareFolder.getCreateTime();
                    if (AppUtils2.isUriAccessible(folderPath)) {
                        BusinessFileManager.fileSyncManager().moveFile(folderPath, CommonUtils2.INSTANCE.getFileContentsManager().getRootDir(queryCurUser.getUid()) + "/" + shareFolder.getCreateTime());
                    }
                }
                String shareFileList = shareFolder.getId();
                List queryScanFileNotIncludeHideFileByParentId = BusinessFileManager.pictureManager().queryScanFileNotIncludeHideFileByParentId(shareFileList);
                MutableLiveData mutableLiveData = scanFileListViewModel2.selectedLive;
                MutableLiveData mutableLiveData2 = scanFileListViewModel2.folderLive;
                MutableLiveData mutableLiveData3 = scanFileListViewModel2.fileListLive;
                MutableLiveData mutableLiveData4 = scanFileListViewModel2.loadingLive;
                // Null and empty results both post null to loadingLive and false to the other
                // three live data, then stop.
                if (queryScanFileNotIncludeHideFileByParentId == null || queryScanFileNotIncludeHideFileByParentId.isEmpty()) {
                    mutableLiveData4.postValue(null);
                    Boolean bool = false;
                    mutableLiveData3.postValue(bool);
                    mutableLiveData2.postValue(bool);
                    mutableLiveData.postValue(bool);
                    break;
                } else {
                    Iterator it = queryScanFileNotIncludeHideFileByParentId.iterator();
                    boolean photoMissing = false;
                    boolean tempPhotoMissing = false;
                    while (it.hasNext()) {
                        ScanFile scanFile = (ScanFile) it.next();
                        String photoPath = app.common2.AppUtils2.getPhotoPath(scanFile);
                        // photoMissing records whether any photo path is unreachable, and
                        // tempPhotoMissing whether any temp path is. Each check stops being made
                        // after its first miss.
                        if (!photoMissing && !AppUtils2.isUriAccessible(photoPath)) {
                            photoMissing = true;
                        }
                        String tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(scanFile);
                        if (!tempPhotoMissing && !AppUtils2.isUriAccessible(tempPhotoPath)) {
                            tempPhotoMissing = true;
                        }
                    }
                    // The list is copied into a new ArrayList before wrapping. Example: if one
                    // file's photo path fails the check and every temp path passes, fileListLive
                    // gets true and folderLive gets false; selectedLive gets true whenever files
                    // exist.
                    mutableLiveData4.postValue(ScanList.create(new ArrayList(queryScanFileNotIncludeHideFileByParentId)));
                    mutableLiveData3.postValue(photoMissing);
                    mutableLiveData2.postValue(tempPhotoMissing);
                    mutableLiveData.postValue(Boolean.TRUE);
                    break;
                }
            }
        }
    }
}
