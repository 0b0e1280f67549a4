/*
 * Routes a debounced click to A4AdjustActivity.onViewClicked. The Butter Knife base class passes
 * only the first of a quick run of clicks on to doClick, and lets clicks through again once the
 * main thread has run once more, so a fast double tap reaches the activity once. The action code
 * is kept in a field, but every value ends in the same onViewClicked(view) call with the tapped
 * view: 0 to 17 through their own cases and any other value through default.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class A4AdjustClickListener4 extends DebouncingOnClickListener {
    /**
     * Set by whoever builds the listener; it does not change which activity method runs or what it
     * is given.
     */
    public final int action;
    public final A4AdjustActivity activity;

    public A4AdjustClickListener4(A4AdjustActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Called by the base class's onClick after its debounce check, with the view passed on
     * unchanged.
     */
    @Override
    public final void doClick(View view) {
        switch (action) {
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
            case 15:
                activity.onViewClicked(view);
                break;
            case 16:
                activity.onViewClicked(view);
                break;
            case 17:
                activity.onViewClicked(view);
                break;
            default:
                activity.onViewClicked(view);
        }
    }
}
