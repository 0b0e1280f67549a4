/*
 * A RelativeLayout that, after normal construction, passes its XML attributes and defStyleAttr to
 * CommonUtils2.applyRaisedStyle to give itself a raised neumorphic background.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.common2.CommonUtils2;

/**
 * description：控件背景设置神经拟态背景色
 */
public class RelativeBackground extends RelativeLayout {

    public RelativeBackground(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Style resource 0 means only the XML attributes and defStyleAttr configure the layout
        // before the raised style is applied.
        super(context, attrs, defStyleAttr, 0);
        CommonUtils2.applyRaisedStyle(defStyleAttr, 0, context, attrs, this);
    }
}
