/*
 * A centred text button with a concave ShapeDrawable built once in the constructor, set as its
 * background while selected and removed otherwise. Its colours come from applyColors, which the
 * constructor calls with the concave resources and which can be called again later to recolour the
 * same drawable.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;
import neumorph.ShapeDrawable;

import com.dorrador.bigbang.ocr.common.ui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectableTextButton2 extends AppCompatButton {

    public final ShapeDrawable background;
    public final Resources resources;
    public final Context context;

    public SelectableTextButton2(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextButton2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);

        this.context = context;
        resources = context.getResources();
        background = new ShapeDrawable(this.context, attrs, defStyleAttr, 0);
        background.setShape(0);
        background.setMode(1);
        background.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_concave_offset_selectable_text));
        // Must come after background is created, since applyColors writes to it.
        applyColors(R.color.Primary_concave_highlight, R.color.Primary_concave_Shadow, R.color.Primary_concave_background);
        boolean isInEditMode = isInEditMode();
        background.params.preview = isInEditMode;
        background.setElevation(getTranslationZ());

        // All three padding values are 0, unlike SelectableImageButton, which reserves room for
        // the concave effect.
        CommonUtils2.addPadding(this, 0, 0, 0);
        CommonUtils2.setCornerSize(background,
                resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size_small));

        // False removes any background the style set, so the button starts unselected.
        setSelected(false);
    }

    /**
     * Takes colour resource ids rather than colour values and resolves them with the constructor's
     * context; the result is stored in the one drawable, which is visible only while selected.
     */
    public final void applyColors(int fgstyle, int shstyle, int bgstyle) {
        background.setHighlightColor(ContextCompat.getColor(context, fgstyle));
        background.setShadowColor(ContextCompat.getColor(context, shstyle));
        background.setBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, bgstyle)));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setBackgroundDrawable(background);
        } else {
            setBackgroundDrawable(null);
        }
    }
}
