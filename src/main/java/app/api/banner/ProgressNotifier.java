/*
 * Runnable that reports batch progress to the recognizer's listener as the total image count and
 * the current completed count.
 */
package app.api.banner;

public class ProgressNotifier implements Runnable {
    public final UploadCallback callback;

    public ProgressNotifier(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UploadTask task = this.callback.task;
        task.owner.mListener.onProgress(task.totalImgCount, task.tImgCompleteCount.get());
    }
}
