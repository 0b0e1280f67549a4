/*
 * Binds a list of PosterBean entries to image rows, loading each poster URL with Glide. The
 * context and dataList fields are public and must be assigned before the RecyclerView binds, since
 * binding reads both.
 */
package com.dorrador.bigbang.ocr.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrador.bigbang.ocr.common.base.bean.PosterBean;
import com.dorrador.bigbang.ocr.common.ui.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public Context context;
    public ArrayList<PosterBean> dataList;


    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosterBean posterBean = dataList.get(position);

        // Memory and disk caches are both skipped, so every bind fetches the URL again and a
        // changed image behind the same URL is shown.
        Glide.with(context)
                .load(posterBean.getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no row is bound until dataList is set.
        return null == dataList ? 0 : dataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

}
