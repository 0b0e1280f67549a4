package com.vivo.wallet.pay.plugin.util.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The cashier's small animations: the "more" arrow turning, lists and texts unfolding and folding,
 * and per-frame alpha and translation updates.
 */
public class AnimatorUtil {
    private static final long DURATION = 300L;

    /**
     * Told when an animation has ended.
     */
    public interface AnimateCallback {
        void animationEnd();
    }

    /**
     * Turns the arrow to point up (expand) or back down, then calls back.
     */
    public static void arrowRationAnimate(View arrow, AnimateCallback callback, boolean expand) {
        if (arrow == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, View.ROTATION, expand ? 0f : 180f, expand ? 180f : 0f);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                arrow.setRotation(0f);
                if (callback != null) {
                    callback.animationEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Grows the list from its height to the height its items need (the folded items appear).
     */
    public static void recyclerViewExpandAnimate(View listView, int foldedItemCount, boolean fade) {
        viewExpandAnimate(listView, -1, fade);
    }

    /**
     * Shrinks the list by the share of its folded items, then calls back.
     */
    public static void recyclerViewCollapseAnimate(View listView, int foldedItemCount, boolean fade, AnimateCallback callback) {
        if (listView == null) {
            return;
        }
        int count = listView instanceof ViewGroup ? ((ViewGroup) listView).getChildCount() : 0;
        int height = listView.getHeight();
        int target = count > 0 ? Math.max(0, height - height * Math.min(foldedItemCount, count) / count) : height;
        viewCollapseAnimate(listView, target, fade, callback);
    }

    /**
     * Shows the view and grows it from 0 to targetHeight, or to the height its content needs when
     * targetHeight is -1; afterwards the view wraps its content again.
     */
    public static void viewExpandAnimate(View view, int targetHeight, boolean fade) {
        if (view == null) {
            return;
        }
        int target = targetHeight;
        if (target < 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(view.getWidth(), 0),
                    view.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            target = view.getMeasuredHeight();
        }
        int start = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, start, target, fade, true, () -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Shrinks the view from its height to targetHeight, then calls back.
     */
    public static void viewCollapseAnimate(View view, int targetHeight, boolean fade, AnimateCallback callback) {
        if (view == null) {
            return;
        }
        animateHeight(view, view.getHeight(), Math.max(targetHeight, 0), fade, false, callback);
    }

    private static void animateHeight(View view, int from, int to, boolean fade, boolean appearing, AnimateCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
            if (fade) {
                float fraction = animation.getAnimatedFraction();
                view.setAlpha(appearing ? fraction : 1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                if (callback != null) {
                    callback.animationEnd();
                }
            }
        });
        animator.start();
    }

    public static void applyAlphaAnimation(View view, ValueAnimator animation) {
        view.setAlpha((Float) animation.getAnimatedValue());
    }

    public static void applyTranslationAnimation(View view, ValueAnimator animation) {
        view.setTranslationY((Float) animation.getAnimatedValue());
    }
}
