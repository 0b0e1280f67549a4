/*
 * Runs on the main thread after GetCallback posts it. It reports a transport failure as errorCode
 * -1, with the tip errorMessageFor picks for the exception.
 */
package h.s.a.a.m1.net.okhttp;

import java.io.IOException;

public class GetFailureRunnable implements Runnable {
    public final GetCallback getCallback;
    public final IOException exception;

    public GetFailureRunnable(GetCallback getCallback, IOException exception) {
        this.getCallback = getCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        getCallback.callback.onFailure(OkHttpProcessor.errorCode,
                OkHttpProcessor.errorMessageFor(getCallback.processor, exception));
    }
}
