/*
 * A RecyclerView adapter for a list of SelectableItem delay options. Each row shows a delay text
 * and a check icon: themed when the item is selected, plain otherwise. Rows are inflated from
 * item_carema_pixel_select, and ButterKnife fills the ViewHolder. Tapping a row hands its
 * position, the code 5 and this adapter to an AdapterClickListener.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrador.bigbang.ocr.activity.AdapterClickListener;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.resource.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.ArrayList;

import option.SelectableItem;


import app.resource.ThemeManager;

public class CameraCountdownAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final ScannerActivity activity;
    public CountdownSelection delegate;

    public CameraCountdownAdapter(ScannerActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (((SelectableItem) items.get(position)).selected) {
            viewHolder.ivSelected.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_photograph_theme_select));
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_photograph_no_select);
        }
        // A positive delay fills delay_desc_text with the number, so delay 3 is formatted with 3.
        // Zero or a negative delay shows no_delay_text.
        int delayTime = ((SelectableItem) items.get(position)).delay;
        viewHolder.tvTitle.setText((CharSequence) (delayTime > 0 ?
                AppUtils2.getStringFormatted(R.string.delay_desc_text, delayTime)
                : AppUtils2.getStringRes(R.string.no_delay_text)));
        // The member logo is hidden on every row of this list.
        viewHolder.ivMemberLogo.setVisibility(View.GONE);
        // A new listener is made on each bind, so it always carries the position from the latest
        // bind of this holder.
        viewHolder.item.setOnClickListener(new AdapterClickListener(
                position, 5, this));
    }

    /*
    出现时调用，出现一个layout就调用一次这个方法
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not apply layout params from the XML root to the
        // row view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_carema_pixel_select, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(350)
        TextView tvTitle;
        @BindView(269)
        ImageView ivSelected;
        @BindView(249)
        RelativeLayout item;
        @BindView(264)
        ImageView ivMemberLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
