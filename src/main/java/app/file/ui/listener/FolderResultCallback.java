/*
 * Handles the result that comes back to ScanFileListActivity from a routed screen. Any result
 * other than cancelled hides the single-crop view if it is visible. VcodePrefs.initialized is
 * cleared in every case. With result data, the file list is reloaded, a returned Folder replaces
 * the activity's folder and goes to the view model, a non-empty rename updates the folder name,
 * and in group mode the add button is hidden.
 */
package app.file.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.report.VcodePrefs;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

public class FolderResultCallback extends BiCallback.BiCallbackAdapter {
    private final ScanFileListActivity activity;

    public FolderResultCallback(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult result, @NonNull Object data) {
        final ActivityResult activityResult = (ActivityResult) data;
        super.onSuccess(result, activityResult);
        // RESULT_CANCELED is 0, so any other code, including custom ones, hides the crop view.
        if (activityResult.resultCode != Activity.RESULT_CANCELED) {
            if (activity.cropSingleView != null && activity.cropSingleView.getVisibility() == View.VISIBLE) {
                activity.setCropSingleVisible(false);
            }
        }
        VcodePrefs.initialized = false;
        Intent intent = activityResult.intentCheckAndGet();
        // A null intent skips the reload and every folder update below, though the crop view and
        // the VcodePrefs flag are still handled.
        if (null != intent) {
            activity.refreshFiles();
            Folder folder = (Folder) intent.getSerializableExtra("folder");
            if (folder != null) {
                activity.folder = folder;
                activity.viewModel.setFolder(activity.folder);
            }
            String folderRename = intent.getStringExtra("folder_rename");
            if (!TextUtils.isEmpty(folderRename)) {
                activity.updateFolderName(folderRename);
            }
            if (activity.isGroupMode) {
                if (activity.addTv != null) {
                    activity.addTv.setVisibility(View.GONE);
                }
            }
        }
    }
}
