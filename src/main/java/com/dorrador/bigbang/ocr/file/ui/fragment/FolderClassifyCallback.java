/*
 * Listener callbacks for the folder classification screen: starting a sync from pull-to-refresh,
 * share completion, import and download progress, cancelling downloads and imports, and folder
 * sync results. Most methods forward to the fragment or its static accessors; setLoading, the
 * four-argument onProgress, onFinished, onFolderFinished and dismissProgress hand their work to
 * the activity's runOnUiThread, while the rest run on the calling thread. Pull-to-refresh checks
 * network, then the Wi-Fi-only setting, then for a cloud agent, before any backup starts.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.StatusListener;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.ImportCallback;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.fileview.FileListView;
import app.log2.Logger;
import app.refresh.ScrollListenerHost;
import app.refresh.listener.LayoutProvider;
import app.dialog3.SortItemClickListener;
import app.settings.MultiTargetHandler;
import app.tasks.CancelCallback;
import app.tasks.DialogUtils;
import app.ui2.CancelListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * One object serves every listener interface here for a FolderClassifyFragment. Only
 * refreshAfterSync, onCancel and onComplete read mode; the other methods behave the same for every mode.
 */
public final class FolderClassifyCallback implements CompletionListener, CancelListener, ScrollListenerHost, ImportCallback, SortItemClickListener, OperationListener, DownloadListener, StatusListener, CancelCallback, app.common.DialogHolder.DialogCallback {
    public final FolderClassifyFragment fragment;
    public final int mode;
    /**
     * Null when the two-argument constructor is used; onComplete passes it on to the fragment
     * whatever it holds.
     */
    public final ShareHandler shareHandler;

    public FolderClassifyCallback(FolderClassifyFragment fragment, ShareHandler shareHandler, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.shareHandler = shareHandler;
    }

    public FolderClassifyCallback(FolderClassifyFragment folderClassifyFragment, int value) {
        this.mode = value;
        this.fragment = folderClassifyFragment;
        this.shareHandler = null;
    }

    @Override
    public final void onComplete() {
        // Mode 0 calls onShareReady, mode 1 onShareFinished and any other mode
        // accessShowShareDialog, each with the stored shareHandler.
        switch (mode) {
            case 0:
                FolderClassifyFragment.onShareReady(this.fragment, this.shareHandler);
                return;
            case 1:
                FolderClassifyFragment.onShareFinished(this.fragment, this.shareHandler);
                return;
            default:
                FolderClassifyFragment.accessShowShareDialog(this.fragment, this.shareHandler);
                return;
        }
    }

