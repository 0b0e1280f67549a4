/*
 * Integer constants for two child show types, with the default type at 0.
 */
package com.torviria.widget.vcoordinatorlayout.annotation;

public @interface VCollapsingToolbarChildShowType {
    public static final int SHOW_TYPE_DEFAULT = 0;
    public static final int SHOW_TYPE_VSEARCH_RESULT = 1;
}
