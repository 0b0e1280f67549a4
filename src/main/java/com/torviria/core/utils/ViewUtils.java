/*
 * Static view helpers that return early on null or wrong-type input, and many setters compare the
 * current value first so an unchanged value skips the framework call and the redraw or relayout it
 * would cause. Beyond small property setters, it builds ColorStateLists from a base color, maps a
 * view's bounds into an ancestor's coordinates through thread-local scratch objects, and runs a
 * press-release scale-and-alpha animation whose animators and settings live in view tags.
 * wrapTouchListener reads a view's current touch listener reflectively, keeps it under a tag, sets
 * the animation-type tag animateTouchUp reads, and installs the shared clickTouchListener. Static
 * fields cache reflection lookups and capability probes for the whole process, so a failure seen
 * once changes every later call.
 */
package com.torviria.core.utils;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.AutoSizeableTextView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.core.R;

import app.util2.AndroidUtils;
import threading.FoldUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewUtils {
    /**
     * Cubic Bezier easing with control points (0.25, 0.45) and (0.3, 1.0); animateTouchUp gives it
     * to each release animator it creates.
     */
    public static final PathInterpolator standardInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    public static final PathInterpolator emphasizedInterpolator = new PathInterpolator(0.33f, 0.1f, 0.67f, 1.0f);
    /**
     * Shared listeners; wrapTouchListener treats a view already holding either one as wrapped and
     * leaves its listener alone.
     */
    public static final PressFeedbackTouchListener clickTouchListener = new PressFeedbackTouchListener(true);

    public static final PressFeedbackTouchListener noOpTouchListener = new PressFeedbackTouchListener(false);

    /**
     * Process-wide flag that starts true and is set to false the first time a transition-alpha
     * call throws NoSuchMethodError; it never returns to true.
     */
    public static boolean transitionAlphaSupported = true;

    /**
     * Removes the child only when its current parent is exactly this parent and that parent is a
     * ViewGroup; any other combination does nothing.
     */
    public static void removeFromParent(ViewParent parent, View child) {
        if (parent != null && child != null && child.getParent() == parent) {
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) parent;
            group.removeView(child);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        // Clamps into [0, 1] before comparing, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        float finalAlpha = Math.max(0f, Math.min(1f, alpha));
        if (transitionAlphaSupported) {
            try {
                if (view.getTransitionAlpha() == finalAlpha) {
                    return;
                }
                view.setTransitionAlpha(finalAlpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        setAlphaFallback(view, finalAlpha);
    }

    /**
     * Scales the color's existing alpha rather than replacing it: 0.5 applied to 0x80FF0000 gives
     * (int)(0.5 * 128) = 64, i.e. 0x40FF0000, with RGB unchanged.
     */
    public static int applyAlphaToColor(float alpha, int color) {
        int alphaComponent = (int) (alpha * Color.alpha(color));
        return Color.argb(alphaComponent, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void setAlphaFallback(View view, float alpha) {
        // Compares the unclamped value, so a view at alpha 1 asked for 1.5 still reaches setAlpha,
        // which then stores the clamped 1.
        if (view == null || view.getAlpha() == alpha) {
            return;
        }
        view.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }

    /**
     * Opaque black scaled by 0.4 gives alpha (int)(0.4 * 255) = 102, i.e. 0x66000000.
     */
    public static int getDisabledColor() {
        int baseColor = Color.argb(255, 0, 0, 0);
        return applyAlphaToColor(0.4f, baseColor);
    }

    public static void setViewVisibility(int visibility, View view) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static void setTraversalBefore(View beforeView, View afterView) {
        if (beforeView == null || !AndroidUtils.isValidResourceId(afterView.getId())) {
            return;
        }
        // Both views are marked important for accessibility so each is exposed as a node the
        // traversal order can refer to.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES, beforeView);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES, afterView);
        beforeView.setAccessibilityTraversalBefore(afterView.getId());
    }

    public static void setAutoSizePresetSizes(View view, float[] presetSizes) {
        // A null or empty array leaves the view's auto-size settings untouched.
        int count = presetSizes == null ? 0 : presetSizes.length;
        if (count <= 0) {
            return;
        }
        int[] sizes = new int[presetSizes.length];
        for (int i = 0; i < presetSizes.length; i++) {
            // Sizes are rounded to whole numbers, e.g. 13.5 becomes 14 and 13.4 becomes 13.
            sizes[i] = Math.round(presetSizes[i]);
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the rounded values are pixels; the
        // AutoSizeableTextView check comes first so views implementing that interface use its
        // method rather than the framework one.
        if (view instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) view).setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
        } else if (view instanceof TextView) {
            ((TextView) view).setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
        }
    }

    /**
     * Reflection handles cached on first success and reused for every later view;
     * touchListenerField is taken from the first ListenerInfo class it is found on.
     */
    public static Field touchListenerField;
    public static Method listenerInfoMethod;

    public static void wrapTouchListener(View view) {
        View.OnTouchListener listener = null;
        if (view != null) {
            // Reads the currently installed touch listener through the view's hidden ListenerInfo.
            try {
                if (listenerInfoMethod == null) {
                    // When FoldUtils.findMethod gives null, no ListenerInfo is read and the
                    // listener stays null.
                    listenerInfoMethod = FoldUtils.findMethod(view, "getListenerInfo", new Class[0]);
                }
                Object listenerInfo = null;
                if (listenerInfoMethod != null) {
                    listenerInfoMethod.setAccessible(true);
                    listenerInfo = listenerInfoMethod.invoke(view);
                }
                if (touchListenerField == null && listenerInfo != null) {
                    Class<?> clazz = listenerInfo.getClass();
                    // Walks up the ListenerInfo class hierarchy until a class declares the field;
                    // if it reaches Object the field stays null and the lookup is tried again on
                    // the next call.
                    while (clazz != Object.class) {
                        try {
                            touchListenerField = clazz.getDeclaredField("mOnTouchListener");
                        } catch (Exception ignore) {
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                if (touchListenerField != null) {
                    touchListenerField.setAccessible(true);
                    Object touchListenerObj = touchListenerField.get(listenerInfo);
                    if (touchListenerObj instanceof View.OnTouchListener) {
                        listener = (View.OnTouchListener) touchListenerObj;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // The animation-type tag is set to 2 even when the view already holds a shared listener.
        setViewTag(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14, 2);
        // A view already holding a shared listener is skipped so it is never wrapped twice;
        // otherwise the previous listener, possibly null when none was set or reflection failed,
        // is kept under a tag before the shared one replaces it.
        if (view != null && listener != clickTouchListener && listener != noOpTouchListener) {
            view.setTag(R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14, listener);
            view.setOnTouchListener(clickTouchListener);
        }
    }

    /**
     * Takes Object so callers can pass any value; anything other than a ViewGroup is ignored, and
     * both clipping flags are driven to the same value.
     */
    public static void setClipChildrenAndPadding(Object viewTemp, boolean clip) {
        if (!(viewTemp instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) viewTemp;
        if (viewGroup.getClipChildren() != clip) {
            viewGroup.setClipChildren(clip);
        }
        if (viewGroup.getClipToPadding() != clip) {
            viewGroup.setClipToPadding(clip);
        }
    }

    public static void setContentDesc(View view, CharSequence contentDescription) {
        if (view == null) {
            return;
        }
        view.setContentDescription(contentDescription);
    }

    public static void setDrawableAlpha(Drawable drawable, float alpha) {
        if (drawable == null) {
            return;
        }
        int alphaInt = drawable.getAlpha();
        // Converts the 0..1 fraction to 0..255 by truncation, so 0.5 gives 127; values outside
        // 0..1 are not clamped here.
        int newAlpha = (int) (alpha * 255);
        if (alphaInt == newAlpha) {
            return;
        }
        // mutate() runs before setAlpha so the new alpha applies to this drawable instead of the
        // state it may share with others loaded from the same resource.
        drawable.mutate().setAlpha(newAlpha);
    }

    public static void setEllipsizeMode(View view, TextUtils.TruncateAt truncateAt) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (textView.getEllipsize() == truncateAt) {
            return;
        }
        textView.setEllipsize(truncateAt);
    }

    public static void setViewEnabled(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
    }

    public static void setViewFocusable(View view, boolean focus) {
        if (view == null || view.isFocusable() == focus) {
            return;
        }
        view.setFocusable(focus);
    }

    public static void setViewGravity(int gravity, View view) {
        if (view == null) {
            return;
        }
        // Only the TextView branch skips an unchanged gravity; LinearLayout and RelativeLayout
        // always receive the call, and any other view type is ignored.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getGravity() == gravity) {
                return;
            }
            textView.setGravity(gravity);
        } else if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            linearLayout.setGravity(gravity);
        } else if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            relativeLayout.setGravity(gravity);
        }
    }

    public static void setViewHeight(int height, View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        // The same params object is modified and handed back, since setLayoutParams is what makes
        // the view lay out again with the new height.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height == height) {
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setImportantForAccessibility(int mode, Object target) {
        if (!(target instanceof View)) {
            return;
        }
        View view = (View) target;
        if (view.getImportantForAccessibility() == mode) {
            return;
        }
        view.setImportantForAccessibility(mode);
    }

    public static void setViewMarginStart(int margin, View view) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The params are modified in place, so resolveLayoutDirection maps the start margin
            // onto left or right for the view's direction, and requestLayout makes the change take
            // effect.
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            if (lp.getMarginStart() == margin) {
                return;
            }
            lp.setMarginStart(margin);
            lp.resolveLayoutDirection(view.getLayoutDirection());
            view.requestLayout();
        }
    }

    public static void setViewMarginStartAndEnd(int marginStart, int marginEnd, View view) {
        if (view == null) {
            return;
        }
        // Unlike setViewMarginStart there is no equality check, so this always requests a layout.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.resolveLayoutDirection(view.getLayoutDirection());
        view.requestLayout();
    }

    public static void setMarqueeRepeatLimit(int marqueeLimit, View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (textView.getMarqueeRepeatLimit() == marqueeLimit) {
            return;
        }
        textView.setMarqueeRepeatLimit(marqueeLimit);
    }

    public static void setViewMaxLines(int maxLines, View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (textView.getMaxLines() == maxLines) {
            return;
        }
        textView.setMaxLines(maxLines);
    }

    public static void setViewMaxWidth(int maxWidth, View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (textView.getMaxWidth() == maxWidth) {
            return;
        }
        textView.setMaxWidth(maxWidth);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
        // Setting a click listener makes a view clickable, so clearing it also clears clickability
        // explicitly; passing a listener leaves clickability to setOnClickListener.
        if (listener == null) {
            view.setClickable(false);
        }
    }

    public static void setViewPaddingRelative(View view, int start, int top, int end, int bottom) {
        if (view == null) {
            return;
        }
        // Returns early only when all four relative paddings already match.
        if (start == view.getPaddingStart() && top == view.getPaddingTop() && end == view.getPaddingEnd() && bottom == view.getPaddingBottom()) {
            return;
        }
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static void setViewSingleLine(View view, boolean singleLine) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        // isSingleLine exists only from API 29 (Q), so on older versions the current state can't
        // be read and setSingleLine always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && textView.isSingleLine() == singleLine) {
            return;
        }
        textView.setSingleLine(singleLine);
    }

    public static void setDefaultColorForState(int state, ColorStateList ctl) {
        int disIndex = -1;
        // Finds the first state set whose first two entries are state_enabled followed by the
        // given state, e.g. {enabled, pressed} from createColorStateList; sets with fewer than two
        // entries are skipped.
        for (int i = 0; i < ctl.getStates().length; i++) {
            int[] states = ctl.getStates()[i];
            if (states != null && states.length > 1
                    && states[0] == android.R.attr.state_enabled
                    && states[1] == state) {
                disIndex = i;
                break;
            }
        }
        if (disIndex == -1) {
            return;
        }
        // Writes the list's default color into the matching entry of the array getColors returns;
        // with no match nothing changes.
        ctl.getColors()[disIndex] = ctl.getDefaultColor();
    }

    public static void setViewTag(View view, int id, Object data) {
        if (view == null) {
            return;
        }
        view.setTag(id, data);
    }

    public static void setTextColorList(TextView view, ColorStateList colors) {
        if (view == null || colors == null) {
            return;
        }
        // Identity comparison: an equal but distinct ColorStateList instance is still applied.
        if (view.getTextColors() == colors) {
            return;
        }
        view.setTextColor(colors);
    }

    public static void setTextColorRes(TextView view, int colorId) {
        if (view == null || !AndroidUtils.isValidResourceId(colorId)) {
            return;
        }
        view.setTextColor(AndroidUtils.getColorSafe(view.getContext(), colorId));
    }

    public static void setTextSizePx(TextView view, float pxSize) {
        if (view == null) {
            return;
        }
        // Sizes below -1 are ignored; -1 and above are passed through.
        if (pxSize < -1) {
            return;
        }
        // With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so this compares the
        // current text size against pxSize itself.
        float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxSize, view.getResources().getDisplayMetrics());
        if (view.getTextSize() == sizePx) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
    }

    public static void addViewSafely(ViewGroup parent, View child, int index, ViewGroup.LayoutParams params) {
        if (parent == null || child == null) {
            return;
        }
        if (child.getParent() == parent) {
            return;
        }
        // Detaches the child from its previous parent first, because a view can have only one
        // parent when it is added.
        if (child.getParent() != null) {
            removeFromParent(child.getParent(), child);
        }
        // Falls back to the child's own params, then to WRAP_CONTENT in both directions.
        if (params == null) {
            params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Clamps the index to the range addView accepts: with 3 children, -5 becomes -1 (append)
        // and 7 becomes 3.
        if (index < -1) {
            index = -1;
        } else if (index > parent.getChildCount()) {
            index = parent.getChildCount();
        }
        parent.addView(child, index, params);
    }

    public static void setViewWidth(int width, View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width == width) {
            return;
        }
        lp.width = width;
        view.setLayoutParams(lp);
    }

    public static View findChildViewById(ViewGroup e, int resId) {
        if (!AndroidUtils.isValidResourceId(resId)) {
            return null;
        }
        return e.findViewById(resId);
    }

    public static View findActivityView(Activity e, int viewId) {
        if (e == null) {
            return null;
        }
        if (!AndroidUtils.isValidResourceId(viewId)) {
            return null;
        }
        return e.findViewById(viewId);
    }

    public static void setViewSize(int width, int height, View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Reassigns params only when width or height differs.
        if (lp.width == width && lp.height == height) {
            return;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * ColorStateList picks the first state set that matches, so order matters: enabled+focused
     * gives default, not-enabled gives disabled, enabled+pressed, enabled+selected and
     * enabled+activated give pressed, and the empty set last gives default for every other state.
     */
    public static ColorStateList createColorStateList(int pressedColor, int disabledColor, int defaultColor) {
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // A zero color skips its entries, but the trailing catch-all is always added with
        // defaultColor, so passing all zeros yields one entry that maps every state to 0.
        if (defaultColor != 0) {
            states.add(new int[] {android.R.attr.state_enabled, android.R.attr.state_focused});
            colors.add(defaultColor);
        }
        if (disabledColor != 0) {
            states.add(new int[] {-android.R.attr.state_enabled});
            colors.add(disabledColor);
        }
        if (pressedColor != 0) {
            states.add(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed});
            colors.add(pressedColor);
        }
        // Selected and activated reuse the pressed color, each adding one state set and one color
        // so the two lists stay the same length.
        if (pressedColor != 0) {
            states.add(new int[] {android.R.attr.state_enabled, android.R.attr.state_selected});
            states.add(new int[] {android.R.attr.state_enabled, android.R.attr.state_activated});
            colors.add(pressedColor);
            colors.add(pressedColor);
        }
        states.add(new int[0]);
        colors.add(defaultColor);
        int[][] stateArray = states.toArray(new int[states.size()][]);
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(stateArray, colorArray);
    }

    public static void setDrawableTint(Drawable drawable, ColorStateList colors, PorterDuff.Mode mode) {
        if (drawable == null) {
            return;
        }
        // The tint goes onto the mutated drawable so drawables sharing its state are not tinted as
        // well.
        drawable = drawable.mutate();
        drawable.setTintList(colors);
        drawable.setTintMode(mode);
    }

    public static ColorStateList createColorStateListFromColor(int color) {
        // Pressed and disabled both get the color with 30% of its alpha: 0xFF2080FF gives alpha
        // (int)(0.3 * 255) = 76, i.e. 0x4C2080FF.
        int pressedColor = applyAlphaToColor(0.3f, color);
        int disabledColor = pressedColor;
        return createColorStateList(pressedColor, disabledColor, color);
    }

    public static ColorStateList resolveColorStateList(int colorId, Context context) {
        if (!AndroidUtils.isValidResourceId(colorId)) {
            return null;
        }
        int colorInt = AndroidUtils.getColorSafe(context, colorId);
        return createColorStateListFromColor(colorInt);
    }

    /**
     * Unwraps the ContextWrapper chain until it meets an Activity; the chain ending at a
     * non-wrapper context gives null.
     */
    public static Activity getActivityFromContext(Context startContext) {
        Context context = startContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static View getChildAtIndex(ViewGroup viewGroup, int index) {
        if (viewGroup == null || index >= viewGroup.getChildCount() || index < 0) {
            return null;
        }
        return viewGroup.getChildAt(index);
    }

    /**
     * Per-thread scratch objects reused by getBoundsInGroup so repeated calls on one thread do not
     * allocate a new Matrix or RectF each time.
     */
    public static final ThreadLocal<Matrix> matrixThreadLocal = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectThreadLocal = new ThreadLocal<>();

    public static void getBoundsInGroup(ViewGroup group, View view, Rect bounds) {
        if (group == null || view == null) {
            return;
        }

        RectF transformedBounds = new RectF();

        transformedBounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = matrixThreadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixThreadLocal.set(matrix);
        } else {
            // The cached matrix still holds the previous call's transform, so it must be reset
            // before new translations are composed onto it.
            matrix.reset();
        }

        // After this call the matrix maps the view's local coordinates into the group's
        // coordinates.
        transformMatrixToGroup(view, group, matrix);

        RectF rect = rectThreadLocal.get();
        if (rect == null) {
            rect = new RectF();
            rectThreadLocal.set(rect);
        }
        rect.set(transformedBounds);
        matrix.mapRect(rect);

        transformedBounds.set(rect.left, rect.top, rect.right, rect.bottom);

        // Each edge is rounded independently, so a mapped left of 10.5 becomes 11 and 10.4 becomes
        // 10.
        bounds.left = Math.round(transformedBounds.left);
        bounds.top = Math.round(transformedBounds.top);
        bounds.right = Math.round(transformedBounds.right);
        bounds.bottom = Math.round(transformedBounds.bottom);
    }

    public static void transformMatrixToGroup(View view, ViewGroup group, Matrix matrix) {
        // Recursion reaches the ancestor just below the group first, so each level's transform is
        // pre-concatenated outside its child's. Example: view at (10, 20) in a parent at (100, 0)
        // scrolled down 5, whose parent is the group, maps local (0, 0) to (110, 15).
        if (view != group) {
            ViewParent parent = view.getParent();
            // Stops at the group itself, whose own position and scroll are not applied; if the
            // group is not an ancestor the climb continues until the parent is not a View, giving
            // coordinates relative to the root.
            if (parent instanceof View && parent != group) {
                View parentAsView = (View) parent;
                transformMatrixToGroup(parentAsView, group, matrix);

                // Subtracting the parent's scroll converts from the parent's scrolled content to
                // its visible area.
                matrix.preTranslate(-parentAsView.getScrollX(), -parentAsView.getScrollY());
            }
        }

        matrix.preTranslate(view.getLeft(), view.getTop());

        // Adds the view's own scale, rotation and translation on top of its layout position; an
        // identity matrix is skipped.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static Rect getMarginRect(View view) {
        Rect rawRect = new Rect();
        if (view == null) {
            return rawRect;
        }
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return rawRect;
        }
        // Start and end margins are stored as left and right whatever the layout direction; views
        // without margin params give an all-zero rect.
        rawRect.left = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();
        rawRect.top = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        rawRect.right = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();
        rawRect.bottom = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        return rawRect;
    }

    /**
     * Mutates and returns the same Rect: with mirror true, left 10 and right 50 become left 50 and
     * right 10; null comes back as null.
     */
    public static Rect mirrorRect(Rect originRect, boolean mirror) {
        if (originRect == null) {
            return originRect;
        }
        int left = originRect.left;
        int right = originRect.right;
        originRect.left = mirror ? right : left;
        originRect.right = mirror ? left : right;
        return originRect;
    }

    /**
     * -1 means not queried yet; after the first call it holds either the reflected value or 1, so
     * the reflection runs at most once.
     */
    public static int fontSymbolVersion = -1;

    // Queried reflectively and cached; falls back to 1 when the platform class is unavailable.
    public static int getFontSymbolVersion() {
        if (fontSymbolVersion != -1) {
            return fontSymbolVersion;
        }

        try {
            Class<?> clazz = Class.forName("android.graphics.text.fontsymbol.FontSymbolSpan");
            Method method = clazz.getDeclaredMethod("getFontVersion");
            fontSymbolVersion = (int) method.invoke(null);
        } catch (Exception e) {
            fontSymbolVersion = 1;
        }
        return fontSymbolVersion;
    }

    public static Object getTag(View view, int key) {
        if (view == null) {
            return null;
        }
        return getTagOrDefault(view, key, null);
    }

    /**
     * The default is typed Boolean and is returned both for a null view and for a missing tag.
     */
    public static Object getTagOrDefault(View view, int key, Boolean def) {
        if (view == null) {
            return def;
        }
        Object tag = view.getTag(key);
        if (tag == null) {
            return def;
        }
        return tag;
    }

    /**
     * Prefers the content description, then the TextView text, and otherwise returns the
     * description as it is. A null TextView text concatenates to the string "null" before its check.
     */
    public static CharSequence getAccessibleText(View view) {
        if (view == null) {
            return null;
        }
        CharSequence text = view.getContentDescription();
        if (!android.text.TextUtils.isEmpty(text)) {
            return text;
        }
        if (view instanceof TextView) {
            CharSequence viewText = ((TextView) view).getText();
            if (!android.text.TextUtils.isEmpty(viewText + "")) {
                return viewText;
            }
        }
        return text;
    }

    public static float getTransitionAlpha(View view) {
        if (view == null) {
            return 0f;
        }
        // Returns 0 for a null view and 1 below API 29 (Q) or once the flag is off; setViewAlpha
        // relies only on catching NoSuchMethodError, not on the version check.
        if (transitionAlphaSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }

        return 1f;
    }

    public static int[] getMeasuredSize(View view) {
        if (view == null) {
            // A null view gives {0, 0}; otherwise {measured width, measured height}.
            return new int[2];
        }
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    // Animates the view from its pressed scale and alpha back to the resting state.
    public static void animateTouchUp(View view) {
        // Duration is 0 when the check-enable tag is false or the view is not both enabled and
        // clickable, so it snaps straight to rest; otherwise the duration tag or 250 ms. A missing
        // check-enable tag counts as true.
        long duration = (getTag(view, R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14) instanceof Boolean ? (Boolean) getTag(view, R.id.torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14) : true) && isClickableEnabled(view)
                ? (getTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14) instanceof Integer ? (Integer) getTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14) : 250) : 0L;
        Object downAnimatorTag = getTag(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
        Object upAnimatorTag = getTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
        Object animTypeTag = getTag(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14);
        Object scaleTag = getTag(view, R.id.torviria_vcore_viewtouchlistener_scale_rom14);
        Object alphaTag = getTag(view, R.id.torviria_vcore_viewtouchlistener_alpha_rom14);
        ValueAnimator downAnimator = downAnimatorTag instanceof ValueAnimator ? (ValueAnimator) downAnimatorTag : null;
        ValueAnimator upAnimator = upAnimatorTag instanceof ValueAnimator ? (ValueAnimator) upAnimatorTag : null;
        // Defaults when tags are missing: animation type 2, start scale 0.9 on both axes, start
        // alpha 0.3.
        int animType = animTypeTag instanceof Integer ? (Integer) animTypeTag : 2;
        float scaleX = scaleTag instanceof Float ? (Float) scaleTag : 0.9f;
        float scaleY = scaleX;
        float alpha = alphaTag instanceof Float ? (Float) alphaTag : 0.3f;
        if (downAnimator != null) {
            if (downAnimator.isRunning()) {
                // Start from wherever the press animation currently is.
                scaleX = (Float) downAnimator.getAnimatedValue("scaleX");
                scaleY = (Float) downAnimator.getAnimatedValue("scaleY");
                alpha = (Float) downAnimator.getAnimatedValue("alpha");
                downAnimator.cancel();
            }
            // Listeners are cleared from both animators so none fires from the cancel or from the
            // reused animator.
            downAnimator.removeAllUpdateListeners();
            downAnimator.removeAllListeners();
        }
        if (upAnimator != null) {
            if (upAnimator.isRunning()) {
                upAnimator.cancel();
            }
            upAnimator.removeAllUpdateListeners();
            upAnimator.removeAllListeners();
        }
        if (upAnimator == null) {
            // Created once per view and kept in a tag, so later releases reuse the same animator.
            upAnimator = new ValueAnimator();
            upAnimator.setInterpolator(standardInterpolator);
            setViewTag(view, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14, upAnimator);
        }
        upAnimator.setDuration(duration);
        upAnimator.removeAllUpdateListeners();
        // Updates are delivered through ScaleAlphaUpdateListener, built from the animation type,
        // the constant 1 and the view.
        upAnimator.addUpdateListener(new ScaleAlphaUpdateListener(animType, 1, view));
        // All three properties run from their start values to 1.0 together, following
        // standardInterpolator on a newly created animator.
        upAnimator.setValues(PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, alpha, 1.0f));
        upAnimator.start();
    }

    /**
     * Tri-state cache: -1 not probed yet, 0 the compat class is unavailable, 1 available.
     */
    public static int avdCompatState = -1;

    public static boolean isAnimatedVectorDrawable(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            return true;
        }
        if (avdCompatState == -1) {
            // Probes once whether the compat drawable class is usable.
            Class<AnimatedVectorDrawableCompat> clazz;
            try {
                clazz = AnimatedVectorDrawableCompat.class;
            } catch (Exception e) {
                clazz = null;
            }
            // Stored after the first probe so later calls skip the class lookup.
            avdCompatState = clazz == null ? 0 : 1;
        }
        boolean isAvdcSupported = avdCompatState == 0 ? false : true;
        if (isAvdcSupported && drawable instanceof AnimatedVectorDrawableCompat) {
            return true;
        }
        return false;

    }

    public static boolean isTouchInView(View view, MotionEvent event, boolean precise) {
        float x = event.getX();
        float y = event.getY();
        float[] clickPoints = new float[] {x, y};
        boolean clicked = false;
        if (view != null && view.getParent() != null) {
            // The precise check uses the hit rect in the parent's coordinates while the other uses
            // local bounds (0, 0, width, height); the event's coordinates are compared as given,
            // so they must be in the matching space.
            if (precise) {
                Rect viewRect = new Rect();
                view.getHitRect(viewRect);
                // Coordinates are rounded and Rect.contains excludes the right and bottom edges:
                // with width 100, x = 99.6 rounds to 100 and counts as outside.
                clicked = viewRect.contains(Math.round(clickPoints[0]), Math.round(clickPoints[1]));
            } else {
                clicked = new Rect(0, 0, view.getWidth(), view.getHeight())
                        .contains(Math.round(clickPoints[0]), Math.round(clickPoints[1]));
            }
        }
        return clicked;
    }

    public static boolean isClickableEnabled(View view) {
        return view != null && view.isEnabled() && view.isClickable();
    }

    public static boolean isDescendantOf(View view, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        }

        // A view with no parent is reported as not a descendant without searching.
        if (view.getParent() == null) {
            return false;
        }

        // Depth-first search: each direct child is compared before descending into it, so a direct
        // child returns true on the first level.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) == view) {
                return true;
            }

            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (isDescendantOf(view, (ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        // Only VISIBLE counts; INVISIBLE and GONE return false, and ancestors' visibility is not
        // checked.
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
