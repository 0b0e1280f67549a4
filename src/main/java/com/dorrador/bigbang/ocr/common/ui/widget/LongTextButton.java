/*
 * A neumorphic push button on the TextButtonDefault style whose colours and corner radius are
 * chosen in the constructor from two integer XML attributes. Padding and centred gravity are set
 * first, then the attributes are read, and the attribute array is recycled only after both choices
 * are made. Disabling the button dims it to 45% opacity while the superclass keeps handling the
 * enabled state itself.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>description：神经拟态TextButton</p>
 *
 */
public class LongTextButton extends NeumorphButton {
    /**
     * Passed to the superclass as the fallback style, which Android uses whenever defStyleAttr
     * resolves to nothing, as it does for the two-argument constructor that passes 0.
     */
    public static final int DEFAULT_STYLE = R.style.TextButtonDefault;

    public LongTextButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongTextButton(@NotNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr, DEFAULT_STYLE);
        Resources resources = context.getResources();
        // Reserves room for the raised shadow effect as well as the normal horizontal and vertical
        // text padding, all read in pixels from dimension resources.
        CommonUtils2.addPadding(this,
                resources.getDimensionPixelSize(R.dimen.Secondary_raised_effect),
                resources.getDimensionPixelSize(R.dimen.TextButton_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.TextButton_padding_vertical));
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LongTextButton);
        // Style 0, the default when the attribute is absent, gives the brand-coloured fill with
        // highlight text; 1 changes only the text colour and keeps the style's background; any
        // other value uses the custom background colour read below.
        int style = typedArray.getInt(R.styleable.LongTextButton_custom_buttonStyle, 0);
        //自定义的背景色
        int selectBackgroundColor = typedArray.getInt(R.styleable.LongTextButton_custom_backgroundColor,
                ContextCompat.getColor(context, R.color.Brand_function));

        if (style == 0) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.Brand_function));
            setTextColor(ContextCompat.getColor(context, R.color.Primary_raised_highlight));
        } else if (style == 1) {
            setTextColor(ContextCompat.getColor(context, R.color.Tertiary_info));
        } else {
            //设置成自定义的背景色
            setBackgroundColor(selectBackgroundColor);
            setTextColor(ContextCompat.getColor(context, R.color.Primary_raised_highlight));
        }

        // Corner style 0, the default, uses the regular rectangle radius and 1 the small one; any
        // other value leaves whatever shape the style already set.
        int cornerStyle = typedArray.getInt(R.styleable.LongTextButton_custom_buttonConnerSize, 0);
        if (cornerStyle == 0) {
            setShapeAppearanceModel(
                    CommonUtils2.createShapeParams(
                            resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size)));
        } else if (cornerStyle == 1) {
            setShapeAppearanceModel(
                    CommonUtils2.createShapeParams(
                            resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size_small)));
        }

        // Recycled only after the last read; the array must not be used after this call.
        typedArray.recycle();
    }

    /**
     * The alpha is written on every call, so an alpha set elsewhere is overwritten the next time
     * the enabled state is set.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.45f);
        }
    }


}
