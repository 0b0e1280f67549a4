/*
 * Lets the app bar of a FolderClassifyFragment be dragged only while the fragment's RecyclerView
 * has nested scrolling enabled, so the two settings stay tied together.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class FolderDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final FolderClassifyFragment fragment;

    public FolderDragCallback(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return FolderClassifyFragment.getRecyclerView(fragment).isNestedScrollingEnabled();
    }
}
