/*
 * Scrolls the scan file list one page forward when clicked, only when a next page exists.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;

/**
 * Click listener for scrolling to next page.
 */
public final class ScrollNextClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    public ScrollNextClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentPos = activity.getCurrentPosition();
        ScanFileListAdapter adapter = activity.adapter;
        int itemCount;
        // A missing adapter counts as zero items, so the click then never scrolls.
        if (adapter == null) {
            itemCount = 0;
        } else {
            itemCount = adapter.getItemCount();
        }
        // Bounds check: at position 3 of 4 items, 4 < 4 fails and the list stays put.
        if (currentPos + 1 < itemCount) {
            activity.mRecyclerView.smoothScrollToPosition(currentPos + 1);
        }
    }
}
