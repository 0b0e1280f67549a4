/*
 * Runnable that hands A4AdjustUiTask(activity, 0) to runOnUiThread, then makes the activity's crop
 * pager list visible and scrolls it to the stored position.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class CropPagerScrollTask implements Runnable {
    public final A4AdjustSignListener owner;
    public final int position;

    @Override
    public final void run() {
        A4AdjustActivity activity = owner.activity;
        // runOnUiThread runs the task at once when called on the UI thread but only posts it from
        // other threads, so it may finish before or after the scroll below.
        activity.runOnUiThread(new A4AdjustUiTask(activity, 0));
        View mCropPagerRecyclerView = owner.activity.mCropPagerRecyclerView;
        if (mCropPagerRecyclerView != null) {
            mCropPagerRecyclerView.setVisibility(View.VISIBLE);
        }
        owner.activity.mCropPagerRecyclerView.scrollToPosition(position);
    }

    public CropPagerScrollTask(A4AdjustSignListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
