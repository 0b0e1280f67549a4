/*
 * Runnable that applies a requested visibility to the activity's bottom view; any request other
 * than VISIBLE becomes GONE.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

public class BottomViewVisibilityTask implements Runnable {
    public final ColorAdjustActivity activity;
    public final int visibility;

    public BottomViewVisibilityTask(ColorAdjustActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (visibility == View.VISIBLE) {
            // A VISIBLE request still yields GONE while either activity flag is set, so those
            // flags override the caller.
            if (activity.isBottomViewHidden() || activity.isBottomViewBlocked()) {
                activity.bottomView.setVisibility(View.GONE);
            } else {
                activity.bottomView.setVisibility(visibility);
            }
        } else {
            activity.bottomView.setVisibility(View.GONE);
        }
    }
}
