package com.torviria.widget.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * A nested scroll view that works with the library's fast-scroll bar.
 */
public class VFastNestedScrollView extends NestedScrollView {
    public VFastNestedScrollView(Context context) {
        this(context, null);
    }

    public VFastNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
