/*
 * Reports zero rows, so RecyclerView never asks it to create or bind one; onCreateViewHolder
 * returns null and onBindViewHolder only casts the holder to its inner type.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CropListAdapter extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder cropHolder = (ViewHolder) holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }
}
