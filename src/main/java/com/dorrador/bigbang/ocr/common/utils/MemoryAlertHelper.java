package com.dorrador.bigbang.ocr.common.utils;

import android.app.Dialog;

/**
 * Holds the low-storage alert dialog once it has been shown (null before), so callers can check
 * isShowing and not open a second one.
 */
public final class MemoryAlertHelper {
    public static Dialog alertDialog;

    private MemoryAlertHelper() {
    }
}
