/*
 * As an RxJava Consumer, tells the shared ShareHandler's progress listener that the operation has
 * finished, ignoring the accepted value. Nothing happens when no listener is set.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer implements Consumer {

    public final ShareHandler host;

    @Override
    public final void accept(Object o) {
        // The listener is read on each call, so whichever one the host holds at that moment gets
        // onFinish.
        ShareHandler host = this.host;
        OperationListener shareProgressListener = host.getProgressCallback();
        if (shareProgressListener != null) {
            shareProgressListener.onFinish();
        }
    }

    public ErrorCallbackConsumer(ShareHandler host) {
        this.host = host;
    }
}
