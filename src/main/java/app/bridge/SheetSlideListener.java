/*
 * Forwards each sheet offset to the dialog's behavior as a slide position equal to the sheet
 * layout's top plus the offset. The first call that finds the sheet layout not visible makes it
 * visible and calls the behavior's d(0).
 */
package app.bridge;

import android.view.View;
import androidx.dynamicanimation.animation.DynamicAnimation;

import anim.SheetSlideCallback;
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener;

public final class SheetSlideListener implements SheetSlideCallback, DynamicAnimation.OnAnimationUpdateListener {
    public final LayoutChangeListener owner;

    public SheetSlideListener(LayoutChangeListener owner) {
        this.owner = owner;
    }

    /**
     * @param height BottomSheetDialog2#sheetLayout 偏移高度
     */
    @Override // anim.SheetSlideCallback
    public final void onSlide(float height) {
        BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) owner.target;
        // The int cast truncates, so a top of 800 with an offset of 123.7 reports 923.
        bottomSheetDialog.getBehavior().dispatchOnSlide((int) (bottomSheetDialog.sheetLayout.getTop() + height));
        // 0 is View.VISIBLE, so this branch runs only while the layout is invisible or gone.
        if (bottomSheetDialog.sheetLayout.getVisibility() != 0) {
            bottomSheetDialog.sheetLayout.setVisibility(View.VISIBLE);
            bottomSheetDialog.getBehavior().d(0);
        }
    }

    /** Each step of the sheet's entry spring: its value is the sheet's translation. */
    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        onSlide(value);
    }
}
