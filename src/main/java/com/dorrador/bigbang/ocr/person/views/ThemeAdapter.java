/*
 * RecyclerView adapter listing ThemeBean entries from the themes list, each bound to a
 * ThemeColorViewHolder inflated from theme_item_layout. Binding sets the name text and background
 * drawable, and for a selected bean also shows and plays the Lottie animation and draws the
 * selector circle. Each row's click goes to an ItemClickListener built from the adapter, the bean
 * and its bind-time position.
 */
package com.dorrador.bigbang.ocr.person.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ocr.theme.ItemClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.ThemeBean;

import java.util.ArrayList;

import app.person.crop.ThemeColorViewHolder;

public class ThemeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ThemeSettingDialog.ThemeSelectListener listener;
    /**
     * Raw list filled from outside; entries are cast to ThemeBean on bind, and a null entry leaves
     * its row as the reused holder last had it.
     */
    public ArrayList themes = new ArrayList();

    public ThemeAdapter(Context context, ThemeSettingDialog.ThemeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.themes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeColorViewHolder staticViewHolder = (ThemeColorViewHolder) holder;
        ThemeBean themeBean = (ThemeBean) this.themes.get(position);
        if (themeBean != null) {
            staticViewHolder.colorNameView.setText(themeBean.nameResId);
            View confirmView = staticViewHolder.confirmView;
            LottieAnimationView animationView = staticViewHolder.animationView;
            if (themeBean.select) {
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                confirmView.setBackgroundResource(R.drawable.circle_theme_item_selector);
            } else {
                // Holders are reused, so a row once bound as selected must have its circle cleared
                // and animation hidden here or it would keep showing them.
                confirmView.setBackgroundResource(0);
                animationView.setVisibility(View.GONE);
            }
            staticViewHolder.backgroundView.setBackgroundResource(themeBean.bgDrawable);
            // A new listener replaces the old one on every bind, so the position it carries is the
            // one from this bind.
            staticViewHolder.itemView.setOnClickListener(new ItemClickListener(this, themeBean, position, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.theme_item_layout, viewGroup, false);
        return new ThemeColorViewHolder(inflate);
    }
}
