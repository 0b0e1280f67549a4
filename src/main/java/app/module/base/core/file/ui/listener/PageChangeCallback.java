package app.module.base.core.file.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** In the pager view, updates the page index whenever another page snaps into view. */
public final class PageChangeCallback extends RecyclerView.OnScrollListener {
    public final DocPictureListActivity activity;

    public final PagerSnapHelper snapHelper;
    public int currentPosition;

    public PageChangeCallback(DocPictureListActivity activity, PagerSnapHelper snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || activity.scanFiles == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        int position = snapView != null ? layoutManager.getPosition(snapView) : 0;
        if (currentPosition != position) {
            currentPosition = position;
            activity.updateIndex(position);
        }
    }
}
