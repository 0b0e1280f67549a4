/*
 * Click handler that only resets the syncPromptShown flag on the service reached through the
 * wrapped retry action.
 */
package app.cloud.sync;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final CloudSyncService.SyncRetryAction action;

    public DialogCancelListener(CloudSyncService.SyncRetryAction syncRetryAction) {
        this.action = syncRetryAction;
    }

    @Override
    public final void onClick(View view) {
        this.action.service.syncPromptShown = false;
    }
}
