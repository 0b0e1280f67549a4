/*
 * Gives a view a rounded-rectangle outline as wide as the view, with a height read from the sheet
 * behavior each time the outline is queried.
 */
package app.bridge;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class BehaviorOutlineProvider extends ViewOutlineProvider {
    public final VBottomSheetBehavior behavior;
    public final int topOffset;
    public final int radius;

    public BehaviorOutlineProvider(VBottomSheetBehavior behavior, int topOffset, int radius) {
        this.behavior = behavior;
        this.topOffset = topOffset;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        // Height is behavior.B less topOffset less behavior.T; for example 1200 − 40 − 100 gives
        // 1060 px. These fields are read on every call.
        int offset = behavior.B - topOffset - behavior.T;
        boolean g2 = com.torviria.core.utils.G2RoundRectUtils.setOutLineG2RoundRect(outline, 0, 0, width, offset, radius, view);
        // When the G2 helper returns false, the same bounds and radius go to the platform's
        // setRoundRect instead.
        if (!g2) {
            outline.setRoundRect(0, 0, width, behavior.B - topOffset - behavior.T, radius);
        }
    }
}
