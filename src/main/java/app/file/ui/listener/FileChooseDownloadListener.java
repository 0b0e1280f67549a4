/*
 * Download listener for the file-choose screen that drives its download dialog: start posts a
 * DownloadRunnable to the UI thread, progress writes a percentage message, end dismisses the
 * dialog, refreshes the adapter and calls uploadSelectedFolder, and error either raises the
 * no-space dialog or shows a download error text.
 */
package app.file.ui.listener;

import android.app.Activity;
import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.session.ActivityStack;
import app.common.DialogHolder;
import app.common.FileUtils;
import app.common.ShowNoSpaceDialogTask;
import app.outline.OutlineHelper;

import io.reactivex.disposables.Disposable;

public class FileChooseDownloadListener implements DownloadListener {
    public final FileChooseActivity activity;

    public FileChooseDownloadListener(FileChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void end() {
        activity.downloadDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
        activity.uploadSelectedFolder();
    }

    @Override
    public void error(int type, String msg) {
        // The no-space path runs only when free space is under 10 * 1024 * 1024 (10,485,760) and
        // the activity's downloading flag is still false; the flag is then set here, so while it
        // stays true further errors take the else branch.
        if (AppUtils.getServiceProvider().getFreeSpace() < 10 * 1024 * 1024 && !activity.downloading) {
            activity.downloading = true;
            DialogHolder.DialogCallback callback = new DialogHolder.DialogCallback() {
                @Override
                public void onConfirm() {
                    activity.downloadDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                    cloudManager.initialize();
                    activity.downloadDialog.dismiss();
                }
            };
            Dialog dialog = DialogHolder.noSpaceDialog;
            // No second no-space dialog is shown while one is visible, and the dialog goes on the
            // top activity of the stack, not necessarily this one.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // 弹窗显示在最顶部Activity
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity == null) {
                return;
            }

            topActivity.runOnUiThread(new ShowNoSpaceDialogTask(topActivity, callback));
        } else {
            // An error with type 200404 leaves the dialog message unchanged.
            if (type != 200404) {
                activity.downloadDialog.setMessage(FileUtils.getString(R.string.download_error));
            }
        }
    }

    @Override
    public void progress(int total, int progress) {
        // The percentage is computed in float then truncated: progress 30 of total 120 gives 25,
        // shown as "25%".
        activity.downloadDialog.setMessage(FileUtils.formatString(R.string.download_dsp,
                OutlineHelper.concat((int) (progress * 1.0F / total * 100.0F), "%")));
    }

    @Override
    public void start(Disposable disposable) {
        activity.runOnUiThread(new DownloadRunnable(this));
    }

    @Override
    public void onFolderSyncSuccess(String folderId) {
    }

    @Override
    public void onScanFileSyncSuccess(String folderId, String itemId) {
    }
}
