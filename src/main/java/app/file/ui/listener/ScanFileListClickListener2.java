/*
 * Single shared click listener that keeps no state, so one instance can be set on any number of
 * views.
 */
package app.file.ui.listener;

import android.view.View;

public final class ScanFileListClickListener2 implements View.OnClickListener {
    public static final ScanFileListClickListener2 instance = new ScanFileListClickListener2();

    @Override
    public final void onClick(View view) {
        // Consumes the click without further action.
    }
}
