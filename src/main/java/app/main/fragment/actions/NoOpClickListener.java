/*
 * A shared click listener whose handler only reads MainFragment.state into a local and changes
 * nothing.
 */
package app.main.fragment.actions;

import android.view.View;

import com.dorrador.bigbang.ocr.fragment.MainFragment;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int state = MainFragment.state;
    }
}
