/*
 * A NeumorphImageView that uses IconButtonDefault as its default style. It adds the
 * Secondary_raised_effect size on top of its existing padding on every side.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IconButton extends NeumorphImageView {

    /**
     * Passed as defStyleRes, so it applies only where XML and the theme attribute leave a value
     * unset.
     */
    public static final int defaultStyleRes = R.style.IconButtonDefault;

    public IconButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, defaultStyleRes);

        int radius = context.getResources().getDimensionPixelSize(R.dimen.Secondary_raised_effect);
        // Adds to, rather than replaces, padding from XML or the style; 8 px of padding with a 12
        // px radius gives 20 px.
        setPadding(getPaddingLeft() + radius,
                getPaddingTop() + radius,
                getPaddingRight() + radius,
                getPaddingBottom() + radius);
    }
}
