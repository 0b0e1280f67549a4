/*
 * Inflates item_text rows into a holder that keeps only the row view, and attaches a
 * SnapClickListener carrying the adapter and bound position. The adapter reports zero items, so
 * RecyclerView has no rows to create or bind through it.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.scan.R;

public class SnapAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still gives the row layout params that match it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        TextViewHolder textViewHolder = new TextViewHolder(view);
        TextView textView = view.findViewById(R.id.tv_text);
        return textViewHolder;
    }

    /**
     * Holds no view references beyond itemView, so the shown code reaches row contents only
     * through itemView.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).itemView.setOnClickListener(new SnapClickListener(this, position));
        // Not reached in practice: getItemCount() is always 0
        throw null;
    }
}
