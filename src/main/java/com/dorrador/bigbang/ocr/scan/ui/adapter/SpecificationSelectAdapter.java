/*
 * Renders SpecificationBean entries as tiles. A "more" entry shows moreView instead of its title
 * and description. Selected tiles get black text on a white background and unselected ones get
 * white text on a gray background. Every tile's cover area sends clicks, with its bound position,
 * to AdapterClickListener.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrador.bigbang.ocr.activity.AdapterClickListener;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.R2;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerCallback;
import app.resource.ThemeManager;

import java.util.ArrayList;

/**
 * 规格选择列表
 */
public class SpecificationSelectAdapter extends RecyclerView.Adapter {


    public ArrayList<SpecificationBean> items;
    public ScannerCallback listener;
    /**
     * Serves as the inflation context for tiles.
     */
    public final ScannerActivity activity;

    public SpecificationSelectAdapter(ScannerActivity activity, ArrayList<SpecificationBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null once the adapter is attached; there is no null fallback here.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root element's layout_* attributes are not applied and
        // RecyclerView gives the tile its default layout params.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.specification_layout, null, false);
        ViewHolder holder = new ViewHolder(inflate);
        ButterKnife.bind(holder, inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        SpecificationBean specification = items.get(position);

        // "More" tiles skip setting text, but the selection colors below still apply to the hidden
        // text views and the cover background.
        if (specification.isMore) {
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvDesc.setVisibility(View.GONE);
            viewHolder.moreView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.moreView.setVisibility(View.GONE);

            viewHolder.tvTitle.setText(items.get(position).specificationContent);
            viewHolder.tvDesc.setText(items.get(position).dimension);
        }

        // Both branches set every color and background, so a recycled tile never keeps the styling
        // of its previous entry.
        if (specification.isSelected) {
            viewHolder.tvTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.black));
            viewHolder.tvDesc.setTextColor(ThemeManager.getInstance().getColor(R.color.black));
            viewHolder.coverView.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_specification_white_r8));
        } else {
            viewHolder.tvTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.white));
            viewHolder.tvDesc.setTextColor(ThemeManager.getInstance().getColor(R.color.white_transparent_60));
            viewHolder.coverView.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_specification_gray_r8));
        }

        // Clicks go to AdapterClickListener with the bound position and tag 9.
        viewHolder.coverView.setOnClickListener(new AdapterClickListener(position, 9, this));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cover_layout)
        View coverView;

        @BindView(R2.id.moreView)
        View moreView;

        @BindView(R2.id.title_tv)
        TextView tvTitle;

        @BindView(R2.id.desc_tv)
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
