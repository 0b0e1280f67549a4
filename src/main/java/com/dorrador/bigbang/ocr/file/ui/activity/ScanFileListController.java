/*
 * Handles most user and task callbacks for ScanFileListActivity: pull-to-refresh sync, the
 * more-actions menu, download progress and cancel, dialog dismissal and page selection. The
 * controller has no state of its own; every read and write goes straight to the activity's fields,
 * such as `isShowingDialog`, `pendingIndex`, `downloadCallback` and `pendingDismiss`. Refresh
 * checks the network and the cloud sync setting, then either shows a dialog or starts a sync. Menu
 * picks report an event, pass the login gate where required, and hand off to a service callback or
 * the editor. Progress and finish callbacks are posted to the UI thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.StatusListener;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.dialog3.FileSortLabel;
import app.dialog3.ItemPickCallback;
import app.tasks.DialogUtils;
import app.tasks.ImageSourceDialog;
import app.immersive.PageSelectionListener;
import app.refresh.listener.LayoutProvider;
import app.refresh.ScrollListenerHost;
import app.ui2.CancelListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * One controller is built per activity and passed as the listener for several components at once.
 */
public final class ScanFileListController implements PageSelectionListener, CompletionCallback, OperationListener, CancelListener, ItemPickCallback, ScrollListenerHost, StatusListener {
    public final ScanFileListActivity activity;

