/*
 * Once the root layout has first been measured, this listener stretches the content layout to the
 * root's width and removes its padding, but only when the screen was opened from the scan file
 * list; then it refreshes the toolbar's visibility.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ColorAdjustLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustLayoutListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ColorAdjustActivity host = this.activity;
        // Removed first, so the adjustment runs only on the first layout pass after it is
        // registered.
        host.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (host.isFromScanFileList()) {
            host.contentLayout.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams lp = host.contentLayout.getLayoutParams();
            lp.width = host.rootLayout.getWidth();
            host.contentLayout.setLayoutParams(lp);
            host.updateToolbarVisibility();
        }
    }
}
