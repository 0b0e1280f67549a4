/*
 * A FrameLayout that gets its whole look from CommonUtils2.applyRaisedStyle, with 0 in the
 * corner-size slot.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.common2.CommonUtils2;

public class FrameBackground extends FrameLayout {

    public FrameBackground(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Uses the four-argument super constructor with defStyleRes 0, which needs API 21 or
        // higher.
        super(context, attrs, defStyleAttr, 0);
        CommonUtils2.applyRaisedStyle(defStyleAttr, 0, context, attrs, this);
    }

}
