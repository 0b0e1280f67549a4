/*
 * Holds the root frame and colour image of one colour row, together with the adapter that created
 * it.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorAdapter adapter;
    public final FrameLayout rootLayout;
    public final ImageView colorImage;

    /**
     * Caches both child views when the holder is created, so rebinding does not search the view
     * tree again.
     */
    public ColorViewHolder(ColorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootLayout = view.findViewById(R.id.fl_root);
        colorImage = view.findViewById(R.id.ivColor);
    }
}
