/*
 * Source-retained int flags. Every named flag except BindDefault is a distinct single bit, so
 * flags can be combined with bitwise OR.
 */
package com.torviria.widget.vcoordinatorlayout.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TargetBarAnchorViewBottomViewFlag {
    /**
     * Has the low 16 bits set, so it includes every other flag here.
     */
    public static final int BindDefault = 65535;
    public static final int SearchResultScrollViewPaddingBarPlusAnchorView = 8;
    public static final int bindBarViewBackground = 2;
    public static final int bindBarViewBlurAlpha = 1;
    public static final int blurBindAnchorView = 32;
    public static final int dividerBindAnchorView = 16;
    public static final int scrollViewPaddingBarPlusAnchorView = 4;
}