    /**
     * Pull-to-refresh entry point: either ends the refresh at once, shows a confirmation dialog,
     * or starts a cloud backup, depending on connectivity and the stored sync preference.
     */
    @Override
    public void addListener(LayoutProvider pullToRefreshLayout) {
        // With no network the user gets a toast and the header's loading flag is set before
        // finishRefresh, so the pull ends without any sync attempt.
        if (!AppUtils2.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0);
            FolderClassifyFragment.getClassicsHeader(fragment).loading = true;
            FolderClassifyFragment.getRefreshLayout(fragment).finishRefresh();
        } else {
            FolderClassifyFragment.setPullRefreshing(fragment, true);
            VCodeTracker.INSTANCE.reportFmFolderBtn("pull_down");
            // isOnlyWifiSync returns an int: -1 leads to the image dialog, 0 while off Wi-Fi leads
            // to the sync_file notice dialog, and any other value, or 0 on Wi-Fi, goes on to the
            // cloud agent check; for example 0 on mobile data shows buildDialog and starts no
            // backup here.
            int onlyWifiSync = ServiceManager.get(ICloudApi.class).isOnlyWifiSync();
            FolderClassifyFragment.setOnlyWifiSync(fragment, onlyWifiSync);
            if (onlyWifiSync == -1) {
                // Listeners with modes 0 and 1 serve the two dialog buttons; this path itself
                // never calls finishRefresh.
                DialogUtils.showImageDialog(FolderClassifyFragment.getHostContext(fragment), fragment.getResources().getDrawable(R.drawable.cloud_method), new ButtonClickListener(this, 0), new ButtonClickListener(this, 1), fragment.getString(R.string.sync_close_title), fragment.getString(R.string.sync_close_dsp),
                        fragment.getString(R.string.start_syncs), fragment.getString(R.string.cancel));
            } else {
                if (onlyWifiSync == 0 && !AppUtils2.isWifiConnected()) {
                    DialogUtils.buildDialog(FolderClassifyFragment.getHostContext(fragment), fragment.getString(R.string.sync_file),
                            fragment.getString(R.string.sync_file_notice), fragment.getString(R.string.syncs), fragment.getString(R.string.cancel), fragment.getString(R.string.use_traffic_always),
                            0, new ToggleSyncListener(this, 0), new ToggleSyncListener(this, 1), false);
                } else if (FolderClassifyFragment.getCloudAgent(fragment) != null) {
                    // Records in shared settings that this sync was started by the user, then
                    // registers the cloud callback, and only then starts the backup with arguments
                    // 1 and false.
                    MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", true);
                    try {
                        // A RemoteException while registering the callback is only printed;
                        // execution continues and the backup still starts.
                        FolderClassifyFragment.callSetCloudCallback(fragment);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    fragment.startCloudBackup(1, false);
                } else {
                    // With no cloud agent there is nothing to sync, so the refresh is ended
                    // immediately.
                    FolderClassifyFragment.getRefreshLayout(fragment).finishRefresh();
                }
            }
        }
    }

    /**
     * onStart and onStop both just dismiss the fragment's progress dialog, which must already
     * exist since it is dereferenced without a check.
     */
    @Override
    public void onStart() {
        FolderClassifyFragment.getProgressDialog(fragment).dismiss();
    }

    @Override
    public void onProgress(int completed, int total) {
        fragment.updateInputLoadProgress(completed, total);
    }

