package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import app.scan.crop.CropEditor;
import app.scan.task.OfficeExportPresenter;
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
    public void onDetected(int index, Point[] points, int status) {
        CropEditor cropEditor = activity.cropRotateHelper;
        if (cropEditor != null && points != null) {
            // Crop coordinates are dropped while the crop editor does not exist.
            cropEditor.loadCropCoords(index, points);
        }
    }

    @Override
    public void onResult(String str) {
        activity.title = str;
        // Both the activity field and the saver receive the name, so they stay in sync.
        activity.translateTask.setFileName2(str);
    }

    @Override
    public void onCancel() {
        OfficeExportPresenter presenter = activity.presenter;
        // Only the "translation_calling" request is cancelled. Its tag is recorded first, so the
        // error the cancel causes is taken as the user's cancel.
        presenter.activeTags.add("translation_calling");
        BatchTranslator.getInstance().cancelAll("translation_calling");
    }

    @Override
    public void run() {
        activity.finish();
    }
}
