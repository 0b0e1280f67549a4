/*
 * View holder for a share-preview scan item that looks up its cover image and selection checkbox
 * by id once, at construction.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.file.R;

public final class ScanItemViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView coverImage;
    public final AppCompatCheckBox selectCheckBox;

    public ScanItemViewHolder(View inflate) {
        super(inflate);
        ConstraintLayout detailContainer = inflate.findViewById(R.id.doc_detail_item);
        // The cover's parent must be a ConstraintLayout, because ImageResourceTarget casts its
        // layout params to ConstraintLayout.LayoutParams before resizing it.
        coverImage = inflate.findViewById(R.id.share_img_cover);
        ImageView imgPlug = inflate.findViewById(R.id.img_plug);
        selectCheckBox = inflate.findViewById(R.id.select_checkbox);
    }
}
