/*
 * Consumes back-key events (key code 4, KeyEvent.KEYCODE_BACK) so a dialog ignores back; returning
 * true marks the event as handled.
 */
package app.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;

    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                if (keyCode != 4) {
                    return false;
                }
                return true;
            default:
                // Other modes consume only events with repeat count 0, which lets held-key repeats
                // through.
                if (keyCode != 4 || keyEvent.getRepeatCount() != 0) {
                    return false;
                }
                return true;
        }
    }
}
