/*
 * A LinearLayout whose raised background comes from CommonUtils2.applyRaisedStyle. The corner size
 * is read from the custom_backgroundConnerSize XML attribute.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common2.CommonUtils2;

import com.dorrador.bigbang.ocr.common.ui.R;

public class LinearBackground extends LinearLayout {

    public LinearBackground(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearBackground);
        // Read as an int, and 0 when the attribute is absent, which matches what the other
        // background layouts pass.
        int conner_size = a.getInt(R.styleable.LinearBackground_custom_backgroundConnerSize, 0);
        // The value is already copied into conner_size, so the array can be recycled before the
        // helper runs.
        a.recycle();
        CommonUtils2.applyRaisedStyle(defStyleAttr, conner_size, context, attrs, this);
    }

}
