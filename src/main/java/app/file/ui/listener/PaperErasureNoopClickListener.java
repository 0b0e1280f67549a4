/*
 * A stateless, shared click listener with an empty body; its single INSTANCE can be attached to
 * any view that must swallow clicks.
 */
package app.file.ui.listener;

import android.view.View;

public final class PaperErasureNoopClickListener implements View.OnClickListener {
    public static final PaperErasureNoopClickListener INSTANCE = new PaperErasureNoopClickListener();

    public PaperErasureNoopClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Consumes the click without reacting to it.
    }
}
