/*
 * Runnable that passes one translation result to RecognitionClient's listener unless the client is
 * marked cancelled. The flag is checked when run executes, so a cancel set after the runnable is
 * posted but before it runs suppresses the result.
 */
package app.network.task;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;

public final class TranslationResultNotifier implements Runnable {
    public final BatchResponseCallback owner;
    public final SingleTranslationResult result;

    public TranslationResultNotifier(BatchResponseCallback owner, SingleTranslationResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BatchResponseCallback owner = this.owner;
        SingleTranslationResult result = this.result;

        RecognitionClient client = owner.owner;

        if (!client.cancelled) {
            RecognitionClient.ResultListener listener = client.listener;
            listener.onSuccess(result);
        }
    }
}
