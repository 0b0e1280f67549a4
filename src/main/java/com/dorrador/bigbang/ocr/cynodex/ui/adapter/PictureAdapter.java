/*
 * Supplies a Banner carousel with picture pages from URL strings, held in PaintViewHolder. On
 * bind, Glide loads the string with full disk caching and uses random-colour placeholder and error
 * images. In mode 0, when a badge or remove option is on, the holder's sameLayout is shown and
 * clicks on its text view go to the TopicDetailActivity held in clickListener.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import app.adapter.PaintViewHolder;
import bgcolor.BgColorPicker;

import java.util.List;

public class PictureAdapter extends com.youth.banner.adapter.BannerAdapter<String, PaintViewHolder> {
    public TopicDetailActivity clickListener;
    public int mode;
    public boolean showBadge;
    public boolean showRemove;

    public PictureAdapter(List mDatas) {
        super(mDatas);
    }

    @Override
    public PaintViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item_layout, parent, false);
        return new PaintViewHolder(view);
    }

    @Override
    public void onBindView(PaintViewHolder holder, String data, int position, int size) {
        // Only this case touches sameLayout; in every other case its visibility and click listener
        // are left as they were.
        if(mode==0 && (showBadge||showRemove)){
            holder.sameLayout.setVisibility(View.VISIBLE);
            holder.sameTextView.setOnClickListener(clickListener);
        }

        // placeholder and error each call BgColorPicker separately, so their two colours are
        // picked independently.
        Glide.with(holder.image).load(data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(BgColorPicker.pickRandomBgColor())
                .error(BgColorPicker.pickRandomBgColor())
                .into(holder.image);
    }
}
