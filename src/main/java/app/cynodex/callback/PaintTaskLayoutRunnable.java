/*
 * Runnable that resizes the PaintTaskActivity's statusRoot view through AppUtils.setViewSize,
 * passing a 270 dp size and -1.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PaintTaskLayoutRunnable implements Runnable {
    public final PaintTaskActivity activity;

    public PaintTaskLayoutRunnable(PaintTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaintTaskActivity activity = this.activity;
        int i = PaintTaskActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 270 dp is turned into pixels for the current screen density before use.
        int size = AppUtils.dpToPx(270.0f);
        View statusRoot = activity.statusRoot;
        // statusRoot must be set before this runs; a null view throws instead of being skipped.
        Intrinsics.checkNotNull(statusRoot);
        AppUtils.setViewSize(size, -1, statusRoot);
    }
}
