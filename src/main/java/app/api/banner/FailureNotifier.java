/*
 * Runnable that reports a failed upload batch to the recognizer's listener. When the user
 * cancelled, it passes a fixed cancellation message; otherwise it passes the IOException's
 * message.
 */
package app.api.banner;

import java.io.IOException;

public class FailureNotifier implements Runnable {
    public final UploadCallback callback;
    public final boolean userCancelled;
    public final IOException error;

    public FailureNotifier(UploadCallback callback, boolean userCancelled, IOException error) {
        this.callback = callback;
        this.userCancelled = userCancelled;
        this.error = error;
    }

    @Override
    public void run() {
        RecognitionNetUtils.RecognitionListener listener = this.callback.task.owner.mListener;
        // The listener may be unset, and the report is then dropped.
        if (listener != null) {
            listener.onError2(this.userCancelled ? "failure cancel by user" : this.error.getMessage());
        }
    }
}
