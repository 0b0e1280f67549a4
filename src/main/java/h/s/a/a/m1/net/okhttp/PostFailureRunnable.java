/*
 * Main-thread task posted by PostCallback.onFailure after it has checked the callback is non-null.
 * It reports errorCode -1 with the tip errorMessageFor chooses.
 */
package h.s.a.a.m1.net.okhttp;

import java.io.IOException;

public class PostFailureRunnable implements Runnable {
    public final PostCallback postCallback;
    public final IOException exception;

    public PostFailureRunnable(PostCallback postCallback, IOException exception) {
        this.postCallback = postCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        postCallback.callback.onFailure(OkHttpProcessor.errorCode,
                OkHttpProcessor.errorMessageFor(postCallback.processor, exception));
    }
}
