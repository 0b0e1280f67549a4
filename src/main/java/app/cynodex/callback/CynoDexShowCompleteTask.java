/*
 * Runnable that sets the activity's view-shown flag and then calls its show-view report, in that
 * order, so the flag is already set when the report runs.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.CynoDexActivity;

public final class CynoDexShowCompleteTask implements Runnable {
    public final CynoDexActivity activity;

    public CynoDexShowCompleteTask(CynoDexActivity cynoDexActivity) {
        this.activity = cynoDexActivity;
    }

    @Override
    public final void run() {
        CynoDexActivity activity = this.activity;
        activity.isViewShown = true;
        activity.reportShowView();
    }
}
