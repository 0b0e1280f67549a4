/*
 * Builds a local word folder from scanned pages and downloads finished .docx results.
 * createWordFolder tags each page, creates the folder via WordTaskManager and inserts the pages.
 * It queues sync operations only when the folder's local status is 0. It then either closes the
 * activity or opens the folder's file list, depending on the activity's task state.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTaskActivity;

import org.greenrobot.eventbus.EventBus;
import app.fileview.PreviewView2;
import app.settings.MultiTargetHandler;
import task.WordTaskInfo;

import com.xiaojinzi.component.impl.Router;

import presenter.BasePresenter;

import java.util.ArrayList;

public final class WordTaskPresenter extends BasePresenter {

    public WordTaskInfo wordTaskInfo;

    public final void createWordFolder(String currentFolderName, String currentFolderId, final ArrayList<ScanFile> scanFiles) {
        // An empty name returns before loading is shown, so nothing is created and no loading
        // state is left open.
        if (TextUtils.isEmpty(currentFolderName)) {
            return;
        }
        if (view != null) {
            ((PreviewView2) view).showLoading();
        }

        WordTaskManager wordTaskManager = WordTaskManager.INSTANCE;
        // Tagged before folder creation and insertion, so both see the new type and relate flag.
        for (ScanFile file : scanFiles) {
            file.setType("doc_scan");
            file.setRelateWordFlag(1);
        }
        Folder scanFolder = wordTaskManager.createLocalFolder(scanFiles, currentFolderName, currentFolderId);
        // Sized to the list so toArray fills this array instead of allocating another.
        ScanFile[] scanFileArray = new ScanFile[scanFiles.size()];
        BusinessFileManager.pictureManager().insertPictures(scanFiles.toArray(scanFileArray));
        ArrayList<Folder> scanFolders = new ArrayList<>();
        // Only a folder with local status 0 gets the batch "add" for folder and pages followed by
        // a sort operation; otherwise the pages are stored locally only.
        if (scanFolder.getLocalStatus() == 0) {
            scanFolders.add(scanFolder);
            BusinessFileManager.fileSyncManager().batchCreateOperation(scanFolders, "add", scanFiles, "add");
            BusinessFileManager.fileSyncManager().createSortOperation(scanFolder);
        }

        if (view != null) {
            ((PreviewView2) view).hideLoading();
            final WordTaskActivity activity = (WordTaskActivity) view;
            // Loading is already hidden; a backgrounded activity gets no navigation and does not
            // finish.
            if (activity.inBackground) {
                return;
            }
            // Task states 3 and 5 post a ScanCompleteEvent for the parent folder, set
            // add_new_file, and route to the scan file list with CLEAR_TOP; every other state just
            // finishes the activity.
            if (activity.taskState != 3 && activity.taskState != 5) {
                activity.finish();
            } else {
                String parentFileId = scanFolder.getParentFileId();
                ScanCompleteEvent event = new ScanCompleteEvent(null, 0);
                event.setMainFragmentId(1);
                event.setScanFolderId(parentFileId);
                event.setNeedOpenFolder(true);
                EventBus.getDefault().post(event);

                MultiTargetHandler.sInstance.putBoolean("add_new_file", true);
                Router.with(activity)
                        .host("file")
                        .putString("page_id", activity.getString(R.string.vcode_page_farch_fview_textrec))
                        .path("scan_file_list_activity")
                        .putInt("from_activity", 1)
                        .putSerializable("folder", scanFolder)
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .afterAction(new ActivityCallback(activity, 17))
                        .forward();
            }
        }
    }

    /**
     * Downloads the finished .docx into the task's folder, keyed by createTime, and reports to the
     * activity on its main thread: on success the saved file's path, otherwise the error message.
     */
    public final void downloadWord(String url, long createTime) {
        // Example: createTime 42 gives "<root>/42/word/42.docx", so each task's download goes to
        // its own directory.
        String savePath = app.util3.CommonUtils2.INSTANCE.getFileContentsManager().getRootDir() + "/" + createTime + "/word/" + createTime + ".docx";
        WordTaskManager.INSTANCE.toDownloadWordTask(url, savePath, (isSuccess, isNetError, code, errorMsg, bean) -> {
            // The instanceof check is also false when the view is null, so results arriving after
            // detach are dropped.
            if (view instanceof WordTaskActivity) {
                WordTaskActivity activity = (WordTaskActivity) view;
                String msg = isSuccess && bean != null ? bean.savePath : errorMsg;
                activity.runOnUiThread(() -> activity.onDownloadFinish(isSuccess, isNetError, msg));
            }
        });
    }
}

