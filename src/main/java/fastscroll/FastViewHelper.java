package fastscroll;

import android.view.View;

/**
 * Adapts one scrollable view to the fast scroller: its scroll range, offset and extent, and
 * scrolling it to a fraction of that range.
 */
public abstract class FastViewHelper {
    public abstract View getView();

    public abstract int getScrollRange();

    public abstract int getScrollOffset();

    public abstract int getScrollExtent();

    /** Scrolls so that the offset is {@code fraction} (0..1) of the scrollable distance. */
    public void scrollToFraction(float fraction) {
        int scrollable = getScrollRange() - getScrollExtent();
        if (scrollable <= 0) {
            return;
        }
        int target = Math.round(Math.max(0f, Math.min(1f, fraction)) * scrollable);
        getView().scrollBy(0, target - getScrollOffset());
    }
}
