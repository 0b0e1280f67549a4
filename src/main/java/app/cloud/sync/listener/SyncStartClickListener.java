/*
 * Starts a cloud sync when the button is clicked. It reports the click, sets cloud type 0 through
 * the registered CloudManager and shows the matching label. It then registers the activity's
 * callback, sets START status with 0 progress, and finally asks the activity's cloudService to
 * configure sync. The steps run in that order on each click.
 */
package app.cloud.sync.listener;

import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.report.EventReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 开始同步按钮点击监听
 */
public final class SyncStartClickListener implements View.OnClickListener {
    public final SyncCloudActivity activity;

    public SyncStartClickListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override
    public final void onClick(View view) {
        SyncCloudActivity activity = this.activity;
        int i = SyncCloudActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventReporter.instance.reportCloudOpen(1, 5);
        // Looked up from ServiceManager here, while configureSync below uses the activity's
        // cloudService field. Each is null-checked separately.
        CloudManager cloudService = (CloudManager) ServiceManager.get(CloudManager.class);
        if (cloudService != null) {
            cloudService.setCloudType(0);
        }
        TextView txtChoice = activity.cloudTypeText;
        if (txtChoice != null) {
            txtChoice.setText(activity.getString(R.string.cloud_type_0));
        }
        // A RemoteException is only printed, so the START status and the sync request still go
        // ahead without the callback.
        try {
            activity.registerCallback();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The status is set before configureSync is called, and the callback is registered before
        // both.
        activity.setSyncStatus(SyncCloudActivity.SyncStatus.START, 0);
        CloudManager cloudManager = activity.cloudService;
        if (cloudManager != null) {
            cloudManager.configureSync(true, 1);
        }
    }
}
