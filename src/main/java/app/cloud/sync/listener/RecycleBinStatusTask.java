/*
 * Applies a sync status to the recycle-bin screen. It records the status on the activity and sets
 * the progress bar according to the status ordinal. For two ordinals it also reloads the
 * recycle-bin list once through the presenter. The other recycle-bin tasks send their status here
 * through runOnUiThread.
 */
package app.cloud.sync.listener;

import android.widget.ProgressBar;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import h.s.a.a.k1.recyclebin.presenter.RecycleBinPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 更新回收站界面状态
 */
public final class RecycleBinStatusTask implements Runnable {

    public final RecycleBinActivity activity;
    /**
     * Branching uses this enum's ordinal, not its name.
     */
    public final SyncCloudActivity.SyncStatus status;
    /**
     * Used only for ordinals 1 and 2; other ordinals use a fixed value.
     */
    public final int progress;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        SyncCloudActivity.SyncStatus syncStatus = this.status;
        int progress = this.progress;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(syncStatus, "$status");
        // Stored before the switch, so even an ordinal with no branch still updates
        // activity.syncStatus.
        activity.syncStatus = syncStatus;
        // Ordinal positions drive the branches, so reordering or inserting SyncStatus constants
        // changes which branch each status takes.
        switch (syncStatus.ordinal()) {
            // Resets the bar to 0 and ignores the progress argument, which RecycleBinUpdatingTask
            // passes as 0 anyway.
            case 0:
                ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    return;
                }
                return;
            // Ordinals 1 and 2 both copy the progress argument into the bar; the only difference
            // is where the method returns.
            case 1:
                ProgressBar progressBar2 = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
                if (progressBar2 != null) {
                    progressBar2.setProgress(progress);
                    return;
                }
                return;
            case 2:
                ProgressBar progressBar3 = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
                if (progressBar3 != null) {
                    progressBar3.setProgress(progress);
                }
                return;
            // Fills the bar to 100 whatever progress was passed. If isDialogShowing is set, the
            // presenter reloads the list and the flag is cleared, so a repeat of this status does
            // not reload again.
            case 3:
                ProgressBar progressBar4 = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
                if (progressBar4 != null) {
                    progressBar4.setProgress(100);
                }
                if (activity.isDialogShowing) {
                    RecycleBinPresenter recycleBinPresenter2 = activity.presenter;
                    if (recycleBinPresenter2 != null) {
                        recycleBinPresenter2.loadRecycleBin();
                    }
                    activity.isDialogShowing = false;
                    return;
                }
                return;
            // Same handling as ordinal 3: bar at 100 and a single reload guarded by
            // isDialogShowing.
            case 4:
                ProgressBar progressBar5 = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
                if (progressBar5 != null) {
                    progressBar5.setProgress(100);
                }
                if (activity.isDialogShowing) {
                    RecycleBinPresenter recycleBinPresenter3 = activity.presenter;
                    if (recycleBinPresenter3 != null) {
                        recycleBinPresenter3.loadRecycleBin();
                    }
                    activity.isDialogShowing = false;
                    return;
                }
                return;
            // Any further ordinal only records the status and leaves the bar unchanged.
            default:
                return;
        }
    }

    public RecycleBinStatusTask(RecycleBinActivity activity, SyncCloudActivity.SyncStatus status, int progress) {
        this.activity = activity;
        this.status = status;
        this.progress = progress;
    }
}
