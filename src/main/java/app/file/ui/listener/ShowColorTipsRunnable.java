/*
 * Runnable that shows the color tips view on the A4 adjust screen, but only while the batch color
 * checkbox is visible.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class ShowColorTipsRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public ShowColorTipsRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        A4AdjustActivity activity = this.activity;
        // Only VISIBLE counts: when the checkbox is INVISIBLE or GONE, the tips stay as they are,
        // and this runnable never hides them.
        if (activity.ckColorBatch.getVisibility() == View.VISIBLE) {
            activity.ckColorTips.setVisibility(View.VISIBLE);
        }
    }
}
