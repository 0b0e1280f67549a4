/*
 * Inflates layout_hollo_card_view_2 into this LinearLayout when the view is created from XML, so
 * all its children come from that layout.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.scan.R;

public class HollowCardView2 extends LinearLayout {

    public HollowCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_hollo_card_view_2, this);
    }
}
