package dialog;

import androidx.dynamicanimation.animation.DynamicAnimation;

import app.bridge.BottomSheetDialog2;
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener;

/**
 * End of a sheet spring, chosen by kind. Kind 1: a BottomSheetDialog2's entry spring (owner is the
 * LayoutChangeListener that started it) has settled; the sheet's final top is reported to its
 * behavior's callbacks.
 */
public final class AnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final Object owner;
    public final int kind;

    public AnimationEndListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        switch (kind) {
            default:
                BottomSheetDialog2 dialog = (BottomSheetDialog2) ((LayoutChangeListener) owner).target;
                if (dialog.sheetLayout != null) {
                    dialog.getBehavior().dispatchOnSlide((int) (dialog.sheetLayout.getTop() + value));
                }
                return;
        }
    }
}
