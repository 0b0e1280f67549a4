/*
 * Holds one RecyclerView row and finds its add_layout group once, so an adapter can reach that
 * view without searching again.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class ColorAdjustAddHolder extends RecyclerView.ViewHolder {

    public final ViewGroup addLayout;

    public ColorAdjustAddHolder(View itemView) {
        super(itemView);
        addLayout = itemView.findViewById(R.id.add_layout);
    }

}
