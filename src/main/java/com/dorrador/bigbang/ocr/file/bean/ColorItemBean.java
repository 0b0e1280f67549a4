/*
 * Describes one entry in a color-filter picker: a label, an icon drawable, an integer filter
 * value, a selection flag and an optional bitmap. createColorItemList builds the full ordered list
 * for a picker with the first entry selected. Callers read the filter value with getColor, or
 * through getVcodeColor, and change the selection with setSelect.
 */
package com.dorrador.bigbang.ocr.file.bean;

import app.card.CryptoHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;

import java.util.ArrayList;
import java.util.List;

public class ColorItemBean {

    public static final int TYPE_COLOR = 1;

    public static final int TYPE_OTHER = 2;

    private String name;

    /**
     * The constructor does not set this, so it stays 0 until setType is called, and 0 matches
     * neither TYPE_COLOR nor TYPE_OTHER.
     */
    private int type;

    private Drawable drawable;

    /**
     * Null until setBitmap is called, because the constructor only takes a drawable.
     */
    private Bitmap bitmap;

    private int filterColor;

    /**
     * Resolved at construction from AppUtils2.app, so that context must be set before any item is
     * created.
     */
    private int textColor = ContextCompat.getColor(AppUtils2.app, R.color.black);

    private boolean isSelect;

    public ColorItemBean(String name, Drawable drawable, int color) {
        this.name = name;
        this.drawable = drawable;
        filterColor = color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return filterColor;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    /**
     * Passes the filter value through CryptoHelper.toHexString instead of returning the raw int.
     */
    public String getVcodeColor() {
        return CryptoHelper.toHexString(filterColor);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 每个色调对应的原始名称，滤镜色，默认选中的色调
     */
    public static List<ColorItemBean> createColorItemList(@NonNull Context context, boolean isNoAiMode) {
        // Builds eight items, or seven when isNoAiMode drops the AI entry. Each filter value from
        // 0 to 7 is used at most once, and list order, not filter value, sets the display order:
        // filter 1 sits fourth in AI mode and third without it.
        List<ColorItemBean> colorItemList = new ArrayList<>();
        ColorItemBean originItem = new ColorItemBean(context.getString(R.string.color_original), context.getDrawable(R.drawable.ic_color_original), 0);
        // Only the original entry starts selected, so a fresh list has exactly one selected item.
        originItem.setSelect(true);
        colorItemList.add(originItem);
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_heighten), context.getDrawable(R.drawable.ic_color_heighten), 2));
        if (!isNoAiMode) {
            colorItemList.add(new ColorItemBean(context.getString(R.string.color_ai), context.getDrawable(R.drawable.ic_color_ai), 6));
        }
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_rise_light), context.getDrawable(R.drawable.ic_color_rise_light), 1));
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_de_moire), context.getDrawable(R.drawable.color_demoire), 7));
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_soft), context.getDrawable(R.drawable.ic_color_soft), 4));
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_black_white), context.getDrawable(R.drawable.ic_color_black_white), 5));
        colorItemList.add(new ColorItemBean(context.getString(R.string.color_gray), context.getDrawable(R.drawable.ic_color_gray), 3));
        return colorItemList;
    }

}
