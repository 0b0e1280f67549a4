/*
 * Recycler adapter for a scrolling edit menu whose items use one of two layouts. View type 1
 * inflates item_color_edit; any other type inflates item_other_edit. The adapter itself is the
 * click listener of every item view, and each bind stores the item's position as the view tag so a
 * clicked view can be mapped back to its position.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class ScrollMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder always takes the item_other_edit
        // branch.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Valid because onCreateViewHolder always returns this adapter's own ViewHolder.
        ViewHolder myHolder = (ViewHolder) holder;

        // 设置Item 参数
        myHolder.itemView.setTag(position);
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only type 1 selects the colour-edit layout; every other value falls through to the
        // generic layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_edit, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_edit, parent, false);
        }
        // One listener instance is shared by all items, so the position has to come from the view
        // tag set at bind time rather than from a captured variable.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public final void onClick(View v) {

    }

    /**
     * Looks up the views of both menu layouts; ids absent from the inflated layout give null, so
     * emptyView and divider can be null depending on which layout the holder wraps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View emptyView;
        public final View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            TextView other_menu = itemView.findViewById(R.id.tv_other_menu);
            ImageView menu_image = itemView.findViewById(R.id.iv_other_menu);
            ImageView filteroriginal = itemView.findViewById(R.id.filter_original);
            TextView colorNametv = itemView.findViewById(R.id.tv_color_name);
            FrameLayout filterFrameLayout = itemView.findViewById(R.id.filter_original_btn);
            emptyView = itemView.findViewById(R.id.view_empty);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
