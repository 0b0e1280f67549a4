/*
 * Makes the A4 adjust crop pager list visible when run, doing nothing if the view is not there.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * Runnable that shows the crop pager recycler view.
 */
public final class ShowCropPagerRunnable implements Runnable {

    public final A4AdjustActivity activity;

    public ShowCropPagerRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View cropPagerView = activity.mCropPagerRecyclerView;
        // The null check allows this runnable to be posted before the view is bound, or after it
        // is released.
        if (cropPagerView != null) {
            cropPagerView.setVisibility(View.VISIBLE);
        }
    }
}
