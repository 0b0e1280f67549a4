/*
 * Refreshes the A4 adjust screen's thumbnail list whenever the observed live data changes. The
 * emitted value is ignored, and every row is rebound.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdapterObserver implements Observer {
    public final /* synthetic */ A4AdjustActivity activity;

    public /* synthetic */ A4AdapterObserver(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecyclerView.Adapter adapter = this.activity.thumbnailAdapter;
        // The adapter may not exist yet when an early change arrives, so that change is skipped
        // instead of failing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
