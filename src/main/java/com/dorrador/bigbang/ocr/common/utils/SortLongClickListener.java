package com.dorrador.bigbang.ocr.common.utils;

import android.view.View;

/** Checks made before a bubble is anchored to a view of the sort sheet. */
public final class SortLongClickListener {
    private SortLongClickListener() {
    }

    /** True when the view exists and is attached to a window. */
    public static boolean isViewValid(View view) {
        return view != null && view.isAttachedToWindow();
    }
}
