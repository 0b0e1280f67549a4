/*
 * Runs a deferred action held on the A4 adjust activity the next time the observed live data
 * changes, then drops it.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4PendingActionObserver implements Observer {
    public final /* synthetic */ A4AdjustActivity activity;

    public /* synthetic */ A4PendingActionObserver(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        Runnable runnable = a4AdjustActivity.pendingAction;
        if (runnable != null) {
            // The field is cleared only after the action returns, so the next change does not run
            // it again. If nothing is stored, the change is ignored.
            runnable.run();
            a4AdjustActivity.pendingAction = null;
        }
    }
}
