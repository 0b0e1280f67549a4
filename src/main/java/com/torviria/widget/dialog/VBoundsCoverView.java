package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view the dialog lays over its bounds; it draws nothing of its own.
 */
public class VBoundsCoverView extends View {
    public VBoundsCoverView(Context context) {
        super(context);
    }

    public VBoundsCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
