/*
 * A RecyclerView adapter for a list of SelectableItem options. Each row shows the title, with the
 * detail put in front when present, and a check icon that reflects the selected flag. Rows are
 * inflated from item_carema_pixel_select and bound with ButterKnife. Tapping a row creates an
 * AdapterClickListener with the position, the code 6 and this adapter.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.text.TextUtils;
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
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.scan.R;

import java.util.List;

import option.SelectableItem;

public class CameraPixelSelectAdatapter extends RecyclerView.Adapter {
    public final List items;
    public final BaseActivity activity;
    public MultiHandler delegate;

    public CameraPixelSelectAdatapter(BaseActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The selected icon here is a fixed resource, not a ThemeManager drawable.
        if (((SelectableItem) items.get(position)).selected) {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_photograph_select);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.ic_photograph_no_select);
        }
        SelectableItem item = (SelectableItem) items.get(position);
        String title = item.title;
        // A non-empty detail goes before the title with spaces around it: title "High" with detail
        // "4000x3000" shows " (4000x3000) High". A null or empty detail leaves the title
        // unchanged.
        if (!TextUtils.isEmpty(item.detail)) {
            title = " (" + item.detail + ") " + title;
        }
        viewHolder.tvTitle.setText(title);
        viewHolder.ivMemberLogo.setVisibility(View.GONE);
        viewHolder.item.setOnClickListener(new AdapterClickListener(
                position, 6, this));
    }

    /*
    出现时调用，出现一个layout就调用一次这个方法
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row view gets no layout params from the inflater.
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
