/*
 * Collects several callback interfaces for ColorAdjustActivity in one class, with mode choosing
 * the behaviour of the router Action and cancel callbacks. Quad detection forwards detected corner
 * points to the colour adjust view. Item clicks start filtering after a debounce and an erase
 * check. run() calls either finishActivityNow or onFinishScanner, and onCancel either saves the
 * current file through the presenter or stops the ongoing network filtering.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Point;

import app.ui2.CancelListener;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnItemClickListener;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.support.Action;

public final class ColorAdjustCallback implements Action, CancelListener, OnItemClickListener, QuadDetectListener {
    public final int mode;
    public final ColorAdjustActivity activity;

    public ColorAdjustCallback(ColorAdjustActivity colorAdjustActivity, int mode) {
        this.mode = mode;
        this.activity = colorAdjustActivity;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener
    public void onDetected(int i, Point[] pointArr, int i2) {
        // Detections that arrive while colorAdjustView is null are dropped; the third argument is
        // not used.
        if (activity.colorAdjustView != null) {
            activity.colorAdjustView.updateCropCoords(i, pointArr);
        }
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.adapter.OnItemClickListener
    public void onItemClick(int position) {
        int requestCode = ColorAdjustActivity.requestCode;
        ColorAdjustActivity colorAdjustActivity = activity;
        // Taps that ClickUtils2 flags within its 500 ms window are dropped, so a quick double tap
        // starts only one filter run.
        if (ClickUtils2.isFastClick(500L)) {
            return;
        }
        // The filter step for the tapped position runs through runWithEraseCheck, labelled with
        // the filter string.
        colorAdjustActivity.runWithEraseCheck(colorAdjustActivity.getString(R.string.filter), new ColorAdjustRunnable2(colorAdjustActivity, position, 1));
    }

    @Override // com.xiaojinzi.component.support.Action
    public void run() {
        // Mode 0 finishes at once; every other mode goes through onFinishScanner.
        switch (mode) {
            case 0:
                ColorAdjustActivity.finishActivityNow(activity);
                return;
            default:
                ColorAdjustActivity.onFinishScanner(activity);
                return;
        }
    }

    @Override // app.ui2.CancelListener
    public void onCancel() {
        ColorAdjustActivity colorAdjustActivity = activity;
        switch (mode) {
            // Modes 1 and 2 behave the same: when there is a current file, the presenter builds an
            // update task for it and executes it; a null file does nothing.
            case 1: {
                int i = ColorAdjustActivity.requestCode;
                ColorAdjustPresenter presenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                ScanFile file = colorAdjustActivity.getCurrentFile();
                if (file != null) {
                    presenter.createUpdateTask(file).execute();
                }
                return;
            }
            case 2: {
                int i = ColorAdjustActivity.requestCode;
                ColorAdjustPresenter presenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                ScanFile file = colorAdjustActivity.getCurrentFile();
                if (file != null) {
                    presenter.createUpdateTask(file).execute();
                }
                return;
            }
            default: {
                // Any other mode stops filtering. It sets the cancel flags on both the activity
                // and the presenter, cancels network requests tagged color_filter_activity_tag,
                // and hides the recognition panel.
                int i = ColorAdjustActivity.requestCode;
                colorAdjustActivity.isCancelled = true;
                ((ColorAdjustPresenter) colorAdjustActivity.presenter).cancelled = true;
                RecognitionNetUtils.getInstance().cancelTag("color_filter_activity_tag");
                colorAdjustActivity.hideRecognitionPanel();
                return;
            }
        }
    }
}
