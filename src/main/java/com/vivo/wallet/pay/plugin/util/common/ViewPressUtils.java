/*
 * Gives views a press animation: one shared touch listener fades and/or shrinks a view on touch
 * down and restores it on release. All per-view data lives in view tags: the type mask (bit 1
 * fades, bit 2 scales), optional alpha and scale targets defaulting to 0.3 and 0.9, an optional
 * separate view to animate, and the current down and up AnimatorSets. setClickAnimByTouchListener
 * must run before touches arrive, because the listener unboxes the type tag without a check. Each
 * new animation first cancels any running one on the same view.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.vivo.wallet.pay.plugin.R;

public class ViewPressUtils {
    private static final float ALPHA_DEFAULT = 0.3f;
    public static final int ANIM_ALPHA = 1;
    public static final int ANIM_SCALE = 2;
    private static final long DURATION_DOWN_CLICK_ANIM = 200;
    private static final long DURATION_UP_CLICK_ANIM = 250;
    private static final float SCALE_DEFAULT = 0.9f;
    private static final String TAG = "ViewPressUtils";
    private static final Interpolator INTERPOLATOR_CLICK_ANIM = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    /**
     * Tag keys are app resource ids, which View.setTag(int, Object) requires.
     */
    private static final int KEY_ANIM_ALPHA = R.id.os4_click_anim_alpha_value;
    private static final int KEY_ANIM_SCALE = R.id.os4_click_anim_scale_value;
    private static final int KEY_ANIM_TYPE = R.id.os4_click_anim_type;
    private static final int KEY_ANIM_VIEW = R.id.os4_click_anim_view;
    private static final int KEY_DOWN_ANIM = R.id.os4_click_anim_down;
    private static final int KEY_UP_ANIM = R.id.os4_click_anim_up;
    /**
     * One instance serves every view; it holds no state of its own and reads everything from the
     * touched view's tags.
     */
    private static final View.OnTouchListener mTouchListenerWithClickAnim = new View.OnTouchListener() {
        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            View animView;
            int action = motionEvent.getAction();
            // Both bits may be set: a type of 3 fades and scales together, while 0 starts an empty
            // animator set.
            int animType = ((Integer) ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_TYPE)).intValue();
            // Falls back to 0.3 when the alpha bit is off or no alpha tag exists. The value is the
            // alpha reached at the end of the press.
            float alpha = (animType & 1) != 0 && ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_ALPHA) != null ? ((Float) ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_ALPHA)).floatValue() : 0.3f;
            float scale = (animType & 2) != 0 && ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_ALPHA) != null ? ((Float) ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_SCALE)).floatValue() : 0.9f;
            // animate the linked view instead of the touched one if one was set
            if (ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_VIEW) != null && (ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_VIEW) instanceof View)) {
                animView = (View) ViewPressUtils.getTag(view, ViewPressUtils.KEY_ANIM_VIEW);
            } else {
                animView = view;
            }
            // A down starts the press, and an up or a cancel releases it. Moves are ignored, so
            // sliding off the view keeps the pressed look until release.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ViewPressUtils.handleUp(animView, animType);
                }
            } else {
                ViewPressUtils.handleDown(animView, animType, alpha, scale);
            }
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still runs.
            return false;
        }
    };

    private static boolean isTouchInTarget(View view, MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        return isTouchInTarget(view, new float[]{motionEvent.getX(), motionEvent.getY()});
    }

    private static boolean isTouchInTarget(View view, float[] point) {
        if (point != null && point.length >= 2) {
            return new Rect(0, 0, view.getWidth(), view.getHeight()).contains(Math.round(point[0]), Math.round(point[1]));
        }
        return false;
    }

    /**
     * The touched view itself is animated, and any earlier touch listener is replaced. An
     * animated-view tag left by the two-view form is not cleared here, so it still applies.
     */
    public static void setClickAnimByTouchListener(View view, int animType) {
        if (view != null) {
            setTag(view, KEY_ANIM_TYPE, Integer.valueOf(animType));
            view.setOnTouchListener(mTouchListenerWithClickAnim);
        }
    }

    /**
     * view receives the touches while animView is animated. Nothing is set unless both are non-null.
     */
    public static void setClickAnimByTouchListener(View view, View animView, int animType) {
        if (view != null && animView != null) {
            setTag(view, KEY_ANIM_TYPE, Integer.valueOf(animType));
            setTag(view, KEY_ANIM_VIEW, animView);
            view.setOnTouchListener(mTouchListenerWithClickAnim);
        }
    }

    /**
     * Running animations are cancelled first. The press then always starts from 1.0, so a press
     * during a half-done release jumps back to full alpha and scale. The set is stored on the view
     * so that the release can read its play time.
     */
    private static AnimatorSet createDownAnimator(View view, int animType, float alpha, float scale) {
        ObjectAnimator alphaAnimator;
        ObjectAnimator scaleXAnimator;
        ObjectAnimator scaleYAnimator;
        AnimatorSet animatorSet = new AnimatorSet();
        resetAnim(view);
        PLog.d(TAG, "createDownAnimator animType = " + animType);
        if ((animType & 1) != 0) {
            alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, alpha);
        } else {
            alphaAnimator = null;
        }
        if ((animType & 2) != 0) {
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        } else {
            scaleXAnimator = null;
            scaleYAnimator = null;
        }
        if (scaleXAnimator != null && scaleYAnimator != null) {
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        }
        // A second playTogether call adds the alpha animator to the same set, so all three
        // animators start together.
        if (alphaAnimator != null) {
            animatorSet.playTogether(alphaAnimator);
        }
        animatorSet.setDuration(DURATION_DOWN_CLICK_ANIM);
        animatorSet.setInterpolator(INTERPOLATOR_CLICK_ANIM);
        setTag(view, KEY_DOWN_ANIM, animatorSet);
        return animatorSet;
    }

    /**
     * Starts from the current values, so the release continues from wherever the press stopped. It
     * uses 250 ms when no press animation is running.
     */
    private static AnimatorSet createUpAnimator(View view, int animType) {
        ObjectAnimator alphaAnimator;
        ObjectAnimator scaleXAnimator;
        ObjectAnimator scaleYAnimator;
        AnimatorSet animatorSet = new AnimatorSet();
        // This must be read before resetAnim cancels the press, since a cancelled set no longer
        // reports running. Example: a release 120 ms into the 200 ms press lasts 120 ms.
        Object downAnim = getTag(view, KEY_DOWN_ANIM);
        long downPlayTime = downAnim instanceof AnimatorSet && ((AnimatorSet) downAnim).isRunning() ? ((AnimatorSet) downAnim).getCurrentPlayTime() : DURATION_UP_CLICK_ANIM;
        resetAnim(view);
        PLog.d(TAG, "createUpAnimator animType = " + animType);
        if ((animType & 1) != 0) {
            alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
        } else {
            alphaAnimator = null;
        }
        if ((animType & 2) != 0) {
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1.0f);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 1.0f);
        } else {
            scaleXAnimator = null;
            scaleYAnimator = null;
        }
        if (scaleXAnimator != null && scaleYAnimator != null) {
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        }
        if (alphaAnimator != null) {
            animatorSet.playTogether(alphaAnimator);
        }
        // the release lasts as long as the press animation has played so far
        animatorSet.setDuration(downPlayTime);
        animatorSet.setInterpolator(INTERPOLATOR_CLICK_ANIM);
        setTag(view, KEY_UP_ANIM, animatorSet);
        return animatorSet;
    }

    /**
     * Returns null for a null view and otherwise whatever object was stored, so callers check its
     * type before casting.
     */
    private static Object getTag(View view, int key) {
        if (view == null) {
            return null;
        }
        return view.getTag(key);
    }

    private static void handleDown(View view, int animType, float alpha, float scale) {
        createDownAnimator(view, animType, alpha, scale).start();
    }

    private static void handleUp(View view, int animType) {
        createUpAnimator(view, animType).start();
    }

    private static boolean isViewEnableClick(View view) {
        if (view != null && view.isEnabled() && view.isClickable()) {
            return true;
        }
        return false;
    }

    /**
     * Only running sets are cancelled. Cancelling leaves the properties where they stopped, and
     * the release then starts from there.
     */
    private static void resetAnim(View view) {
        AnimatorSet upAnimator;
        if (getTag(view, KEY_DOWN_ANIM) instanceof AnimatorSet) {
            AnimatorSet downAnimator = (AnimatorSet) getTag(view, KEY_DOWN_ANIM);
            if (downAnimator != null && downAnimator.isRunning()) {
                downAnimator.cancel();
            }
        }
        if ((getTag(view, KEY_UP_ANIM) instanceof AnimatorSet) && (upAnimator = (AnimatorSet) getTag(view, KEY_UP_ANIM)) != null && upAnimator.isRunning()) {
            upAnimator.cancel();
        }
    }

    /**
     * A null view is ignored, in the same way getTag handles it.
     */
    private static void setTag(View view, int key, Object value) {
        if (view != null) {
            view.setTag(key, value);
        }
    }
}
