package app.file.ui.listener;

import android.view.View;

public final class SortClickListener implements View.OnClickListener {
    /**
     * Keeps no state, so one shared instance serves every view.
     */
    public static final SortClickListener instance = new SortClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without further action.
    }
}
