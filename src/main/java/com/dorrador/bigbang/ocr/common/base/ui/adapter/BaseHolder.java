/*
 * Generic RecyclerView holder that also acts as the click listener for its item view;
 * DefaultAdapter.onCreateViewHolder gives each holder its CallbackDispatcher.
 */
package com.dorrador.bigbang.ocr.common.base.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;

/**
 * RecyclerView 列表通用 ViewHolder
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Assigned by the adapter after construction; while it is null, clicks do nothing.
     */
    public CallbackDispatcher clickListener;

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            getPosition();
        }
    }

    protected BaseHolder(View itemView) {
        super(itemView);
    }

}
