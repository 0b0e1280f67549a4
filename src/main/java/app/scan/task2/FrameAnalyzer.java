/*
 * CameraX image analyzer that feeds preview frames to the presenter. Frames are dropped while a
 * capture is in progress, or when there is no view or no camera. During animation, only every
 * fifth frame is processed. Otherwise, frames are processed unless crop editing is on, in which
 * case the corners are reset.
 */
package app.scan.task2;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.scanner.view.ScannerView;

public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
    public final ScannerPresenter presenter;

    public FrameAnalyzer(ScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void analyze(ImageProxy image) {
        if (this.presenter.isCapturing) {
            image.close();
        } else if (this.presenter.view == null) {
            image.close();
        } else if (((ScannerView) this.presenter.view).getCamera() == null) {
            image.close();
        } else {
            if (this.presenter.animating) {
                // 动画期间每 5 帧处理一次
                ++this.presenter.frameCounter;
                // frameCounter only advances while animating, so counts 5 and 10 are processed and
                // counts 6 to 9 are skipped.
                if (this.presenter.frameCounter % 5L == 0L) {
                    this.presenter.processFrame(image);
                }
            } else if (!this.presenter.view.isCropEnabled()) {
                this.presenter.processFrame(image);
            } else {
                this.presenter.resetCorners();
            }
            // Every path closes the image, which CameraX requires before it delivers the next
            // analysis frame.
            image.close();
        }
    }
}
