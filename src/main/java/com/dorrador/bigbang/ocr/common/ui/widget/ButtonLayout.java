/*
 * Builds a horizontal LinearLayout whose background is a ShapeDrawable set up in code from the
 * Secondary_raised offset, highlight, shadow and background colors. It uses the largest int as the
 * corner size. One effect radius sizes both the drawable's effect padding and the extra padding
 * passed to CommonUtils2.addPadding.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;

import neumorph.ShapeDrawable;

import com.dorrador.bigbang.ocr.common.ui.R;

public class ButtonLayout extends LinearLayout {

    public ButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Resources resources = context.getResources();
        // Zero passes no default style resource, whereas EditLayout passes EditLayoutDefault.
        int styleResId = 0;
        ShapeDrawable drawable = new ShapeDrawable(context, attrs, defStyleAttr, styleResId);
        drawable.setStyle(0);
        drawable.setDirection(0);
        drawable.setOffset(resources.getDimensionPixelSize(R.dimen.Secondary_raised_offset));
        drawable.setHighlightColor(ContextCompat.getColor(context, R.color.Secondary_raised_highlight));
        drawable.setShadowColor(ContextCompat.getColor(context, R.color.Secondary_raised_Shadow));
        drawable.setBackgroundTint(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Secondary_raised_background)));
        // Copies edit mode into the drawable's state before the drawable becomes the background.
        drawable.state.inEditMode = isInEditMode();
        // translationZ is read once at construction; later changes to translationZ are not passed
        // to the drawable here.
        drawable.setElevation(getTranslationZ());
        // The same radius is used on all four sides of the effect padding and is also passed to
        // addPadding below.
        int radius = resources.getDimensionPixelSize(R.dimen.Secondary_raised_effect);
        drawable.setEffectPadding(radius, radius, radius, radius);
        setBackgroundDrawable(drawable);

        // Requested after the background is replaced so that layout and the outline are redone for
        // it.
        requestLayout();
        invalidateOutline();
        CommonUtils2.addPadding(this, radius, context.getResources().getDimensionPixelSize(
                R.dimen.TextButton_padding_zero), context.getResources().getDimensionPixelSize(R.dimen.TextButton_padding_zero));
        CommonUtils2.setCornerSize(drawable, Integer.MAX_VALUE);
        setOrientation(LinearLayout.HORIZONTAL);
    }

}
