package com.dorrador.bigbang.ocr.common.ui.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dorrador.bigbang.ocr.common.ui.R;

import neumorph.ShapeDrawable;
import neumorph.ShapeParams;
import neumorph.ShapeParamsBuilder;

/** Builds a view's ShapeDrawable from its neumorph_* attributes (NeumorphButton/ImageView styleables). */
final class NeumorphAttrs {
    private NeumorphAttrs() {
    }

    /**
     * idx holds the styleable indices in this order: shapeType, lightSource, shadowElevation,
     * shadowColorLight, shadowColorDark, backgroundColor, strokeColor, strokeWidth, inset,
     * insetStart, insetTop, insetEnd, insetBottom, shapeAppearance.
     */
    static ShapeDrawable create(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                int[] styleable, int[] idx) {
        ShapeDrawable drawable = new ShapeDrawable(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        drawable.setShape(a.getInt(idx[0], 0));
        drawable.setMode(a.getInt(idx[1], 0));
        drawable.setElevation(a.getDimension(idx[2], 0f));
        drawable.setHighlightColor(a.getColor(idx[3], drawable.state.highlightColor));
        drawable.setShadowColor(a.getColor(idx[4], drawable.state.shadowColor));
        ColorStateList fill = a.getColorStateList(idx[5]);
        if (fill != null) {
            drawable.setBackgroundColor(fill);
        }
        ColorStateList stroke = a.getColorStateList(idx[6]);
        if (stroke != null) {
            drawable.setStrokeColor(stroke);
        }
        drawable.setStrokeWidth(a.getDimension(idx[7], 0f));
        int inset = a.getDimensionPixelSize(idx[8], 0);
        drawable.setInsets(a.getDimensionPixelSize(idx[9], inset), a.getDimensionPixelSize(idx[10], inset),
                a.getDimensionPixelSize(idx[11], inset), a.getDimensionPixelSize(idx[12], inset));
        int appearance = a.getResourceId(idx[13], 0);
        a.recycle();
        if (appearance != 0) {
            drawable.setShapeAppearance(readAppearance(context, appearance));
        }
        return drawable;
    }

    private static ShapeParams readAppearance(Context context, int styleRes) {
        TypedArray a = context.obtainStyledAttributes(styleRes, R.styleable.NeumorphShapeAppearance);
        float size = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSize, 0f);
        ShapeParamsBuilder builder = new ShapeParamsBuilder();
        builder.cornerFamily = a.getInt(R.styleable.NeumorphShapeAppearance_neumorph_cornerFamily, 0);
        builder.topLeftCornerSize = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSizeTopLeft, size);
        builder.topRightCornerSize = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSizeTopRight, size);
        builder.bottomRightCornerSize = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSizeBottomRight, size);
        builder.bottomLeftCornerSize = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSizeBottomLeft, size);
        a.recycle();
        return new ShapeParams(builder);
    }
}
