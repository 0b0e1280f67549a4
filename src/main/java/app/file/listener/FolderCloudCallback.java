/*
 * Receives cloud sync events for the folder screen and turns them into UI work, mostly by posting
 * Runnables to the fragment's handler, which is skipped when that handler is null. Progress,
 * update and thumbnail events only post refreshers. Errors are filtered against the last shown
 * message and its time, then shown through Holder. Completion restores the app-expand state,
 * reloads the open folder, ends the pull-to-refresh and asks for fresh user info. Folder sync
 * success is forwarded on the calling thread, and start, kill-state and scan-file events are
 * ignored.
 */
package app.file.listener;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;

import app.storage.KeyValueStore;

import java.util.Locale;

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
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new MyHeaderTextUpdater(this));
        }
    }

    @Override
    public void onSyncing(int progress, int total) {
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new ProgressPercentUpdater(this, progress, total));
        }
    }

    /**
     * The message must not be null, since equals is called on it. As an example, if the last toast
     * was at 1000 ms and this error arrives at 1400 ms, 400 < 500 and it is not shown. A message
     * such as "Upload Canceled" is also suppressed, because it is lowercased with Locale.ROOT
     * before the check.
     */
    @Override
    public void onSyncError(int errorCode, final String message) throws RemoteException {
        // Repeated, too frequent or cancellation errors are not shown again
        if (message.equals(FolderClassifyFragment.getToastMsg(fragment)) || System.currentTimeMillis() - FolderClassifyFragment.getLastToastTime(fragment) < 500 ||
                message.toLowerCase(Locale.ROOT).contains("canceled")) {
            // A suppressed error still runs FolderRefreshRunnable on the UI thread; only the
            // message and the reload are skipped.
            fragment.getActivity().runOnUiThread(new FolderRefreshRunnable(this));
            return;
        }
        // The message and time are recorded before posting, so an identical error arriving while
        // Holder is still queued is already suppressed.
        FolderClassifyFragment.setToastMsg(fragment, message);
        FolderClassifyFragment.setLastToastTime(fragment, System.currentTimeMillis());
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new Holder(this, errorCode, message));
        }
    }

    @Override
    public void onAllTaskComplete(final int operateType) throws RemoteException {
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is read once, so both the expand restore and the load below depend
                    // on it. It defaults to false when it was never stored.
                    boolean syncByUser = KeyValueStore.instance.store.getBoolean("get_sync_by_user", false);
                    if (!syncByUser && FolderClassifyFragment.canExpandApp(FolderCloudCallback.this.fragment)) {
                        // This runs only for syncs not started by the user. It passes true when
                        // getExpandState returns 0 and false for any other value.
                        FolderClassifyFragment.getOpenedFolder(FolderCloudCallback.this.fragment).setAppExpand(FolderClassifyFragment.getExpandState(FolderCloudCallback.this.fragment) == 0);
                    }
                    FolderClassifyFragment folderClassifyFragment = FolderCloudCallback.this.fragment;
                    ((OfficeFilePresenter) folderClassifyFragment.mPresenter).scheduleLoad(folderClassifyFragment.getOpenFolderId(), folderClassifyFragment.getOpenLocalStatus(), false, syncByUser);
                    FolderClassifyFragment.getRefreshLayout(FolderCloudCallback.this.fragment).finishRefresh();
                    FolderCloudCallback folderCloudCallback = FolderCloudCallback.this;
                    // isUserRefreshInfo is set before needFreshUserInfo, so the reload it triggers is skipped once.
                    folderCloudCallback.fragment.isUserRefreshInfo = true;
                    folderCloudCallback.fragment.needFreshUserInfo();
                }
            });
        }
    }

    @Override
    public void onSynKillStateChange(int oper, int state) throws RemoteException {

    }

    @Override
    public void onFolderSyncSuccess(String folderId, String synType) throws RemoteException {
        // Unlike the other events, this is not posted to the handler; it runs on whatever thread
        // delivers the callback.
        FolderClassifyFragment.callRefreshFolderSyncStatus(fragment, folderId);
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
        // The log line is written even when the handler is null and nothing gets posted.
        LogUtils.log(true, FolderClassifyFragment.getLogTag(fragment), "<onFolderThumbDownloadSuccess> refresh folder thumb, fid = " + fid);
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new FolderAdapterRefreshRunnable(this));
        }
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
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise. Its order relative to the reload below therefore depends on the handler's
            // thread.
            outer.fragment.getActivity().runOnUiThread(new FolderRefreshTask(this, message));
            if (errorCode == 101404) {
                FolderClassifyFragment folderClassifyFragment = outer.fragment;
                ((OfficeFilePresenter) folderClassifyFragment.mPresenter).scheduleLoad(folderClassifyFragment.getOpenFolderId(), folderClassifyFragment.getOpenLocalStatus(), false, false);
            }
        }
    }
}
