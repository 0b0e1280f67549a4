package app.file.share.task;

import android.view.View;

/**
 * A single stateless click listener whose onClick does nothing; share INSTANCE instead of creating
 * copies.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
