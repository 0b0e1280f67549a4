/*
 * Click handler that ignores every click; its static instance is shared by all users.
 */
package app.person.ui.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
