/*
 * InputFilter adapter that passes each filter call, all six arguments unchanged, to the static
 * LoginCheck.filterDigitsOnly.
 */
package com.dorrador.bigbang.ocr.login.utils;

import android.text.InputFilter;
import android.text.Spanned;

public final class LoginCheckFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return LoginCheck.filterDigitsOnly(source, start, end, dest, dstart, dend);
    }
}
