package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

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

    /** Sets the font weight of each text view on the system's 0-100 weight scale (60: wght 600); a null view is skipped. */
    public static void setTextWeight(int weight, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(Typeface.create(view.getTypeface(), weight * 10, false));
            }
        }
    }
}
