package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

/** When the image pager settles, shows the snapped page's 1-based index over the page count. */
public final class ImgPageScrollListener extends RecyclerView.OnScrollListener {
    public final ShareFileActivity activity;
    public final PagerSnapHelper snapHelper;

    public ImgPageScrollListener(ShareFileActivity activity, PagerSnapHelper snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.scanFiles == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = recyclerView.getLayoutManager().getPosition(snapView);
        activity.rvImgIndex.setText(activity.getString(R.string.share_recycler_view_index,
                String.valueOf(position + 1), String.valueOf(activity.scanFiles.size())));
    }
}
