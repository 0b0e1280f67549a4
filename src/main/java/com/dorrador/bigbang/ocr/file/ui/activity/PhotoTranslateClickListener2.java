/*
 * A debounced click listener for the photo translate screen: every type value, 0 through 6 and the
 * default, forwards the clicked view to the activity's onClick. The type therefore only tags the
 * instance, and the activity tells clicks apart by the view it receives.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Because it extends ButterKnife's DebouncingOnClickListener, doClick runs only for clicks the
 * base class lets through, which drops rapid repeats.
 */
public final class PhotoTranslateClickListener2 extends DebouncingOnClickListener {
    public final PhotoTranslateActivity activity;
    public final int type;

    public PhotoTranslateClickListener2(PhotoTranslateActivity photoTranslateActivity, int type) {
        this.type = type;
        this.activity = photoTranslateActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onClick(view);
                return;
            case 1:
                this.activity.onClick(view);
                return;
            case 2:
                this.activity.onClick(view);
                return;
            case 3:
                this.activity.onClick(view);
                return;
            case 4:
                this.activity.onClick(view);
                return;
            case 5:
                this.activity.onClick(view);
                return;
            case 6:
                this.activity.onClick(view);
                return;
            default:
                this.activity.onClick(view);
                return;
        }
    }
}
