/*
 * Runs one of four actions, chosen by mode, for a ColorFilterPresenter and its
 * WordTransformActivity. Mode 0 clears every cached TransformationModel. Mode 1 refreshes the
 * current page's adapter item. Mode 2 hides loading and posts action 11. Any other mode deletes
 * the current page and selects a neighbour. Every mode except 0 does nothing once the view is
 * detached.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable2;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

import app.fileview.SelectView;
import app.transform.TransformationModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class WordTransformRunnable implements Runnable {
    public final int mode;
    public final ColorFilterPresenter presenter;

    public WordTransformRunnable(ColorFilterPresenter colorFilterPresenter, int i) {
        this.mode = i;
        this.presenter = colorFilterPresenter;
    }

    @Override
    public final void run() {
        Iterator it;
        switch (this.mode) {
            case 0:
                // Touches only the presenter's processor cache, so it works even after the view is
                // detached.
                it = this.presenter.processorCache.values().iterator();
                while (it.hasNext()) {
                    ((TransformationModel) it.next()).clearAll();
                }
                return;
            case 1:
                if (this.presenter.view != null) {
                    WordTransformActivity wordTransformActivity = (WordTransformActivity) this.presenter.view;
                    int currentPosition = wordTransformActivity.getCurrentPosition();
                    // Position is validated and the adapter checked for null before the item is
                    // redrawn.
                    if (wordTransformActivity.isValidPosition(currentPosition) && wordTransformActivity.adapter != null) {
                        wordTransformActivity.adapter.notifyItemChanged(currentPosition);
                    }
                }
                return;
            case 2:
                ColorFilterPresenter colorFilterPresenter = this.presenter;
                if (colorFilterPresenter.view != null) {
                    ((SelectView) colorFilterPresenter.view).hideLoading();
                    WordTransformActivity wordTransformActivity2 = (WordTransformActivity) this.presenter.view;
                    wordTransformActivity2.runOnUiThread(new ActionRunnable2(wordTransformActivity2, 11));
                    return;
                }
                return;
            default:
                if (this.presenter.view == null) {
                    return;
                }
                WordTransformActivity wordTransformActivity3 = (WordTransformActivity) this.presenter.view;
                int currentPosition2 = wordTransformActivity3.getCurrentPosition();
                if (wordTransformActivity3.isValidPosition(currentPosition2) && wordTransformActivity3.adapter != null) {
                    int itemCount = wordTransformActivity3.adapter.getItemCount();
                    // When deleting the last item, the position is moved back one before removal;
                    // it is set again after the list is rebuilt.
                    if (currentPosition2 == itemCount - 1) {
                        wordTransformActivity3.currentPosition = itemCount - 2;
                    } else {
                        wordTransformActivity3.currentPosition = currentPosition2;
                    }
                    ColorAdjustAdapter colorAdjustAdapter = wordTransformActivity3.adapter;
                    ArrayList items = colorAdjustAdapter.items;
                    if (items != null) {
                        // The full-range change after the removal rebinds the remaining holders so
                        // their shown positions stay correct.
                        items.remove(items.get(currentPosition2));
                        colorAdjustAdapter.notifyItemRemoved(currentPosition2);
                        colorAdjustAdapter.notifyItemRangeChanged(0, colorAdjustAdapter.items.size());
                    }
                    // Removed at the same index as the adapter item, so scanFiles and adapter
                    // items must stay index-aligned for both to drop the same page.
                    wordTransformActivity3.scanFiles.remove(currentPosition2);
                    wordTransformActivity3.appendAddItem();
                    // Read again because appendAddItem runs between removal and this point.
                    itemCount = wordTransformActivity3.adapter.getItemCount();
                    // Example: with a new count of 4, deleting at index 4 selects 3, while
                    // deleting at index 2 keeps 2.
                    if (currentPosition2 < itemCount) {
                        wordTransformActivity3.currentPosition = currentPosition2;
                    } else {
                        wordTransformActivity3.currentPosition = itemCount - 1;
                    }
                    wordTransformActivity3.updatePosition(wordTransformActivity3.currentPosition);
                }
                return;
        }
    }
}
