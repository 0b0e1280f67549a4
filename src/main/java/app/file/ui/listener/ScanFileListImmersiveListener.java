/*
 * Links the immersive page fragment back to ScanFileListActivity: dismissing it exits immersive
 * mode, and selecting a page scrolls the recycler to that position before onPageChanged runs with
 * the same index.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public class ScanFileListImmersiveListener implements ImmersiveFragment.ImmersiveFragmentListener {
    public final ScanFileListActivity activity;

    public ScanFileListImmersiveListener(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override
    public void onDismissed(int i) {
        this.activity.exitImmersive();
    }

    @Override
    public void onPageSelected(int i) {
        this.activity.mRecyclerView.scrollToPosition(i);
        this.activity.onPageChanged(i);
    }
}
