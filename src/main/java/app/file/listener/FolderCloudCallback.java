package app.file.listener;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.storage.KeyValueStore;

import java.util.Locale;

/**
 * Cloud sync events for the folder page. Most are posted to the fragment's handler and dropped
 * while that handler is null.
 */
public class FolderCloudCallback implements ICloudCallback {
    public final FolderClassifyFragment fragment;

    public FolderCloudCallback(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onStart(int operateType) throws RemoteException {

    }

    @Override
    public void onUpdate() {
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new MyHeaderTextUpdater(this));
        }
    }

    @Override
    public void onSyncing(int progress, int total) {
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new ProgressPercentUpdater(this, progress, total));
        }
    }

    @Override
    public void onSyncError(int errorCode, final String message) throws RemoteException {
        // Repeated, too frequent or cancellation errors are not shown again
        if (message.equals(fragment.lastErrorMessage) || System.currentTimeMillis() - fragment.lastErrorTime < 500 ||
                message.toLowerCase(Locale.ROOT).contains("canceled")) {
            // A suppressed error still runs FolderRefreshRunnable on the UI thread; only the
            // message and the reload are skipped.
            fragment.getActivity().runOnUiThread(new FolderRefreshRunnable(this));
            return;
        }
        // Message and time are recorded before posting, so the next error is compared with this
        // one. For example, an error at 1400 ms after one shown at 1000 ms is suppressed.
        fragment.lastErrorMessage = message;
        fragment.lastErrorTime = System.currentTimeMillis();
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new Holder(this, errorCode, message));
        }
    }

    @Override
    public void onAllTaskComplete(final int operateType) throws RemoteException {
        Handler handler = fragment.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This flag decides whether the header is touched and is also passed into the
                    // reload.
                    boolean syncByUser = KeyValueStore.instance.store.getBoolean("get_sync_by_user", false);
                    // The header is adjusted only for a sync the user did not start, while the
                    // page is visible. It is set expanded only when the app bar offset is 0.
                    if (!syncByUser && FolderCloudCallback.this.fragment.isPageVisible()) {
                        FolderCloudCallback.this.fragment.headerLayout.setAppExpand(FolderCloudCallback.this.fragment.appBarOffset == 0);
                    }
                    FolderClassifyFragment folderClassifyFragment = FolderCloudCallback.this.fragment;
                    folderClassifyFragment.viewModel.loadFolders(folderClassifyFragment.getParentId(), false, syncByUser, FolderCloudCallback.this.fragment.getSortType());
                    FolderCloudCallback.this.fragment.refreshLayout.finishRefresh();
                    FolderCloudCallback folderCloudCallback = FolderCloudCallback.this;
                    // syncCompleted is set before onSyncFinished, so that method already sees it.
                    folderCloudCallback.fragment.syncCompleted = true;
                    folderCloudCallback.fragment.onSyncFinished();
                }
            });
        }
    }

    @Override
    public void onSynKillStateChange(int oper, int state) throws RemoteException {

    }

    @Override
    public void onFolderSyncSuccess(String folderId, String synType) throws RemoteException {
        FolderClassifyFragment.refreshFolderSyncStatus(fragment, folderId);
    }

    @Override
    public void onFolderUpdateSuccess(String folderId) throws RemoteException {
    }

    @Override
    public void onScanFileSyncSuccess(String folderId, String fileTasks) throws RemoteException {

    }

    @Override
    public void onScanFileUpdateSuccess(String fileId) throws RemoteException {

    }

    @Override
    public void onFolderThumbDownloadSuccess(final String fid) throws RemoteException {
        LogUtils.log(true, fragment.tag, "<onFolderThumbDownloadSuccess> refresh folder thumb, fid = " + fid);
        fragment.handler.post(new FolderAdapterRefreshRunnable(this));
    }

    /**
     * Shows a sync error on the UI thread (FolderRefreshTask toasts it and refreshes); error code
     * 101404 also reloads the current parent's folders with the current sort type.
     */
    public static final class Holder implements Runnable {
        public final FolderCloudCallback outer;
        public final int errorCode;
        public final String message;

        public Holder(FolderCloudCallback outer, int errorCode, String message) {
            this.outer = outer;
            this.errorCode = errorCode;
            this.message = message;
        }

        @Override
        public void run() {
            outer.fragment.getActivity().runOnUiThread(new FolderRefreshTask(this, message));
            if (errorCode == 101404) {
                FolderClassifyFragment folderClassifyFragment = outer.fragment;
                folderClassifyFragment.viewModel.loadFolders(folderClassifyFragment.getParentId(), false, false, outer.fragment.getSortType());
            }
        }
    }
}
