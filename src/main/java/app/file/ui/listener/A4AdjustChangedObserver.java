/*
 * Rebuilds the A4 adjust pages from the activity's preview files each time the observed data
 * changes. With no pages left it posts a ClearDataEvent and closes the activity. Otherwise it
 * feeds the pager adapter, queues a scroll, and updates the index view and the indicator.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import org.greenrobot.eventbus.EventBus;

public final class A4AdjustChangedObserver implements Observer<Object> {
    private final A4AdjustActivity activity;

    public A4AdjustChangedObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object anyChange) {
        A4AdjustActivity activity = this.activity;
        // The incoming value is ignored; pages are always re-read from getPreviewFiles, so the
        // notification only acts as a trigger.
        activity.pageData.setItems(activity.getPreviewFiles());
        // No pages left: clear data and close
        if (activity.pageData.getCount() == 0) {
            ClearDataEvent event = new ClearDataEvent();
            event.setClearData(true);
            EventBus.getDefault().post(event);
            activity.finish();
        } else {
            activity.pagerAdapter.setData(activity.pageData);
            // post defers PagerScrollRunnable to the view's message queue, so it runs after this
            // method returns.
            activity.mPagerRecyclerView.post(new PagerScrollRunnable(activity));
            if (activity.pageData.getCount() == 1) {
                // 8 is View.GONE, so a single page shows no index view.
                activity.includeIndex.setVisibility(8);
            }
            if (activity.pagerAdapter.getItemCount() == activity.originalCount) {
                activity.updateIndicator(1.0F, true, 0.25F, false);
            }
        }
    }
}
