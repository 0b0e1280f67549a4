/*
 * Recolors vector and animated vector drawables by reaching into their private state through
 * reflection. fillAnimatedVectorColors rewrites the start and end colors of fill-color or
 * stroke-color animators, matched by target name. fillVectorDrawableColors sets fill or stroke
 * colors directly on named paths found through getTargetByName. fillAnimatedVectorDrawableColor
 * pulls the inner vector drawable out of an animated one and hands it to fillVectorDrawableColors.
 * The load helpers return a themed, mutated copy of a resource so recoloring does not reach other
 * drawables from it. Reflection failures in the fill methods are caught and logged under the
 * SvgColorUtil tag.
 */
package com.torviria.core.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.ContextThemeWrapper;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import threading.FoldUtils;

public abstract class SvgColorUtil {
    /**
     * Suffix for log tags; TorviRiaLog adds its prefix, giving "TorviRia/SvgColorUtil".
     */
    public static final String TAG_SVG_COLOR_UTIL = "SvgColorUtil";

    static {
        new ArrayList<>();
    }

    /**
     * colors maps an animation target name to a (start, end) ARGB pair. Example: "ring" ->
     * (0xFF000000, 0xFFFFFFFF) makes the fillColor or strokeColor animator of target "ring" run
     * from black to white. Only the platform AnimatedVectorDrawable type passes the check below.
     */
    public static void fillAnimatedVectorColors(Drawable drawable, HashMap<String, Pair<Integer, Integer>> colors) {
        ArrayMap arrayMap;
        if (!(drawable instanceof AnimatedVectorDrawable)) {
            TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "not AnimatedVectorDrawable");
            return;
        }
        try {
            AnimatedVectorDrawable d = (AnimatedVectorDrawable) drawable;
            // Reads the private map from animator to target name out of the drawable's state. Any
            // reflection failure leaves arrayMap null, and the method then does nothing further.
            Field animatorStateField = AnimatedVectorDrawable.class.getDeclaredField("mAnimatedVectorState");
            animatorStateField.setAccessible(true);
            Object animatorState = animatorStateField.get(d);
            Field targetNameMapField = animatorState.getClass().getDeclaredField("mTargetNameMap");
            targetNameMapField.setAccessible(true);
            arrayMap = (ArrayMap) targetNameMapField.get(animatorState);
        } catch (Exception e) {
            TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "getAnimVectorDrawableAfterFillColor:" + e.getMessage());
            arrayMap = null;
        }
        ArrayMap targetNameMap = arrayMap;
        if (targetNameMap != null) {
            Set<Map.Entry<Animator, String>> targets = targetNameMap.entrySet();
            Set<Map.Entry<String, Pair<Integer, Integer>>> colorEntries = colors.entrySet();
            // Each target is checked against each color entry by name. An exception for one pair
            // is logged, and the loops continue.
            for (Map.Entry<Animator, String> target : targets) {
                for (Map.Entry<String, Pair<Integer, Integer>> colorEntry : colorEntries) {
                    try {
                        if (target.getValue().equals(colorEntry.getKey()) && (target.getKey() instanceof AnimatorSet)) {
                            AnimatorSet animators = (AnimatorSet) target.getKey();
                            ArrayList<Animator> animatorList = animators.getChildAnimations();
                            // Only the first child animator of the set is inspected, and only if
                            // it animates fillColor or strokeColor; other children keep their
                            // values.
                            if (animatorList.size() > 0) {
                                Animator animator = animatorList.get(0);
                                if (animator instanceof ObjectAnimator) {
                                    ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                                    String propertyName = objectAnimator.getPropertyName();
                                    if ("fillColor".equals(propertyName) || "strokeColor".equals(propertyName)) {
                                        PropertyValuesHolder color = PropertyValuesHolder.ofInt(propertyName, colorEntry.getValue().first.intValue(), colorEntry.getValue().second.intValue());
                                        // ArgbEvaluator interpolates each color channel
                                        // separately; plain int interpolation would pass through
                                        // unrelated intermediate colors.
                                        color.setEvaluator(new ArgbEvaluator());
                                        objectAnimator.setValues(color);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "getAnimVectorDrawableAfterFillColor:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * type 1 sets stroke colors, type 2 sets fill colors, and any other value decides per key. The
     * method accepts a platform VectorDrawable, or a VectorDrawableCompat when the compat class
     * resolves. A null drawable fails both checks, so the call only logs.
     */
    public static void fillVectorDrawableColors(Drawable drawable, HashMap<String, Integer> colors, int type) {
        if (!(drawable instanceof VectorDrawable)) {
            // Checks once whether AnimatedVectorDrawableCompat is available and caches the result
            if (ViewUtils.avdCompatState == -1) {
                Class<AnimatedVectorDrawableCompat> compatClass;
                try {
                    compatClass = AnimatedVectorDrawableCompat.class;
                } catch (Exception e) {
                    compatClass = null;
                }
                // The shared state becomes 1 when the class reference resolves and 0 otherwise; 0
                // rejects every drawable that is not a platform VectorDrawable.
                ViewUtils.avdCompatState = compatClass == null ? 0 : 1;
            }
            if (ViewUtils.avdCompatState == 0 || !(drawable instanceof VectorDrawableCompat)) {
                TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "not VctorDrawable");
                return;
            }
        }
        Method method = null;
        try {
            // getTargetByName is looked up with a single String parameter and made accessible; if
            // the lookup throws or yields null, nothing is recolored.
            method = FoldUtils.findMethod(drawable, "getTargetByName", new Class[]{String.class});
            method.setAccessible(true);
        } catch (Exception e) {
            TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "getSvgAfterFillColor:" + e.getMessage());
        }
        if (method == null) {
            return;
        }
        Iterator<Map.Entry<String, Integer>> iterator = colors.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            // Each entry runs in its own try block, so a bad name or a failing setter is logged
            // and the remaining entries are still applied.
            try {
                String key = entry.getKey();
                Object path = method.invoke(drawable, key);
                if (type == 1) {
                    // The boxed Integer value is passed for the int parameter declared through
                    // Integer.TYPE.
                    FoldUtils.invokeMethod(path, "setStrokeColor", new Class[]{Integer.TYPE}, new Object[]{entry.getValue()}, null);
                } else if (type == 2) {
                    FoldUtils.invokeMethod(path, "setFillColor", new Class[]{Integer.TYPE}, new Object[]{entry.getValue()}, null);
                } else if (key.contains("STROKE")) {
                    FoldUtils.invokeMethod(path, "setStrokeColor", new Class[]{Integer.TYPE}, new Object[]{entry.getValue()}, null);
                } else {
                    FoldUtils.invokeMethod(path, "setFillColor", new Class[]{Integer.TYPE}, new Object[]{entry.getValue()}, null);
                }
            } catch (Exception e) {
                TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "getSvgAfterFillColor:" + e.getMessage());
            }
        }
    }

    public static VectorDrawable loadVectorDrawable(Context context, int style, int resId) {
        // The wrapper's theme is built from the given style, so theme attributes in the vector
        // resolve against that style. mutate gives the result its own state, so later recoloring
        // does not affect other drawables loaded from the same resource. The cast throws if the
        // resource is not a VectorDrawable.
        ContextThemeWrapper mContextWrapper = new ContextThemeWrapper(context, style);
        VectorDrawable currentVectorDrawable = (VectorDrawable) context.getResources().getDrawable(resId, mContextWrapper.getTheme());
        return (VectorDrawable) currentVectorDrawable.mutate();
    }

    /**
     * Same as loadVectorDrawable, for an AnimatedVectorDrawable resource.
     */
    public static AnimatedVectorDrawable loadAnimatedVectorDrawable(Context context, int style, int resId) {
        ContextThemeWrapper mContextWrapper = new ContextThemeWrapper(context, style);
        AnimatedVectorDrawable currentAnimatedVectorDrawable = (AnimatedVectorDrawable) context.getResources().getDrawable(resId, mContextWrapper.getTheme());
        return (AnimatedVectorDrawable) currentAnimatedVectorDrawable.mutate();
    }

    /**
     * Returns the inner vector drawable, not the animated one passed in; only a failed type check
     * returns the input unchanged. If reading the fields throws, null goes to
     * fillVectorDrawableColors, which logs and returns, and null is returned.
     */
    public static Drawable fillAnimatedVectorDrawableColor(Drawable drawable, HashMap<String, Integer> colors, int type) {
        if (!ViewUtils.isAnimatedVectorDrawable(drawable)) {
            TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "not AnimatedVectorDrawable");
            return drawable;
        }
        Drawable vectorDrawable = null;
        try {
            Object animatedVectorDrawableState = FoldUtils.getFieldValue(drawable, "mAnimatedVectorState");
            vectorDrawable = (Drawable) FoldUtils.getFieldValue(animatedVectorDrawableState, "mVectorDrawable");
        } catch (Exception e) {
            TorviRiaLog.logErrorTagged(TAG_SVG_COLOR_UTIL, "getAnimVectorDrawableAfterFillColor:" + e.getMessage());
        }
        fillVectorDrawableColors(vectorDrawable, colors, type);
        return vectorDrawable;
    }

    public static Drawable createDimmedDrawable(VectorDrawable thumbDrawable) {
        // Builds a new drawable from the shared constant state and mutates it, so the alpha does
        // not reach thumbDrawable; 77 of 255 is about 30% opacity.
        Drawable dimmedThumbDrawable = thumbDrawable.getConstantState().newDrawable().mutate();
        dimmedThumbDrawable.setAlpha(77);
        return dimmedThumbDrawable;
    }
}
