/*
 * Click handler for a ColorAdjustRunnable2's activity. Mode 0 calls saveAndExit(true) and mode 1
 * calls saveAndExit(false). Any other mode marks the activity cancelled and posts
 * ActivityActionRunnable kind 3.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

public final class ColorAdjustClickListener3 implements View.OnClickListener {
    public final int mode;
    public final ColorAdjustRunnable2 owner;

    public ColorAdjustClickListener3(ColorAdjustRunnable2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ColorAdjustRunnable2 owner = this.owner;
        switch (mode) {
            case 0:
                owner.activity.saveAndExit(true);
                break;
            case 1:

                owner.activity.saveAndExit(false);
                break;
            default:


                // The flag is set before the runnable is posted, so the runnable always sees it
                // set.
                owner.activity.isCancelled = true;
                owner.activity.runOnUiThread(new ActivityActionRunnable(this, 3));
                break;

        }

    }
}
