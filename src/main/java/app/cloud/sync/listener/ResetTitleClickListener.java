/*
 * Click listener that sets the cloud-type label back to cloud_type_2 and the sync button title
 * back to cloud_button_title. SyncNowClickListener uses it as the cancel action of its sync-closed
 * dialog.
 */
package app.cloud.sync.listener;

import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ProgressBarView;

public final class ResetTitleClickListener implements View.OnClickListener {
    public final SyncCloudActivity activity;

    public ResetTitleClickListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void onClick(View view) {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        // Each view is null-checked on its own, so a missing label does not stop the button title
        // from being reset.
        TextView textView = syncCloudActivity.cloudTypeText;
        if (textView != null) {
            textView.setText(syncCloudActivity.getString(R.string.cloud_type_2));
        }
        ProgressBarView progressBarView = syncCloudActivity.syncButton;
        if (progressBarView != null) {
            progressBarView.setTitle(syncCloudActivity.getString(R.string.cloud_button_title));
        }
    }
}
