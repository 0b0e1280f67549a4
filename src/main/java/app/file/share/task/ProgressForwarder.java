/*
 * Forwards image-save progress to the host's current OperationListener; with no listener the
 * update is dropped. The step where current equals total becomes onFinish instead of onProgress.
 * Example: total 3 gives onProgress(1,3), onProgress(2,3), then onFinish().
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

public final class ProgressForwarder implements ImageSaveUtils.ProgressCallback {
    public final ShareHandler host;

    @Override
    public final void onProgress(int current, int total) {
        OperationListener listener = host.getProgressCallback();
        if (listener != null) {
            if (current == total) {
                listener.onFinish();
            } else {
                listener.onProgress(current, total);
            }
        }
    }

    public ProgressForwarder(ShareHandler host) {
        this.host = host;
    }
}
