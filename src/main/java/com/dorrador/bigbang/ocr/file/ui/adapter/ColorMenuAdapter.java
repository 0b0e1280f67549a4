/*
 * Shows color options from ColorItemBean entries, each with its name, thumbnail and selected
 * styling. Every row shares the adapter as its click handler: binding stores the position in the
 * row's tag, and onClick passes that tag to listener. The activity supplies the inflater, and
 * padding spaces the ends of the list.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;

import java.util.List;

public class ColorMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public List items;
    public AppCompatActivity activity;
    public OnItemClickListener listener;
    /**
     * Used as left padding on every row and as right padding on the last row only, so both ends
     * get the same gap; padding 16 with 5 items gives row 4 padding (16, 0, 16, 0).
     */
    public int padding;

    public ColorMenuAdapter(AppCompatActivity activity, List items, int paddingDpToPx) {
        this.activity = activity;
        this.items = items;
        this.padding = paddingDpToPx;
    }

    /**
     * Leaves activity and items null; the count is 0 until items is set, and activity must be set
     * before any row is created.
     */
    public ColorMenuAdapter() {}

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rebinding refreshes the tag, so a row moved to a new position reports its new index when
        // clicked.
        viewHolder.itemView.setTag(position);


        // At 0 or below, the padding from the row's layout is left as is.
        if (padding > 0) {
            viewHolder.itemView.setPadding(padding, 0, position == items.size() - 1 ? padding : 0, 0);
        }

        Drawable drawableBottom = ThemeManager.getInstance()
                .getDrawable(R.drawable.bg_repair_btn_bottom);
        viewHolder.nameText.setBackgroundDrawable(drawableBottom);

        // Both branches set color and typeface, so a recycled row never keeps the bold style of a
        // previously selected option.
        if (((ColorItemBean) items.get(position)).isSelect()) {
            viewHolder.nameText.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.Text_black));
            viewHolder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.nameText.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.Secondary_info));
            viewHolder.nameText.setTypeface(Typeface.DEFAULT);
        }
        viewHolder.nameText.setText(((ColorItemBean) items.get(position)).getName());
        boolean select = ((ColorItemBean) items.get(position)).isSelect();
        viewHolder.filterButton.setSelected(select);
        Drawable drawable = ((ColorItemBean) items.get(position)).getDrawable();

        viewHolder.thumbnail.setImageDrawable(drawable);
    }

    @Override
    public final void onClick(View v) {
        // Clicks are dropped while no listener is set; the tag read here is the Integer written in
        // onBindViewHolder.
        OnItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick((Integer) v.getTag());
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_color_edit, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final FrameLayout filterButton;
        public final ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_color_name);
            filterButton = itemView.findViewById(R.id.filter_original_btn);
            thumbnail = itemView.findViewById(R.id.filter_original);
        }
    }
}
