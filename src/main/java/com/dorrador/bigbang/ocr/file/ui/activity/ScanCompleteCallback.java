/*
 * Serves ScanCompleteActivity as several callbacks. It shares the share dialog's selected files
 * when a step completes, and renames the folder through a FileActionHandler built on first use. It
 * updates the folder name on screen after a rename, finishes the activity, and emits the folder's
 * ancestor path to an Observable. Renaming chains two instances: onResult builds the handler with
 * a mode 2 instance, whose onRenamed then updates the title and the share dialog and posts an
 * update event.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.xiaojinzi.component.support.Action;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanCompleteCallback implements CompletionListener, StringCallback, FolderRenameCallback, Action, ObservableOnSubscribe<List<Folder>> {
    public final int mode;
    public final ScanCompleteActivity activity;

    public ScanCompleteCallback(ScanCompleteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onComplete() {
        ScanCompleteActivity currentActivity = (ScanCompleteActivity) activity;
        // Shares with ShareType.EMPTY, using the dialog's selected files and default name.
        // moreShareDialog must be non-null here, unlike in onRenamed, which checks it.
        currentActivity.presenter.shareFiles(currentActivity.moreShareDialog.getSelectedFiles(),
                currentActivity.moreShareDialog.getDefaultFileName(), ScanCompletePresenter.ShareType.EMPTY);
    }

    @Override
    public void onResult(String filePathUri) {
        ScanCompleteActivity currentActivity = (ScanCompleteActivity) activity;
        // The handler is built once and reused, so it keeps the folder the activity held when it
        // was first needed.
        if (currentActivity.renameDialogHelper == null)
            currentActivity.renameDialogHelper = new FileActionHandler(currentActivity, currentActivity.folder, new ScanCompleteCallback(currentActivity, 2));
        currentActivity.renameDialogHelper.renameFolder(filePathUri);
    }

    @Override
    public void onRenamed(String filePathUri) {
        ScanCompleteActivity currentActivity = (ScanCompleteActivity) activity;
        if (currentActivity.folderNameView != null) {
            currentActivity.folderNameView.setText(filePathUri);
        }
        if (currentActivity.moreShareDialog != null)
            currentActivity.moreShareDialog.setFileName2(filePathUri);
        // The update_folder_data event is posted whether or not either view exists.
        EventBus.getDefault().post(new com.dorrador.bigbang.ocr.common.base.bean.EventMessage("update_folder_data", 1024));
    }

    @Override
    public void run() {
        // Every mode finishes the activity.
        switch (mode) {
            case 0:
                ((ScanCompleteActivity)activity).finish();
                break;
            default:
                ScanCompleteActivity currentActivity = (ScanCompleteActivity) activity;
                currentActivity.finish();
                break;

        }
    }

    @Override
    public void subscribe(ObservableEmitter<List<Folder>> emitter) throws Exception {
        ScanCompleteActivity currentActivity = (ScanCompleteActivity) activity;
        // Starts from the activity's folder, read again by id, then follows parent ids upward.
        List<Folder> mDataList = new ArrayList<>();
        Folder fd = BusinessFileManager.folderManager().queryFoldersById(currentActivity.folder.getId());
        mDataList.add(fd);
        // Each pass adds one parent until a folder with an empty parent id is reached; a root
        // folder adds nothing more. For example, folder C with parent B, whose parent A has none,
        // collects [C, B, A].
        do {
            if (!TextUtils.isEmpty(fd.getParentFileId())) {
                fd = BusinessFileManager.folderManager().queryFoldersById(fd.getParentFileId());
                mDataList.add(fd);
            }
        } while (!TextUtils.isEmpty(fd.getParentFileId()));
        // Reversing puts the root first, so the example is emitted as [A, B, C].
        Collections.reverse(mDataList);
        // Exactly one list is emitted and then the stream completes; an exception from a query
        // propagates out of subscribe instead.
        emitter.onNext(mDataList);
        emitter.onComplete();
    }

}
