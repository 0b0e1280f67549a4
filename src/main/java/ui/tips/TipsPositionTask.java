/*
 * Shows a TipsPopupWindow below its anchor for kind 0, or above it for any other kind. Both paths
 * choose which triangle is visible, read the anchor's screen x and width and the display's real
 * width, and call layoutTips before showing. If that width comes out as 0, only an error is logged
 * and the popup is not shown.
 */
package ui.tips;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import app.log2.Logger;

public final class TipsPositionTask implements Runnable {
    public final int kind;
    public final TipsPopupWindow tips;

    public TipsPositionTask(TipsPopupWindow tips, int kind) {
        this.kind = kind;
        this.tips = tips;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Tips below the anchor
                TipsPopupWindow popup = this.tips;
                popup.reverseTriangle.setVisibility(View.GONE);
                popup.triangle.setVisibility(View.VISIBLE);
                // Screen coordinates are used because layoutTips compares them with the full
                // display width.
                int[] location = new int[2];
                View anchor = popup.anchor;
                anchor.getLocationOnScreen(location);
                int anchorX = location[0];
                int anchorWidth = anchor.getWidth();
                Context context = popup.context;
                // A null WindowManager leaves the width at 0, which takes the logging branch
                // below.
                WindowManager windowManager = (WindowManager)context.getSystemService("window");
                int screenWidth;
                Point size;
                if (windowManager != null) {
                    size = new Point();
                    // getRealSize gives the whole display size, including areas taken by system
                    // decorations.
                    windowManager.getDefaultDisplay().getRealSize(size);
                    screenWidth = size.x;
                } else {
                    screenWidth = 0;
                }

                if (screenWidth == 0) {
                    Logger.logErrorArgs("screen size = 0");
                } else {
                    popup.layoutTips(anchorWidth, anchorX, screenWidth);
                    // Shown with no offset, directly under the anchor.
                    popup.showAsDropDown(anchor, 0, 0);
                }
                break;
            default:
                // Tips above the anchor
                TipsPopupWindow abovePopup = this.tips;
                abovePopup.reverseTriangle.setVisibility(View.VISIBLE);
                abovePopup.triangle.setVisibility(View.GONE);
                int[] aboveLocation = new int[2];
                View aboveAnchor = abovePopup.anchor;
                aboveAnchor.getLocationOnScreen(aboveLocation);
                int aboveAnchorX = aboveLocation[0];
                int aboveAnchorWidth = aboveAnchor.getWidth();
                Context aboveContext = abovePopup.context;
                WindowManager aboveWindowManager = (WindowManager)aboveContext.getSystemService("window");
                int aboveScreenWidth;
                if (aboveWindowManager != null) {
                    size = new Point();
                    aboveWindowManager.getDefaultDisplay().getRealSize(size);
                    aboveScreenWidth = size.x;
                } else {
                    aboveScreenWidth = 0;
                }

                if (aboveScreenWidth == 0) {
                    Logger.logErrorArgs("screen size = 0");
                } else {
                    abovePopup.layoutTips(aboveAnchorWidth, aboveAnchorX, aboveScreenWidth);
                    View contentView = abovePopup.getContentView();
                    // Mode 0 is UNSPECIFIED, so the content reports its natural size; the popup
                    // has not been laid out yet, and the size is needed for the position below.
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int[] windowLocation = new int[2];
                    // Window coordinates are used here because showAtLocation with gravity 0
                    // places x and y from the window's top-left.
                    aboveAnchor.getLocationInWindow(windowLocation);
                    int windowX = windowLocation[0];
                    // Centers the content on the anchor and puts its bottom edge at the anchor's
                    // top; for example, anchor x 500, width 80, content 400 by 150 and anchor top
                    // 900 give x 500+40-200=340 and y 900-150=750.
                    abovePopup.showAtLocation(aboveAnchor, 0, windowX + aboveAnchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2, windowLocation[1] - contentView.getMeasuredHeight());
                }
        }

    }
}
