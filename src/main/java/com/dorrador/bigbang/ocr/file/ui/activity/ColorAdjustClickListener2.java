/*
 * Handles the two apply-scope buttons of the color adjustment: mode 0 applies to all pictures,
 * with scope "1", and any other mode applies to the current picture only, with scope "0".
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class ColorAdjustClickListener2 implements View.OnClickListener
{
    public final int mode;
    public final ColorAdjustActionRunnable owner;

    public ColorAdjustClickListener2(final ColorAdjustActionRunnable owner, final int n) {
        this.mode = n;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            // Every mode value except 0 lands here. Each branch sets applyScope, reports the
            // button and then passes the matching boolean to setApplyToAll.
            default: {
                this.owner.activity.applyScope = "0";
                VCodeTracker.INSTANCE.reportPopupButtonSimple("this_pic");
                this.owner.activity.setApplyToAll(false);
                return;
            }
            case 0: {
                this.owner.activity.applyScope = "1";
                VCodeTracker.INSTANCE.reportPopupButtonSimple("all_pic");
                this.owner.activity.setApplyToAll(true);
                return;
            }
        }
    }
}
