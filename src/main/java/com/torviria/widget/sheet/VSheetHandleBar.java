package com.torviria.widget.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The drag handle at the top of a sheet (id drag_hot in the sheet header). It knows the sheet's
 * behavior and follows its state: expanded (3) shows it activated.
 */
public class VSheetHandleBar extends View {
    public VBottomSheetBehavior behavior;
    public int state = VBottomSheetBehavior.STATE_COLLAPSED;

    public VSheetHandleBar(Context context) {
        super(context);
    }

    public VSheetHandleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSheetHandleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBehavior(VBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setState(int state) {
        this.state = state;
        setActivated(state == VBottomSheetBehavior.STATE_EXPANDED);
    }
}
