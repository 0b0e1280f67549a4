/*
 * Posted to the main handler by PhotoCaptureCallback after a capture error; it asks the capturing
 * presenter's view to reset its preview.
 */
package app.scan.task2;

/**
 * Runnable 工具类：复位预览资源
 */
public final class CaptureResetRunnable implements Runnable {

    public final PhotoCaptureCallback callback;

    public CaptureResetRunnable(PhotoCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.presenter.view.resetPreview();
    }
}
