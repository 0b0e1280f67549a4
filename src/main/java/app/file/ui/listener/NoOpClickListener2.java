/*
 * A shared, stateless click listener whose onClick does nothing.
 */
package app.file.ui.listener;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }

}
