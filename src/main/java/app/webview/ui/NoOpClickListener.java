/*
 * Stateless click handler that ignores every click; its single INSTANCE can be set on any view.
 */
package app.webview.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // no-op
    }

}
