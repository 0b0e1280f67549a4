package com.dorrador.bigbang.ocr.common.ui.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.dorrador.bigbang.ocr.common.ui.R;

import neumorph.ShapeDrawable;
import neumorph.ShapeParams;

/** A button drawn on a soft-UI ShapeDrawable set up from its neumorph_* attributes. */
public class NeumorphButton extends AppCompatButton {
    private final ShapeDrawable shapeDrawable;

    public NeumorphButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public NeumorphButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        shapeDrawable = NeumorphAttrs.create(context, attrs, defStyleAttr, defStyleRes, R.styleable.NeumorphButton,
                new int[]{R.styleable.NeumorphButton_neumorph_shapeType, R.styleable.NeumorphButton_neumorph_lightSource,
                        R.styleable.NeumorphButton_neumorph_shadowElevation, R.styleable.NeumorphButton_neumorph_shadowColorLight,
                        R.styleable.NeumorphButton_neumorph_shadowColorDark, R.styleable.NeumorphButton_neumorph_backgroundColor,
                        R.styleable.NeumorphButton_neumorph_strokeColor, R.styleable.NeumorphButton_neumorph_strokeWidth,
                        R.styleable.NeumorphButton_neumorph_inset, R.styleable.NeumorphButton_neumorph_insetStart,
                        R.styleable.NeumorphButton_neumorph_insetTop, R.styleable.NeumorphButton_neumorph_insetEnd,
                        R.styleable.NeumorphButton_neumorph_insetBottom, R.styleable.NeumorphButton_neumorph_shapeAppearance});
        setBackground(shapeDrawable);
    }

    public ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    public void setShapeAppearanceModel(ShapeParams params) {
        shapeDrawable.setShapeAppearance(params);
    }

    /** Fills the shape with the colour; the shadows stay. */
    @Override
    public void setBackgroundColor(int color) {
        shapeDrawable.setBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setStrokeColor(ColorStateList color) {
        shapeDrawable.setStrokeColor(color);
    }

    public void setStrokeColor(int color) {
        shapeDrawable.setStrokeColor(ColorStateList.valueOf(color));
    }
}