    /**
     * Every branch ends in refreshFolderList; outside mode 5, an open folder first gets its expand
     * flag set, true exactly when the fragment's expand state is 0 (state 0 gives
     * setAppExpand(true), state 1 gives false).
     */
    public void refreshAfterSync() {
        switch (mode) {
            case 5:
                FolderClassifyFragment.refreshFolderList(fragment);
                return;
            default:
                if (FolderClassifyFragment.isFolderOpened(fragment)) {
                    FolderClassifyFragment.getOpenedFolder(fragment).setAppExpand(FolderClassifyFragment.getExpandState(fragment) == 0);
                    FolderClassifyFragment.refreshFolderList(fragment);
                    return;
                }
                FolderClassifyFragment.refreshFolderList(fragment);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // getActivity() is dereferenced, so this requires the fragment to still be attached; the
        // loading toggle itself runs on the main thread.
        fragment.getActivity().runOnUiThread(() -> {
            if (loading) {
                fragment.showLoading();
            } else {
                fragment.hideLoading();
            }
        });
    }

    @Override
    public void onProgress(final int current, final int total, final int pageIndex, final int pageTotal) {
        // Packs the four values with mode 1 into a ProgressRunnable and runs it on the main
        // thread.
        fragment.getActivity().runOnUiThread(new ProgressRunnable(this, current, total, pageIndex, pageTotal, 1));
    }

    /**
     * onFinish shows and onError hides the fragment's input loading, both on the calling thread.
     */
    @Override
    public void onFinish() {
        fragment.showInputLoading();
    }

    @Override
    public void end() {

    }

    /**
     * The code and message are ignored; the only effect is a log line when the fragment reports no
     * space available.
     */
    @Override
    public void error(int i, String str) {
        if (!FolderClassifyFragment.isSpaceAvailable(fragment)) {
            Logger.logError(FolderClassifyFragment.getLogTag(fragment), "<downloadOcrFile> space unavailable");
        }
    }

    /**
     * onFinished and onFolderFinished both post the result to the main thread through
     * PaperErasureRunnable, one with a list and mode 1, the other with a single Folder and mode 2.
     */
    @Override
    public void onFinished(final boolean success, final ArrayList items, final String message, final String path, final int count) {
        fragment.getActivity().runOnUiThread(new PaperErasureRunnable(this, success, items, message, path, count, 1));
    }


    @Override
    public void onError() {
        fragment.hideInputLoading();
    }

    @Override
    public void dismissProgress() {
        fragment.getActivity().runOnUiThread(new FolderDispatchRunnable(this, 0));
    }

    @Override
    public void onFolderFinished(final boolean success, final Folder folder, final String message, final String path, final int count) {
        fragment.getActivity().runOnUiThread(new PaperErasureRunnable(this, success, folder, message, path, count, 2));
    }

    @Override
    public void onStop() {
        FolderClassifyFragment.getProgressDialog(fragment).dismiss();
    }

    /** The no-space notice (mode 10) has only an acknowledge button: nothing more to do. */
    @Override
    public void onConfirm() {
    }

    /**
     * Mode 0 stops a download; every other mode, 11 included, runs the same import-cancel steps.
     */
    @Override
    public void onCancel() {
        switch (mode) {
            case 0:
                // All download work is stopped first (cloud image disposables, the fragment's own
                // disposable, the getPool(-5) pool, the completion listener) and only then is the
                // download dialog dismissed.
                ServiceManager.get(ICloudApi.class).disposeAllImageDisposable();
                Disposable disposable = FolderClassifyFragment.getDisposable(fragment);
                if (disposable != null) {
                    disposable.dispose();
                }
                ThreadUtils.cancel(ThreadUtils.getPool(-5));
                if (fragment.mDownLoadCompleteListener != null) {
                    fragment.mDownLoadCompleteListener = null;
                }
                FolderClassifyFragment.getDownloadLoading(fragment).dismiss();
                return;
            case 11:
                {
                    OfficeFilePresenter presenter = (OfficeFilePresenter) fragment.mPresenter;
                    MultiTargetHandler.sInstance.putBoolean("is_from_third_app_import", false);
                    PdfImportTask2 importTask = PdfImportTask2.getInstance();
                    // The singleton's cancelled flag is set even when it holds no disposable yet,
                    // so the cancellation is recorded either way.
                    importTask.cancelled = true;
                    Disposable importDisposable = (Disposable) importTask.disposable;
                    if (importDisposable != null) {
                        importDisposable.dispose();
                    }
                    // hideInputLoading runs only when the presenter holds a view, and that view
                    // must also be a FileListView or the cast throws.
                    BaseMvpFragment view = (BaseMvpFragment) presenter.data;
                    if (view != null) {
                        ((FileListView) view).hideInputLoading();
                    }
                    return;
                }
            default:
                {
                    OfficeFilePresenter presenter = (OfficeFilePresenter) fragment.mPresenter;
                    MultiTargetHandler.sInstance.putBoolean("is_from_third_app_import", false);
                    PdfImportTask2 importTask = PdfImportTask2.getInstance();
                    importTask.cancelled = true;
                    Disposable importDisposable = (Disposable) importTask.disposable;
                    if (importDisposable != null) {
                        importDisposable.dispose();
                    }
                    BaseMvpFragment view = (BaseMvpFragment) presenter.data;
                    if (view != null) {
                        ((FileListView) view).hideInputLoading();
                    }
                }
        }
    }

    /**
     * Passes the synced folder id on for a status refresh; the scan-file sync, progress and start
     * callbacks below do nothing.
     */
    @Override
    public void onFolderSyncSuccess(String folderId) {
        FolderClassifyFragment.callRefreshFolderSyncStatus(fragment, folderId);
    }

    @Override
    public void onScanFileSyncSuccess(String str, String str2) {

    }

    @Override
    public void progress(int i, int i2) {

    }

    @Override
    public void start(Disposable disposable) {

    }
}
