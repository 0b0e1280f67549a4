/*
 * Runnable that, when run, calls initAdjustView on the A4AdjustActivity it was built with and
 * keeps no other state.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class AdjustInitRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public AdjustInitRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAdjustView();
    }
}
