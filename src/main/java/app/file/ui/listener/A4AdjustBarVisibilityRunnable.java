package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * Applies a visibility to the hint bar of A4AdjustActivity; it stays hidden while the activity asks for it.
 */
public final class A4AdjustBarVisibilityRunnable implements Runnable {
    public final A4AdjustActivity activity;
    public final int visibility;

    public A4AdjustBarVisibilityRunnable(A4AdjustActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        A4AdjustActivity adjustActivity = this.activity;
        int visibility = this.visibility;
        // 0 is View.VISIBLE and 8 is View.GONE. Any non-zero request, INVISIBLE included, becomes
        // GONE. VISIBLE is applied only when the activity does not ask to hide the bar.
        if (visibility != 0) {
            adjustActivity.hintBar.setVisibility(8);
        } else if (adjustActivity.shouldHideHintBar()) {
            adjustActivity.hintBar.setVisibility(8);
        } else {
            adjustActivity.hintBar.setVisibility(visibility);
        }
    }
}
