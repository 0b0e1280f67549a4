/*
 * Draws a row of index images whose count and highlighted entry come from two public fields.
 * Callers change itemCount or selectedPosition and must notify the adapter for the change to
 * appear.
 */
package com.dorrador.bigbang.ocr.share.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.R;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder>{

    public int selectedPosition;
    public int itemCount;

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_image_index, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the row at selectedPosition is fully opaque; the others are dimmed to 0.7 alpha, so
        // a selectedPosition outside the range leaves every row dimmed.
        holder.imageView.setAlpha(selectedPosition == position ? 1f : 0.7f);
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
