package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The library's radio button: a platform radio button whose check mark takes the colour given.
 */
public class VRadioButton extends RadioButton {
    public VRadioButton(Context context) {
        this(context, null);
    }

    public VRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The colour of the checked mark. */
    public void setRadioBackgroundColor(int color) {
        setButtonTintList(ColorStateList.valueOf(color));
    }

    /**
     * The checked mark takes backgroundColor; the empty ring of an unchecked button takes
     * frameColor.
     */
    public void setRadioBackgroundAndFrameColor(int backgroundColor, int frameColor) {
        setButtonTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{backgroundColor, frameColor}));
    }

    /** Sizes the check-mark drawable to its intrinsic size. */
    public void showDrawableSize() {
        if (getButtonDrawable() != null) {
            getButtonDrawable().setBounds(0, 0, getButtonDrawable().getIntrinsicWidth(), getButtonDrawable().getIntrinsicHeight());
        }
    }
}
