/*
 * A neumorphic pill-shaped text button on the TextButtonDefault style. The constructor sets
 * padding, an Integer.MAX_VALUE corner size, centred gravity, a pixel text size and the secondary
 * text colour, then reads custom_highlight_state. Value 1 switches to the brand-coloured fill with
 * highlight text; 0, the default, or any other value keeps the plain look.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextButton extends NeumorphButton {
    public static final int DEFAULT_STYLE = R.style.TextButtonDefault;

    public TextButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextButton(@NotNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr, DEFAULT_STYLE);
        CommonUtils2.addPadding(this,
                context.getResources().getDimensionPixelSize(R.dimen.Secondary_raised_effect),
                context.getResources().getDimensionPixelSize(R.dimen.TextButton_padding_horizontal),
                context.getResources().getDimensionPixelSize(R.dimen.TextButton_padding_vertical));
        // Uses the Integer.MAX_VALUE corner size rather than the fixed radius dimensions
        // LongTextButton chooses between.
        setShapeAppearanceModel(CommonUtils2.createShapeParams(Integer.MAX_VALUE));
        setGravity(Gravity.CENTER);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.TextButton_text_size));
        // Default text colour, replaced below only in the highlighted state.
        setTextColor(ContextCompat.getColor(context, R.color.Secondary_info));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextButton);
        int highlightState = typedArray.getInt(R.styleable.TextButton_custom_highlight_state, 0);
        // Recycled before the value is used; only the int is kept.
        typedArray.recycle();

        if (highlightState == 1) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.Brand_function));
            setTextColor(ContextCompat.getColor(context, R.color.Primary_raised_highlight));
        }
    }
}
