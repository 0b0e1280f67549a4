/*
 * A scroll picker whose rows are text: it takes the scrolling and item geometry from
 * ScrollPickerView and draws each visible row itself in drawItem. The constructor reads size,
 * colour, line-width and alignment attributes, then seeds some data. onSizeChanged fills in the
 * wrap width once the item width is known. drawItem then picks a text size from the row's slot and
 * scroll offset, lays the text out with a StaticLayout, centres it in the item cell and tints the
 * selected row. All rows share one TextPaint, which each drawItem call resets before drawing.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.util2.AppUtils;
import app.scan.core.lib.common.ui.shape.NeumorphDrawable;
import app.common.FileUtils;
import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.scan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringScrollPicker extends ScrollPickerView<CharSequence> {
    /**
     * Text sizes are in pixels, because setTextSize on the paint takes pixels. Rows next to the
     * centre are sized by interpolating between these two values.
     */
    public int minTextSize = 24;
    public int maxTextSize = 32;
    public int startColor = Color.WHITE;
    public int endColor = Color.GRAY;
    public int selectedFontColor = FileUtils.getColor(R.color.Brand_function);
    public int unselectedFontColor = FileUtils.getColor(R.color.Tertiary_White);
    /**
     * A negative value means no wrap width has been set yet; onSizeChanged replaces it with the
     * item width.
     */
    public int maxLineWidth = -1;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public TextPaint textPaint;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This paint is shared by every row, so drawItem sets typeface, size and colour on each
        // call rather than relying on what an earlier row left behind.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        NeumorphDrawable neumorphDrawable = AppUtils.applyConcaveBackgroundDec(context, this);
        neumorphDrawable.setShadowColor(ContextCompat.getColor(context, com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_Shadow_Deep));
        AppUtils.setCornerRadii(neumorphDrawable, 0);
        setBackgroundColor(FileUtils.getColor(R.color.black_transparent));
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            minTextSize = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_min_text_size, minTextSize);
            maxTextSize = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_text_size, maxTextSize);
            startColor = typedArray.getColor(R.styleable.StringScrollPicker_spv_start_color, startColor);
            endColor = typedArray.getColor(R.styleable.StringScrollPicker_spv_end_color, endColor);
            selectedFontColor = typedArray.getColor(R.styleable.StringScrollPicker_spv_selected_font_color, selectedFontColor);
            unselectedFontColor = typedArray.getColor(R.styleable.StringScrollPicker_spv_unselected_font_color, unselectedFontColor);
            maxLineWidth = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_line_width, maxLineWidth);
            // Maps the alignment attribute to a Layout alignment: 2 gives ALIGN_NORMAL, 3 gives
            // ALIGN_OPPOSITE, and 1 (the default) or any other value gives ALIGN_CENTER.
            int alignmentInt = typedArray.getInt(R.styleable.StringScrollPicker_spv_alignment, 1);
            if (alignmentInt == 2) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (alignmentInt == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
            typedArray.recycle();
        }
        // Gives the picker twelve word entries through setData, so it has rows to draw until
        // setData is called again.
        setData(new ArrayList<>(Arrays.asList("one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve")));
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void drawItem(Canvas canvas, List<CharSequence> data, int item, int i, float itemOffsetY, float drawStartY) {
        CharSequence charitem = data.get(item);
        int mRowHeight = getItemSize();
        // Slot i decides the size: -1 and 1 grow toward maxTextSize as they scroll toward the
        // centre, 0 shrinks from it as it scrolls away, and any other slot stays at minTextSize.
        // With min 24, max 32 and row height 100, slot -1 at offset 50 gets 24 + 8*50/100 = 28,
        // and a negative offset keeps it at 24.
        if (i == -1) {
            if (itemOffsetY < 0) {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setTextSize(minTextSize + ((maxTextSize - minTextSize) * itemOffsetY / mRowHeight));
            }
        } else if (i == 0) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // The centre row uses the distance still left inside its row: at offset ±25 it gets 24
            // + 8*75/100 = 30, and at offset 0 it gets the full 32.
            textPaint.setTextSize(minTextSize + ((maxTextSize - minTextSize) * (mRowHeight - Math.abs(itemOffsetY)) / mRowHeight));
        } else if (i == 1) {
            if (itemOffsetY > 0) {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // This mirrors slot -1, but the growth comes from negative offsets. Offset -50
                // gives 28, while positive offsets keep minTextSize.
                textPaint.setTextSize(minTextSize + ((maxTextSize - minTextSize) * -itemOffsetY / mRowHeight));
            }
        } else {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(minTextSize);
        }

        // Text wraps at maxLineWidth, with a line-spacing multiplier of 0.2 and font padding
        // included. Its measured width and height drive the centring below.
        StaticLayout staticLayout = new StaticLayout(charitem, 0, charitem.length(), textPaint, maxLineWidth, alignment, 0.2f, 0, true, null, 0);
        float textWidth = staticLayout.getWidth();
        float targetTextWidth = getItemWidth();
        float dx, dy;
        // In a horizontal picker the x position comes from AppUtils.divideOffset using drawStartY,
        // and the text is centred only vertically. In a vertical picker, drawStartY shifts the y
        // position instead.
        if (isHorizontal) {
            dx = AppUtils.divideOffset(getItemWidth()
                    , textWidth, 2.0f, drawStartY);
            dy = (getItemHeight()
                    - (staticLayout.getHeight())) / 2;
        } else {
            dx = (getItemWidth()
                    - textWidth) / 2.0f;
            // Example: item height 100 and layout height 40 give dy = 30 + drawStartY.
            dy = (getItemHeight()
                    - (staticLayout.getHeight())) / 2 + drawStartY;
        }
        // The selected row takes the theme's Brand_function colour from ThemeManager. Every other
        // row uses unselectedFontColor.
        if (item == selectedPosition) {
            textPaint.setColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
        } else {
            textPaint.setColor(unselectedFontColor);
        }
        // Text is drawn by the StaticLayout with its top-left corner at (dx, dy), so its width and
        // height match the centring above.
        canvas.save();
        canvas.translate(dx, dy);
        staticLayout.draw(canvas);
        canvas.restore();
        charitem.length();
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Only an unset (negative) width is replaced, so a width from XML or setMaxLineWidth
        // survives later size changes.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }
    }

    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }

}
