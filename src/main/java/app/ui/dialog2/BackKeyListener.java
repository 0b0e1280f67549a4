package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The {@code OnKeyListener} that consumes the Back key, so the dialog is not closed by it.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener instance = new BackKeyListener();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes only the Back key; every other key falls through to default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
