/*
 * Key listener for PrivacyPolicyDialog that turns Back into a double-press-to-exit until the
 * stored new_user_guide_completed flag is true, timing presses with the dialog's lastBackPressTime
 * and finishing the dialog's activity.
 */
package app.launch.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.storage.KeyValueStore;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PrivacyPolicyDialog dialog;

    public BackKeyListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        PrivacyPolicyDialog dialog = this.dialog;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isNewUserGuideComplete = KeyValueStore.instance.store.getBoolean("new_user_guide_completed", false);
            if (!isNewUserGuideComplete) {
                // A second back press within two seconds closes the activity
                long now = System.currentTimeMillis();
                long dif = now - dialog.lastBackPressTime;
                // The listener sees both the down and up event of one press. Example: down at t=0
                // stores 0, up at 100 ms gives dif 100 and does nothing, and the next down at 1000
                // ms gives dif 1000 and finishes; the 300 ms floor keeps one press from counting
                // twice.
                if (dif > 2000) {
                    dialog.lastBackPressTime = now;
                } else if (dif > 300) {
                    dialog.activity.finish();
                }
            }
            return true;
        }
        // Every key, not only Back, is reported as handled, so the dialog takes no default key
        // action.
        return true;
    }
}
