/*
 * Gives resource names also found in R a compile-time constant each: fields here are static final
 * ints numbered 1 to 17 in declaration order, while R's fields are not final, so only R2's values
 * can appear where Java demands a constant expression, such as annotation arguments or switch
 * labels. The androidx annotations tag each value with its resource kind for lint checks.
 */
package com.dorrador.bigbang.ocr.login.api;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

public final class R2 {

    /**
     * Numbers differ from R's values for the same names, e.g. anim.translate_center_to_left is 1
     * here and 2130772110 in R.
     */
    public static final class anim {
        @AnimRes
        public static final int translate_center_to_left = 1;
        @AnimRes
        public static final int translate_center_to_right = 2;
        @AnimRes
        public static final int translate_left_to_center = 3;
        @AnimRes
        public static final int translate_right_to_center = 4;
    }

    public static final class color {
        @ColorRes
        public static final int black = 5;
        @ColorRes
        public static final int colorAccent = 6;
        @ColorRes
        public static final int colorPrimary = 7;
        @ColorRes
        public static final int colorPrimaryDark = 8;
        @ColorRes
        public static final int white = 9;
    }

    public static final class drawable {
        @DrawableRes
        public static final int ic_arrow_back_white_24dp = 10;
    }

    public static final class id {
        @IdRes
        public static final int toolbar = 11;
        @IdRes
        public static final int toolbar_back = 12;
        @IdRes
        public static final int toolbar_title = 13;
    }

    public static final class layout {
        @LayoutRes
        public static final int include_title = 14;
    }

    public static final class string {
        @StringRes
        public static final int app_name = 15;
    }

    public static final class style {
        @StyleRes
        public static final int Animation_Activity = 16;
        @StyleRes
        public static final int AppTheme = 17;
    }
}
