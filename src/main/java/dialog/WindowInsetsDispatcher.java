/*
 * Handles window insets in one of two ways chosen by kind. Kind 0 re-runs
 * VDialogController.updateScrollViewState and returns the insets unchanged. Any other kind, on API
 * 30 and above, copies the cutout safe insets and the status and navigation bar insets into rects
 * on a GridContainerImpl. It then sets hasCutout from the horizontal cutout edges and refreshes
 * the grid when those edges matter. Below API 30 the insets pass through untouched and nothing is
 * recorded.
 */
package dialog;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.torviria.core.utils.TorviRiaLog;

import app.grid.GridRule;
import app.util2.AndroidUtils;
import responsive.GridContainerImpl;

public final class WindowInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public WindowInsetsDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                VDialogController.updateScrollViewState((VDialogController) this.target);
                return windowInsets;
            default:
                GridContainerImpl gridContainer;
                // WindowInsets.Type and getInsets need API 30, which is why the whole recording
                // path is gated on it.
                if (Build.VERSION.SDK_INT >= 30) {
                    StringBuffer log = new StringBuffer().append("view = " + view.getClass().getSimpleName() + "-" + AndroidUtils.getViewResourceName(view) + "@" + view.hashCode() + ";");
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    gridContainer = (GridContainerImpl) this.target;
                    if (displayCutout == null) {
                        // No cutout clears the rect, so hasCutout is computed as false below.
                        gridContainer.cutoutInsetRect.setEmpty();
                    } else {
                        gridContainer.cutoutInsetRect.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                    }
                    StringBuffer logWithCutout = log.append("cutoutInsetRect  = " + gridContainer.cutoutInsetRect + ";");
                    Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
                    gridContainer.statusBarInsetRect.set(insets.left, insets.top, insets.right, insets.bottom);
                    StringBuffer logWithStatusBar = logWithCutout.append("statusBarInsetRect  = " + gridContainer.statusBarInsetRect + ";");
                    Insets insets2 = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                    gridContainer.navigationBarInsetRect.set(insets2.left, insets2.top, insets2.right, insets2.bottom);
                    StringBuffer logWithNavigationBar = logWithStatusBar.append("navigationBarInsetRect  = " + gridContainer.navigationBarInsetRect + ";");
                    // The previous hasCutout, kept so the grid rule is rebound only when cutout
                    // presence flips.
                    boolean z = gridContainer.hasCutout;
                    Rect rect = gridContainer.cutoutInsetRect;
                    int cutoutLeft = rect.left;
                    // Only left and right cutout edges count; a top-only cutout leaves hasCutout
                    // false.
                    if (cutoutLeft != 0 || rect.right != 0) {
                        gridContainer.hasCutout = true;
                        // The navigation bar's right inset is copied only while a cutout is
                        // present; otherwise the previous value stays.
                        gridContainer.navigationBarRightInset = gridContainer.navigationBarInsetRect.right;
                    } else {
                        gridContainer.hasCutout = false;
                    }
                    // The grid is refreshed unless there is no horizontal cutout now and none was
                    // recorded last time. Example: last 0/0 and now 0/0 skips the refresh; now
                    // 80/0 refreshes; going from 80/0 back to 0/0 also refreshes, because the last
                    // values differ.
                    if (!(cutoutLeft == 0 && rect.right == 0 && gridContainer.lastCutoutLeft == cutoutLeft && gridContainer.lastCutoutRight == rect.right)) {
                        gridContainer.refreshGrid();
                        GridRule gridRule = gridContainer.gridRule;
                        if (gridRule != null && z != gridContainer.hasCutout) {
                            gridContainer.bindGridRule(gridRule);
                            if (GridContainerImpl.isActive(gridContainer.gridRule)) {
                                gridContainer.context.getResources().getConfiguration();
                                // Listeners are told about the change with -1, -1 in place of
                                // concrete values, plus the current grid state.
                                gridContainer.gridCallback.onGridChanged(new int[]{-1, -1}, gridContainer.gridState, true);
                            }
                        }
                    }
                    Rect rect2 = gridContainer.cutoutInsetRect;
                    // Stored after the comparison above so the next call compares against this
                    // one.
                    gridContainer.lastCutoutLeft = rect2.left;
                    gridContainer.lastCutoutRight = rect2.right;
                    TorviRiaLog.logDebugTagged("responsive_6.1.0.3_VGridDelegate", " onApplyWindowInsets: sb = " + logWithNavigationBar);
                    // The view's own inset handling runs and its result is returned, instead of
                    // the raw insets.
                    return view.onApplyWindowInsets(windowInsets);
                }
                return windowInsets;
        }
    }
}
