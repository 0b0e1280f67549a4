/*
 * Deferred action that, when run, uses mode to decide what to do with a stored position and
 * target. Mode 0 calls selectColor on an A4AdjustActivity, mode 1 has the ColorAdjustPresenter
 * reapply a color filter, and any other mode scrolls a text-recognition result list. The target
 * must have the type that its mode casts to, or run throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;

public final class ActivityRunnable implements Runnable {
    public final int mode;
    public final int position;
    public final Object target;

    /**
     * Arguments come as position and then mode, which is not the order of the fields.
     */
    public ActivityRunnable(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.position;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((A4AdjustActivity) obj).selectColor(i);
                return;
            case 1:
                ColorAdjustActivity colorAdjustActivity = ((ColorAdjustCallbacks) obj).activity;
                ((ColorAdjustPresenter) colorAdjustActivity.presenter).applyColorFilter(colorAdjustActivity.getCurrentFile().getColor(), ((ColorAdjustCallbacks) obj).activity.getCurrentFile(), i, null, ((ColorAdjustCallbacks) obj).activity.batchApply, true);
                return;
            default:
                TextRecognitionResultListener textRecognitionResultListener = (TextRecognitionResultListener) obj;
                // When the screen was opened from the scan list, the position is ignored and the
                // list scrolls to the top.
                if (!textRecognitionResultListener.activity.isFromScanList()) {
                    textRecognitionResultListener.activity.recyclerView.smoothScrollToPosition(i);
                    return;
                } else {
                    RecyclerView recyclerView = textRecognitionResultListener.activity.recyclerView;
                    recyclerView.smoothScrollToPosition(0);
                    return;
                }
        }
    }
}
