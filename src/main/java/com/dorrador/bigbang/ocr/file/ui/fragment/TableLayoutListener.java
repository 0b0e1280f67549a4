/*
 * Reads the table item's check area height once, after its first layout, and derives the largest
 * picture height from it.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.ViewTreeObserver;

public final class TableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TableRecognitionItem item;

    public TableLayoutListener(TableRecognitionItem item) {
        this.item = item;
    }

    @Override
    public final void onGlobalLayout() {
        TableRecognitionItem item = this.item;
        // Removed straight away so that later layouts don't recompute the height.
        item.checkAreaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A check area shorter than MAX_TABLE_HEIGHT gives a negative value.
        item.maxPicHeight = item.checkAreaView.getHeight() - TableRecognitionItem.MAX_TABLE_HEIGHT;
    }
}
