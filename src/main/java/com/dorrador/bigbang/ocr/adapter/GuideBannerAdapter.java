/*
 * Shows a list of Integer drawable resource ids as full-size pages in a banner carousel: each page
 * gets a plain ImageView built in code, and Glide loads that page's id into it when the page is
 * bound.
 */
package com.dorrador.bigbang.ocr.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.ocr.theme.ImageHolder;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GuideBannerAdapter extends BannerAdapter<Integer, ImageHolder> {
    public GuideBannerAdapter(List<Integer> mDatras) {
        super(mDatras);
    }

    @Override
    public final ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio, so
        // every page is filled edge to edge.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageHolder imageHolder = new ImageHolder(imageView);
        // onBindView reads this field rather than looking the view up, so it must be set before
        // the holder is returned.
        imageHolder.imageView = imageView;
        return imageHolder;
    }

    @Override
    public final void onBindView(ImageHolder holder, Integer data, int position, int size) {
        Glide.with(holder.imageView)
                .load(data)
                .into(holder.imageView);
    }
}
