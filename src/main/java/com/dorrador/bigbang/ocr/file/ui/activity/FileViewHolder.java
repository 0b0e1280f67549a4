/*
 * Wraps an item view for RecyclerView recycling and adds no fields or behaviour of its own.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Minimal RecyclerView ViewHolder.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
