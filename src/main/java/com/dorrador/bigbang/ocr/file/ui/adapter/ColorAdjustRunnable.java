/*
 * Deferred task that stores the measured size of a holder's adjust photo view on the adapter and
 * then binds that item's image.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;


public final class ColorAdjustRunnable implements Runnable {
    public final ColorAdjustAdapter adapter;
    public final ColorAdjustHolder holder;
    public final int position;
    public final int endPos;
    public final int mode;

    public ColorAdjustRunnable(ColorAdjustAdapter colorAdjustAdapter, ColorAdjustHolder holder, int position, int endPos, int mode) {
        this.adapter = colorAdjustAdapter;
        this.holder = holder;
        this.position = position;
        this.endPos = endPos;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ColorAdjustHolder holder;
        int position;
        int endPos;
        int mode;
        ColorAdjustAdapter colorAdjustAdapter = this.adapter;
        colorAdjustAdapter.getClass();
        holder = this.holder;
        // The size is read when the task runs, not when it is built. Width and height are stored
        // on the adapter before bindItemImage is called with the position, endPos and mode given
        // at construction.
        colorAdjustAdapter.itemWidth = holder.adjustPhotoView.getWidth();
        colorAdjustAdapter.itemHeight = holder.adjustPhotoView.getHeight();
        position = this.position;
        endPos = this.endPos;
        mode = this.mode;
        colorAdjustAdapter.bindItemImage(holder, position, endPos, mode);
    }
}
