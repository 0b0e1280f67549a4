/*
 * Builds a horizontal LinearLayout with a ShapeDrawable background set up from the Primary_concave
 * offset, colors and effect size. It uses direction 1 and the EditLayoutDefault style, where
 * ButtonLayout uses 0 and no style. The corner shape comes from the custom_conner_style XML
 * attribute.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;

import neumorph.ShapeDrawable;

import com.dorrador.bigbang.ocr.common.ui.R;

public class EditLayout extends LinearLayout {

    public EditLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Resources resources = context.getResources();
        // The drawable falls back to this style resource, unlike ButtonLayout, which passes 0.
        int styleResId = R.style.EditLayoutDefault;
        ShapeDrawable drawable = new ShapeDrawable(context, attrs, defStyleAttr, styleResId);
        drawable.setStyle(0);
        // Direction 1, where ButtonLayout uses 0.
        drawable.setDirection(1);
        drawable.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_concave_offset));
        drawable.setHighlightColor(ContextCompat.getColor(context, R.color.Primary_concave_highlight));
        drawable.setShadowColor(ContextCompat.getColor(context, R.color.Primary_concave_Shadow));
        drawable.setBackgroundTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Primary_concave_background)));
        drawable.state.inEditMode = isInEditMode();
        drawable.setElevation(getTranslationZ());
        setBackgroundDrawable(drawable);

        int radius = resources.getDimensionPixelSize(R.dimen.Primary_concave_effect);
        // setPadding replaces any XML padding with the effect radius on every side, unlike
        // IconButton, which adds the radius to existing padding.
        setPadding(radius, radius, radius, radius);

        // custom_conner_style defaults to 0 when absent. A value of 0 uses the rect corner size
        // and 1 passes Integer.MAX_VALUE. Any other value leaves the corners as the drawable was
        // built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditLayout);
        int conner_style = a.getInt(R.styleable.EditLayout_custom_conner_style, 0);
        a.recycle();
        if (conner_style == 0) {
            CommonUtils2.setCornerSize(drawable, resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size));
        } else if (conner_style == 1) {
            CommonUtils2.setCornerSize(drawable, Integer.MAX_VALUE);
        }
        setOrientation(LinearLayout.HORIZONTAL);

    }

}
