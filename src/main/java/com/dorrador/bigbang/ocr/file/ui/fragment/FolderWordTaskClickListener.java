/*
 * Handles a click on a word task inside the folder fragment, choosing what to do from the task's
 * status. A null bean or a status of 2, 3, 4 or 5 opens the word task screen through the router,
 * carrying the folder name, parent id, task id and creation time. Status 7 instead turns the
 * finished result into a local folder holding one scan file, stores the picture, queues sync
 * operations when the folder qualifies, and hands the folder to the file list view. Any other
 * status does nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.views.WordTaskView;
import com.xiaojinzi.component.impl.Router;

import app.fileview.FileListView;
import app.log2.Logger;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;

public final class FolderWordTaskClickListener implements WordTaskView.OnWordTaskClickListener {
    public final FolderClassifyFragment fragment;

    public FolderWordTaskClickListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void onWordTaskClick(WordTaskBean wordTaskBean, String fileName, long createTime, String parentId, String taskId) {
        int taskStatus;
        // Both routing calls use this flag, so a word task activity already on the back stack is
        // brought forward and the activities above it are cleared.
        Integer intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        if (wordTaskBean != null) {
            taskStatus = wordTaskBean.status;
            // Statuses 2 to 5 take the routing branch below; of the rest only 7 acts, so a status
            // of 6 returns with no effect.
            if ((taskStatus != 2 && (taskStatus != 3 && (taskStatus != 4 && taskStatus != 5)))) {
                if (taskStatus == 7) {
                    String wid = wordTaskBean.wid;
                    boolean enabled = VCodePrefs.enabled;
                    // The task id is saved before the early return below, so it is stored even
                    // when no folder is created.
                    MultiTargetHandler.sInstance.putString("key_word_task_id", wid);
                    OfficeFilePresenter fileManagerPresenter = (OfficeFilePresenter) folderClassifyFragment.mPresenter;
                    String savePath = wordTaskBean.savePath;
                    // An empty name or a creation time of zero or less ends the click here,
                    // leaving no folder, no picture and the loading state untouched.
                    if (TextUtils.isEmpty(fileName) || createTime <= 0) {
                        return;
                    }
                    BitmapUtils.updateGlideCacheKey();
                    ArrayList<ScanFile> arrayList = new ArrayList<>();
                    WordTaskManager manager = WordTaskManager.INSTANCE;
                    // The list holds exactly this one file, built from the creation time, the name
                    // and the bean's save path.
                    ScanFile scanFile = manager.getWordScanFile(createTime, fileName, savePath);
                    arrayList.add(scanFile);
                    Folder folder = manager.createLocalFolder(arrayList, fileName, parentId);
                    // The array is sized to the list, so toArray fills it in place rather than
                    // allocating another.
                    ScanFile[] scanFileArray = new ScanFile[arrayList.size()];
                    BusinessFileManager.pictureManager().insertPictures(arrayList.toArray(scanFileArray));
                    ArrayList<Folder> arrayList2 = new ArrayList<>();
                    // Sync is queued only while the presenter still has a view, the folder's local
                    // status is 0 and bit 8 of its sync status is clear; a sync status of 9 has
                    // that bit set and skips sync.
                    if (((BaseMvpFragment) fileManagerPresenter.data) != null && folder.getLocalStatus() == 0 && 8 != (folder.getSyncStatus() & 8)) {
                        arrayList2.add(folder);
                        // One batch records the folder and its files as "add"; the sort operation
                        // for the folder is queued after it.
                        BusinessFileManager.fileSyncManager().batchCreateOperation(arrayList2, "add", arrayList, "add");
                        BusinessFileManager.fileSyncManager().createSortOperation(folder);
                    }
                    BaseMvpFragment fileManagerFragment = (BaseMvpFragment) fileManagerPresenter.data;
                    // The view is checked again because the presenter may no longer have one;
                    // loading is hidden before the success call.
                    if (fileManagerFragment != null) {
                        ((FileListView) fileManagerFragment).hideLoading();
                        FileListView fileListView = (FileListView) (BaseMvpFragment) fileManagerPresenter.data;
                        fileListView.createWordFolderSuccess(folder);
                    }
                }
            } else {
                WordTaskManager manager = WordTaskManager.INSTANCE;
                // The countdown and the download are paused before the task screen opens.
                manager.cancelCountDownTimer();
                manager.toPauseDownload();
                Router.with(folderClassifyFragment.getActivity()).host("file").path("word_task_activity").addIntentFlags(intentFlags).putSerializable("task_bean", wordTaskBean).putString("key_folder_name", fileName).putString("key_parent_id", parentId).putString("key_task_id", taskId).putLong("key_create_time", createTime).putBoolean("is_from_word_task", true).putString("from_activity_path", "scan_file_list_activity").forward();
            }
        } else {
            // Without a bean the screen opens with the same extras except task_bean, and no timer
            // or download is paused.
            Logger.logErrorArgs("onWordTaskClick= bean is null");
            Router.with(folderClassifyFragment.getActivity()).host("file").path("word_task_activity").addIntentFlags(intentFlags).putString("key_folder_name", fileName).putString("key_parent_id", parentId).putLong("key_create_time", createTime).putString("key_task_id", taskId).putBoolean("is_from_word_task", true).putString("from_activity_path", "scan_file_list_activity").forward();
        }
    }
}
