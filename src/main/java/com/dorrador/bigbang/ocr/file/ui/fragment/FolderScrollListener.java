/*
 * Keeps the fragment's running vertical scroll total and a flag for whether the list is scrolled
 * more than one real screen height down.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public final class FolderScrollListener extends RecyclerView.OnScrollListener {
    public final FolderClassifyFragment fragment;

    public FolderScrollListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is signed, so scrolling back up reduces the total.
        FolderClassifyFragment.setScrollDistance(this.fragment, dy + FolderClassifyFragment.getScrollDistance(this.fragment));
        // With a 2400 px screen an offset of 2401 sets true and exactly 2400 sets false.
        FolderClassifyFragment.setScrolledBeyondThreshold(this.fragment, (recyclerView.computeVerticalScrollOffset() - AppUtils2.getScreenRealHeight()) > 0);
    }
}
