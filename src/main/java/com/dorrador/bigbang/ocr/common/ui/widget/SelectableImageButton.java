/*
 * An image button that shows a concave neumorphic ShapeDrawable as its background only while
 * selected, and no background otherwise. The constructor builds that drawable once from the XML
 * attributes and the concave colour, offset, padding and corner resources, then calls
 * setSelected(false) so a new button starts unselected; later setSelected calls swap the same
 * drawable in or out.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;
import neumorph.ShapeDrawable;

import com.dorrador.bigbang.ocr.common.ui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectableImageButton extends AppCompatImageButton {

    /**
     * Built once and reused on every selection, so changes made to it later show the next time the
     * button is selected.
     */
    public final ShapeDrawable background;
    public final Resources resources;
    public final Context context;

    public SelectableImageButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableImageButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();

        // Receives the same attrs and defStyleAttr as the button, so the button's XML attributes
        // reach the drawable too.
        background = new ShapeDrawable(this.context, attrs, defStyleAttr, 0);
        background.setShape(0);
        background.setMode(1);
        background.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_concave_offset_selectable_text));
        int fgstyle = R.color.Primary_concave_highlight;
        int shstyle = R.color.Primary_concave_Shadow;
        int bgstyle = R.color.Primary_concave_background;
        background.setHighlightColor(ContextCompat.getColor(this.context, fgstyle));
        background.setShadowColor(ContextCompat.getColor(this.context, shstyle));
        background.setBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this.context, bgstyle)));

        boolean isInEditMode = isInEditMode();
        // Marks the drawable as rendering for the layout editor preview when the view is in edit
        // mode.
        background.params.preview = isInEditMode;
        // Elevation is copied once here, so a later change of translationZ does not reach the
        // drawable.
        background.setElevation(getTranslationZ());

        // Reserves padding for the concave effect; the other two padding values are 0.
        CommonUtils2.addPadding(this,
                resources.getDimensionPixelSize(R.dimen.Primary_concave_effect_selectable_text), 0, 0);
        CommonUtils2.setCornerSize(background,
                resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size_small));

        // Must run after background is assigned, because setSelected reads it; false also clears
        // any background the style set.
        setSelected(false);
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
