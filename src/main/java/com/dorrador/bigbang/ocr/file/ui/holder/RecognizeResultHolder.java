/*
 * Wraps a row view for a RecyclerView and looks up no child views.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecognizeResultHolder extends RecyclerView.ViewHolder {

    public RecognizeResultHolder(View itemView) {
        super(itemView);
    }

}
