/*
 * Positions a tip popup relative to an anchor x position, using the owning dialog's views. It
 * measures the tips layout to centre it near the anchor and clamps it to the screen width. It then
 * shows the downward guide view when the popup fits below offsetY, or the upward one otherwise.
 * All results are applied as margins on the owner's views.
 */
package app.dialog3;

import android.content.res.Resources;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

public final class PopupPositionTask implements Runnable {
    public final GuideSaveDialog owner;
    public final int offsetY;
    public final int anchorX;
    public final int bottomMargin;
    public PopupPositionTask(GuideSaveDialog owner, int offsetY, int anchorX, int bottomMargin) {
        this.owner = owner;
        this.offsetY = offsetY;
        this.anchorX = anchorX;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public final void run() {
        // Read at run time, so the task must run after rootView has been laid out; before layout
        // the height is 0.
        int popupHeight = this.owner.rootView.getHeight();
        int screenHeight = AppUtils2.getScreenRealHeight();
        int screenWidth = AppUtils2.getScreenRealWidth();

        Resources resources = owner.context.getResources();
        // Space left under offsetY once the popup and status bar are taken out; it becomes the
        // root view's top margin.
        int availableOffset = screenHeight - popupHeight - AppUtils2.getStatusBarHeight() - this.offsetY;
        int margin = resources.getDimensionPixelSize(R.dimen.dp_12);
        // Measured here with an AT_MOST width of the screen less a margin on each side, so the
        // tips width is known even before it has been laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth - margin * 2, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        this.owner.tipsLayout.measure(widthSpec, heightSpec);
        int tipsWidth = this.owner.tipsLayout.getMeasuredWidth();
        int leftX = this.anchorX - tipsWidth - margin;
        // Reduces to anchorX - margin - tipsWidth/2: with anchorX 500, tipsWidth 300 and margin
        // 36, leftX is 164 and finalX is 300/2 + 164 = 314, centring the tips on anchorX - margin.
        int finalX = (this.anchorX - margin - leftX) / 2 + leftX;
        int maxX = screenWidth - tipsWidth;
        // Keep the tips inside the screen horizontally
        if (finalX < 0) {
            finalX = 0;
        } else if (finalX >= maxX) {
            // Past the right limit the tips are pulled a further margin to the left, leaving a gap
            // at the screen edge.
            finalX = maxX - margin;
        }

        // Not enough room below the anchor: show the tips above it
        if (availableOffset < 0) {
            availableOffset = screenHeight - AppUtils2.getStatusBarHeight() - this.offsetY - this.bottomMargin;
            ViewUtils2.setMargins(this.anchorX, 0, 0, 0, new View[]{(View) this.owner.guideUpView});
            this.owner.guideUpView.setVisibility(View.VISIBLE);
            this.owner.guideView.setVisibility(View.GONE);
        } else {
            this.owner.guideUpView.setVisibility(View.GONE);
            this.owner.guideView.setVisibility(View.VISIBLE);
            ViewUtils2.setMargins(this.anchorX, 0, 0, 0, new View[]{(View) this.owner.guideView});
        }

        ViewUtils2.setMargins(0, availableOffset, 0, 0, new View[]{(View) this.owner.rootView});
        ViewUtils2.setMargins(finalX, 0, 0, 0, new View[]{(View) this.owner.tipsLayout});
    }
}
