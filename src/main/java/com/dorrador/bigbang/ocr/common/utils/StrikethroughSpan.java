package com.dorrador.bigbang.ocr.common.utils;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Struck-through text; the line is drawn in the given colour, which also colours the text. */
public final class StrikethroughSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;

    public StrikethroughSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setStrikeThruText(true);
    }
}
