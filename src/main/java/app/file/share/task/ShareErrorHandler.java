/*
 * An RxJava error consumer for share pipelines. It ignores the error itself and only ends the
 * handler's progress callback, when one is set, so progress stops on failure.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import io.reactivex.functions.Consumer;

public final class ShareErrorHandler implements Consumer {
    public final ShareHandler handler;

    public ShareErrorHandler(ShareHandler shareHandler) {
        this.handler = shareHandler;
    }

    @Override
    public final void accept(Object obj) {
        ShareHandler handler = this.handler;
        if (handler.getProgressCallback() != null) {
            handler.getProgressCallback().onFinish();
        }
    }
}
