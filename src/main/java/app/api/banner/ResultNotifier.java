/*
 * Runnable that delivers the merged result JSON to the recognizer's listener. The text is null
 * when no stored response could be parsed.
 */
package app.api.banner;

public class ResultNotifier implements Runnable {
    public final UploadCallback callback;
    public final String resultText;

    public ResultNotifier(UploadCallback callback, String resultText) {
        this.callback = callback;
        this.resultText = resultText;
    }

    @Override
    public void run() {
        this.callback.task.owner.mListener.onSuccess(this.resultText);
    }
}
