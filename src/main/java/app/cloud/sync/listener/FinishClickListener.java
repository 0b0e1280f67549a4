/*
 * Click listener that finishes the sync activity it was built with, which closes that screen.
 */
package app.cloud.sync.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final SyncCloudActivity activity;

    public FinishClickListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void onClick(View view) {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        // finish() only asks for the screen to close, and the teardown callbacks run after this
        // click returns.
        syncCloudActivity.finish();
    }
}
