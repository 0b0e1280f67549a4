/*
 * Handles the sync-now button. After reporting the click, it stops with a toast when no network is
 * available. Otherwise it picks a path from the current user's onlyWifiSync value and the Wi-Fi
 * state. The three paths are a dialog offering to switch sync on, an immediate start, or a
 * confirmation dialog with a use-traffic-always choice.
 */
package app.cloud.sync.listener;

import android.os.RemoteException;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;

public final class SyncNowClickListener implements View.OnClickListener {
    public final SyncCloudActivity activity;

    public SyncNowClickListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void onClick(View view) {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        EventReporter.instance.reportCloudSyncBtn("sync_now");
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.sync_no_net_tip);
            return;
        }
        User user = null;
        boolean z = false;
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if (loginApi != null) {
            user = loginApi.getCurrentUser();
        }
        // A value of -1 wins over every other condition, including being on Wi-Fi.
        if (user != null && user.getOnlyWifiSync() == -1) {
            z = true;
        }
        if (z) {
            LogUtils.debug("startSync onlyWifiSync = -1，cloud sync is close!!");
            // Confirming runs SyncStartClickListener, and cancelling restores the labels through
            // ResetTitleClickListener.
            AppUtils.showDialogWithImage(syncCloudActivity, syncCloudActivity.getString(R.string.sync_close_title), syncCloudActivity.getString(R.string.sync_close_dsp), syncCloudActivity.getString(R.string.start_syncs), syncCloudActivity.getString(R.string.dialog_cancel), 0, new SyncStartClickListener(syncCloudActivity), new ResetTitleClickListener(syncCloudActivity), false, syncCloudActivity.getDrawable(R.drawable.cloud_method));
        } else if ((user != null && user.getOnlyWifiSync() == 1) || FileUtils.isWifiConnected()) {
            try {
                // A RemoteException from registering the callback is only printed; the status
                // change and the sync request still go ahead.
                syncCloudActivity.registerCallback();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The button switches to the start status with progress 0 before the request is sent.
            // The request itself is sent only when cloudService is set.
            syncCloudActivity.setSyncStatus(SyncCloudActivity.SyncStatus.START, 0);
            CloudManager cloudManager = syncCloudActivity.cloudService;
            if (cloudManager != null) {
                cloudManager.configureSync(true, 1);
            }
        } else if (user != null && user.getOnlyWifiSync() == 0) {
            AppUtils.createCommonDialog(syncCloudActivity, syncCloudActivity.getString(R.string.sync_file), syncCloudActivity.getString(R.string.sync_file_notice), syncCloudActivity.getString(R.string.syncs), syncCloudActivity.getString(R.string.dialog_cancel), syncCloudActivity.getString(R.string.use_traffic_always), false, 0, new SyncModeCheckedListener(syncCloudActivity), new NoOpCheckedListener(), false);
        }
    }
}
