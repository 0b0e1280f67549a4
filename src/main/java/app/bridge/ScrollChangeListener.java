/*
 * On every scroll change in the view tree, checks whether the behavior's referenced view can still
 * scroll up. Each registered sheet callback gets that answer as the isVisible argument of
 * onDividerShow.
 */
package app.bridge;

import android.view.View;
import android.view.ViewTreeObserver;

import com.torviria.widget.sheet.VBottomSheetBehavior;

import java.lang.ref.Reference;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final VBottomSheetBehavior behavior;

    public ScrollChangeListener(VBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        View view;
        VBottomSheetBehavior vBottomSheetBehavior = this.behavior;
        // The view is held through a Reference that may be null or already cleared; in either case
        // no callback is notified.
        Reference reference = vBottomSheetBehavior.D;
        if (reference != null) {
            view = (View) reference.get();
        } else {
            view = null;
        }
        if (view != null) {
            int i = 0;
            while (true) {
                // The list size is read on each pass, so callbacks are visited in list order by
                // index.
                if (i < vBottomSheetBehavior.E.size()) {
                    ((BottomSheetCallback) vBottomSheetBehavior.E.get(i)).onDividerShow(view.canScrollVertically(-1));
                    i++;
                } else {
                    return;
                }
            }
        }
    }
}
