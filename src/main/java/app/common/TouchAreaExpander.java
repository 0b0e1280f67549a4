package app.common;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens target's tap area by extraPx pixels on each side and makes parent hand those taps to it.
 * Post it to the parent so it runs after layout, when the hit rect is known; a parent holds one
 * delegate, so this replaces any earlier one.
 */
public final class TouchAreaExpander implements Runnable {
    public final View target;
    public final int extraPx;
    public final View parent;

    public TouchAreaExpander(View target, int extraPx, View parent) {
        this.target = target;
        this.extraPx = extraPx;
        this.parent = parent;
    }

    @Override
    public void run() {
        Rect hitRect = new Rect();
        target.getHitRect(hitRect);
        hitRect.left -= extraPx;
        hitRect.top -= extraPx;
        hitRect.right += extraPx;
        hitRect.bottom += extraPx;
        parent.setTouchDelegate(new TouchDelegate(hitRect, target));
    }
}
