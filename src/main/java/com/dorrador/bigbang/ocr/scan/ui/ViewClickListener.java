/*
 * A debounced click listener tied to a ScannerActivity and an index. Through
 * DebouncingOnClickListener, clicks that arrive during the debounce window of an earlier click are
 * dropped, and the rest reach doClick. Every index, 0 to 14 and any other value, ends in the same
 * activity.onViewClicked(view) call, so onViewClicked has to tell views apart by the view it
 * receives.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickListener extends DebouncingOnClickListener {
    /**
     * Chosen by whoever creates the listener. It is read only by the switch in doClick.
     */
    public final int index;
    public final ScannerActivity activity;

    public ViewClickListener(ScannerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        switch (index) {
            case 0:
                activity.onViewClicked(view);
                break;
            case 1:
                activity.onViewClicked(view);
                break;
            case 2:
                activity.onViewClicked(view);
                break;
            case 3:
                activity.onViewClicked(view);
                break;
            case 4:
                activity.onViewClicked(view);
                break;
            case 5:
                activity.onViewClicked(view);
                break;
            case 6:
                activity.onViewClicked(view);
                break;
            case 7:
                activity.onViewClicked(view);
                break;
            case 8:
                activity.onViewClicked(view);
                break;
            case 9:
                activity.onViewClicked(view);
                break;
            case 10:
                activity.onViewClicked(view);
                break;
            case 11:
                activity.onViewClicked(view);
                break;
            case 12:
                activity.onViewClicked(view);
                break;
            case 13:
                activity.onViewClicked(view);
                break;
            case 14:
                activity.onViewClicked(view);
                break;
            default:
                activity.onViewClicked(view);
                break;
        }
    }
}
