/*
 * Click listener for the sync screen's Wi-Fi-only toggle. Each toggle reports a sync event to
 * VCodeTracker, stores the Wi-Fi-only setting (1 when checked, 0 when not) through the ICloudApi
 * service, and relabels the activity's cloud type view. It then registers the activity's cloud
 * callback, marks the sync status as START and starts a sync. Both toggle directions end with the
 * same sync restart.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import app.tasks.CheckedClickListener;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class WifiOnlyCheckListener extends CheckedClickListener {
    public final SyncCloudActivity activity;

    public WifiOnlyCheckListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override
    public final void onToggle(View view, boolean z) {
        ICloudApi iCloudApi;
        SyncCloudActivity syncCloudActivity = this.activity;
        if (z) {
            VCodeTracker.INSTANCE.reportSync(2, 5);
            // The service is looked up afresh on each toggle, apart from the activity's own
            // cloudApi field, which the code below uses.
            iCloudApi = (ICloudApi) ServiceManager.get(ICloudApi.class);
            if (iCloudApi != null) {
                iCloudApi.setOnlyWifiSync(1);
            }
            TextView textView = syncCloudActivity.cloudTypeView;
            if (textView != null) {
                textView.setText(syncCloudActivity.getString(R.string.cloud_type_1));
            }
        } else {
            VCodeTracker.INSTANCE.reportSync(1, 5);
            iCloudApi = (ICloudApi) ServiceManager.get(ICloudApi.class);
            if (iCloudApi != null) {
                iCloudApi.setOnlyWifiSync(0);
            }
            TextView textView2 = syncCloudActivity.cloudTypeView;
            if (textView2 != null) {
                textView2.setText(syncCloudActivity.getString(R.string.cloud_type_0));
            }
        }
        // The callback is registered before startSync so the activity can see the sync started
        // below. Any exception is only printed, and the status update and sync still run.
        try {
            int i = SyncCloudActivity.DEFAULT_INDEX;
            ICloudApi iCloudApi2 = syncCloudActivity.cloudApi;
            if (iCloudApi2 != null) {
                iCloudApi2.addCloudCallback(syncCloudActivity.cloudCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status is set before startSync, so the screen shows START even when the activity's
        // cloudApi is null and no sync begins.
        syncCloudActivity.updateSyncStatus(SyncCloudActivity.SyncStatus.START, 0);
        iCloudApi = syncCloudActivity.cloudApi;
        if (iCloudApi != null) {
            iCloudApi.startSync(true, 1);
        }
    }
}
