/*
 * A ConstraintLayout that gets its whole look from CommonUtils2.applyRaisedStyle. It passes 0 in
 * the corner-size slot, where LinearBackground passes its XML value.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common2.CommonUtils2;

public class ConstraintBackground extends ConstraintLayout {

    public ConstraintBackground(Context context, @Nullable AttributeSet attrs) {
        // XML inflation uses this constructor, which delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public ConstraintBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CommonUtils2.applyRaisedStyle(defStyleAttr, 0, context, attrs, this);
    }

}
