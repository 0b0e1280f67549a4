/*
 * A ConstraintLayout subclass that can be inflated from XML through its two-argument constructor
 * and adds no behaviour of its own.
 */
package com.dorrador.bigbang.ocr.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DocCardView extends ConstraintLayout {

    public DocCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
