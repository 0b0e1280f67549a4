package app.file.share.task;

import io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer implements Consumer {

    public final ShareHandler host;

    @Override
    public final void accept(Object o) {
        ShareHandler host = this.host;
        ShareHandler.ShareProgressListener shareProgressListener = host.progressListener;
        if (shareProgressListener != null) {
            shareProgressListener.onFinish();
        }
    }

    public ErrorCallbackConsumer(ShareHandler host) {
        this.host = host;
    }
}
