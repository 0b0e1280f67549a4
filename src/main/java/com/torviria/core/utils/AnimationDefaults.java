/*
 * Holds a zero constant; class loading also constructs a LinearInterpolator.
 */
package com.torviria.core.utils;

import android.view.animation.LinearInterpolator;

public abstract class AnimationDefaults {
    public static final int defaultValue = 0;

    static {
        new LinearInterpolator();
    }
}
