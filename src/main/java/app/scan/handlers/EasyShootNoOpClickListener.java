/*
 * A single shared click listener whose handler does nothing, for views that should take clicks
 * without acting on them.
 */
package app.scan.handlers;

import android.view.View;

public final class EasyShootNoOpClickListener implements View.OnClickListener {
    public static final EasyShootNoOpClickListener INSTANCE = new EasyShootNoOpClickListener();

    // Intentionally does nothing.
    @Override
    public final void onClick(View view) {
    }
}
