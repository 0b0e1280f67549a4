/*
 * Supplies a Banner carousel with BannerBean pages, each drawn from either a packaged resource or
 * an image URL and clipped to a shape from ScannerOutlineProvider. onCreateHolder inflates
 * banner_item_layout into a center-cropping holder, and onBindView picks the image source for each
 * bean and then sets the clipping outline.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean;
import com.dorrador.bigbang.ocr.scan.ui.ScannerOutlineProvider;

import java.util.List;

import app.resource.ThemeManager;

public class PiantBannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerBean, PiantBannerAdapter.BannerViewHolder> {
    public Context context;

    /**
     * The raw list is handed straight to the library, and its elements are treated as BannerBean
     * when bound.
     */
    public PiantBannerAdapter(List mDatas) {
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // A resource id of 0 means the image comes from its url
        if (data.resourceId == 0) {
            Glide.with(holder.imageView).load(data.img_url).into(holder.imageView);
        } else {
            // Any non-zero id is turned into a Uri by the ThemeManager singleton, and img_url is
            // then ignored.
            Glide.with(holder.imageView).load(ThemeManager.getInstance().getResourceUri(data.resourceId)).into(holder.imageView);
        }
        // Without clipping the outline would only shape the shadow; with it the image itself is
        // cut to the provider's shape.
        holder.imageView.setClipToOutline(true);
        holder.imageView.setOutlineProvider(new ScannerOutlineProvider(this, 1));
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
