/*
 * Scroll listener for a RecyclerView. Both callbacks defer to the base OnScrollListener, whose
 * implementations are empty, so attaching it changes no scrolling behaviour.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RvViewPageChangeListener extends RecyclerView.OnScrollListener{
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        recyclerView.getLayoutManager();
    }
}
