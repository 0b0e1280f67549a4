package app.cloud.sync;

import android.view.View;

/**
 * Only clears the prompt flag so the retry prompt may appear again; nothing is downloaded.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final CloudSyncService.SyncRetryAction this$0;

    public DialogCancelListener(CloudSyncService.SyncRetryAction syncRetryAction) {
        this.this$0 = syncRetryAction;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.this$0.syncPromptShown = false;
    }
}
