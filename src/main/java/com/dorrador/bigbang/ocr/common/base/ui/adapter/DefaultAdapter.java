/*
 * Abstract RecyclerView adapter that inflates every row from the single layout given by
 * getLayoutId and wraps it in the holder returned by createHolder. Each new holder receives a
 * CallbackDispatcher built from this adapter and the row's view type.
 */
package com.dorrador.bigbang.ocr.common.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;

/**
 * RecyclerView.Adapter 抽象列表通用类
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        BaseHolder baseHolder = createHolder(itemView);
        // Each holder gets its own dispatcher tagged with the view type it was created for.
        baseHolder.clickListener = new CallbackDispatcher(this, viewType);
        return baseHolder;
    }

    public abstract int getLayoutId();

    public abstract BaseHolder createHolder(View itemView);
}
