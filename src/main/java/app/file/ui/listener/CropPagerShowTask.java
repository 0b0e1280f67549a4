/*
 * Runnable that makes A4AdjustActivity's crop pager RecyclerView visible; the activity reference
 * is held until it runs.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public class CropPagerShowTask implements Runnable {
    private final A4AdjustActivity activity;

    public CropPagerShowTask(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCropPagerRecyclerView.setVisibility(View.VISIBLE);
    }
}
