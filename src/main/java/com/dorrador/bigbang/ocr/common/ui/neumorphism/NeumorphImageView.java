package com.dorrador.bigbang.ocr.common.ui.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrador.bigbang.ocr.common.ui.R;

import neumorph.ShapeDrawable;
import neumorph.ShapeParams;

/** An image view drawn on a soft-UI ShapeDrawable set up from its neumorph_* attributes. */
public class NeumorphImageView extends AppCompatImageView {
    private final ShapeDrawable shapeDrawable;

    public NeumorphImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public NeumorphImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        shapeDrawable = NeumorphAttrs.create(context, attrs, defStyleAttr, defStyleRes, R.styleable.NeumorphImageView,
                new int[]{R.styleable.NeumorphImageView_neumorph_shapeType, R.styleable.NeumorphImageView_neumorph_lightSource,
                        R.styleable.NeumorphImageView_neumorph_shadowElevation, R.styleable.NeumorphImageView_neumorph_shadowColorLight,
                        R.styleable.NeumorphImageView_neumorph_shadowColorDark, R.styleable.NeumorphImageView_neumorph_backgroundColor,
                        R.styleable.NeumorphImageView_neumorph_strokeColor, R.styleable.NeumorphImageView_neumorph_strokeWidth,
                        R.styleable.NeumorphImageView_neumorph_inset, R.styleable.NeumorphImageView_neumorph_insetStart,
                        R.styleable.NeumorphImageView_neumorph_insetTop, R.styleable.NeumorphImageView_neumorph_insetEnd,
                        R.styleable.NeumorphImageView_neumorph_insetBottom, R.styleable.NeumorphImageView_neumorph_shapeAppearance});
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
