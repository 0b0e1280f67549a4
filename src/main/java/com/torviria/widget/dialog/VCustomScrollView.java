package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view holding a dialog's message and its buttons. Its scroll range, offset and extent are public so
 * the fast-scroll bar drawn beside it can size and place its thumb.
 */
public class VCustomScrollView extends ScrollView {
    public VCustomScrollView(Context context) {
        this(context, null);
    }

    public VCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalScrollExtent() {
        return computeVerticalScrollExtent();
    }

    public int getHorizontalScrollOExtent() {
        return computeHorizontalScrollExtent();
    }
}
