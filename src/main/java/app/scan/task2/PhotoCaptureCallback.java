/*
 * CameraX capture callback for a single shot. On success, it turns the presenter's orientation
 * into a rotation angle and snapshots the current corner points. It then sets captureProcessing
 * and posts a CaptureProcessTask with the image and capture details to the scanner thread. On
 * error, it logs and reports the exception, calls show2 on the view, posts a preview reset to the
 * main thread, and lowers isCapturing.
 */
package app.scan.task2;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import mvp.view.DialogView;
import app.scanner.view.ScannerView;
import report.event.model.ReportEvent;
import app.stat.report.ReportFactory;
import app.thread.ScannerThreadHolder;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.File;

public class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final ScannerPresenter presenter;
    public final long captureTime;
    public final File outputFile;
    public final String imageId;
    public final String sourceType;

    public PhotoCaptureCallback(ScannerPresenter presenter, long captureTime, File outputFile, String imageId, String sourceType) {
        this.presenter = presenter;
        this.captureTime = captureTime;
        this.outputFile = outputFile;
        this.imageId = imageId;
        this.sourceType = sourceType;
    }

    @Override
    public void onCaptureSuccess(@NonNull ImageProxy image) {
            LogUtils.b(new Object[]{"dealBitmapByC takePicture return capture "});
            int angle = 0;
            int orientation = this.presenter.orientation;
            // The bounds are strict, so exactly 45, 135, 225 and 315, and anything at or below 45
            // or at or above 315, leave the angle at 0. Example: 100 gives -270, 200 gives -180,
            // 300 gives -90.
            if (45 < orientation && orientation < 135) {
                angle = -270;
            } else if (135 < orientation && orientation < 225) {
                angle = -180;
            } else if (225 < orientation && orientation < 315) {
                angle = -90;
            }

            DocumentPoint[] points = this.presenter.toDocumentPoints(this.presenter.currentPoints);
            this.presenter.captureProcessing = true;
            // The image is not closed here; it is handed to CaptureProcessTask along with the
            // angle, points and output file.
            this.presenter.captureTask = new CaptureProcessTask(this.presenter, image, angle, this.sourceType, this.captureTime, points, this.imageId, this.outputFile);
            ScannerThreadHolder.getHandler().post(this.presenter.captureTask);
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        super.onError(exception);
        LogUtils.e(AppUtils.newBuilderWith("takePicture error ").append(exception.toString()).toString());
        ReportEvent event = ReportFactory.createReport(2, 1, "10094_3");
        event.setParam(1, exception.getMessage());
        event.send();
        DialogView dialogView = this.presenter.view;
        if (dialogView != null) {
            ((ScannerView) dialogView).show2();
            this.presenter.mainHandler.post(new CaptureResetRunnable(this));
        }
        // Lowering this flag lets FrameAnalyzer stop dropping frames.
        this.presenter.isCapturing = false;
    }
}
