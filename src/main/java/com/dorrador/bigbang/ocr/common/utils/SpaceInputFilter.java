package com.dorrador.bigbang.ocr.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps spaces out of the typed text: typed or pasted text is taken without its spaces. */
public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        if (!typed.contains(" ")) {
            return null;
        }
        return typed.replace(" ", "");
    }
}
