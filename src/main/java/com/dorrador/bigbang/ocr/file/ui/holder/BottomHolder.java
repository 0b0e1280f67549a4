/*
 * Wraps a row view for a RecyclerView without looking up any child views.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomHolder extends RecyclerView.ViewHolder {

    public BottomHolder(View itemView) {
        super(itemView);
    }

}
