/*
 * A click listener that ignores every click. The shared INSTANCE means callers need not create new
 * copies.
 */
package app.scan.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();  // Singleton

    public NoOpClickListener() {
    }

    public final void onClick(View it) {
    }
}
