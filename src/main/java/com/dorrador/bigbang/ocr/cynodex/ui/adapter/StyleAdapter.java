/*
 * A RecyclerView adapter that reports no items and binds nothing.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView never asks this adapter to create or bind a holder,
        // so the methods above are not reached.
        return 0;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        protected Holder() {
            super(null);
        }
    }
}
