/*
 * Keeps the views of one picture-detail item so an adapter can reach them without repeated
 * lookups: the adjustable photo, the crop view, the card background and the watermark image. Each
 * view is found by id once, when the holder is built, and all of them are public for the adapter
 * to bind.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public class PictureDetailHolder extends RecyclerView.ViewHolder {
    public AdjustPhotoView contentView;
    public CropImageView cropImageView;
    public RelativeLayout cardBackground;
    public ImageView watermarkImage;

    public PictureDetailHolder(@NonNull View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.iv_content);
        cropImageView = itemView.findViewById(R.id.iv_photoview);
        RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
        cardBackground = itemView.findViewById(R.id.rl_card_background);
        watermarkImage = itemView.findViewById(R.id.img_watermark);
    }
}
