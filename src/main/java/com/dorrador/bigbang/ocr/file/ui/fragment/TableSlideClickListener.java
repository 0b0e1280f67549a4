/*
 * Debounced click listener for the table slide result fragment that passes every click straight to
 * the fragment's onViewClicked. The index given at construction only selects a switch branch, and
 * branches 0 to 10 and the default all make that same call, so the fragment has to tell buttons
 * apart by the view it receives. ButterKnife's DebouncingOnClickListener base calls doClick only
 * after filtering out rapid repeat clicks.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TableSlideClickListener extends DebouncingOnClickListener {
    public final TableSlideRecognitionResultFragment fragment;
    public final int clickIndex;

    public TableSlideClickListener(TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment, int i) {
        super();
        this.clickIndex = i;
        this.fragment = tableSlideRecognitionResultFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (clickIndex) {
            case 0:
                fragment.onViewClicked(view);
                return;
            case 1:
                fragment.onViewClicked(view);
                return;
            case 2:
                fragment.onViewClicked(view);
                return;
            case 3:
                fragment.onViewClicked(view);
                return;
            case 4:
                fragment.onViewClicked(view);
                return;
            case 5:
                fragment.onViewClicked(view);
                return;
            case 6:
                fragment.onViewClicked(view);
                return;
                case 7:
                fragment.onViewClicked(view);
                return;
                case 8:
                fragment.onViewClicked(view);
                return;
                case 9:
                fragment.onViewClicked(view);
                return;
                case 10:
                fragment.onViewClicked(view);
                return;
            default:
                // Any index below 0 or above 10 reaches this branch.
                fragment.onViewClicked(view);
                return;
        }
    }
}
