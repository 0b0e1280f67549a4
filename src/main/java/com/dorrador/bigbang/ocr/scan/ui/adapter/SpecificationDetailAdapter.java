/*
 * Shows a list of SpecificationBean entries, using an expanded row layout for selected entries and
 * a compact one otherwise. getItemViewType picks the layout from isSelected, onCreateViewHolder
 * inflates it and binds the holder fields, and onBindViewHolder fills them. Binding highlights the
 * first case-insensitive match of keyword in each title. The expanded row also fills resolution,
 * size, color swatches and tips. Row clicks and the start button go to two different
 * AdapterClickListener classes, tagged 6 and 8.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterClickListener;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.R2;
import app.resource.ThemeManager;
import panel.listener.ItemClickListener;

import java.util.List;

public class SpecificationDetailAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<SpecificationBean> items;
    /**
     * Filter text for highlighting; null or empty shows titles unchanged.
     */
    public String keyword;
    public ItemClickListener callback;
    /**
     * View type for selected entries; any other type gets the compact layout.
     */
    public final int expandViewType = 1;
    public int selectedPosition = -1;

    public SpecificationDetailAdapter(Context context, List<SpecificationBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null or empty list; with zero items RecyclerView does not ask for view
        // types.
        if (items == null || items.size() <= 0) {
            return -1;
        }
        // Out-of-range positions fall back to the compact type instead of throwing.
        if (!AppUtils2.isValidIndex(position, items)) {
            return 0;
        }
        if (!items.get(position).isSelected) {
            return 0;
        } else {
            return expandViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == expandViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_specification_expand, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_specification, parent, false);
        }
        // The cast holds because the row gets RecyclerView layout params, which extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int top = AppUtils2.dpToPx(12.0F);
        // Top margin becomes the negative of AppUtils2.dpToPx(12.0F), shifting each row up by that
        // amount. Left, right and bottom margins are kept.
        params.setMargins(params.leftMargin, -top, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
        ViewHolder viewHolder = new ViewHolder(view);
        // Fills the @BindView fields; the optional ones stay null when the inflated layout lacks
        // them.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        SpecificationBean specification = items.get(position);

        if (TextUtils.isEmpty(keyword)) {
            vh.titleTv.setText(specification.specificationContent);
        } else {
            String itemText = specification.specificationContent;
            // Only the first occurrence is found. For example, the title "A4 Photo" with keyword
            // "photo" gives start 3, and the span covers characters 3 to 8.
            int start = itemText.toLowerCase().indexOf(keyword.toLowerCase());
            if (start >= 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(itemText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either
                // edge.
                builder.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.titleTv.setText(builder);
            } else {
                vh.titleTv.setText(specification.specificationContent);
            }
        }

        vh.tvDimension.setText(specification.dimension);
        vh.tvPixel.setText(specification.pixel + "px");

        // Selected entries were given the expanded layout by getItemViewType, so the optional
        // views used below are present. Compact rows skip this block.
        if (specification.isSelected) {
            vh.tvResolution.setText("300DPI");
            vh.tvSize.setText(specification.sizeLimit);
            // Any of these three values means no color restriction, so all four swatches are
            // shown.
            if ("不限".equalsIgnoreCase(specification.color) || "Unlimited".equalsIgnoreCase(specification.color) || "0".equalsIgnoreCase(specification.color)) {
                ViewUtils2.setViewsVisibility(View.VISIBLE, vh.ivColorWhite, vh.ivColorGray, vh.ivColorRed, vh.ivColorBlue);
            } else {
                // All swatches are hidden first, so only the codes listed below end up visible.
                // For example, "1, 3" shows white and red.
                ViewUtils2.setViewsVisibility(View.GONE, vh.ivColorWhite, vh.ivColorGray, vh.ivColorRed, vh.ivColorBlue);

                String[] s = specification.color.split(",");
                for (int i = 0; i < s.length; i++) {
                    int a;
                    try {
                        // Each comma-separated entry is trimmed and parsed; entries that are not
                        // numbers are skipped, and numbers other than 1 to 4 change nothing.
                        a = Integer.parseInt(s[i].trim());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (1 == a) {
                        ViewUtils2.setViewVisibility(View.VISIBLE, vh.ivColorWhite);
                    } else if (2 == a) {
                        ViewUtils2.setViewVisibility(View.VISIBLE, vh.ivColorGray);
                    } else if (3 == a) {
                        ViewUtils2.setViewVisibility(View.VISIBLE, vh.ivColorRed);
                    } else if (4 == a) {
                        ViewUtils2.setViewVisibility(View.VISIBLE, vh.ivColorBlue);
                    }
                }
            }
            vh.tvTipsContent.setText(specification.tips);
            // The tips area is hidden when tips is null or empty, after the text has been set
            // either way.
            if (!TextUtils.isEmpty(specification.tips)) {
                ViewUtils2.setViewVisibility(View.VISIBLE, vh.tipsLayout);
            } else {
                ViewUtils2.setViewVisibility(View.GONE, vh.tipsLayout);
            }
        }

        // Row click tagged 6, carrying this adapter, the bean and the bound position.
        vh.itemView.setOnClickListener(new AdapterClickListener(this, specification, position, 6));

        // Only layouts that contain startTv get the themed background, text color and a click
        // handler tagged 8.
        if (vh.tvStart != null) {
            vh.tvStart.setBackground(ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.bg_brand_r8));
            ((ViewHolder) vh).tvStart.setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color));
            vh.tvStart.setOnClickListener(new com.dorrador.bigbang.ocr.activity.AdapterClickListener(position, 8, this));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.title)
        TextView titleTv;

        @BindView(R2.id.iv_arrow)
        ImageView arrowIv;

        @BindView(R2.id.dimension)
        TextView tvDimension;

        @BindView(R2.id.pixel)
        TextView tvPixel;

        @Nullable
        @BindView(R2.id.resolution)
        TextView tvResolution;

        @Nullable
        @BindView(R2.id.size)
        TextView tvSize;

        @BindView(R2.id.color_white)
        @Nullable
        ImageView ivColorWhite;

        @BindView(R2.id.color_gray)
        @Nullable
        ImageView ivColorGray;

        @BindView(R2.id.color_red)
        @Nullable
        ImageView ivColorRed;

        @BindView(R2.id.color_blue)
        @Nullable
        ImageView ivColorBlue;

        @Nullable
        @BindView(R2.id.tip_layout)
        View tipsLayout;

        @BindView(R2.id.content)
        @Nullable
        TextView tvTipsContent;

        @BindView(R2.id.startTv)
        @Nullable
        TextView tvStart;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
