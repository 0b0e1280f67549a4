/*
 * RecyclerView holder for an adjustable photo item; the constructor only hands the item view to
 * the base class, so container and image stay null until the caller assigns them.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;

public final class AdjustPhotoViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public AdjustPhotoView image;

    public AdjustPhotoViewHolder(View itemView) {
        super(itemView);
    }
}
