/*
 * Drives the fragment's downloadDialog for the folder at one adapter position: start posts a
 * DownloadProgressRunnable to the UI thread, progress rewrites the dialog message as a percentage,
 * and end closes the dialog, refreshes the adapter and posts a FolderActionRunnable for the
 * position. An error either shows a generic failure message or, once per fragment when free space
 * is low, raises a no-space dialog on the top activity. Folder sync success is forwarded to the
 * fragment.
 */
package app.file.listener;

import android.app.Activity;
import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.common.DialogHolder;
import app.common.FileUtils;
import app.common.ShowNoSpaceDialogTask;
import app.util2.AppUtils;
import app.session.ActivityStack;

import io.reactivex.disposables.Disposable;

public class FolderDownloadListener implements DownloadListener {
    public final FolderClassifyFragment fragment;
    /**
     * Adapter position of the folder being downloaded, handed to FolderActionRunnable once the
     * download ends.
     */
    public final int position;

    public FolderDownloadListener(FolderClassifyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void start(Disposable disposable) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadProgressRunnable(this));
        }
    }

    @Override
    public void progress(int downloaded, int remaining) {
        // The percentage is remaining divided by downloaded, times 100, truncated to int:
        // remaining 50 with downloaded 200 gives 25, shown as "25%" inside the download_dsp format
        // string.
        fragment.downloadDialog.setMessage(
                FileUtils.getStringFormat(R.string.download_dsp,
                        app.util2.AppUtils.concatIntString((int) ((((float) remaining) * 1.0f / ((float) downloaded)) * 100.0f), "%"))
        );
    }

    @Override
    public void end() {
        fragment.downloadDialog.dismiss();
        // Dismissal and the adapter refresh run on the calling thread; only the follow-up action
        // is posted to the UI thread, and it is skipped when the fragment has no activity.
        fragment.adapter.notifyDataSetChanged();
        FolderClassifyFragment fm = fragment;
        int pos = position;
        if (fm.getActivity() != null) {
            fm.getActivity().runOnUiThread(new FolderActionRunnable(fm, pos));
        }
    }

    @Override
    public void onScanFileSyncSuccess(String fileId, String fileName) {
    }

    @Override
    public void onFolderSyncSuccess(String folderName) {
        FolderClassifyFragment.handleFolderSync(fragment, folderName);
    }

    @Override
    public void error(int errorCode, String msg) {
        // Free space of at least 10485760 (10 × 1024 × 1024), or a space dialog already shown by
        // this fragment, sends the error down the ordinary path: the dialog shows download_error,
        // except for code 200404, where the message is left as it was.
        if (AppUtils.getServiceProvider().getFreeSpace() >= 10485760 || fragment.hasShownSpaceDialog) {
            if (errorCode != 200404) {
                fragment.downloadDialog.setMessage(FileUtils.getString(R.string.download_error));
            }
            return;
        }
        // The flag is set before the dialog is raised, so further low-space errors from this
        // fragment take the ordinary path instead of opening another dialog.
        fragment.hasShownSpaceDialog = true;
        DialogHolder.DialogCallback callback = new DialogHolder.DialogCallback() {
            @Override
            public void onConfirm() {
                fragment.downloadDialog.dismiss();
            }

            // Cancelling reinitializes the CloudManager service before closing the download
            // dialog, whereas confirming only closes it.
            @Override
            public void onCancel() {
                ServiceManager.get(CloudManager.class).initialize();
                fragment.downloadDialog.dismiss();
            }
        };
        Dialog dialog = DialogHolder.dialog;
        // A new no-space dialog is shown only when DialogHolder has none on screen, and only if a
        // top activity exists to host it.
        if (dialog == null || !dialog.isShowing()) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, callback));
            }
        }
    }
}
