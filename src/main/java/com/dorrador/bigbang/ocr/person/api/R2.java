/*
 * Declares app_name as a compile-time string resource constant, marked with StringRes.
 */
package com.dorrador.bigbang.ocr.person.api;

import androidx.annotation.StringRes;

public final class R2 {

    public static final class string {
        @StringRes
        public static final int app_name = 1;
    }
}
