/*
 * Shared key listener that swallows Back on a dialog: a Back event with repeat count 0 returns
 * true, so the dialog does not close on a single press.
 */
package app.launch.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyFilter implements DialogInterface.OnKeyListener {
    public static final app.launch.dialog.BackKeyFilter INSTANCE = new app.launch.dialog.BackKeyFilter();

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        int unset = app.launch.dialog.SecondPrivacyPolicyDialog.UNSET;
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
