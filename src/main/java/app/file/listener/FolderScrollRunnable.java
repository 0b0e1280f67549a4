/*
 * Brings the fragment's list scroll offset into line with the scroll values recorded on its
 * folder, then calls postScroll on the fragment.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderScrollRunnable implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderScrollRunnable(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final FolderClassifyFragment f = fragment;
        // No scrolling is attempted while the RecyclerView is in the middle of a layout pass. In
        // that case only updateLayout runs, and postScroll is skipped for this run.
        if (f.recyclerView.isComputingLayout()) {
            f.updateLayout();
            return;
        }
        if (f.recyclerView.computeVerticalScrollOffset() != f.folder.getScrollerCompDy()) {
            String logStr = "getScrollerCompDy = " + f.folder.getScrollerCompDy()
                    + " computeVerticalScrollOffset= " + f.recyclerView.computeVerticalScrollOffset();
            LogUtils.b(logStr);
            // The scroll distance is the target minus the current offset. With getScrollerDy at
            // 500 and an offset of 320, the list scrolls by 180. The mismatch test uses
            // getScrollerCompDy, while the distance uses getScrollerDy truncated to int.
            int dy = (int) f.folder.getScrollerDy() - f.recyclerView.computeVerticalScrollOffset();
            f.recyclerView.scrollBy(0, dy);
        }
        f.postScroll();
    }
}
