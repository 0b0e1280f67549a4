/*
 * RecyclerView adapter for home entrance items. onCreateViewHolder inflates item_entrance_layout,
 * wraps it in a HomeEntranceHolder and looks up the item_layout, fun_iv, fun_title and new_tv
 * views inside it. onBindViewHolder casts the generic holder back to HomeEntranceHolder. As
 * written, both onBindViewHolder and getItemCount end in throw null, which raises a
 * NullPointerException.
 */
package com.dorrador.bigbang.ocr.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.main.R;
import com.dorrador.bigbang.ocr.main.ui.holder.HomeEntranceHolder;

public class HomeEntranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is used only for layout params; false means RecyclerView itself attaches the
        // row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entrance_layout, parent, false);
        HomeEntranceHolder holder = new HomeEntranceHolder(view);
        // findViewById returns null when an id is absent from the inflated layout, and casting
        // null does not fail, so a missing id surfaces only when that view is used.
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        ImageView funIcon = (ImageView) view.findViewById(R.id.fun_iv);
        TextView funTitle = (TextView) view.findViewById(R.id.fun_title);
        TextView newTag = (TextView) view.findViewById(R.id.new_tv);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // This cast relies on onCreateViewHolder being the only source of holders; any other
        // holder type would throw ClassCastException.
        HomeEntranceHolder holder = (HomeEntranceHolder) viewHolder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
