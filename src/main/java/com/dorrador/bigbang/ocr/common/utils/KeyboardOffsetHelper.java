/*
 * Keeps a view's height matched to the window area above the soft keyboard by registering a kind-0
 * LayoutChangeListener, which reads and updates this object's public fields on each global layout.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.view.View;
import android.widget.FrameLayout;

public final class KeyboardOffsetHelper {
    public int lastBottom;
    public LayoutChangeListener listener;
    public FrameLayout.LayoutParams layoutParams;
    public boolean useFullDisplay = false;
    public int defaultOffset = 0;
    public View view = null;

    /**
     * Only a non-null view registers the listener and sets useFullDisplay; its layout params must
     * be FrameLayout.LayoutParams or the cast throws.
     */
    public KeyboardOffsetHelper(View view, int defaultOffset) {
        this.listener = new LayoutChangeListener(this, 0);
        if (view != null) {
            this.useFullDisplay = true;
            this.defaultOffset = defaultOffset;
            this.view = view;
            view.getViewTreeObserver().addOnGlobalLayoutListener(this.listener);
            this.layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        }
    }

    /**
     * Leaves view null and registers nothing, so no layout callback reads this instance.
     */
    public KeyboardOffsetHelper() {
    }
}
