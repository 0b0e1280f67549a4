package com.dorrador.bigbang.ocr.common.utils;

import android.view.View;

/** Shows and hides views; a null view is skipped. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisibility(int visibility, View view) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(boolean visible, View view) {
        setVisibility(visible ? View.VISIBLE : View.GONE, view);
    }
}
