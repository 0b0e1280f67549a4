/*
 * Receives the CameraX capture result for a scan. On success it turns the presenter's stored
 * orientation into a rotation and converts the detected corner points. It then posts an
 * ImageProcessTask, carrying the image and the caller's start time, file, title and source tag, to
 * the work handler. On failure it logs and reports the error, restores the view and clears
 * dealingPhotos.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import ffpm.report.FfpmReportFactory;
import app.ui.view.PreviewView2;
import app.thread.ScannerThreadHolder;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import java.io.File;

public final class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final ScannerPresenter presenter;
    public final long startTime;
    public final File file;
    public final String title;
    public final String sourceTag;

    public CaptureCallback(ScannerPresenter scannerPresenter, long startTime, File file, String title, String sourceTag) {
        presenter = scannerPresenter;
        this.startTime = startTime;
        this.file = file;
        this.title = title;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onCaptureSuccess(ImageProxy imageProxy) {
        int degree = presenter.pageCount;
        // pageCount is read as an orientation in degrees and mapped to a negative rotation: 90
        // gives -270, 180 gives -180, 270 gives -90. The exact boundaries 45, 135, 225 and 315,
        // and anything outside the three ranges, give 0.
        int rotateDegree = 45 < degree && degree < 135 ? -270 : 135 < degree && degree < 225 ? -180 : 225 < degree && degree < 315 ? -90 : 0;
        DocumentPoint[] caps = presenter.convertPoints(presenter.checkPoints);
        presenter.singleShot = true;
        // The task takes over the ImageProxy, which CameraX requires to be closed once read; the
        // task is also kept in hintRunnable.
        presenter.hintRunnable = new ImageProcessTask(presenter, imageProxy, rotateDegree, sourceTag, startTime, caps, title, file);
        ThreadUtils.workHandler().post(presenter.hintRunnable);
    }

    @Override
    public final void onError(ImageCaptureException imageCaptureException) {
        super.onError(imageCaptureException);
        Logger.logErrorArgs("takePicture error " + imageCaptureException.toString());
        CompositeHelper helper = FfpmReportFactory.newReport("");
        helper.setData(1, imageCaptureException.getMessage());
        helper.postReport();
        if (presenter.view != null) {
            ((PreviewView2) presenter.view).hideLoading();
            // The camera is set up again after a failed capture.
            presenter.handler.post(new com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable((com.dorrador.bigbang.ocr.scan.ui.ScannerActivity) presenter.view, 6));
        }
        presenter.dealingPhotos = false;
    }
}
