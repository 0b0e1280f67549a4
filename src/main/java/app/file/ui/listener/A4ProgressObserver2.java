/*
 * Shows page progress on the A4 adjust screen's loading dialog as "current/total" text built from
 * each emitted Pair.
 */
package app.file.ui.listener;

import android.app.Dialog;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4ProgressObserver2 implements Observer {
    public final /* synthetic */ A4AdjustActivity activity;

    public /* synthetic */ A4ProgressObserver2(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        Pair pair = (Pair) obj;
        Dialog dialog = a4AdjustActivity.loadingDialog;
        // Updates are dropped while the dialog is missing or hidden. A Pair of 3 and 10 becomes
        // the text "3/10".
        if (dialog != null && dialog.isShowing()) {
            a4AdjustActivity.loadingDialog.updateText(pair.first + "/" + pair.second);
        }
    }
}
