/*
 * Gives each view an outline that covers its full width and height with a fixed corner radius, set
 * through G2RoundRectUtils.setOutLineG2RoundRect. Outline alpha is set to 0.99 after the shape is
 * applied.
 */
package com.torviria.core.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final float mRadius;

    public RoundRectOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        G2RoundRectUtils.setOutLineG2RoundRect(outline, 0, 0, view.getWidth(), view.getHeight(), this.mRadius, view);
        outline.setAlpha(0.99f);
    }
}