    public ScanFileListController(ScanFileListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh handler. With no network it shows a toast, marks the header `noNetwork` and
     * ends the refresh. Otherwise `isOnlyWifiSync` picks a path: -1 shows the sync_close image
     * dialog, 0 on a non-Wi-Fi connection shows the traffic dialog, and any other case starts a
     * sync.
     */
    @Override
    public void addListener(LayoutProvider refreshLayout) {
        if (com.dorrador.bigbang.ocr.common.utils.AppUtils2.isNetworkConnected()) {
            VCodeTracker.INSTANCE.reportFmDetail("pull_down", this.activity.pageType, this.activity.bigPicMode);
            int onlyWifiSync = ((ICloudApi) ServiceManager.get(ICloudApi.class)).isOnlyWifiSync();
            if (onlyWifiSync == -1) {
                ScanFileListActivity scanFileListActivity = this.activity;
                String string = scanFileListActivity.getString(R.string.sync_close_title);
                String string2 = this.activity.getString(R.string.sync_close_dsp);
                String string3 = this.activity.getString(R.string.start_syncs);
                String string4 = this.activity.getString(R.string.cancel);
                CloudSyncClickListener cloudItemClickLister = new CloudSyncClickListener(this, 0);
                CloudSyncClickListener cloudItemClickLister2 = new CloudSyncClickListener(this, 1);
                Drawable drawable = this.activity.getDrawable(R.drawable.cloud_method);
                // The two buttons use CloudSyncClickListener codes 0 and 1 on this controller; the
                // refresh is not ended on this path.
                DialogUtils.showImageDialog(scanFileListActivity, drawable, cloudItemClickLister, cloudItemClickLister2, string, string2, string3, string4);
                return;
            } else if (onlyWifiSync != 0 || com.dorrador.bigbang.ocr.common.utils.AppUtils2.isWifiEnabled()) {
                if (this.activity.cloudApi != null) {
                    if (this.activity.cloudApi != null) {
                        // The activity's cloud callback is registered before `startSync` so it is
                        // already attached when the sync begins.
                        this.activity.cloudApi.addCloudCallback(this.activity.cloudCallback);
                    }
                    this.activity.cloudApi.startSync(false, 3);
                    return;
                }
                // Without a cloud API no sync can run, so the refresh is ended here to stop the
                // header's loading state.
                this.activity.refreshLayout.finishRefresh();
                return;
            } else {
                // Its buttons are CloudSyncToggleListener codes 0 and 1, and the trailing false is
                // passed through to DialogUtils.
                DialogUtils.buildDialog(this.activity, this.activity.getString(R.string.sync_file), this.activity.getString(R.string.sync_file_notice), this.activity.getString(R.string.syncs), this.activity.getString(R.string.cancel), this.activity.getString(R.string.use_traffic_always), 0, new CloudSyncToggleListener(this, 0), new CloudSyncToggleListener(this, 1), false);
                return;
            }
        }
        ToastUtils.showToastById(R.string.sync_no_net_tip, 0);
        this.activity.refreshHeader.noNetwork = true;
        this.activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onStart() {
        this.activity.isShowingDialog = false;
    }

    /**
     * `runOnUiThread` keeps the view update on the main thread whatever thread reports progress;
     * code 6 selects this controller's branch in UiActionRunnable.
     */
    @Override
    public void onProgress(int completed, int total) {
        this.activity.runOnUiThread(new UiActionRunnable(completed, total, 6, this));
    }

    /**
     * Picked labels map to actions by type; unlisted types do nothing. Types 7 and 8 send a user
     * who is not logged in to login with the same follow-up runnable; when no login service
     * exists, the gate is skipped.
     */
    @Override
    public void onItemPicked(FileSortLabel label) {
        ILoginModuleApi loginModuleApi = (ILoginModuleApi) ServiceManager.get(ILoginModuleApi.class);
        switch (label.getType()) {
            case -1:
                VCodeTracker.INSTANCE.reportFmDetail("delete", this.activity.pageType, this.activity.bigPicMode);
                boolean multiSelect = !this.activity.bigPicMode;
                VCodeTracker.INSTANCE.reportPageBtn("dialog_del_define");
                // Deletion runs ScanFileSelectionTask synchronously on the calling thread.
                new ScanFileSelectionTask(this.activity, false, 1).run();
                return;
            case 7:
                VCodeTracker.INSTANCE.reportFmDetail("textrec", this.activity.pageType, this.activity.bigPicMode);
                if (loginModuleApi != null && !loginModuleApi.hasLogin()) {
                    loginModuleApi.toLogin(this.activity, new ScanFileActionRunnable(this, 0));
                    return;
                }
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(this.activity, 1, new ScanFileActionRunnable(this, 0));
                return;
            case 8:
                if (loginModuleApi != null && !loginModuleApi.hasLogin()) {
                    loginModuleApi.toLogin(this.activity, new ScanFileActionRunnable(this, 1));
                    return;
                }
                // Unlike type 7, the table event is reported only after the login gate is passed.
                VCodeTracker.INSTANCE.reportFmDetail("tablerec", this.activity.pageType, this.activity.bigPicMode);
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(this.activity, 7, new ScanFileActionRunnable(this, 1));
                return;
            case 9:
                VCodeTracker.INSTANCE.reportFmDetail("rnfile", this.activity.pageType, this.activity.bigPicMode);
                this.activity.initRenameHelper();
                this.activity.renameHelper.showRenameDialog();
                return;
            case 10:
                ScanFileListActivity scanFileListActivity2 = this.activity;
                VCodeTracker.INSTANCE.reportFmDetail("move", scanFileListActivity2.pageType, scanFileListActivity2.bigPicMode);
                ImageSourceDialog.showSelectDialog(this.activity, new ScanFileListClickListener2(this.activity, 9), new ScanFileListClickListener2(this.activity, 10));
                return;
            case 11:
                VCodeTracker.INSTANCE.reportFmDetail("add_sign", this.activity.pageType, this.activity.bigPicMode);
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(this.activity, 14, new ScanFileActionRunnable(this, 2));
                return;
            case 12:
                VCodeTracker.INSTANCE.reportFmDetail("share_pic_album", this.activity.pageType, this.activity.bigPicMode);
                // When files must be downloaded before sharing, `downloadForOcr(4, 3, 0)` runs
                // instead. Otherwise big-picture mode shares only the first file of the current
                // page, and list mode shares every selected file.
                if (this.activity.needDownloadBeforeShare) {
                    this.activity.downloadForOcr(4, 3, 0);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                if (this.activity.bigPicMode) {
                    arrayList.add(this.activity.adapter.dataSource.getFirstFile(this.activity.currentIndex));
                } else {
                    arrayList.addAll(this.activity.getSelectedScanFiles());
                }
                this.activity.shareFiles(arrayList);
                return;
            case 13:
                VCodeTracker.INSTANCE.reportFmDetail("add_pic_after", this.activity.pageType, this.activity.bigPicMode);
                ScanFileListActivity scanFileListActivity5 = this.activity;
                int currentPosition = scanFileListActivity5.getCurrentPosition();
                // The same position is saved as `pendingIndex` and passed to the max-count check.
                scanFileListActivity5.pendingIndex = currentPosition;
                scanFileListActivity5.checkMaxNumAndAddPhoto(currentPosition);
                return;
            case 15:
                if (this.activity.needDownloadBeforeShare || this.activity.needDownloadBeforeOcr) {
                    // When a download is needed, ActivityCallback type 14 reaches its default
                    // `onComplete` branch and opens "ai_erase" through this controller, so both
                    // paths end in the same editor mode.
                    this.activity.downloadThen(5, true, false, new ActivityCallback(this, 14));
                    return;
                }
                this.activity.openEditor("ai_erase");
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        // Success and failure post the same ScanFileListRunnable2 code 2, so the screen ends a
        // task identically either way.
        this.activity.runOnUiThread(new ScanFileListRunnable2(this.activity, 2));
    }

    @Override
    public void onError() {
        this.activity.runOnUiThread(new ScanFileListRunnable2(this.activity, 2));
    }

    @Override
    public void onStop() {
        this.activity.isShowingDialog = false;
    }

    /**
     * Cancelling a download stops image and download requests, disposes the activity's pending
     * subscription and cancels pool -5 work, then closes the dialog and drops the stored download
     * callback.
     */
    @Override
    public void onCancel() {
        ((ICloudApi) ServiceManager.get(ICloudApi.class)).disposeAllImageDisposable();
        ((ICloudApi) ServiceManager.get(ICloudApi.class)).cancelDownloadRequest();
        Disposable disposable = this.activity.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        ThreadUtils.cancel(ThreadUtils.getPool(-5));
        this.activity.downloadDialog.dismiss();
        if (this.activity.downloadCallback != null) {
            this.activity.downloadCallback = null;
        }
    }

    @Override
    public void onComplete() {
        this.activity.openEditor(null);
    }

    @Override
    public void onDismiss() {
        DialogFragment dialogFragment = this.activity.immersiveFragment;
        if (dialogFragment != null) {
            // `dismissAllowingStateLoss` avoids the exception `dismiss` throws once the activity
            // has saved its state.
            dialogFragment.dismissAllowingStateLoss();
        }
        this.activity.pendingDismiss = false;
    }

    /**
     * Scrolls the list to the page first, then forwards the index to the activity's own handler.
     */
    @Override
    public void onPageSelected(int i) {
        this.activity.mRecyclerView.scrollToPosition(i);
        this.activity.onPageSelected(i);
    }
}
