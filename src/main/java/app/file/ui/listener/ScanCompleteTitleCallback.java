/*
 * Rename callback that puts the new folder name into the activity's name view and its share dialog
 * when they exist, then posts an "update_folder_data" event with code 1024 on the default
 * EventBus.
 */
package app.file.ui.listener;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import app.util2.AppUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 标题修改完成的回调
 */
public final class ScanCompleteTitleCallback implements FolderRenameHelper.RenameCallback {

    public final ScanCompleteActivity activity;

    public ScanCompleteTitleCallback(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenamed(String newName) {
        if (activity.folderNameView != null) {
            activity.folderNameView.setText(newName);
        }
        if (activity.moreShareDialog != null) {
            activity.moreShareDialog.setFileName(newName);
        }
        // The event is posted even when neither view exists, so subscribers still receive it.
        AppUtils.postEvent("update_folder_data", 1024, EventBus.getDefault());
    }
}
