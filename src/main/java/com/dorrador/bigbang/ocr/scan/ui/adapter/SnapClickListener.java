/*
 * Click handler for SnapAdapter rows that keeps the adapter and the row position it was bound for;
 * a click on position 0 returns without doing anything.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.View;

public final class SnapClickListener implements View.OnClickListener {
    public final SnapAdapter adapter;
    /**
     * Fixed when the listener is created during binding, so it stays at that value if the row
     * later moves.
     */
    public final int position;

    public SnapClickListener(SnapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (position != 0) {
            throw null;
        }
    }
}
