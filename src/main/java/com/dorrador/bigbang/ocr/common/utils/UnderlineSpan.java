package com.dorrador.bigbang.ocr.common.utils;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Underlined text; the line is drawn in the given colour, which also colours the text. */
public final class UnderlineSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;

    public UnderlineSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setUnderlineText(true);
    }
}
