/*
 * A RecyclerView adapter whose getItemCount returns 0, so a list using it shows no rows. Its
 * ViewHolder holds a title, a check icon and a LinearLayout row, inflated from
 * item_flashlight_select and filled with ButterKnife.bind.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import app.settings.MultiTargetHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.scan.R;

public class FlashlightSelectAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position is compared with the int stored in MMKV under "flashlight", reached through
        // MultiTargetHandler.sInstance.target. decodeInt returns 2 when nothing is stored.
        if (position == ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("flashlight", 2)) {
            throw null;
        }
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(null).inflate(R.layout.item_flashlight_select, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * ButterKnife.bind in onCreateViewHolder fills these three fields by the ids in the
     * annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(350)
        TextView tvTitle;
        @BindView(269)
        ImageView ivSelected;
        @BindView(249)
        LinearLayout item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
