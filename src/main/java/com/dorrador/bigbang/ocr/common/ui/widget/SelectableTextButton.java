/*
 * A centred text button that uses the select_btn_bg drawable as its background only while selected
 * and no background otherwise; the constructor ends with setSelected(false) so it starts
 * unselected.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.dorrador.bigbang.ocr.common.ui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectableTextButton extends AppCompatButton {

    public SelectableTextButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);

        context.getResources().getDimensionPixelSize(R.dimen.Primary_concave_effect_selectable_text);

        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Passing the state to super keeps the view's selected state, and any state-list drawables
        // or colours on it, in step.
        super.setSelected(selected);
        if (selected) {
            setBackgroundResource(R.drawable.select_btn_bg);
        } else {
            // Unselected removes the background entirely, including one set in XML.
            setBackgroundDrawable(null);
        }
    }
}
