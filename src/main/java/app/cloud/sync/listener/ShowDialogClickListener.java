/*
 * Opens the cloud-type chooser. The first click creates a CloudTypeDialog, stores it in the
 * activity's syncHelper field and attaches a SyncTypeChoiceListener. Later clicks reuse that same
 * dialog and its listener.
 */
package app.cloud.sync.listener;

import android.app.Dialog;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import app.cloud.typedialog.CloudTypeDialog;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final SyncCloudActivity activity;

    public ShowDialogClickListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void onClick(View view) {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        if (syncCloudActivity.syncHelper == null) {
            CloudTypeDialog cloudTypeDialog = new CloudTypeDialog(syncCloudActivity);
            syncCloudActivity.syncHelper = cloudTypeDialog;
            cloudTypeDialog.listener = new SyncTypeChoiceListener(syncCloudActivity);
        }
        // Showing is skipped while the activity is finishing or while the dialog is already
        // visible, so repeated taps do not show it twice.
        if (!syncCloudActivity.isFinishing()) {
            Dialog dialog = syncCloudActivity.syncHelper;
            if (dialog != null && !dialog.isShowing()) {
                CloudTypeDialog cloudTypeDialog = syncCloudActivity.syncHelper;
                if (cloudTypeDialog != null) {
                    cloudTypeDialog.show();
                }
            }
        }
    }
}
