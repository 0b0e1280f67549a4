package com.torviria.widget.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list view that works with the library's fast-scroll bar. Its scroll range, offset and extent are public so
 * the fast-scroll bar drawn beside it can size and place its thumb.
 */
public class VFastListView extends ListView {
    /** The insets and headers the fast-scroll track leaves out. */
    public final TrackState r = new TrackState();
    /** When set, the track maps to the first visible position (count less the visible items). */
    public boolean u;
    /** The position the fast-scroll bar last selected. */
    public int v;

    /** The top and bottom insets of the fast-scroll track and the headers above it. */
    public static class TrackState {
        public int topInset;
        public int bottomInset;
        public View headerView;
        public boolean headerEnabled;
        public View secondaryHeaderView;
        public boolean secondaryHeaderEnabled;
    }

    public VFastListView(Context context) {
        this(context, null);
    }

    public VFastListView(Context context, AttributeSet attrs) {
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

    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    public int getHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    public int getHorizontalScrollOExtent() {
        return computeHorizontalScrollExtent();
    }
}
