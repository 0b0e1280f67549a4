/*
 * Observes an Integer position, marks the activity's data as changed and selects that position in
 * the selection tracker. If the tracker is still non-empty, the adapter is refreshed and the list
 * either handles focus or scrolls. An empty tracker closes the activity.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListObserver implements Observer {

    public final ScanFileListActivity activity;

    public ScanFileListObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScanFileListActivity scanFileListActivity = this.activity;
        int intValue = (Integer) obj;
        scanFileListActivity.dataChanged = true;
        scanFileListActivity.selectionTracker.select(intValue);
        if (!scanFileListActivity.selectionTracker.isEmpty()) {
            scanFileListActivity.adapter.refresh(scanFileListActivity.selectionTracker, true);
            // While the position is below the tracker's size, a focused position goes to
            // onFocusedPosition and any other position is scrolled to. Otherwise the list scrolls
            // to the position before it. Example: size 3 and position 3 scroll to 2.
            if (scanFileListActivity.selectionTracker.size() > intValue) {
                if (scanFileListActivity.focusedPosition == intValue) {
                    scanFileListActivity.onFocusedPosition(intValue);
                    return;
                } else {
                    scanFileListActivity.mRecyclerView.smoothScrollToPosition(intValue);
                    return;
                }
            }
            scanFileListActivity.mRecyclerView.smoothScrollToPosition(intValue - 1);
            return;
        }
        // Closes the screen both through AppUtils and through the activity's own finish.
        AppUtils.finishActivity(ScanFileListActivity.class);
        scanFileListActivity.finish();
    }
}
