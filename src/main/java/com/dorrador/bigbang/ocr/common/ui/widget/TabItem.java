/*
 * A tab button that switches both background and text colour with selection: selected tabs show a
 * raised brand-coloured ShapeDrawable with highlight text, others have no background and secondary
 * text. The drawable and both colours are built once in the constructor; the corner radius is
 * first set to Integer.MAX_VALUE and then possibly replaced according to the custom_conner_style
 * attribute. The constructor ends with setSelected(false), so a new tab starts in the unselected
 * look.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.common2.CommonUtils2;
import neumorph.ShapeDrawable;

import com.dorrador.bigbang.ocr.common.ui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TabItem extends AppCompatButton {


    /**
     * Both colours are resolved once in the constructor and reused by every setSelected call.
     */
    public final int selectedTextColor;
    public final int normalTextColor;

    public final ShapeDrawable background;

    public TabItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        selectedTextColor = ContextCompat.getColor(context, R.color.Primary_raised_highlight);
        normalTextColor = ContextCompat.getColor(context, R.color.Secondary_info);
        Resources resources = context.getResources();
        // The unit is pixels to match the pixel value read from the dimension, so the size is not
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.txt_size_14));

        // Null attrs and 0 styles keep the tab's XML attributes away from the drawable; every
        // property is set explicitly below.
        background = new ShapeDrawable(context, null, 0, 0);
        background.setShape(0);
        background.setMode(0);
        background.setOffset(resources.getDimensionPixelSize(R.dimen.Secondary_raised_offset_in_tab));
        background.setHighlightColor(ContextCompat.getColor(context, R.color.Secondary_raised_highlight));
        background.setShadowColor(ContextCompat.getColor(context, R.color.Secondary_raised_Shadow));
        background.setBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Brand_function)));

        int shadowSize = resources.getDimensionPixelSize(R.dimen.Secondary_raised_effect_in_tab);
        // The same shadow size is used on all four sides and again as the first padding value
        // below.
        background.setInsets(shadowSize, shadowSize, shadowSize, shadowSize);
        // Starting value, replaced below when the attribute is 0 or 1.
        CommonUtils2.setCornerSize(background, Integer.MAX_VALUE);

        CommonUtils2.addPadding(this,
                resources.getDimensionPixelSize(R.dimen.Secondary_raised_effect_in_tab),
                resources.getDimensionPixelSize(R.dimen.TextButton_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.TextButton_padding_vertical));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        // 0, the default, gives the small rectangle radius, 1 gives Integer.MAX_VALUE, and any
        // other value keeps the Integer.MAX_VALUE set above.
        int cornerStyle = typedArray.getInt(R.styleable.TabItem_custom_conner_style, 0);
        // Recycled right after the single read; only the int is used afterwards.
        typedArray.recycle();
        if (cornerStyle == 0) {
            CommonUtils2.setCornerSize(background, resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size_small));
        } else if (cornerStyle == 1) {
            CommonUtils2.setCornerSize(background, Integer.MAX_VALUE);
        }

        // Applies the unselected text colour and clears any background the style set.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setBackgroundDrawable(background);
            // Text colour changes together with the background so highlight text is shown only
            // over the brand fill.
            setTextColor(selectedTextColor);
        } else {
            setBackgroundDrawable(null);
            setTextColor(normalTextColor);
        }
    }
}
