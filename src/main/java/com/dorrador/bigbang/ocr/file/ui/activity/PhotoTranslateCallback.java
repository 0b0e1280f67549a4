package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.PhotoTranslatePresenter;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.xiaojinzi.component.support.Action;

import app.ui2.CancelListener;

/**
 * One object serves the activity's crop-detection, cancel, naming and finish callbacks.
 */
public final class PhotoTranslateCallback implements QuadDetectListener, CancelListener, Action, StringCallback
{
    public final PhotoTranslateActivity activity;

    public PhotoTranslateCallback(PhotoTranslateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDetected(int i, Point[] points, int i1) {
        BottomBarController bottomBarController = activity.bottomBarController;
        if (bottomBarController != null) {
            // Crop coordinates are dropped while the bottom bar does not exist.
            bottomBarController.updateCropCoords(i, points);
        }
    }

    @Override
    public void onResult(String str) {
        activity.temporaryName = str;
        // Both the activity field and the saver receive the name, so they stay in sync.
        activity.fileSaver.setFileName(str);
    }

    @Override
    public void onCancel() {
        PhotoTranslatePresenter presenter = (PhotoTranslatePresenter) activity.presenter;
        String currentFileName = presenter.currentFileName;
        // Only the "translation_calling" task is cancelled. Its id is recorded as failed before
        // the translator cancels it.
        if (currentFileName != null
                && currentFileName.equals("translation_calling")) {
            presenter.failedIds.add("translation_calling");
            BatchTranslator.getInstance().cancel("translation_calling");
        }
    }

    @Override
    public void run() {
        activity.finish();
    }
}
