/*
 * A single shared click listener for the scanner screen that does nothing, for views that should
 * take clicks without acting on them.
 */
package app.scan.handlers;

import android.view.View;

public final class ScannerNoOpClickListener implements View.OnClickListener  {
    public static final ScannerNoOpClickListener INSTANCE = new ScannerNoOpClickListener();

    // Intentionally does nothing.
    @Override
    public final void onClick(View view) {
    }
}
