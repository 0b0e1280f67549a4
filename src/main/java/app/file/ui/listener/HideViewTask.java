/*
 * Runnable that first resets CorrectionActivity's animator scale and then sets the given image
 * view to GONE.
 */
package app.file.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

public final class HideViewTask implements Runnable {
    private final CorrectionActivity activity;
    private final ImageView view;

    public HideViewTask(CorrectionActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        CorrectionActivity activity = this.activity;
        final ImageView view = this.view;

        activity.resetAnimatorScale();
        view.setVisibility(View.GONE);
    }
}
