/*
 * Smoothly scrolls the paper erasure screen's photo list. Outside compare mode it goes to the
 * position given at construction. In compare mode it ignores that position and goes to the
 * activity's selectedPosition, read at the time the runnable runs.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoRecyclerView;

public final class PaperErasureScrollRunnable implements Runnable {
    public final PaperErasureActivity activity;
    public final int position;

    public PaperErasureScrollRunnable(PaperErasureActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        PaperErasureActivity activity = this.activity;
        int position = this.position;
        if (!activity.isCompareMode()) {
            // The recycler view comes from the activity's cached view lookup and may be null, in
            // which case nothing scrolls.
            PhotoRecyclerView photoRecyclerView = (PhotoRecyclerView) activity._$_findCachedViewById(R.id.recyclerView);
            if (photoRecyclerView != null) {
                photoRecyclerView.smoothScrollToPosition(position);
            }
        } else {
            PhotoRecyclerView photoRecyclerView = (PhotoRecyclerView) activity._$_findCachedViewById(R.id.recyclerView);
            if (photoRecyclerView != null) {
                photoRecyclerView.smoothScrollToPosition(activity.selectedPosition);
            }
        }
    }
}
