/*
 * Cancel handler for the plain-folder mobile-data prompt; it only clears the service's prompt
 * flag, so a later download can prompt again.
 */
package app.cloud.sync;

import android.view.View;

import app.ui.dialog2.ToggleClickListener;

public class TrafficCancelListener extends ToggleClickListener {
    public final TrafficPromptTask promptTask;

    public TrafficCancelListener(TrafficPromptTask promptTask) {
        this.promptTask = promptTask;
    }

    @Override
    public void onToggled(View v, boolean checked) {
        promptTask.cloudSync.syncPromptShown=false;
    }
}
