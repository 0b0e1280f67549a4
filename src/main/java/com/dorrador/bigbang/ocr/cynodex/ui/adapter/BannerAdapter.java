/*
 * Supplies a Banner carousel with pages built from image URL strings: onCreateHolder inflates
 * banner_item_layout into a BannerViewHolder, and onBindView hands each page's string to Glide for
 * that holder's image.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cynodex.R;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<String, BannerAdapter.BannerViewHolder> {

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide is keyed to the ImageView itself, so a new bind replaces any earlier load still
        // pending on a reused page.
        Glide.with(holder.imageView).load(data).into(holder.imageView);
    }

    /**
     * Protected, so only code in this package or a subclass can create the adapter.
     */
    protected BannerAdapter() {
        super(null);
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            // Set once per holder, so every image later bound into it is scaled to fill the frame
            // and cropped at the edges.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
