/*
 * Banner adapter that turns each BannerBean into an image page. onCreateHolder inflates
 * banner_item_layout and wraps it in an ImageViewHolder. onBindView then loads either the bean's
 * img_url or a themed drawable into that holder's imageView through Glide.
 */
package com.dorrador.bigbang.ocr.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean;
import com.dorrador.bigbang.ocr.main.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.resource.ThemeManager;
import app.ui.image.ImageViewHolder;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, ImageViewHolder> {

    public HomeBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public final ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the item the correct layout params, and false leaves attaching
        // the view to the banner's list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_item_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindView(ImageViewHolder holder, BannerBean data, int position, int size) {
        // A resource id of 0 means the banner image comes from a remote URL
        if (data.resourceId == 0) {
            Glide.with(holder.imageView).load(data.img_url).into(holder.imageView);
        } else {
            // A non-zero id is first resolved to a drawable by ThemeManager, and that drawable
            // object is then handed to Glide instead of the raw id.
            Glide.with(holder.imageView).load(ThemeManager.getInstance().getDrawable(data.resourceId)).into(holder.imageView);
        }
    }

}
