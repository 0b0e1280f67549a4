package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/** Shows and hides views; a null view is skipped. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Each view dims to alphaPercent% opacity while pressed and is opaque again on release or cancel. */
    public static void setPressedAlpha(int alphaPercent, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.setAlpha(alphaPercent / 100.0f);
                } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1.0f);
                }
                return false;
            });
        }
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
