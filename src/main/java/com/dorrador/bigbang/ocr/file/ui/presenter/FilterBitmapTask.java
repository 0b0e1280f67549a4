/*
 * Applies a watermark to one scan file in the background, renders its display bitmap through the
 * presenter's TransformationModel and caches the bytes. A CountDownLatch shared with the caller is
 * counted down once per task, so a caller running several tasks can wait for all of them.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.log2.Logger;
import app.transform.TransformationModel;

import java.util.concurrent.CountDownLatch;

public final class FilterBitmapTask extends SimpleTaskCallback {

    public final ColorAdjustPresenter presenter;
    public final ScanFile file;
    public final String watermark;
    public final CountDownLatch latch;

    public FilterBitmapTask(ColorAdjustPresenter presenter, ScanFile file, String watermark, CountDownLatch latch) {
        this.presenter = presenter;
        this.file = file;
        this.watermark = watermark;
        this.latch = latch;
    }

    @Override
    public final Object doInBackground() {
        CountDownLatch latch = this.latch;
        ColorAdjustPresenter presenter = this.presenter;
        ScanFile file = this.file;
        try {
            TransformationModel session = presenter.getFileProcessor(file);
            // The watermark is set before applyChange(5) and clearTempAngle read the file. The id
            // is added to selectedFileIds only after rendering and caching succeed.
            file.setWatermark(watermark);
            session.applyChange(5, file);
            ColorAdjustPresenter.clearTempAngle(file, session);
            presenter.cacheTempBytes(file, session.renderDisplay(file, false));
            presenter.selectedFileIds.add(file.getFileId());
        } catch (Throwable e) {
            Logger.logErrorThrowable(presenter.simpleName, "filterBitmap exception!", e);
        } finally {
            // In finally so the waiting thread is released on failure too.
            latch.countDown();
        }
        return null;
    }

    /**
     * Nothing to do here; the results live in the presenter's cache and id set.
     */
    @Override
    public final void onSuccess(Object result) {
    }
}
