/*
 * Singleton click listener with an empty onClick; views using it respond to clicks with no action.
 */
package app.file.ui.listener;

import android.view.View;

public final class OldPicResultClickListener implements View.OnClickListener {
    public static final OldPicResultClickListener INSTANCE = new OldPicResultClickListener();

    @Override
    public final void onClick(View view) {
    }
}
