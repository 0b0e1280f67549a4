/*
 * An empty PopupWindow subclass carrying the constant DEFAULT_STYLE, set to 0 in a static
 * initialiser.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

import android.widget.PopupWindow;

public final class DefaultPopupWindow extends PopupWindow {
    public static final int DEFAULT_STYLE;
    static {
        DEFAULT_STYLE = 0;
    }
}
