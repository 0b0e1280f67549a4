/*
 * Applies one sync status to the sync screen's button. run() stores the status on the activity,
 * then uses the status ordinal to pick a branch. The branch sets the button's title, title colour
 * and progress, and for some statuses its clickability and opacity. It changes views, so callers
 * send it to the main thread, as SyncEndRunnable and SyncErrorRunnable do with runOnUiThread.
 * Every view access re-reads syncButton and null-checks it, so when the button is missing only the
 * status field changes.
 */
package app.cloud.sync.listener;

import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ProgressBarView;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.login.api.LoginApi;
import app.resource.ThemeManager;

public final class SyncStatusRunnable implements Runnable {
    public final SyncCloudActivity activity;
    public final SyncCloudActivity.SyncStatus status;
    /**
     * Percentage shown by the ordinal 1 and 2 branches; the other branches draw a full bar and
     * ignore it.
     */
    public final int progress;

    public SyncStatusRunnable(SyncCloudActivity syncCloudActivity, SyncCloudActivity.SyncStatus syncStatus, int i) {
        this.activity = syncCloudActivity;
        this.status = syncStatus;
        this.progress = i;
    }

    @Override
    public final void run() {
        SyncCloudActivity syncCloudActivity = this.activity;
        final SyncCloudActivity.SyncStatus syncStatus = this.status;
        final int i = this.progress;
        final int i2 = SyncCloudActivity.DEFAULT_CODE;
        // The status is stored before any branch runs. Ordinals outside 0 to 4 therefore change
        // only this field and leave the button as it was.
        syncCloudActivity.syncStatus = syncStatus;
        int ordinal = syncStatus.ordinal();
        // Ordinal 0 returns the button to its ready state. The title depends on the current user,
        // and the button becomes clickable, enabled and fully opaque again.
        if (ordinal == 0) {
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            User currentUser = loginApi != null ? loginApi.getCurrentUser() : null;
            if (currentUser != null) {
                // A user whose onlyWifiSync is -1 gets cloud_button_title; any other value, or no
                // user at all, gets start_sync.
                if (currentUser.getOnlyWifiSync() == -1) {
                    ProgressBarView progressBarView = syncCloudActivity.syncButton;
                    if (progressBarView != null) {
                        progressBarView.setTitle(syncCloudActivity.getString(R.string.cloud_button_title));
                    }
                } else {
                    ProgressBarView progressBarView2 = syncCloudActivity.syncButton;
                    if (progressBarView2 != null) {
                        progressBarView2.setTitle(syncCloudActivity.getString(R.string.start_sync));
                    }
                }
            } else {
                ProgressBarView progressBarView3 = syncCloudActivity.syncButton;
                if (progressBarView3 != null) {
                    progressBarView3.setTitle(syncCloudActivity.getString(R.string.start_sync));
                }
            }
            ProgressBarView progressBarView4 = syncCloudActivity.syncButton;
            if (progressBarView4 != null) {
                progressBarView4.setTitleColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            ProgressBarView progressBarView5 = syncCloudActivity.syncButton;
            if (progressBarView5 != null) {
                progressBarView5.setProgress(100, 100);
            }
            // syncButton can be read as a ViewGroup here because ProgressBarView is one; the same
            // field is set up as both types.
            ViewGroup viewGroup = syncCloudActivity.syncButton;
            if (viewGroup != null) {
                viewGroup.setClickable(true);
            }
            ViewGroup viewGroup2 = syncCloudActivity.syncButton;
            if (viewGroup2 != null) {
                viewGroup2.setEnabled(true);
            }
            ViewGroup viewGroup3 = syncCloudActivity.syncButton;
            if (viewGroup3 != null) {
                viewGroup3.setAlpha(1.0f);
            }
        } else if (ordinal == 1) {
            ProgressBarView progressBarView6 = syncCloudActivity.syncButton;
            if (progressBarView6 != null) {
                progressBarView6.setTitle(syncCloudActivity.getString(R.string.update_ing));
            }
            ProgressBarView progressBarView7 = syncCloudActivity.syncButton;
            if (progressBarView7 != null) {
                progressBarView7.setTitleColor(ThemeManager.getInstance().getColor(R.color.Text_black));
            }
            ProgressBarView progressBarView8 = syncCloudActivity.syncButton;
            if (progressBarView8 != null) {
                // The maximum is set before the progress so that a value such as 40 is drawn as 40
                // out of 100.
                progressBarView8.progressBar.setMax(100);
                progressBarView8.progressBar.setProgress(i);
            }
        } else if (ordinal == 2) {
            ProgressBarView progressBarView9 = syncCloudActivity.syncButton;
            if (progressBarView9 != null) {
                progressBarView9.setTitleColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            ProgressBarView progressBarView10 = syncCloudActivity.syncButton;
            if (progressBarView10 != null) {
                progressBarView10.setTitle(syncCloudActivity.getString(R.string.sync_ing, new Object[]{i + "%"}));
            }
            ProgressBarView progressBarView11 = syncCloudActivity.syncButton;
            if (progressBarView11 != null) {
                progressBarView11.progressBar.setMax(100);
                progressBarView11.progressBar.setProgress(i);
            }
        } else if (ordinal == 3) {
            ProgressBarView progressBarView12 = syncCloudActivity.syncButton;
            if (progressBarView12 != null) {
                progressBarView12.setTitleColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            ProgressBarView progressBarView13 = syncCloudActivity.syncButton;
            if (progressBarView13 != null) {
                progressBarView13.setTitle(syncCloudActivity.getString(R.string.sync_complete));
            }
            ProgressBarView progressBarView14 = syncCloudActivity.syncButton;
            if (progressBarView14 != null) {
                progressBarView14.setProgress(100, 100);
            }
            ViewGroup viewGroup4 = syncCloudActivity.syncButton;
            if (viewGroup4 != null) {
                viewGroup4.setClickable(false);
            }
            ViewGroup viewGroup5 = syncCloudActivity.syncButton;
            if (viewGroup5 != null) {
                viewGroup5.setEnabled(false);
            }
            ViewGroup viewGroup6 = syncCloudActivity.syncButton;
            if (viewGroup6 != null) {
                viewGroup6.setAlpha(0.3f);
            }
        } else if (ordinal == 4) {
            ProgressBarView progressBarView15 = syncCloudActivity.syncButton;
            if (progressBarView15 != null) {
                progressBarView15.setTitleColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            ProgressBarView progressBarView16 = syncCloudActivity.syncButton;
            if (progressBarView16 != null) {
                progressBarView16.setTitle(syncCloudActivity.getString(R.string.sync_error));
            }
            ProgressBarView progressBarView17 = syncCloudActivity.syncButton;
            if (progressBarView17 != null) {
                progressBarView17.setProgress(100, 100);
            }
        }
    }
}
