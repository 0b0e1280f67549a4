/*
 * Touch listener that gives a view press feedback: on down it animates scale and alpha toward
 * targets read from view tags, and on up or cancel it calls ViewUtils.animateTouchUp. The down and
 * up ValueAnimators live in view tags, which this listener and the release animation share. A new
 * press cancels whichever animation is running and starts from the values the up animation had
 * reached. A custom touch listener stored in a tag receives each event after this handling and
 * decides the return value.
 */
package com.torviria.core.utils;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.core.R;

    public final class PressFeedbackTouchListener implements View.OnTouchListener {

        public final boolean clickable;

        public PressFeedbackTouchListener(boolean clickable) {
            this.clickable = clickable;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Move and
            // other actions go straight to the custom listener step.
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 3) {
                        ViewUtils.animateTouchUp(view);
                    }
                } else {
                    // The click fires only for an up inside the view. animateTouchUp runs either
                    // way so the view leaves its pressed look.
                    if (ViewUtils.isTouchInView(view, event, false) && this.clickable) {
                        view.performClick();
                    }
                    ViewUtils.animateTouchUp(view);
                }
            } else {
                Object checkEnableTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14);
                // The animation runs when the check-enable tag is Boolean false, or otherwise when
                // the view is clickable and enabled. A missing or non-Boolean tag counts as true.
                if (!(checkEnableTag instanceof Boolean ? (Boolean) checkEnableTag : true) || ViewUtils.isClickableEnabled(view)) {
                    Object downAnimatorTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
                    Object upAnimatorTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
                    Object animTypeTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14);
                    Object scaleTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_scale_rom14);
                    Object alphaTag = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_alpha_rom14);
                    ValueAnimator upAnimator = null;
                    ValueAnimator downAnimator = downAnimatorTag instanceof ValueAnimator ? (ValueAnimator) downAnimatorTag : null;
                    if (upAnimatorTag instanceof ValueAnimator) {
                        upAnimator = (ValueAnimator) upAnimatorTag;
                    }
                    // Defaults apply when a tag is absent or of another type: animType 2, scale
                    // 0.9, alpha 0.3. animType becomes the flag bits of ScaleAlphaUpdateListener,
                    // so the default 2 animates alpha only, while 3 would add scale.
                    int animType = animTypeTag instanceof Integer ? ((Integer) animTypeTag).intValue() : 2;
                    float targetScale = scaleTag instanceof Float ? ((Float) scaleTag).floatValue() : 0.9f;
                    float targetAlpha = alphaTag instanceof Float ? ((Float) alphaTag).floatValue() : 0.3f;
                    if (downAnimator != null) {
                        if (downAnimator.isRunning()) {
                            downAnimator.cancel();
                        }
                        // Each press adds a fresh update listener, so old listeners are cleared
                        // first; without this they would pile up on the reused animator.
                        downAnimator.removeAllUpdateListeners();
                        downAnimator.removeAllListeners();
                    }
                    float startScaleX = 1.0f;
                    float startScaleY = 1.0f;
                    float startAlpha = 1.0f;
                    if (upAnimator != null) {
                        if (upAnimator.isRunning()) {
                            // Values are read before cancel so the press starts where the release
                            // stopped. For example, alpha 0.6 then fades to 0.3 instead of jumping
                            // back to 1.
                            float runningScaleX = ((Float) upAnimator.getAnimatedValue("scaleX")).floatValue();
                            float runningScaleY = ((Float) upAnimator.getAnimatedValue("scaleY")).floatValue();
                            float runningAlpha = ((Float) upAnimator.getAnimatedValue("alpha")).floatValue();
                            upAnimator.cancel();
                            startScaleX = runningScaleX;
                            startScaleY = runningScaleY;
                            startAlpha = runningAlpha;
                        }
                        upAnimator.removeAllUpdateListeners();
                        upAnimator.removeAllListeners();
                    }
                    // The animator is created once per view and cached in the tag, so later
                    // presses reuse it.
                    if (downAnimator == null) {
                        downAnimator = new ValueAnimator();
                        downAnimator.setInterpolator(ViewUtils.standardInterpolator);
                        ViewUtils.setViewTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14, downAnimator);
                    }
                    downAnimator.setDuration(200L);
                    downAnimator.addUpdateListener(new ScaleAlphaUpdateListener(animType, 0, view));
                    downAnimator.setValues(PropertyValuesHolder.ofFloat(View.SCALE_X, startScaleX, targetScale), PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleY, targetScale), PropertyValuesHolder.ofFloat(View.ALPHA, startAlpha, targetAlpha));
                    downAnimator.start();
                }
            }
            Object customListener = ViewUtils.getTag(view, R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14);
            if (customListener instanceof View.OnTouchListener) {
                return ((View.OnTouchListener) customListener).onTouch(view, event);
            }
            // With no custom listener, the event is reported as consumed only when clickable is
            // true.
            return this.clickable;
        }
    }
