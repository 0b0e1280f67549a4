/*
 * Click handler for a colour-adjust item that reports its own position to the adapter's selection
 * listener, using the mode to pick the method.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

public final class ColorAdjustItemClickListener implements View.OnClickListener {

    public final int mode;
    public final ColorAdjustAdapter adapter;
    public final int position;

    public ColorAdjustItemClickListener(ColorAdjustAdapter colorAdjustAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = colorAdjustAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdapterActionListener selectionListener;
        // Mode 0 calls onPageSelected, and any other value calls onPositionChanged. With no
        // listener set, the click is dropped.
        switch (this.mode) {
            case 0:
                selectionListener = this.adapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onPageSelected(this.position);
                    return;
                }
                return;
            default:
                selectionListener = this.adapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onPositionChanged(this.position);
                }
        }
    }
}
