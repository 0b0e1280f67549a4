/*
 * Lists theme choices in a RecyclerView, with each row inflated from theme_item_layout and bound
 * from the ThemeBean at its position in items. A row whose bean is marked selected shows and plays
 * its Lottie animation and gets a selector circle behind its confirm view. Other rows hide the
 * animation and clear that background. Each bound row gets a click handler built from this
 * adapter, the bean and its position.
 */
package com.dorrador.bigbang.ocr.adapter;

import app.dialog.ThemeSelectListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ocr.theme.ColorHolder;
import app.ocr.theme.ItemClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.bean.ThemeBean;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {
    public final ThemeSelectListener listener;
    public final BaseActivity activity;
    /**
     * Starts empty; getItemCount reports its size, and each element is cast to ThemeBean when
     * bound.
     */
    public ArrayList items;

    public ThemeAdapter(BaseActivity activity, ThemeSelectListener listener) {
        items = new ArrayList();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorHolder colorHolder = (ColorHolder) holder;
        ThemeBean bean = (ThemeBean) items.get(position);
        // A null entry still counts as a row but is skipped, so that row keeps whatever the reused
        // holder last displayed.
        if (bean != null) {
            colorHolder.colorNameView.setText(bean.nameResId);
            LottieAnimationView animView = colorHolder.animView;
            if (bean.select) {
                animView.setVisibility(View.VISIBLE);
                animView.playAnimation();
                colorHolder.confirmView.setBackgroundResource(R.drawable.circle_theme_item_selector);
            } else {
                // Resource id 0 removes the background, undoing the selector circle a reused
                // holder may carry over from a selected row.
                colorHolder.confirmView.setBackgroundResource(0);
                animView.setVisibility(View.GONE);
            }
            colorHolder.backgroundView.setBackgroundResource(bean.bgDrawable);
            // 设置有点击效果
            colorHolder.itemView.setOnClickListener(new ItemClickListener(ThemeAdapter.this, bean, position, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.theme_item_layout, parent, false);
        return new ColorHolder(view);
    }

}
