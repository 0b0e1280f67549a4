/*
 * A NeumorphImageView that uses ImgButtonDefault as its default style. It adds the
 * Secondary_raised_effect size to its padding and sets a shape built from the largest int as the
 * corner size.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.common2.CommonUtils2;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImgButton extends NeumorphImageView {

    public static final int defaultStyleRes = R.style.ImgButtonDefault;

    public ImgButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, defaultStyleRes);

        // The same radius as IconButton, added on top of padding from XML or the style; 8 px with
        // a 12 px radius gives 20 px.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.Secondary_raised_effect);
        setPadding(getPaddingLeft() + radius,
                getPaddingTop() + radius,
                getPaddingRight() + radius,
                getPaddingBottom() + radius);
        // This replaces any shape appearance the style set, because it runs after the super
        // constructor.
        setShapeAppearanceModel(CommonUtils2.createShapeParams(Integer.MAX_VALUE));
    }
}
