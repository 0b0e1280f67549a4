/*
 * Adds or clears a debug badge on a view's overlay when it runs on the view's message queue after
 * G2DebugUtils posts it. With the enabled flag set, it builds a DebugBadgeDrawable whose label and
 * colour come from G2DebugUtils for the given label. It sizes the badge to the view's drawing
 * rectangle, or to the view's measured size when that rectangle is empty, and adds it to the
 * overlay. With the flag clear, it empties the overlay.
 */
package com.torviria.core.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

/**
 * The debug overlay G2DebugUtils posts (type 0: host is the label, data the view). The colour-apply
 * and sticker roles of the merged class were taken out: nothing constructs them and they call
 * members the tree's ColorAdjustPresenter and StickerView do not have.
 */
public final class DeferredViewAction implements Runnable {
    /**
     * Cast to View in run without a type check, so only a View or null may be stored here.
     */
    public final Object data;
    public final boolean enabled;
    /**
     * Cast to String in run, then passed through getDebugLabel and getDebugColor.
     */
    public final Object host;
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        // The one constructor always sets type 0, and 0 is the only handled case; any other value
        // would make run do nothing.
        switch (this.type) {
            case 0:
                View view = (View) this.data;
                if (view == null) {
                    return;
                }
                if (this.enabled) {
                    DebugBadgeDrawable badgeDrawable = new DebugBadgeDrawable();
                    String label = (String) this.host;
                    // An empty or null label skips all styling, so the badge keeps its fields
                    // exactly as constructed and gets no paint or stroke.
                    if (!TextUtils.isEmpty(label)) {
                        badgeDrawable.label = G2DebugUtils.getDebugLabel(label);
                        badgeDrawable.color = G2DebugUtils.getDebugColor(label);
                        Paint paint = new Paint();
                        badgeDrawable.paint = paint;
                        paint.setColor(badgeDrawable.color);
                        badgeDrawable.paint.setTextSize(16.0f);
                        badgeDrawable.setShape(0);
                        badgeDrawable.setStroke(5, badgeDrawable.color);
                    }
                    Rect rect = new Rect();
                    view.getDrawingRect(rect);
                    // A zero-by-zero drawing rectangle falls back to measured size: a 0x0 rect on
                    // a view measured at 200x80 becomes (0,0,200,80). If the measured size is also
                    // zero, the error is logged and the empty rect is still used as bounds.
                    if (rect.width() == 0 && rect.height() == 0) {
                        if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
                            rect.set(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        } else {
                            TorviRiaLog.logErrorTagged("TorviRiaDebugUtils", "setTorviRiaDebugUtils ERROR !!! , badgeBounds : " + rect.toString() + " , view : " + view);
                        }
                    }
                    badgeDrawable.setBounds(rect);
                    view.getOverlay().add(badgeDrawable);
                    return;
                }
                // Clearing removes every drawable on the view's overlay, not only badges added by
                // this class.
                view.getOverlay().clear();
                return;
        }
    }

    public DeferredViewAction(View view, String debugType, boolean enabled) {
        this.type = 0;
        this.data = view;
        this.enabled = enabled;
        this.host = debugType;
    }
}
