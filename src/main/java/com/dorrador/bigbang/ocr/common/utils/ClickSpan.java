package com.dorrador.bigbang.ocr.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** Clickable text drawn in the given colour, without underline, that calls the listener on a tap. */
public final class ClickSpan extends ClickableSpan {
    public final int color;
    public final View.OnClickListener listener;

    public ClickSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
