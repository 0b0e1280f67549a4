/*
 * Scrolls the A4 adjust activity to a fixed page position when run. The position is captured at
 * construction, so the scroll uses the value from when the runnable was built.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public class A4AdjustScrollRunnable implements Runnable {
    public final A4AdjustActivity activity;
    public final int position;

    public A4AdjustScrollRunnable(A4AdjustActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The scroll is deferred to whenever this runnable is executed, for example when it is
        // posted to a handler.
        activity.scrollToPosition(position);
    }
}
