/*
 * Character style that puts a transparent shadow layer with the given radius and no offset on the
 * text paint; it changes only appearance, not text metrics.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShadowSpan extends CharacterStyle implements UpdateAppearance {
    /**
     * Radius passed to setShadowLayer; SpanBuilder sets it from its shadow radius.
     */
    public float radius;

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // 参数分别是阴影的半径、x方向偏移量、y方向偏移量、阴影颜色
        textPaint.setShadowLayer(this.radius, 0f, 0f, Color.TRANSPARENT);
    }
}
