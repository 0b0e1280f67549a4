/*
 * Wraps a RecyclerView row and memoizes findViewById results by view id in a SparseArray, so
 * repeated binds of a recycled row search its view tree once per id.
 */
package com.vivo.wallet.pay.plugin.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CachedViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache = new SparseArray<>();

    public CachedViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }
}
