/*
 * A NeumorphButton that falls back to the ImgButtonDefault style, centers its content, adds a
 * raised-effect dimension to its padding and takes its shape from CommonUtils2.createShapeParams.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphButton;

import app.common2.CommonUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextIcon extends NeumorphButton {
    public static final int DEF_STYLE_RES = R.style.ImgButtonDefault;

    public TextIcon(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Passes 0 as the default style attribute, so styling comes only from the XML attributes
        // and DEF_STYLE_RES.
        this(context, attributeSet, 0);
    }

    public TextIcon(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, DEF_STYLE_RES);
        int effect = context.getResources().getDimensionPixelSize(R.dimen.Secondary_raised_effect);
        // Adds the same Secondary_raised_effect pixel size to every side, on top of whatever
        // padding the style and attributes already set.
        setPadding(getPaddingLeft() + effect, getPaddingTop() + effect,
                getPaddingRight() + effect, getPaddingBottom() + effect);
        setShapeAppearanceModel(CommonUtils2.createShapeParams(Integer.MAX_VALUE));
        setGravity(Gravity.CENTER);
    }
}
