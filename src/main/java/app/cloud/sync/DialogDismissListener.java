package app.cloud.sync;

import android.view.View;

/**
 * Only clears the prompt flag so the prompt may appear again; nothing is downloaded.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final CloudSyncService.SyncPromptAction this$0;

    public DialogDismissListener(CloudSyncService.SyncPromptAction syncPromptAction) {
        this.this$0 = syncPromptAction;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.this$0.syncPromptShown = false;
    }
}
