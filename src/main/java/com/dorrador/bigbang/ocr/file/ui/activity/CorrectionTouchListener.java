/*
 * Touch listener that consumes only an event whose action is 0 (ACTION_DOWN). A null event and
 * every other action return false and pass through.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.MotionEvent;
import android.view.View;

public final class CorrectionTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = CorrectionActivity.RESULT_PANEL_HEIGHT;
        if (motionEvent == null) {
            return false;
        }
        Integer valueOf = Integer.valueOf(motionEvent.getAction());
        return valueOf != null && valueOf.intValue() == 0;
    }
}
