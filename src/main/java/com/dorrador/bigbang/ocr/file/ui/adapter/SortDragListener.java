/*
 * Long-press handler that starts an ItemTouchHelper drag of its holder in the adapter's host sort
 * activity.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

public final class SortDragListener implements View.OnLongClickListener {
    public final SortAdapter adapter;
    public final SortAdapter.Holder holder;

    public SortDragListener(SortAdapter sortAdapter, SortAdapter.Holder holder, int i) {
        this.adapter = sortAdapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SortActivity sortActivity = this.adapter.hostActivity;
        if (sortActivity != null) {
            sortActivity.itemTouchHelper.startDrag(this.holder);
        }
        // Returns true even when no activity is set, so the long press is always consumed and no
        // regular click follows it.
        return true;
    }
}
