/*
 * Adds each vertical scroll step of the folder RecyclerView to the fragment's totalScrollY and
 * toggles a floating element by posting a VisibilityEvent on the default EventBus when the list's
 * scroll offset crosses the real screen height.
 */
package app.file.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DisplayUtils;
import app.bean.event.VisibilityEvent;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import org.greenrobot.eventbus.EventBus;

public class FolderScrollListener extends RecyclerView.OnScrollListener {
    public final FolderClassifyFragment fragment;

    public FolderScrollListener(FolderClassifyFragment fm) {
        this.fragment = fm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.fragment.totalScrollY += dy;
        int offset = recyclerView.computeVerticalScrollOffset();
        LogUtils.b(AppUtils.concatStringInt("computeVerticalScrollOffset = ", offset));
        FolderClassifyFragment fm = fragment;
        // The region counts as expanded only when the offset is strictly greater than the screen
        // height: with a 2000 px screen, offset 2001 posts true and falling back to 2000 posts
        // false.
        boolean expandedRegion = offset - DisplayUtils.getRealScreenHeight() > 0;
        // isFloatingVisible holds the last posted state, so an event is posted only on a change,
        // not on every scroll.
        if (expandedRegion && !fm.isFloatingVisible) {
            fm.isFloatingVisible = true;
            EventBus.getDefault().post(new VisibilityEvent(true));
        } else if (!expandedRegion && fm.isFloatingVisible) {
            fm.isFloatingVisible = false;
            EventBus.getDefault().post(new VisibilityEvent(false));
        }
    }
}
