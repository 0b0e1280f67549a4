package app.file.ui.listener;

import android.view.View;

/**
 * Click listener used by PaperErasureActivity that does nothing.
 */
public final class NoOpClickListener4 implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final NoOpClickListener4 INSTANCE = new NoOpClickListener4();

    @Override
    public final void onClick(View view) {
        // Intentionally empty.
    }
}
