package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Runs on the main thread once LoadGroupTask has decoded the pages around the start page: the
 * pager is redrawn and put on that page.
 */
public final class A4DetailGroupLoadedCallback implements Runnable {
    public final A4DetailActivity activity;

    public A4DetailGroupLoadedCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.pagerAdapter == null) {
            return;
        }
        activity.pagerAdapter.notifyDataSetChanged();
        activity.mPagerRecyclerView.scrollToPosition(activity.currentIndex);
    }
}
