/*
 * Gives a view a rounded-rectangle outline as wide as the view. Its height is behavior.B minus
 * topOffset minus behavior.T and its corner radius is behavior.S, all read from the sheet behavior
 * each time the outline is requested.
 */
package app.bridge;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final VBottomSheetBehavior behavior;
    public final int topOffset;

    public RoundedOutlineProvider(VBottomSheetBehavior behavior, int topOffset) {
        this.behavior = behavior;
        this.topOffset = topOffset;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        if (Build.VERSION.SDK_INT >= 33) {
            behavior.getClass();
        }
        outline.setRoundRect(0, 0, width, behavior.B - topOffset - behavior.T, behavior.S);
    }
}
