package app.file.ui.listener;

import android.view.View;

public final class OldPicClickListener implements View.OnClickListener {
    /**
     * One stateless instance is shared by every view that uses it.
     */
    public static final OldPicClickListener INSTANCE = new OldPicClickListener();

    @Override
    public void onClick(View v) {
        // Consumes the click without any action.
    }
}
