package com.dorrador.bigbang.ocr.file.ui.fragment;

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

/**
 * Handles taps on word-task entries of FolderClassifyFragment.
 */
public final class FolderWordTaskClickListener implements WordTaskView.OnWordTaskClickListener {
    public final FolderClassifyFragment fragment;

    public FolderWordTaskClickListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void onWordTaskClick(WordTaskBean wordTaskBean, String str, long j, String str2, String str3) {
        WordTaskBean wordTaskBean2 = wordTaskBean;
        int taskStatus;
        // Passed as the intent flags on both routes below.
        Integer i = 67108864;
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        if (wordTaskBean2 != null) {
            taskStatus = wordTaskBean2.status;
            // Statuses 2 to 5 pause the download and open the task screen, and status 7 imports
            // the finished document locally. Any other status does nothing.
            if ((taskStatus != 2 && (taskStatus != 3 && (taskStatus != 4 && taskStatus != 5)))) {
                if (taskStatus == 7) {
                    String wid = wordTaskBean2.wid;
                    boolean enabled = VCodePrefs.enabled;
                    MultiTargetHandler.sInstance.putString("key_word_task_id", wid);
                    OfficeFilePresenter fileManagerPresenter = (OfficeFilePresenter) folderClassifyFragment.mPresenter;
                    String savePath = wordTaskBean2.savePath;
                    // The task id is saved before this check. With an empty folder name or a
                    // create time of 0 or less, nothing is imported.
                    if (TextUtils.isEmpty(str) || j <= 0) {
                        return;
                    }
                    // The Glide cache key is updated before the new picture is inserted.
                    BitmapUtils.updateGlideCacheKey();
                    ArrayList<ScanFile> arrayList = new ArrayList<>();
                    WordTaskManager manager = WordTaskManager.INSTANCE;
                    ScanFile scanFile = manager.getWordScanFile(j, str, savePath);
                    arrayList.add(scanFile);
                    Folder folder = manager.createLocalFolder(arrayList, str, str2);
                    // The array is sized to the list, here exactly one element.
                    ScanFile[] scanFileArray = new ScanFile[arrayList.size()];
                    BusinessFileManager.pictureManager().insertPictures(arrayList.toArray(scanFileArray));
                    ArrayList<Folder> arrayList2 = new ArrayList<>();
                    // The picture is inserted in every case. Sync operations are queued only when
                    // the view exists, local status is 0 and bit 8 of the sync status is clear.
                    if (((BaseMvpFragment) fileManagerPresenter.data) != null && folder.getLocalStatus() == 0 && 8 != (folder.getSyncStatus() & 8)) {
                        arrayList2.add(folder);
                        BusinessFileManager.fileSyncManager().batchCreateOperation(arrayList2, "add", arrayList, "add");
                        BusinessFileManager.fileSyncManager().createSortOperation(folder);
                    }
                    BaseMvpFragment fileManagerFragment = (BaseMvpFragment) fileManagerPresenter.data;
                    if (fileManagerFragment != null) {
                        ((FileListView) fileManagerFragment).hideLoading();
                        FileListView fileListView = (FileListView) (BaseMvpFragment) fileManagerPresenter.data;
                        fileListView.createWordFolderSuccess(folder);
                    }
                }
            } else {
                WordTaskManager manager = WordTaskManager.INSTANCE;
                // The countdown is cancelled and the download paused before leaving for the task
                // screen.
                manager.cancelCountDownTimer();
                manager.toPauseDownload();
                Router.with(folderClassifyFragment.getActivity()).host("file").path("word_task_activity").addIntentFlags(i).putSerializable("task_bean", wordTaskBean).putString("key_folder_name", str).putString("key_parent_id", str2).putString("key_task_id", str3).putLong("key_create_time", j).putBoolean("is_from_word_task", true).putString("from_activity_path", "scan_file_list_activity").forward();
            }
        } else {
            // With a null bean the task screen still opens, but without "task_bean"; it gets only
            // name, parent id, time and task id.
            Logger.logErrorArgs("onWordTaskClick= bean is null");
            Router.with(folderClassifyFragment.getActivity()).host("file").path("word_task_activity").addIntentFlags(i).putString("key_folder_name", str).putString("key_parent_id", str2).putLong("key_create_time", j).putString("key_task_id", str3).putBoolean("is_from_word_task", true).putString("from_activity_path", "scan_file_list_activity").forward();
        }
    }
}
