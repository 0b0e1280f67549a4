/*
 * Reports a failed request to a ResultCallback. It passes HttpProcessor's fixed error code -1 and
 * the processor's requestUrl as the second argument of onFailed. Every mode value takes the same
 * step, and a null callback makes run do nothing.
 */
package network;

import app.result.ResultCallback;

public final class FailureNotifier implements Runnable {
    public final HttpProcessor processor;
    public final ResultCallback callback;
    /**
     * Every value, 0 through 3 or any other, leads to the same onFailed call.
     */
    public final int mode;

    public FailureNotifier(HttpProcessor processor, ResultCallback callback, int mode) {
        this.mode = mode;
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpProcessor httpProcessor = this.processor;
        ResultCallback resultCallback = this.callback;
        switch (mode) {
            case 0:
                if (resultCallback == null) {
                } else {
                    // requestUrl is read when run executes, not at construction, so a later change
                    // on the processor is what gets reported.
                    resultCallback.onFailed(HttpProcessor.errorCode, httpProcessor.requestUrl);
                }
                return;
            case 1:
                if (resultCallback == null) {
                } else {
                    resultCallback.onFailed(HttpProcessor.errorCode, httpProcessor.requestUrl);
                }
                return;
            case 2:
                if (resultCallback == null) {
                } else {
                    resultCallback.onFailed(HttpProcessor.errorCode, httpProcessor.requestUrl);
                }
                return;
            default:
                if (resultCallback == null) {
                } else {
                    resultCallback.onFailed(HttpProcessor.errorCode, httpProcessor.requestUrl);
                }
                return;
        }
    }
}
