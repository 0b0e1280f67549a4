/*
 * Inflates a layout with a tips line and a step counter into this LinearLayout and exposes setters
 * for both. updateStep shows "1/N" or "2/N", where N is stepCount at the time of the call, and
 * hides the counter for any other step.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.scan.R;

public class CardScanTextTipsView extends LinearLayout {
    public TextView tipsText;
    public TextView stepText;
    /** The pages the counter counts ("1/2", "2/2"). */
    public int stepCount = 2;


    public CardScanTextTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        /**
         * 识别多种类型证件
         **/
        LayoutInflater.from(context).inflate(R.layout.card_scan_text_tips, this);
        tipsText = (TextView) findViewById(R.id.tv_tips_text);
        stepText = (TextView) findViewById(R.id.tv_step);
    }

    public final void updateStep(int step) {
        if (stepText == null) {
            return;
        }
        // Only steps 1 and 2 get a label, and a step of 0 or 3 hides the counter with GONE. A
        // later setStepCount changes the total only from the next call here.
        if (step == 1) {
            setStepVisibility(VISIBLE);
            stepText.setText("1/" + stepCount);
        } else if (step == 2) {
            setStepVisibility(VISIBLE);
            stepText.setText("2/" + stepCount);
        } else {
            stepText.setVisibility(GONE);
        }
    }


    public final void setStepVisibility(int visibility) {
        if (stepText == null) {
            return;
        }
        // Any value other than the three View visibility constants is treated as GONE.
        if (visibility != VISIBLE && visibility != GONE && visibility != INVISIBLE) {
            stepText.setVisibility(GONE);
        } else {
            stepText.setVisibility(visibility);
        }
    }

    public final void setStepCount(int count) {
        stepCount = count;
    }

    public final void setTipsText(String text) {
        if (tipsText != null) {
            tipsText.setText(text);

        }

    }

    /**
     * This constructor does not inflate the layout, so both text fields stay null and every setter
     * above returns without effect.
     */
    public CardScanTextTipsView(Context context) {
        super(context);
    }
}
