/*
 * Bare RecyclerView holder whose constructor passes no item view to the base class.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

public class DocListPageHolder extends RecyclerView.ViewHolder {

    protected DocListPageHolder() {
        super(null);
    }
}
