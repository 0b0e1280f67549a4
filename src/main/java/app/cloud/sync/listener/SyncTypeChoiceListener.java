/*
 * Handles the choice made in the cloud-type dialog. Values 0 and 1 turn auto-sync off, set that
 * cloud type, report an event and label the button start_sync. Value -1 sets cloud type -1, shows
 * cloud_type_2 and uses the cloud_button_title button text. Any other value changes nothing.
 */
package app.cloud.sync.listener;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ProgressBarView;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.cloud.typedialog.CloudTypeDialog;
import app.report.EventReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设置云空间同步方式
 */
public final class SyncTypeChoiceListener implements CloudTypeDialog.TypeSelectListener {
    /**
     * Source of the cloudTypeView label and syncButton updated after each choice.
     */
    public final SyncCloudActivity activity;

    public SyncTypeChoiceListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    /**
     * Only -1, 0 and 1 are handled; for any other value the method returns with no effect.
     */
    public final void onTypeSelected(int type) {
        SyncCloudActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Branches by value: not -1, then not 0, so 0 lands in the else branch below and 1 in the
        // inner check.
        if (type != -1) {
            if (type != 0) {
                // Type 1 reports with first argument 2, while type 0 reports with 1, as the start
                // button does.
                if (type == 1) {
                    EventReporter.instance.reportCloudOpen(2, 5);
                    CloudManager autoSyncManager = ServiceManager.get(CloudManager.class);
                    // checkNotNull throws a NullPointerException when no CloudManager is
                    // registered, unlike the start button, which null-checks and goes on.
                    Intrinsics.checkNotNull(autoSyncManager);
                    autoSyncManager.setAutoSync(false);
                    // A second lookup is made for the type change, and it is checked on its own.
                    CloudManager cloudTypeManager = ServiceManager.get(CloudManager.class);
                    Intrinsics.checkNotNull(cloudTypeManager);
                    cloudTypeManager.setCloudType(1);
                    // Labels are null-checked, so a missing view skips the text update while the
                    // service changes still apply.
                    TextView txtChoice = activity.cloudTypeView;
                    if (txtChoice != null) {
                        txtChoice.setText(activity.getString(R.string.cloud_type_1));
                    }
                    ProgressBarView pBtn = activity.syncButton;
                    if (pBtn != null) {
                        pBtn.setTitle(activity.getString(R.string.start_sync));
                    }
                }
            } else {
                // Type 0 runs the same steps as type 1 with its own report argument, cloud type
                // and label string.
                EventReporter.instance.reportCloudOpen(1, 5);
                CloudManager autoSyncManager = ServiceManager.get(CloudManager.class);
                Intrinsics.checkNotNull(autoSyncManager);
                autoSyncManager.setAutoSync(false);
                CloudManager cloudTypeManager = ServiceManager.get(CloudManager.class);
                Intrinsics.checkNotNull(cloudTypeManager);
                cloudTypeManager.setCloudType(0);
                TextView txtChoice = activity.cloudTypeView;
                if (txtChoice != null) {
                    txtChoice.setText(activity.getString(R.string.cloud_type_0));
                }
                ProgressBarView pBtn = activity.syncButton;
                if (pBtn != null) {
                    pBtn.setTitle(activity.getString(R.string.start_sync));
                }
            }
        } else {
            // The -1 branch neither reports an event nor changes auto-sync; it only sets the type
            // and updates the two labels.
            CloudManager cloudManager = ServiceManager.get(CloudManager.class);
            Intrinsics.checkNotNull(cloudManager);
            // The value -1 is passed to setCloudType as it is.
            cloudManager.setCloudType(-1);
            TextView txtChoice = activity.cloudTypeView;
            if (txtChoice != null) {
                txtChoice.setText(activity.getString(R.string.cloud_type_2));
            }
            ProgressBarView pBtn = activity.syncButton;
            if (pBtn != null) {
                pBtn.setTitle(activity.getString(R.string.cloud_button_title));
            }
        }
    }
}
