/*
 * Click handler that does nothing. It keeps no state, so one shared INSTANCE serves every use.
 */
package app.callbacks;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
