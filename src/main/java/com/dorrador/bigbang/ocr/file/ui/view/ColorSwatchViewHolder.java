/*
 * Holds the root frame and colour image of one colour-list row, together with the adapter that
 * created it.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder {

    public final ColorAdapter adapter;
    public final FrameLayout rootLayout;
    public final ImageView colorImage;

    /**
     * Looks up the views once, so binding code can reuse them without another findViewById call.
     */
    public ColorSwatchViewHolder(ColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootLayout = itemView.findViewById(R.id.fl_root);
        colorImage = itemView.findViewById(R.id.ivColor);
    }
}
