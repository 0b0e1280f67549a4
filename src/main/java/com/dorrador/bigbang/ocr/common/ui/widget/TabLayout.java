/*
 * A horizontal LinearLayout given a concave neumorphic look by CommonUtils2.applyConcaveStyle
 * after construction.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common2.CommonUtils2;

/**
 * <p>description：选项卡</p>
 *
 */
public class TabLayout extends LinearLayout {
    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        CommonUtils2.applyConcaveStyle(context, this);
        // Set after super, so it replaces any orientation given in XML and children are always
        // laid out in a row.
        setOrientation(HORIZONTAL);
    }
}
