package com.torviria.widget.components.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator. It takes the system theme colour while followSystemColor is set, else
 * the library's default blue; updateColors applies whichever holds now.
 */
public class VProgressBar extends ProgressBar {
    /** The library's default indicator colour, #579CF8. */
    public static final int DEFAULT_COLOR = Color.parseColor("#579CF8");

    public boolean followSystemColor = true;

    public VProgressBar(Context context) {
        this(context, null);
    }

    public VProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        updateColors();
    }

    /** Re-applies the indicator colour after followSystemColor changed. */
    public void updateColors() {
        int color = DEFAULT_COLOR;
        if (followSystemColor) {
            android.util.TypedValue value = new android.util.TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                    && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
                color = value.data;
            }
        }
        ColorStateList tint = ColorStateList.valueOf(color);
        setIndeterminateTintList(tint);
        setProgressTintList(tint);
    }
}
