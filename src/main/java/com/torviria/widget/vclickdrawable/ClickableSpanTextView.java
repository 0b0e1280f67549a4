/*
 * A TextView whose clickable spans fade on press: a touch down on a ClickableSpan animates the
 * link color's alpha from full to 30 percent, and an up or cancel animates it back. onTouchEvent
 * finds the touched span on ACTION_DOWN and keeps it in clickableSpans for the rest of the
 * gesture. It drives two ValueAnimators whose frames call setSpanColor, which rewrites a
 * ForegroundColorSpan over every ClickableSpan in the text. dispatchTouchEvent turns the first
 * event outside the view's bounds into one ACTION_CANCEL, which starts the release fade. Colors
 * start from the theme icon color and are repainted on each visibility change through
 * getSystemColor.
 */
package com.torviria.widget.vclickdrawable;

import ui.animation.SystemColorCallback;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;

/**
 * Subclasses must implement getsystemcolor; the touch, dispatch and visibility handlers are final
 * and cannot be overridden.
 */
public abstract class ClickableSpanTextView extends TextView {
    public final Context context;
    /**
     * Set once an event outside the bounds has been turned into ACTION_CANCEL, so later outside
     * events are dropped instead of cancelling again; cleared when an event lands inside again.
     */
    public boolean cancelTouch;
    public final PathInterpolator pressInterpolator = new PathInterpolator(0.25F, 0.45F, 0.30F, 1.00F);//压感动画曲线
    public final PathInterpolator releaseInterpolator = new PathInterpolator(0.25F, 0.45F, 0.30F, 1.00F);//松手动画曲线
    /**
     * Runs the press fade; created on the first touch down on a link and reused after that, with
     * its update listener replaced on each press.
     */
    public ValueAnimator defaultAlphaAnimator;
    /**
     * Runs the release fade; created on the first up or cancel that follows a hit link, and reused
     * like the press animator.
     */
    public ValueAnimator pressedAlphaAnimator;
    /**
     * Base color whose alpha both animators scale; each frame sets spanColor to this color blended
     * with the animated alpha.
     */
    public int defaultColor;
    /**
     * Color currently painted over the link spans by setSpanColor.
     */
    public int spanColor;
    /**
     * Passed to ThemeIconUtils.applyThemeColor by getSystemColor.
     */
    public boolean followSystemColor = true;

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // LinkMovementMethod lets the spans receive clicks, and the transparent highlight hides
        // the selection tint it would draw over a pressed link, so only the alpha fade shows the
        // press.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // Both colors start at the theme icon color, and setSpanColor paints it over the links
        // already in the text, which therefore must be a SpannableString here.
        int themeIconColor = ThemeIconUtils.getThemeIconColor(getContext());
        defaultColor = themeIconColor;
        spanColor = themeIconColor;
        setSpanColor(themeIconColor);
    }

    /**
     * Keeps the RGB bits of the color and replaces its alpha with the alpha scaled by the factor,
     * truncated toward zero. Example: 0xFF123456 with by 0.30 gives 255 * 0.30 = 76.5, truncated
     * to 76 (0x4C), so the result is 0x4C123456. The animators pass factors between 0.30 and 1.
     */
    public static int blendAlpha(int color, float by) {
        int opCAlpha = (int) (Color.alpha(color) * by);
        return (color & 0x00FFFFFF) | (opCAlpha << 24);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int width = getWidth();
        int height = getHeight();
        // A point counts as inside only strictly between 0 and the width and height, so an event
        // exactly on the left or top edge is treated as outside.
        boolean hit = event.getX() > 0 && event.getX() < width
                && event.getY() > 0 && event.getY() < height;
        if (hit) {
            cancelTouch = false;
            return super.dispatchTouchEvent(event);
        } else if (!cancelTouch) {
            // The first outside event is copied and turned into ACTION_CANCEL so onTouchEvent
            // plays the release fade; that event and every later outside one, including an
            // ACTION_UP, are then not dispatched and the method returns false.
            MotionEvent obtain = MotionEvent.obtain(event);
            obtain.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(obtain);
            cancelTouch = true;
            return false;
        } else {
            return false;
        }
    }

    /**
     * Asks ThemeIconUtils.applyThemeColor to apply the theme color with followSystemColor and a
     * SystemColorCallback bound to this view, then returns whatever spanColor holds after that
     * call.
     */
    public int getSystemColor() {
        ThemeIconUtils.applyThemeColor(getContext(), followSystemColor, new SystemColorCallback(this), 0);
        return spanColor;
    }


    public abstract int getsystemcolor();

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass runs first so the movement method still handles the click; its result is
        // returned unless a link was hit.
        boolean b = super.onTouchEvent(event);
        int action = event.getAction();
        // Text that is not Spannable carries no spans, so only the superclass result counts.
        if (!(getText() instanceof Spannable)) {
            return b;
        }
        final Spannable span = (Spannable) getText();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll: a tap at x 50 with 10 px total left padding and 5 px horizontal scroll maps
            // to 45.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();
            x += getScrollX();
            y += getScrollY();
            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // getOffsetForHorizontal snaps a tap past the end of a line to that line's last
            // offset. If the offset is at or past the text length and moving one text size to the
            // left still yields the same offset, the tap lies in the blank area after the text, so
            // no span is recorded. Example: for text of length 5 tapped far to the right, both
            // positions give 5 and clickableSpans is cleared.
            if (offset >= getText().length()) {
                if (offset == layout.getOffsetForHorizontal(line, x - getTextSize())) {
                    clickableSpans = null;
                    return b;
                }
            }
            // Spans touching the offset are kept in the field so that the following up or cancel,
            // which do not repeat this hit test, fade the same link.
            clickableSpans = span.getSpans(offset, offset, ClickableSpan.class);
            TorviRiaLog.logDebugTagged("vclickdrawable_6.0.0.5", "OffsetForHorizontal off=" + offset);
        }
        // Moves and other actions leave the fade unchanged.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_CANCEL) {
            return b;
        }
        if (clickableSpans != null && clickableSpans.length > 0) {
            // Only the first span found at the offset is faded; a range with a negative or
            // inverted start and end, as for a span removed since the touch down, is skipped.
            ClickableSpan clickable = clickableSpans[0];
            int spanStart = span.getSpanStart(clickable);
            int spanEnd = span.getSpanEnd(clickable);
            if (spanStart < 0 || spanEnd < 0 || spanEnd < spanStart) {
                return b;
            }
            //压感点亮效果
            float startAlfa = 1;
            // The press fades from startAlfa to endAlfa and the release from endAlfa back to
            // startAlfa, so both cover 1 to 0.30 unless one interrupts the other.
            float endAlfa = 0.30f;
            if (action == MotionEvent.ACTION_DOWN) {
                new ForegroundColorSpan(blendAlpha(spanColor, 0.30f));
                // The listener is attached anew on every press because it captures this gesture's
                // spannable and range; removeAllUpdateListeners drops the one left from the
                // previous press.
                if (defaultAlphaAnimator == null) {
                    defaultAlphaAnimator = new ValueAnimator();//压感动画
                    defaultAlphaAnimator.setDuration(200);
                    defaultAlphaAnimator.setInterpolator(pressInterpolator);
                    defaultAlphaAnimator.removeAllUpdateListeners();
                    defaultAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            Float alfa = (Float) valueAnimator.getAnimatedValue("alpha");
                            setSpanColor(blendAlpha(defaultColor, alfa));
                            // Each ForegroundColorSpan inside the clicked range is replaced by a
                            // new span in the current spanColor.
                            for (ForegroundColorSpan span1 : span.getSpans(spanStart, spanEnd, ForegroundColorSpan.class)) {
                                int start1 = span.getSpanStart(span1);
                                int end1 = span.getSpanEnd(span1);
                                span.removeSpan(span1);
                                span.setSpan(new ForegroundColorSpan(spanColor), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    });
                } else {
                    defaultAlphaAnimator.removeAllUpdateListeners();
                    defaultAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float alfa = (float) valueAnimator.getAnimatedValue("alpha");
                            setSpanColor(blendAlpha(defaultColor, alfa));
                            for (ForegroundColorSpan span1 : span.getSpans(spanStart, spanEnd, ForegroundColorSpan.class)) {
                                int start1 = span.getSpanStart(span1);
                                int end1 = span.getSpanEnd(span1);
                                span.removeSpan(span1);
                                span.setSpan(new ForegroundColorSpan(spanColor), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    });
                }
                // If the release fade is still running, the press starts from its current alpha
                // instead of jumping back to 1, and the release is cancelled so the two animators
                // do not both write spanColor. Example: a new touch down at release alpha 0.7
                // makes the press run from 0.7 to 0.30.
                if (pressedAlphaAnimator != null && pressedAlphaAnimator.isRunning()) {
                    startAlfa = (Float) pressedAlphaAnimator.getAnimatedValue("alpha");
                    pressedAlphaAnimator.cancel();
                }
                PropertyValuesHolder alphaRelease = PropertyValuesHolder.ofFloat("alpha", startAlfa, endAlfa);
                defaultAlphaAnimator.setValues(alphaRelease);
                defaultAlphaAnimator.start();

            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(spanColor);

                // The release runs 250 ms against the press's 200 ms, with the same listener setup
                // as the press.
                if (pressedAlphaAnimator == null) {
                    pressedAlphaAnimator = new ValueAnimator();//松手动画
                    pressedAlphaAnimator.setDuration(250);
                    pressedAlphaAnimator.setInterpolator(releaseInterpolator);
                    pressedAlphaAnimator.removeAllUpdateListeners();
                    pressedAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            Float alfa = (Float) valueAnimator.getAnimatedValue("alpha");
                            setSpanColor(blendAlpha(defaultColor, alfa));
                            for (ForegroundColorSpan colorSpan : span.getSpans(spanStart, spanEnd, ForegroundColorSpan.class)) {
                                int start1 = span.getSpanStart(colorSpan);
                                int end1 = span.getSpanEnd(colorSpan);
                                span.removeSpan(colorSpan);
                                span.setSpan(new ForegroundColorSpan(spanColor), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    });
                } else {
                    pressedAlphaAnimator.removeAllUpdateListeners();
                    pressedAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float alfa = (float) valueAnimator.getAnimatedValue("alpha");
                            setSpanColor(blendAlpha(defaultColor, alfa));
                            for (ForegroundColorSpan span1 : span.getSpans(spanStart, spanEnd, ForegroundColorSpan.class)) {
                                int start1 = span.getSpanStart(span1);
                                int end1 = span.getSpanEnd(span1);
                                span.removeSpan(span1);
                                span.setSpan(new ForegroundColorSpan(spanColor), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    });
                }
                // Likewise a release during a running press starts from the press's current alpha,
                // so a quick tap lifted at alpha 0.6 fades back from 0.6 to 1.
                if (defaultAlphaAnimator != null && defaultAlphaAnimator.isRunning()) {
                    endAlfa = (Float) defaultAlphaAnimator.getAnimatedValue("alpha");
                    defaultAlphaAnimator.cancel();
                }
                PropertyValuesHolder alphaPress = PropertyValuesHolder.ofFloat("alpha", endAlfa, startAlfa);
                pressedAlphaAnimator.setValues(alphaPress);
                pressedAlphaAnimator.start();
            }
        }
        // Returning true whenever a link was hit on touch down keeps the rest of the gesture
        // coming to this view.
        return clickableSpans != null && clickableSpans.length != 0;
    }

    /**
     * Spans under the last touch down; null when that tap fell in the blank area after the text.
     */
    public ClickableSpan[] clickableSpans;

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each visibility change repaints the links with the color getSystemColor returns,
        // replacing any color set earlier through setSpanColor.
        int systemColorFlow = getSystemColor();
        setSpanColor(systemColorFlow);
    }

    /**
     * 设置默认颜色
     */
    public void setDefaultColor(int color) {
        // Takes effect from the next animation frame, since only the animator listeners read
        // defaultColor.
        this.defaultColor = color;
    }

    /**
     * 设置是否跟随系统颜色变化
     */
    public void setFollowSystemColor(boolean value) {
        followSystemColor = value;
    }

    /**
     * 设置主动改变颜色
     */
    public void setSpanColor(int color) {
        spanColor = color;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(spanColor);
        // The text is cast without a check, so a text that is not a SpannableString throws
        // ClassCastException here.
        SpannableString spannableText = (SpannableString) getText();
        int spanLength = spannableText.length();
        // Every ClickableSpan in the whole text is recolored, not only the pressed one, so during
        // a fade all links change color together.
        for (ClickableSpan span : spannableText.getSpans(0, spanLength, ClickableSpan.class)) {
            // The previous color spans over the link are removed first, so repeated calls (one per
            // animation frame) do not pile up spans.
            for (ForegroundColorSpan old : spannableText.getSpans(spannableText.getSpanStart(span), spannableText.getSpanEnd(span), ForegroundColorSpan.class)) {
                spannableText.removeSpan(old);
            }
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of a link take its color
            // as well.
            spannableText.setSpan(new ForegroundColorSpan(spanColor), spannableText.getSpanStart(span), spannableText.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

}
