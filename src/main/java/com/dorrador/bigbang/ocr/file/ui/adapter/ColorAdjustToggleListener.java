/*
 * Click handler that tells the adapter's selection listener to start or stop. Which one it calls
 * is fixed by the constructor that built it.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

public final class ColorAdjustToggleListener implements View.OnClickListener {
    public final int mode;

    public final ColorAdjustAdapter adapter;

    public ColorAdjustToggleListener(ColorAdjustAdapter colorAdjustAdapter) {
        // The one-argument constructor gives mode 0, so clicks call onStart.
        this.mode = 0;
        this.adapter = colorAdjustAdapter;
    }

    public ColorAdjustToggleListener(ColorAdjustAdapter colorAdjustAdapter, int i) {
        // The two-argument constructor gives mode 1, so clicks go to onStop. With no listener set,
        // either click is ignored.
        this.mode = 1;
        this.adapter = colorAdjustAdapter;
    }

    @Override
    public final void onClick(View view) {
        AdapterActionListener selectionListener;
        switch (this.mode) {
            case 0:
                selectionListener = this.adapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onStart();
                }
                return;

            default:
                selectionListener = this.adapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onStop();
                }
        }
    }
}
