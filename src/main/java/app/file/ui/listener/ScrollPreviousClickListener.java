/*
 * Scrolls the scan file list one page back when clicked, stopping at the first page.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Click listener for scrolling to previous page.
 */
public final class ScrollPreviousClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    public ScrollPreviousClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentPos = activity.getCurrentPosition();
        int previousPos = currentPos - 1;
        // At position 0 the target would be -1, so nothing happens.
        if (previousPos >= 0) {
            activity.mRecyclerView.smoothScrollToPosition(previousPos);
        }
    }
}
