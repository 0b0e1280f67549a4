/*
 * Supplies view outlines, with kind choosing the shape and target supplying the radius source.
 * Kind 0 gives a 2 dp square centred on the view's top-left corner. Kind 1 gives a round rect with
 * a 16 dp resource radius read through a banner adapter's context. Kind 2 gives a G2 round rect
 * from a round-rect layout's current radius, falling back to a plain round rect. Other kinds give
 * a shape for a bottom sheet that uses the behaviour's S as radius.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.PiantBannerAdapter;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public final class ScannerOutlineProvider extends ViewOutlineProvider {

    /**
     * Its type must match kind: PiantBannerAdapter for 1, VCustomRoundRectLayout for 2,
     * VBottomSheetBehavior for other values except 0, which ignores it; a mismatch fails the cast.
     */
    private final Object target;
    private final int kind;

    public ScannerOutlineProvider(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                int t = AppUtils2.dpToPx(1.0f);
                int offset = 0 - t;
                // If dpToPx(1) returns 3, the rect is (-3, -3, 3, 3), a 6-pixel square independent
                // of the view's size.
                outline.setRect(offset, offset, t, t);
                return;
            }
            case 1: {
                int dimensionPixelSize = ((PiantBannerAdapter) obj).context.getResources()
                        .getDimensionPixelSize(R.dimen.dp_16);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
                return;
            }
            case 2: {
                int width = view.getWidth();
                int height = view.getHeight();
                VCustomRoundRectLayout layout = (VCustomRoundRectLayout) obj;
                // When the G2 helper reports false, a plain round rect with the same radius is
                // used instead.
                if (!com.torviria.core.utils.G2RoundRectUtils.setOutLineG2RoundRect(outline, 0, 0, width, height, layout.currentRadius, view)) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), layout.currentRadius);
                    return;
                }
                return;
            }
            default: {
                int width = view.getWidth();
                int height = view.getHeight();
                // A view with zero or negative width or height gets a plain rect rather than a
                // rounded shape.
                if (width <= 0 || height <= 0) {
                    outline.setRect(0, 0, width, height);
                } else {
                    // On API 33 and later the outline is a path built by the G2 helper for the
                    // full view size.
                    if (Build.VERSION.SDK_INT >= 33) {
                        outline.setPath(com.torviria.core.utils.G2RoundRectUtils.buildG2RoundRectPath(null, 0f, 0f,
                                view.getWidth(), view.getHeight(), ((VBottomSheetBehavior) obj).S, true, true, false, false));
                        return;
                    }
                    // The rect is S taller than the view, so its rounded bottom corners sit below
                    // the view and only the top corners appear rounded. For example, 1000x600 with
                    // S = 24 gives (0, 0, 1000, 624) with radius 24.
                    outline.setRoundRect(0, 0, width, height + ((VBottomSheetBehavior) obj).S, ((VBottomSheetBehavior) obj).S);
                }
                return;
            }
        }
    }

}
