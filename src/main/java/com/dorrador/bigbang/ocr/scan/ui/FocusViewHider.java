package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

/**
 * 隐藏对焦框的任务：移除待执行的对焦回调并隐藏对焦框
 */
public final class FocusViewHider implements Runnable {
    /**
     * Hides the focus frame and queues a follow-up on the frame's view. The start coordinates are
     * only carried along to that follow-up.
     */
    public final ScannerActivity activity;
    public final float startX, startY;

    public FocusViewHider(ScannerActivity activity, float startX, float startY) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        // The handler is created lazily so that removeCallbacks never runs on null. Any pending
        // focus callback is dropped before the frame is hidden.
        // The pending callback is the back handler the previous focus posted on cameraController.
        if (activity.cameraController == null) {
            activity.cameraController = new SpecificationSearchHandler(activity);
        }
        activity.cameraController.removeCallbacks(activity.backHandler);
        activity.mFocusView.setVisibility(View.GONE);
        activity.mFocusView.post(new ScannerDialogRunnable(this, 2));
    }
}
