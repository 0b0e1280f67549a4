/*
 * Handles key events for ExitConfirmDialog and consumes every key by returning true. While the
 * MMKV flag "new_user_guide_completed" is unset, a second back press inside the timing window
 * finishes the dialog's activity.
 */
package app.dialog4;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

public final class BackPressListener implements DialogInterface.OnKeyListener {
    public final ExitConfirmDialog dialog;

    public BackPressListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        ExitConfirmDialog owner = this.dialog;
        // Key code 4 is the back key. Once the guide flag is true, back presses are only
        // swallowed.
        if (keyCode == 4 && !((MMKV) MultiTargetHandler.sInstance.target).decodeBool("new_user_guide_completed", false)) {
            long currentTime = System.currentTimeMillis();
            // A gap over 2000 ms starts a new window, and a gap between 301 and 2000 ms finishes
            // the activity. For example, presses at 0 and 1500 ms exit; a second press at 150 ms
            // is ignored and does not reset the window.
            long diff = currentTime - owner.lastBackPressTime;
            if (diff > 2000) {
                owner.lastBackPressTime = currentTime;
            } else if (diff > 300) {
                owner.activity.finish();
            }
        }
        return true;
    }
}
