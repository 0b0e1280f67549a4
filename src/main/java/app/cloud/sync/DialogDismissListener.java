/*
 * Click handler that only resets the syncPromptShown flag on the service reached through the
 * wrapped prompt action.
 */
package app.cloud.sync;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final CloudSyncService.SyncPromptAction action;

    public DialogDismissListener(CloudSyncService.SyncPromptAction syncPromptAction) {
        this.action = syncPromptAction;
    }

    @Override
    public final void onClick(View view) {
        this.action.service.syncPromptShown = false;
    }
}
