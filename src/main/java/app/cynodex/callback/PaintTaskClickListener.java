/*
 * Shared click listener instance for the paint task screen whose onClick does nothing with the
 * view.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;

public final class PaintTaskClickListener implements View.OnClickListener {

    public static final PaintTaskClickListener INSTANCE = new PaintTaskClickListener();

    @Override
    public final void onClick(View view) {
    }
}
