/*
 * Re-checks the sync activity's private-folder switch when run; PrivateFolderCheckedListener posts
 * it with a 200 ms delay after refusing to turn that switch off.
 */
package app.cloud.sync.listener;

import androidx.appcompat.widget.SwitchCompat;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

public final class CheckSwitchRunnable implements Runnable {
    public final SyncCloudActivity activity;

    public CheckSwitchRunnable(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void run() {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        // The switch field can be null, and in that case run() does nothing.
        SwitchCompat switchCompat = syncCloudActivity.privateFolderSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(true);
        }
    }
}
