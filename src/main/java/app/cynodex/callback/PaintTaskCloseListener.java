/*
 * Click handler that closes the paint task screen by finishing the activity it was built with; the
 * clicked view is ignored.
 */
package app.cynodex.callback;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;

public final class PaintTaskCloseListener implements View.OnClickListener {
    public final PaintTaskActivity activity;

    public PaintTaskCloseListener(PaintTaskActivity paintTaskActivity) {
        this.activity = paintTaskActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
