/*
 * A RecyclerView view holder that only hands its item view to the base class and holds no state of
 * its own.
 */
package com.dorrador.bigbang.ocr.main.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeEntranceHolder extends RecyclerView.ViewHolder {

    public HomeEntranceHolder(View itemView) {
        super(itemView);
    }
}
