/*
 * Runnable whose mode selects one small UI step on ColorAdjustActivity, so the step can be posted
 * to handlers or views. The steps are entering filter mode, showing or cancelling the progress
 * dialog, a no-network toast, attaching the zoom controller to the current photo view, reloading
 * the colour adapter and hiding loading. The default mode moves filtering off the UI thread by
 * posting a ColorFilterTask to the heavy-work handler. It hands that task a mode-0 instance of
 * this class as its completion step, so filtering ends by entering filter mode, hiding loading and
 * sliding the bottom bar out.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterTask;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.utils.PhotoZoomController;


import java.util.ArrayList;

public final class ColorAdjustRunnable implements Runnable {
    public final int mode;
    public final ColorAdjustActivity activity;

    @Override
    public final void run() {
        ColorAdjustActivity colorAdjustActivity = activity;
        int i;
        switch (mode) {
            case 0:
                i = ColorAdjustActivity.requestCode;
                // Filter mode is entered before loading is hidden and the bottom bar slides out;
                // mode 6 repeats the last two steps without entering filter mode.
                colorAdjustActivity.enterFilterMode();
                colorAdjustActivity.hideLoading();
                app.common2.AppUtils2.slideOutDown(colorAdjustActivity.bottomBar);
                return;
            case 1:
                colorAdjustActivity.progressDialog.show();
                return;
            case 2:
                i = ColorAdjustActivity.requestCode;
                ToastUtils.showToast(colorAdjustActivity.getString(R.string.sync_no_net_tip));
                return;
            case 3:
                i = ColorAdjustActivity.requestCode;
                PhotoView photoView = (PhotoView) colorAdjustActivity.getCurrentPhotoView();
                // Zoom is attached only when a current photo view exists; setActive receives the
                // inverse of zoomDisabled.
                if (photoView != null) {
                    PhotoviewZoomFrameLayout photoviewZoomFrameLayout = colorAdjustActivity.zoomLayout;
                    int color = ContextCompat.getColor(com.dorrador.bigbang.ocr.common.utils.AppUtils2.app, R.color.Primary_background);
                    PhotoZoomController photoZoomController = colorAdjustActivity.zoomController;
                    photoZoomController.attach(photoView, photoviewZoomFrameLayout, color);
                    photoZoomController.setActive(!colorAdjustActivity.zoomDisabled);
                    return;
                }
                return;
            case 4:
                colorAdjustActivity.progressDialog.cancel();
                return;
            case 5:
                colorAdjustActivity.colorAdapter.setItems(colorAdjustActivity.scanFiles);
                return;
            case 6:
                i = ColorAdjustActivity.requestCode;
                colorAdjustActivity.hideLoading();
                app.common2.AppUtils2.slideOutDown(colorAdjustActivity.bottomBar);
                return;
            default:
                i = ColorAdjustActivity.requestCode;
                ColorAdjustPresenter presenter = (ColorAdjustPresenter) colorAdjustActivity.presenter;
                // The position and list are read when this runs; the task receives the same
                // ArrayList object, not a copy.
                int currentPosition = colorAdjustActivity.currentPosition;
                ArrayList scanFiles = colorAdjustActivity.scanFiles;
                ColorAdjustRunnable onFinished = new ColorAdjustRunnable(colorAdjustActivity, 0);
                HeavyworkThreadHolder.getHandler().post(new ColorFilterTask(presenter, currentPosition, scanFiles, onFinished, 1));
                return;
        }
    }

    public ColorAdjustRunnable(ColorAdjustActivity colorAdjustActivity, int i) {
        this.mode = i;
        this.activity = colorAdjustActivity;
    }
}
