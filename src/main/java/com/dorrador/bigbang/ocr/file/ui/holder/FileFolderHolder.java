/*
 * Declares a holder with no views; its protected constructor supplies no item view.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

public class FileFolderHolder extends RecyclerView.ViewHolder {

    protected FileFolderHolder() {
        // 仅做幻影
        super(null);
    }

}
